// Stand-in for Minecraft's ServerPlayer (not served here): a connected player and its server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;

public class ServerPlayer {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_20194_() {
        return server;
    }
}
