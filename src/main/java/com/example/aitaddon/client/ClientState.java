/*
 * Client-side cache of the last server snapshot, the selected TARDIS id and the HUD toggle, kept
 * in static fields that the HUD and menu read. setSnapshot swaps in each new snapshot and repairs
 * the selection, and getSelectedTardis falls back to the first entry whenever the stored id does
 * not match.
 */
package com.example.aitaddon.client;

import com.example.aitaddon.data.TardisEntry;
import com.example.aitaddon.data.TardisSnapshot;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public final class ClientState {
    /**
     * A placeholder with empty lists, so callers never see a null snapshot before the first reply.
     */
    private static TardisSnapshot snapshot = new TardisSnapshot(false, "Chargement...", List.of(), List.of(), List.of());
    private static UUID selectedTardisId;
    private static boolean hudEnabled = true;

    private ClientState() {
    }

    public static TardisSnapshot getSnapshot() {
        return snapshot;
    }

    public static void setSnapshot(TardisSnapshot snapshot) {
        ClientState.snapshot = snapshot;
        // A selection that still exists is kept; otherwise the first TARDIS is chosen, or null
        // when the list is empty.
        if (selectedTardisId == null || snapshot.tardises().stream().noneMatch(t -> t.id().equals(selectedTardisId))) {
            selectedTardisId = snapshot.tardises().isEmpty() ? null : snapshot.tardises().get(0).id();
        }
    }

    public static UUID getSelectedTardisId() {
        return selectedTardisId;
    }

    /**
     * The id is stored without checking it against the snapshot; getSelectedTardis copes with a
     * stale value.
     */
    public static void setSelectedTardisId(UUID selectedTardisId) {
        ClientState.selectedTardisId = selectedTardisId;
    }

    public static Optional<TardisEntry> getSelectedTardis() {
        if (selectedTardisId == null) {
            return snapshot.tardises().stream().findFirst();
        }
        // An id not found in the snapshot falls back to the first entry, so the result is empty
        // only when the list is empty.
        return snapshot.tardises().stream().filter(t -> t.id().equals(selectedTardisId)).findFirst().or(() -> snapshot.tardises().stream().findFirst());
    }

    public static boolean isHudEnabled() {
        return hudEnabled;
    }

    public static void setHudEnabled(boolean hudEnabled) {
        ClientState.hudEnabled = hudEnabled;
    }
}
