package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's ByteBufCodecs: a string as its UTF-8 length and bytes. */
public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
		@Override
		public String decode(final ByteBuf buffer) {
			return buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString();
		}

		@Override
		public void encode(final ByteBuf buffer, final String value) {
			byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
			// Four-byte int length here; Minecraft writes a VarInt and caps length.
			buffer.writeInt(bytes.length).writeBytes(bytes);
		}
	};

	private ByteBufCodecs() {
	}
}
