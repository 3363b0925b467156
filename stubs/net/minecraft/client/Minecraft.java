// Stand-in for Minecraft's client (not served here): its player, open screen, options, font and window.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Object f_91074_; // the LocalPlayer: the mod only asks whether one is there
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public Window m_91268_() {
        return window;
    }

    /** The game window at 854x480 with a gui scale of 2. */
    public static final class Window {
        public int m_85445_() {
            return 427;
        }

        public int m_85446_() {
            return 240;
        }
    }
}
