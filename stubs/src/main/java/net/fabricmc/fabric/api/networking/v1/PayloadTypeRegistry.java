package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Stand-in for Fabric's PayloadTypeRegistry: each direction's codecs, which turn payloads to bytes and back. */
public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry CLIENT_TO_SERVER = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry SERVER_TO_CLIENT = new PayloadTypeRegistry();

	private final Map<Identifier, StreamCodec<ByteBuf, CustomPacketPayload>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playC2S() {
		return CLIENT_TO_SERVER;
	}

	public static PayloadTypeRegistry playS2C() {
		return SERVER_TO_CLIENT;
	}

	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> void register(final CustomPacketPayload.Type<T> type, final StreamCodec<? super ByteBuf, T> codec) {
		// Registering an id a second time silently replaces its codec here, whereas Fabric throws
		// for a type already registered.
		this.codecs.put(type.id(), (StreamCodec<ByteBuf, CustomPacketPayload>) codec);
	}

	public byte[] encode(final CustomPacketPayload payload) {
		ByteBuf buffer = Unpooled.buffer();
		this.codecs.get(payload.type().id()).encode(buffer, payload);
		return ByteBufUtil.getBytes(buffer);
	}

	public CustomPacketPayload decode(final Identifier channel, final byte[] bytes) {
		return this.codecs.get(channel).decode(Unpooled.wrappedBuffer(bytes));
	}
}
