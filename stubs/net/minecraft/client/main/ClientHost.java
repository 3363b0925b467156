// Stand-in for the host's part (Minecraft's client with Forge's mod loader and its integrated server; no registry serves
// them): loads the mod as Forge does, connects one player, and works the client as a player would.
package net.minecraft.client.main;

import com.example.aitaddon.AitAddon;
import com.example.aitaddon.client.ClientSetup;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ClientHost {
    /** Forge's own bus (MinecraftForge.EVENT_BUS), for ticks and rendering. */
    public static final EventBus FORGE_BUS = new EventBus();
    private static MinecraftServer server;

    private ClientHost() {
    }

    /** Loads the mod and joins the integrated server, once; gives that server. */
    public static synchronized MinecraftServer start() {
        if (server == null) {
            new AitAddon();
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent());
            if (List.of(ClientSetup.class.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
                FORGE_BUS.register(ClientSetup.class);
            }
            server = new MinecraftServer();
            SimpleChannel.connection = new ServerPlayer(server);
            Minecraft.m_91087_().f_91074_ = new Object();
        }
        return server;
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            FORGE_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            FORGE_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** Draws the open screen, or the HUD when no screen is open, and gives what was drawn. */
    public static List<String> show() {
        GuiGraphics graphics = new GuiGraphics();
        Screen screen = Minecraft.m_91087_().f_91080_;
        // Only the screen is drawn, while Minecraft also draws the HUD under an open screen.
        if (screen != null) {
            screen.m_88315_(graphics, 0, 0, 0);
        } else {
            FORGE_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        }
        return graphics.lines;
    }

    /** Presses the open screen's button with that label; false when there is none. */
    public static boolean click(String label) {
        Optional<AbstractButton> button = widgets().stream()
                .filter(widget -> widget instanceof AbstractButton && widget.m_6035_().getString().equals(label))
                .map(AbstractButton.class::cast).findFirst();
        button.ifPresent(AbstractButton::m_5691_);
        return button.isPresent();
    }

    /** Writes text into the n-th text field (from 1) of the open screen; false when there is none. */
    public static boolean type(int n, String text) {
        List<EditBox> fields = widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
        if (n < 1 || n > fields.size()) {
            return false;
        }
        fields.get(n - 1).m_94144_(text);
        return true;
    }

    private static List<AbstractWidget> widgets() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        return screen == null ? List.of() : screen.m_6702_();
    }
}
