// Stand-in for AIT's ExteriorVariantRegistry (not served here): a few exterior variants.
package dev.amble.ait.registry.impl.exterior;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class ExteriorVariantRegistry {
    private static final ExteriorVariantRegistry INSTANCE = new ExteriorVariantRegistry();
    /**
     * This stub has three fixed variants, unlike AIT, which registers many more.
     */
    private final List<Variant> variants = List.of(variant("police_box"), variant("capsule"), variant("booth"));

    public static ExteriorVariantRegistry getInstance() {
        return INSTANCE;
    }

    public List<Variant> toList() {
        return variants;
    }

    private static Variant variant(String path) {
        return new Variant(ResourceLocation.fromNamespaceAndPath("ait", path));
    }

    public record Variant(ResourceLocation id) {}
}
