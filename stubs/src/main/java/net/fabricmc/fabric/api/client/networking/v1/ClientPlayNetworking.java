package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.StandInServer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Fabric's ClientPlayNetworking: payloads travel to and from the stand-in server as bytes,
 * through the codecs in PayloadTypeRegistry.
 */
public final class ClientPlayNetworking {
	private static final Map<Identifier, PlayPayloadHandler<CustomPacketPayload>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void registerGlobalReceiver(final CustomPacketPayload.Type<T> type, final PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type.id(), (PlayPayloadHandler<CustomPacketPayload>) handler);
	}

	/** True while the server the client is on has registered the payload's channel. */
	public static boolean canSend(final CustomPacketPayload.Type<?> type) {
		return Minecraft.getInstance().getCurrentServer() instanceof StandInServer && StandInServer.CHANNEL.equals(type.id());
	}

	public static void send(final CustomPacketPayload payload) {
		((StandInServer) Minecraft.getInstance().getCurrentServer()).receive(PayloadTypeRegistry.playC2S().encode(payload));
	}

	/** The game's network tick: each payload that the server has sent goes to its receiver. */
	public static void receive() {
		if (Minecraft.getInstance().getCurrentServer() instanceof StandInServer server)
			for (byte[] bytes; (bytes = server.sent.poll()) != null;) {
				CustomPacketPayload payload = PayloadTypeRegistry.playS2C().decode(StandInServer.CHANNEL, bytes);
				RECEIVERS.get(payload.type().id()).receive(payload, null);
			}
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/** What a receiver is told beside the payload; the mod reads none of it. */
	public interface Context {
	}
}
