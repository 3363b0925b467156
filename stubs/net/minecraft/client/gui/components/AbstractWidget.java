// Stand-in for Minecraft's AbstractWidget (not served here): a labelled widget, drawn as [label]; where it stands is not kept.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280137_(null, "[" + text() + "]", 0, 0, 0xFFFFFF);
    }

    protected String text() {
        return message.getString();
    }
}
