/*
 * Drives the addon end to end on the client host: tests place TARDISes in the shared manager,
 * press G and tick once to open the menu, click buttons and type into fields, then read either the
 * snapshot held by ClientState or the lines that were drawn. The server starts only once and
 * placed TARDISes are never removed, so each test finds its own by UUID. Before each test the
 * screen is closed, the hidden-GUI flag is cleared and the HUD is turned on, because single tests
 * change all three.
 */
package com.example.aitaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.aitaddon.client.ClientState;
import com.example.aitaddon.client.screen.TardisControlScreen;
import com.example.aitaddon.data.SchemaOption;
import com.example.aitaddon.data.TardisEntry;
import com.example.aitaddon.data.TardisSnapshot;
import com.example.aitaddon.integration.AitReflectionIntegration;

import dev.amble.ait.core.tardis.ServerTardis;
import dev.amble.ait.core.tardis.manager.ServerTardisManager;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.ClientHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class AitAddonTest {
    private final MinecraftServer server = ClientHost.start();
    private final Minecraft minecraft = Minecraft.m_91087_();

    @BeforeEach
    void closeMenu() {
        // An open screen stops the periodic requests and makes show draw the screen instead of the
        // HUD.
        minecraft.m_91152_(null);
        minecraft.f_91066_.f_92062_ = false;
        ClientState.setHudEnabled(true);
    }

    @Test
    void gKeyOpensTheMenuAndTheServersAnswerReachesIt() {
        ServerTardis tardis = place("Opened", "Zed");
        openMenu();
        assertInstanceOf(TardisControlScreen.class, minecraft.f_91080_);
        // One tick after the key press the name is already there, so the request and the reply
        // finish within that tick.
        assertEquals("Opened", entry(tardis).name());
        assertTrue(ClientHost.show().contains("[Opened]"));
    }

    @Test
    void snapshotReadsEachFieldOrderedByOwnerThenNameWithOptionLabels() {
        // The expected order Zulu, alpha, Bravo needs owners, then names, compared without case.
        // Compared with case, owner "Order" would come first, because 'O' sorts before 'a'.
        ServerTardis bravo = place("Bravo", "Order");
        ServerTardis alpha = place("alpha", "order");
        ServerTardis first = place("Zulu", "another");
        alpha.door().setLocked(true);
        alpha.setRefueling(true);
        TardisSnapshot snapshot = AitReflectionIntegration.buildSnapshot(server);

        assertEquals(new TardisEntry(alpha.getUuid(), "alpha", "order", true, "LANDED", "ait:police_box", "ait:type_40",
                "dimension / minecraft:overworld", 3, 64, 4, 25_000, true), find(snapshot, alpha));
        List<TardisEntry> all = snapshot.tardises();
        assertTrue(all.indexOf(find(snapshot, first)) < all.indexOf(find(snapshot, alpha)));
        assertTrue(all.indexOf(find(snapshot, alpha)) < all.indexOf(find(snapshot, bravo)));
        // Options are sorted by label, not kept in registry order (police_box, capsule, booth),
        // and each label matches its id path, as police_box gives Police Box.
        assertEquals(List.of(new SchemaOption("ait:booth", "Booth"), new SchemaOption("ait:capsule", "Capsule"),
                new SchemaOption("ait:police_box", "Police Box")), snapshot.exteriors());
        assertEquals(List.of("Coral", "Type 40", "War"), snapshot.interiors().stream().map(SchemaOption::label).toList());
    }

    @Test
    void withoutAitTheSnapshotCarriesItsMessage() throws Exception {
        URL classes = AitReflectionIntegration.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, only JDK classes and the mod's code-source location
        // are reachable, and any dev.amble class fails to load as if AIT were absent.
        try (URLClassLoader withoutAit = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("dev.amble.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        }) {
            Class<?> integration = withoutAit.loadClass(AitReflectionIntegration.class.getName());
            // The cast passes one null argument; without it, null would stand for the whole
            // argument array.
            Object snapshot = integration.getMethod("buildSnapshot", withoutAit.loadClass(MinecraftServer.class.getName())).invoke(null, (Object) null);
            assertEquals("TardisSnapshot[aitPresent=false, message=AIT Forge n'a pas été détecté. Ce menu ne fonctionne qu'avec la version"
                    + " Forge d'Adventure in Time., tardises=[], exteriors=[], interiors=[]]", snapshot.toString());
        }
    }

    @Test
    void hudDrawsTheSelectedTardisUnlessHidden() {
        place("Hud", "Hudson").door().setLocked(true);
        openMenu();
        ClientHost.click("Hud");
        GuiGraphics underMenu = new GuiGraphics();
        // The event is posted by hand because show would draw the open menu instead; the HUD must
        // stay empty while the menu is open.
        ClientHost.FORGE_BUS.post(new RenderGuiOverlayEvent.Post(underMenu));
        assertEquals(List.of(), underMenu.lines);

        minecraft.f_91080_.m_7379_();
        // The fuel track spans 128 to 210, which is 82 pixels; 25,000 of the 50,000 maximum fills
        // 41 of them, so the bar ends at 169.
        assertEquals(List.of("box 10,10 220,68 #C0101620", "box 10,10 220,12 #FFE53935", "Hud", "Landed | Locked", "Fuel: 25000",
                "overworld  3, 64, 4", "box 128,44 210,52 #FF28303A", "box 128,44 169,52 #FF4FA3FF"), ClientHost.show());
        minecraft.f_91066_.f_92062_ = true;
        assertEquals(List.of(), ClientHost.show());
        minecraft.f_91066_.f_92062_ = false;
        ClientState.setHudEnabled(false);
        assertEquals(List.of(), ClientHost.show());
    }

    @Test
    void snapshotIsRequestedEvery100TicksWhileTheMenuIsClosed() {
        ServerTardis tardis = place("Tick", "Tock");
        // Polls until this TARDIS first appears, so the tick counts below start right after an
        // answered request.
        for (int i = 0; i < 100 && entry(tardis) == null; i++) {
            ClientHost.tick(1);
        }
        tardis.stats().setName("Tick 2");
        // The rename stays unseen for 99 ticks and shows on the 100th, which means one request
        // every 100 ticks.
        ClientHost.tick(99);
        assertEquals("Tick", entry(tardis).name());
        ClientHost.tick(1);
        assertEquals("Tick 2", entry(tardis).name());

        minecraft.m_91152_(new TardisControlScreen());
        tardis.stats().setName("Tick 3");
        ClientHost.tick(150);
        assertEquals("Tick 2", entry(tardis).name());
    }

    @Test
    void menuSelectsATardisAndTogglesTheHud() {
        place("Select A", "Sel");
        ServerTardis b = place("Select B", "Sel");
        openMenu();
        // click returns false when no button has that label; the name field draws as [Name:
        // value], filled with the selected TARDIS's name.
        assertTrue(ClientHost.click("Select B"));
        assertEquals(b.getUuid(), ClientState.getSelectedTardisId());
        assertTrue(ClientHost.show().contains("[Name: Select B]"));

        assertTrue(ClientHost.click("HUD: on"));
        assertFalse(ClientState.isHudEnabled());
        assertTrue(ClientHost.click("HUD: off"));
        assertTrue(ClientState.isHudEnabled());

        // The snapshot is set before opening, because opening runs the screen's widget setup;
        // without AIT the screen adds no widgets and prints the message.
        ClientState.setSnapshot(new TardisSnapshot(false, "No AIT here", List.of(), List.of(), List.of()));
        minecraft.m_91152_(new TardisControlScreen());
        assertEquals(List.of(), minecraft.f_91080_.m_6702_());
        assertTrue(ClientHost.show().contains("No AIT here"));
    }

    @Test
    void eachMenuActionChangesTheTardis() {
        ServerTardis tardis = place("Acting", "Actor");
        // Low fuel with refueling on lets Recharge be seen filling to 50,000 and switching
        // refueling off.
        tardis.fuel().setCurrentFuel(10);
        tardis.setRefueling(true);
        openMenu();
        ClientHost.click("Acting");

        ClientHost.click("Lock");
        assertTrue(entry(tardis).locked());
        ClientHost.click("Unlock");
        assertFalse(entry(tardis).locked());
        ClientHost.click("Recharge");
        assertEquals(50_000, entry(tardis).fuel());
        assertFalse(entry(tardis).refueling());
        // Text fields count from 1: the name first, then x, y and z.
        ClientHost.type(1, "Renamed");
        ClientHost.click("Rename");
        assertEquals("Renamed", entry(tardis).name());
        ClientHost.click("Booth");
        ClientHost.click("Set exterior");
        ClientHost.click("Set interior");
        assertEquals("ait:capsule", entry(tardis).exteriorId());
        assertEquals("ait:coral", entry(tardis).interiorId());

        // Move while landed sets the position at once; Take off to only sets the destination and
        // leaves, and Rematerialise lands there.
        typeCoordinates("7", "8", "9");
        ClientHost.click("Move");
        assertEquals(List.of("LANDED", 7, 8, 9), travel(entry(tardis)));
        typeCoordinates("100", "70", "-100");
        ClientHost.click("Take off to");
        assertEquals(List.of("FLIGHT", 7, 8, 9), travel(entry(tardis)));
        ClientHost.click("Rematerialise");
        assertEquals(List.of("LANDED", 100, 70, -100), travel(entry(tardis)));
        ClientHost.click("Dematerialise");
        assertEquals("FLIGHT", entry(tardis).state());
    }

    @Test
    void blankRenameAndNonNumberCoordinateChangeNothing() {
        ServerTardis tardis = place("Steady", "Still");
        openMenu();
        ClientHost.click("Steady");
        ClientHost.type(1, "  ");
        ClientHost.click("Rename");
        assertEquals("Steady", entry(tardis).name());

        TardisSnapshot before = ClientState.getSnapshot();
        typeCoordinates("1", "ten", "3");
        ClientHost.click("Move");
        // assertSame shows that no new snapshot arrived after the non-number coordinate.
        assertSame(before, ClientState.getSnapshot());
        assertEquals(List.of("LANDED", 3, 64, 4), travel(entry(tardis)));
    }

    private static ServerTardis place(String name, String owner) {
        return ServerTardisManager.getInstance().place(name, owner, new BlockPos(3, 64, 4), 25_000);
    }

    private static List<Object> travel(TardisEntry entry) {
        return List.of(entry.state(), entry.x(), entry.y(), entry.z());
    }

    private static void openMenu() {
        // The press is only counted here; the menu opens on the tick that follows.
        KeyMapping.click(GLFW.GLFW_KEY_G);
        ClientHost.tick(1);
    }

    private static void typeCoordinates(String x, String y, String z) {
        ClientHost.type(2, x);
        ClientHost.type(3, y);
        ClientHost.type(4, z);
    }

    private static TardisEntry entry(ServerTardis tardis) {
        return find(ClientState.getSnapshot(), tardis);
    }

    private static TardisEntry find(TardisSnapshot snapshot, ServerTardis tardis) {
        // Returns null while the snapshot lacks this TARDIS, which the polling loop relies on.
        return snapshot.tardises().stream().filter(t -> t.id().equals(tardis.getUuid())).findFirst().orElse(null);
    }
}
