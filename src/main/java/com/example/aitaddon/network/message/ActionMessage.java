/*
 * Carries a player's request to act on one TARDIS from client to server: an action string, the
 * TARDIS id, three free string arguments and a block position. encode and decode keep the same
 * field order. handle runs the action through AitReflectionIntegration on the main thread and then
 * replies to the sender with a full new snapshot.
 */
package com.example.aitaddon.network.message;

import com.example.aitaddon.integration.AitReflectionIntegration;
import com.example.aitaddon.network.NetworkHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ActionMessage(String action, UUID tardisId, String arg1, String arg2, String arg3, int x, int y, int z) {
    public static void encode(ActionMessage msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.action);
        buf.m_130077_(msg.tardisId);
        buf.m_130070_(msg.arg1);
        buf.m_130070_(msg.arg2);
        buf.m_130070_(msg.arg3);
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
    }

    /**
     * Constructor arguments are evaluated left to right, so the reads follow the order encode
     * wrote: action, id, arg1 to arg3, then x, y, z.
     */
    public static ActionMessage decode(FriendlyByteBuf buf) {
        return new ActionMessage(buf.m_130277_(), buf.m_130259_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(ActionMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued to the main thread rather than run on the network thread. getSender
        // is null when no sending player exists, and then the message is dropped without a reply.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                AitReflectionIntegration.handleAction(sender, msg.action, msg.tardisId, msg.arg1, msg.arg2, msg.arg3, msg.x, msg.y, msg.z);
                // Answer with a fresh snapshot so the client sees the result of the action
                NetworkHandler.sendToPlayer(new SnapshotMessage(AitReflectionIntegration.buildSnapshot(sender.m_20194_())), sender);
            }
        });
        // This is set at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
