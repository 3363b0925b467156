// Stand-in for Forge's RegisterKeyMappingsEvent (not served here): binds a mod's key mappings.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent {
    public void register(KeyMapping mapping) {
        KeyMapping.BOUND.add(mapping);
    }
}
