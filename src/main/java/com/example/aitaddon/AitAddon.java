/*
 * Entry point of the mod: the constructor takes the mod event bus, sets up networking through
 * NetworkHandler, and passes the bus to ClientSetup for client-only registration.
 */
package com.example.aitaddon;

import com.example.aitaddon.client.ClientSetup;
import com.example.aitaddon.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(AitAddon.MOD_ID)
public class AitAddon {
    public static final String MOD_ID = "aitaddon";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AitAddon() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        NetworkHandler.register();
        // The nested supplier delays loading ClientSetup until the client side is confirmed, so a
        // dedicated server never touches client classes.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.init(modBus));
    }
}
