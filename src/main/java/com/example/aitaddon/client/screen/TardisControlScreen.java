/*
 * Shows a control panel for the TARDISes in the client's latest snapshot, read from ClientState.
 * The left column has one button per TARDIS and a HUD toggle. Choosing a TARDIS stores its id and
 * rebuilds the screen, so the right column then gets controls and info lines for that entry. Each
 * control sends an ActionMessage naming an action, the TARDIS id, an optional text argument and
 * coordinates; the screen changes no TARDIS data itself. The choices array lives on the screen, so
 * cycled picks survive rebuilds but not a new screen.
 */
package com.example.aitaddon.client.screen;

import com.example.aitaddon.client.ClientSetup;
import com.example.aitaddon.client.ClientState;
import com.example.aitaddon.data.SchemaOption;
import com.example.aitaddon.data.TardisEntry;
import com.example.aitaddon.data.TardisSnapshot;
import com.example.aitaddon.network.NetworkHandler;
import com.example.aitaddon.network.message.ActionMessage;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TardisControlScreen extends Screen {
    /**
     * X of the right column: the TARDIS buttons span x 10 to 120, so 130 leaves a 10 pixel gap.
     */
    private static final int LEFT = 130;

    // Index of the chosen exterior (0) and interior (1) among the snapshot's options
    private final int[] choices = new int[2];

    public TardisControlScreen() {
        super(ClientSetup.tr("screen.title"));
    }

    @Override
    protected void m_7856_() {
        TardisSnapshot snapshot = ClientState.getSnapshot();
        // Without AIT no widgets are added at all, not even the HUD toggle; the render method
        // shows the snapshot's message instead.
        if (!snapshot.aitPresent()) {
            return;
        }
        int y = 24;
        for (TardisEntry tardis : snapshot.tardises()) {
            m_142416_(button(Component.m_237113_(tardis.name()), 10, y, 110, b -> {
                ClientState.setSelectedTardisId(tardis.id());
                rebuild();
            }));
            // Each button is 20 tall plus a 2 pixel gap, so the third TARDIS sits at y = 24 + 2 *
            // 22 = 68.
            y += 22;
        }
        // The label reflects the HUD state at build time, which is why the press handler rebuilds.
        m_142416_(button(ClientSetup.tr(ClientState.isHudEnabled() ? "button.hud_on" : "button.hud_off"), 10, f_96544_ - 24, 110, b -> {
            ClientState.setHudEnabled(!ClientState.isHudEnabled());
            rebuild();
        }));
        ClientState.getSelectedTardis().ifPresent(entry -> addControls(entry, snapshot));
    }

    private void addControls(TardisEntry entry, TardisSnapshot snapshot) {
        m_142416_(button(ClientSetup.tr("button.demat"), LEFT, 90, 70, b -> send("demat", entry, "", 0, 0, 0)));
        m_142416_(button(ClientSetup.tr("button.mat"), LEFT + 74, 90, 70, b -> send("mat", entry, "", 0, 0, 0)));
        // Chosen from the snapshot when the screen was built: a locked entry gets the
        // button.unlock label and sends "unlock".
        String lockAction = entry.locked() ? "unlock" : "lock";
        m_142416_(button(ClientSetup.tr("button." + lockAction), LEFT + 148, 90, 70, b -> send(lockAction, entry, "", 0, 0, 0)));
        m_142416_(button(ClientSetup.tr("button.recharge"), LEFT + 222, 90, 70, b -> send("recharge", entry, "", 0, 0, 0)));

        // The typed name is read only when Rename is pressed, not when the field is built.
        EditBox name = m_142416_(field("label.name", entry.name(), LEFT, 114, 140));
        m_142416_(button(ClientSetup.tr("button.rename"), LEFT + 144, 114, 90, b -> send("rename", entry, name.m_94155_(), 0, 0, 0)));

        // Exterior uses slot 0 and interior slot 1, on rows 24 pixels apart.
        addSchemaChoice(entry, "set_exterior", snapshot.exteriors(), 0, 138);
        addSchemaChoice(entry, "set_interior", snapshot.interiors(), 1, 162);

        EditBox x = m_142416_(field("label.x", String.valueOf(entry.x()), LEFT, 186, 50));
        EditBox y = m_142416_(field("label.y", String.valueOf(entry.y()), LEFT + 54, 186, 50));
        EditBox z = m_142416_(field("label.z", String.valueOf(entry.z()), LEFT + 108, 186, 50));
        for (String action : List.of("takeoff_to", "move")) {
            // Both buttons read the same three coordinate fields; move sits at LEFT + 232, 4
            // pixels right of takeoff_to's 66 wide button.
            int left = action.equals("move") ? LEFT + 232 : LEFT + 162;
            m_142416_(button(ClientSetup.tr("button." + action), left, 186, 66, b -> {
                try {
                    // Integer.parseInt also rejects surrounding spaces and values outside the int
                    // range, which end in the same catch.
                    send(action, entry, "", Integer.parseInt(x.m_94155_()), Integer.parseInt(y.m_94155_()), Integer.parseInt(z.m_94155_()));
                } catch (NumberFormatException ignored) {
                    // A coordinate that is not a whole number sends nothing
                }
            }));
        }
    }

    /**
     * Adds a cycling button that shows the current option's label and a send button with its id;
     * an empty option list adds no row.
     */
    private void addSchemaChoice(TardisEntry entry, String action, List<SchemaOption> options, int slot, int y) {
        if (options.isEmpty()) {
            return;
        }
        m_142416_(button(Component.m_237113_(options.get(choices[slot]).label()), LEFT, y, 140, b -> {
            // Wraps around: with 3 options, index 2 goes back to 0. Only this button's label
            // changes, so no rebuild clears text typed into the fields.
            choices[slot] = (choices[slot] + 1) % options.size();
            b.m_93666_(Component.m_237113_(options.get(choices[slot]).label()));
        }));
        // The id is looked up at press time, so it follows any cycling done since the screen was
        // built.
        m_142416_(button(ClientSetup.tr("button." + action), LEFT + 144, y, 90, b -> send(action, entry, options.get(choices[slot]).id(), 0, 0, 0)));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280137_(f_96547_, f_96539_.getString(), f_96543_ / 2, 8, 0xFFFFFF);
        TardisSnapshot snapshot = ClientState.getSnapshot();
        if (!snapshot.aitPresent()) {
            graphics.m_280137_(f_96547_, snapshot.message(), f_96543_ / 2, f_96544_ / 2, 0xFF5555);
        }
        // The lines start at y = 24, 11 apart, so the sixth sits at 24 + 5 * 11 = 79, above the
        // button row at 90.
        ClientState.getSelectedTardis().ifPresent(entry -> {
            String[] lines = {
                ClientSetup.tr("label.owner", entry.owner()).getString(),
                ClientSetup.tr("label.state", ClientSetup.localizeState(entry.state())).getString(),
                ClientSetup.tr(entry.locked() ? "hud.lock" : "hud.unlock").getString(),
                ClientSetup.tr("label.fuel").getString() + ": " + String.format(Locale.ROOT, "%.0f", entry.fuel()),
                ClientSetup.tr("label.dimension", ClientSetup.shortDimension(entry.dimension())).getString(),
                ClientSetup.tr("label.position", entry.x(), entry.y(), entry.z()).getString()
            };
            for (int i = 0; i < lines.length; i++) {
                graphics.m_280056_(f_96547_, lines[i], LEFT, 24 + i * 11, 0xD8D8D8, false);
            }
        });
        // Called last so the widgets draw over the text above.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void rebuild() {
        m_6575_(f_96541_, f_96543_, f_96544_);
    }

    private Button button(Component label, int x, int y, int width, Button.OnPress onPress) {
        return Button.m_253074_(label, onPress).m_252987_(x, y, width, 20).m_253136_();
    }

    private EditBox field(String labelKey, String value, int x, int y, int width) {
        EditBox field = new EditBox(f_96547_, x, y, width, 20, ClientSetup.tr(labelKey));
        field.m_94144_(value);
        return field;
    }

    private static void send(String action, TardisEntry entry, String arg1, int x, int y, int z) {
        // The two empty strings are extra ActionMessage arguments that this screen never fills.
        NetworkHandler.sendToServer(new ActionMessage(action, entry.id(), arg1, "", "", x, y, z));
    }
}
