// Stand-in for Minecraft's Component (not served here): literal or translated text, keys read from the lang file.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class Component {
    /** The lang file of the one mod that this stand-in hosts. */
    private static final String LANG = "/assets/aitaddon/lang/en_us.json";
    private static JsonObject language;

    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false, new Object[0]);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true, args);
    }

    public String getString() {
        if (!translatable) {
            return text;
        }
        JsonElement pattern = language().get(text);
        // The pattern comes from one mod's en_us file and is filled by String.format, whereas
        // Minecraft uses the active language and replaces only %s-style markers.
        return pattern == null ? text : String.format(pattern.getAsString(), args);
    }

    private static synchronized JsonObject language() {
        if (language == null) {
            try (Reader reader = new InputStreamReader(Component.class.getResourceAsStream(LANG), StandardCharsets.UTF_8)) {
                language = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
