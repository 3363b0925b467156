// Stand-in for AIT's ServerTardisManager (not served here): keeps the world's TARDISes in memory.
package dev.amble.ait.core.tardis.manager;

import dev.amble.ait.core.tardis.ServerTardis;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

public final class ServerTardisManager {
    private static final ServerTardisManager INSTANCE = new ServerTardisManager();
    private final Map<UUID, ServerTardis> tardises = new LinkedHashMap<>();

    public static ServerTardisManager getInstance() {
        return INSTANCE;
    }

    public void forEach(Consumer<ServerTardis> consumer) {
        tardises.values().forEach(consumer);
    }

    public ServerTardis demandTardis(MinecraftServer server, UUID id) {
        return tardises.get(id);
    }

    /** Places a landed TARDIS in the overworld, as a player building one does. */
    public ServerTardis place(String name, String owner, BlockPos pos, double fuel) {
        ServerTardis tardis = new ServerTardis(name, owner, pos, fuel);
        tardises.put(tardis.getUuid(), tardis);
        return tardis;
    }
}
