/*
 * Sets up the mod's one network channel, registers the three message types on it and offers two
 * send helpers, one toward the server and one toward a chosen player. register has to run before
 * either helper is used, because a message class only gets its encoder, decoder and handler when
 * it is registered. Ids come from a shared counter in call order.
 */
package com.example.aitaddon.network;

import com.example.aitaddon.AitAddon;
import com.example.aitaddon.network.message.ActionMessage;
import com.example.aitaddon.network.message.RequestSnapshotMessage;
import com.example.aitaddon.network.message.SnapshotMessage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    private static final String PROTOCOL = "1";
    /**
     * The channel's version and both accept checks use the same string "1", so a peer that reports
     * any other value is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath(AitAddon.MOD_ID, "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    /**
     * Ids 0, 1 and 2 go to RequestSnapshotMessage, SnapshotMessage and ActionMessage in call
     * order, so reordering the registrations changes the id each class uses on the wire.
     */
    private static int id = 0;

    private NetworkHandler() {}

    public static void register() {
        CHANNEL.registerMessage(id++, RequestSnapshotMessage.class, RequestSnapshotMessage::encode, RequestSnapshotMessage::decode, RequestSnapshotMessage::handle);
        CHANNEL.registerMessage(id++, SnapshotMessage.class, SnapshotMessage::encode, SnapshotMessage::decode, SnapshotMessage::handle);
        CHANNEL.registerMessage(id++, ActionMessage.class, ActionMessage::encode, ActionMessage::decode, ActionMessage::handle);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }

    public static void sendToPlayer(Object message, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
