// Stand-in for Minecraft's ResourceKey (not served here): an entry's location in a registry.
package net.minecraft.resources;

public record ResourceKey(ResourceLocation registryName, ResourceLocation location) {
    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
