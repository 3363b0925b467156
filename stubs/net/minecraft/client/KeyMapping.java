// Stand-in for Minecraft's KeyMapping (not served here): a bound key counts its presses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** The mappings registered through RegisterKeyMappingsEvent, as the options hold them. */
    public static final List<KeyMapping> BOUND = new ArrayList<>();

    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    /** A press of the key with this GLFW code, as the keyboard handler reports it. */
    public static void click(int key) {
        BOUND.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clickCount++);
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
