// Stand-in for Minecraft's client start (not served here): loads the mod through ClientHost, then
// takes one typed command a line until the input ends.
package net.minecraft.client.main;

import dev.amble.ait.core.tardis.manager.ServerTardisManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public final class Main {
    private Main() {
    }

    /**
     * Unlike Minecraft's Main, which reads launch options and opens the game window, this reads
     * console commands: tardis, key, tick, click, type, esc and show.
     */
    public static void main(String[] args) throws IOException {
        ClientHost.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                if (!run(words[0], rest)) {
                    System.out.println("Unknown command or label: " + line.trim());
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("Cannot read: " + line.trim());
            } catch (NoClassDefFoundError e) {
                System.out.println("AIT is not installed: " + line.trim());
            }
        }
    }

    private static boolean run(String command, String rest) {
        switch (command) {
            case "" -> { }
            case "tardis" -> {
                String[] a = rest.split("\\s+");
                ServerTardisManager.getInstance().place(a[0], a[1],
                        new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])), Double.parseDouble(a[5]));
            }
            case "key" -> KeyMapping.click(Character.toUpperCase(rest.charAt(0)));
            case "tick" -> ClientHost.tick(rest.isEmpty() ? 1 : Integer.parseInt(rest));
            case "click" -> {
                return ClientHost.click(rest);
            }
            case "type" -> {
                String[] a = rest.split("\\s+", 2);
                return ClientHost.type(Integer.parseInt(a[0]), a.length > 1 ? a[1] : "");
            }
            case "esc" -> {
                if (Minecraft.m_91087_().f_91080_ != null) {
                    Minecraft.m_91087_().f_91080_.m_7379_();
                }
            }
            case "show" -> ClientHost.show().forEach(System.out::println);
            default -> {
                return false;
            }
        }
        return true;
    }
}
