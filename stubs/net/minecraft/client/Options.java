// Stand-in for Minecraft's Options (not served here): the hideGui switch (F1).
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
