// Stand-in for Minecraft's server (not served here): the integrated server that AIT's manager is asked with.
package net.minecraft.server;

public class MinecraftServer {
}
