// Stand-in for Minecraft's GuiGraphics (not served here): each draw becomes a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        lines.add(String.format("box %d,%d %d,%d #%08X", x1, y1, x2, y2, argb));
    }

    public void m_280056_(Font font, String text, int x, int y, int rgb, boolean shadow) {
        lines.add(text);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int rgb) {
        lines.add(text);
    }
}
