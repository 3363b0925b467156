// Stand-in for Minecraft's Font (not served here): GuiGraphics prints text as it is.
package net.minecraft.client.gui;

public class Font {
}
