/*
 * A request with no payload: encode writes nothing and decode returns a fresh record. On receipt,
 * the handler builds a snapshot from the sending player's server through AitReflectionIntegration
 * and sends it back to that player alone as a SnapshotMessage.
 */
package com.example.aitaddon.network.message;

import com.example.aitaddon.integration.AitReflectionIntegration;
import com.example.aitaddon.network.NetworkHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RequestSnapshotMessage() {
    public static void encode(RequestSnapshotMessage msg, FriendlyByteBuf buf) {
    }

    public static RequestSnapshotMessage decode(FriendlyByteBuf buf) {
        return new RequestSnapshotMessage();
    }

    public static void handle(RequestSnapshotMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // A null sender leaves no one to reply to, so nothing is sent.
            if (sender != null) {
                NetworkHandler.sendToPlayer(new SnapshotMessage(AitReflectionIntegration.buildSnapshot(sender.m_20194_())), sender);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
