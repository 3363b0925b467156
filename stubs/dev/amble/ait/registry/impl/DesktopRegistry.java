// Stand-in for AIT's DesktopRegistry (not served here): a few interior desktops.
package dev.amble.ait.registry.impl;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class DesktopRegistry {
    private static final DesktopRegistry INSTANCE = new DesktopRegistry();
    /**
     * This stub has three fixed desktops, unlike AIT, which holds many more.
     */
    private final List<Desktop> desktops = List.of(desktop("type_40"), desktop("coral"), desktop("war"));

    public static DesktopRegistry getInstance() {
        return INSTANCE;
    }

    public List<Desktop> toList() {
        return desktops;
    }

    private static Desktop desktop(String path) {
        return new Desktop(ResourceLocation.fromNamespaceAndPath("ait", path));
    }

    public record Desktop(ResourceLocation id) {}
}
