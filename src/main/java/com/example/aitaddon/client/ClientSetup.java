/*
 * Client-side wiring for the TARDIS menu and HUD. init adds a key-mapping listener on the mod bus,
 * while the Forge-bus handlers below run each tick and after each overlay render. On the tick,
 * every press of OPEN_MENU opens TardisControlScreen and requests a fresh snapshot from the
 * server, and a counter triggers a request every 100 ticks while that screen is closed. The render
 * handler reads the selected TARDIS from ClientState, which replies to those requests presumably
 * fill, and draws a small status panel.
 */
package com.example.aitaddon.client;

import com.example.aitaddon.AitAddon;
import com.example.aitaddon.client.screen.TardisControlScreen;
import com.example.aitaddon.data.TardisEntry;
import com.example.aitaddon.network.NetworkHandler;
import com.example.aitaddon.network.message.RequestSnapshotMessage;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Dist.CLIENT keeps these Forge-bus handlers from being registered on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = AitAddon.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientSetup {
    public static final KeyMapping OPEN_MENU = new KeyMapping("key.aitaddon.open_menu", GLFW.GLFW_KEY_G, "key.categories.aitaddon");

    /**
     * Ticks since the last periodic request. It keeps climbing while the screen is open, so a
     * request goes out on the first tick after closing once it has passed 100.
     */
    private static int refreshTicker;

    private ClientSetup() {
    }

    /**
     * RegisterKeyMappingsEvent is posted on the mod bus, not the Forge bus, so the listener must
     * be added here.
     */
    public static void init(IEventBus modBus) {
        modBus.addListener(ClientSetup::registerKeys);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        // Looping drains every call for which m_90859_ reports true, so each one opens the screen
        // and sends its own request.
        while (OPEN_MENU.m_90859_()) {
            minecraft.m_91152_(new TardisControlScreen());
            NetworkHandler.sendToServer(new RequestSnapshotMessage());
        }
        // Periodically refresh the snapshot for the HUD while the menu is closed
        refreshTicker++;
        // At 20 ticks a second, 100 ticks gives about one request every five seconds.
        if (!(minecraft.f_91080_ instanceof TardisControlScreen) && refreshTicker >= 100) {
            refreshTicker = 0;
            NetworkHandler.sendToServer(new RequestSnapshotMessage());
        }
    }

    @SubscribeEvent
    public static void onRenderHud(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The panel is skipped when f_91074_ is null, when f_92062_ is set, while the control
        // screen is open, or when the HUD toggle is off.
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_ || minecraft.f_91080_ instanceof TardisControlScreen || !ClientState.isHudEnabled()) {
            return;
        }
        TardisEntry entry = ClientState.getSelectedTardis().orElse(null);
        if (entry == null) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        int x = 10;
        int y = 10;
        int width = 210;
        int height = 58;
        // A 210 by 58 panel at (10, 10) with a translucent background, topped by a 2-pixel stripe
        // whose colour comes from statusColor.
        graphics.m_280509_(x, y, x + width, y + height, 0xC0101620);
        graphics.m_280509_(x, y, x + width, y + 2, statusColor(entry));
        graphics.m_280056_(minecraft.f_91062_, entry.name(), x + 8, y + 8, 0xFFFFFF, false);
        graphics.m_280056_(minecraft.f_91062_, localizeState(entry.state()) + " | " + tr(entry.locked() ? "hud.lock" : "hud.unlock").getString(), x + 8, y + 20, 0xD8D8D8, false);
        graphics.m_280056_(minecraft.f_91062_, tr("label.fuel").getString() + ": " + String.format(Locale.ROOT, "%.0f", entry.fuel()), x + 8, y + 32, 0xD8D8D8, false);
        graphics.m_280056_(minecraft.f_91062_, shortDimension(entry.dimension()) + "  " + entry.x() + ", " + entry.y() + ", " + entry.z(), x + 8, y + 44, 0xA8D8FF, false);

        int barX = x + 118;
        int barY = y + 34;
        int barWidth = 82;
        graphics.m_280509_(barX, barY, barX + barWidth, barY + 8, 0xFF28303A);
        // Fuel is scaled against 50,000 as full and clamped to 1..82 pixels, so 25,000 gives 41
        // pixels, zero still shows 1, and anything above 50,000 fills the bar.
        int fill = (int) Math.max(1, Math.min(barWidth, entry.fuel() / 50_000.0 * barWidth));
        graphics.m_280509_(barX, barY, barX + fill, barY + 8, 0xFF4FA3FF);
    }

    private static int statusColor(TardisEntry entry) {
        // Orange marks any state containing FLIGHT or MAT (which also covers DEMAT); other states
        // are red when locked and green when unlocked.
        if (entry.state().contains("FLIGHT") || entry.state().contains("DEMAT") || entry.state().contains("MAT")) {
            return 0xFFFFA726;
        }
        return entry.locked() ? 0xFFE53935 : 0xFF43A047;
    }

    public static String shortDimension(String dimension) {
        // For example "minecraft:the_nether" becomes "the_nether".
        return dimension.replace("dimension / ", "").replace("minecraft:", "");
    }

    public static String localizeState(String state) {
        String key = "state." + state.toLowerCase(Locale.ROOT);
        String resolved = Component.m_237115_(key).getString();
        // A missing translation makes getString return the key itself, so "LANDED" falls back to
        // "LANDED" when "state.landed" is undefined.
        return resolved.equals(key) ? state : resolved;
    }

    public static Component tr(String key, Object... args) {
        return Component.m_237110_(key, args);
    }
}
