// Stand-in for Forge's IEventBus (not served here): what a mod adds its listeners with.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T> void addListener(Consumer<T> listener);
}
