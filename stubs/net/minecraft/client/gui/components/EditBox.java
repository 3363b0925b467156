// Stand-in for Minecraft's EditBox (not served here): a text field that renders as [value].
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * There is no 32-character cap here, unlike Minecraft.
     */
    public void m_94144_(String value) {
        this.value = value;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    protected String text() {
        return m_6035_().getString() + ": " + value;
    }
}
