package net.minecraft.network.codec;

import java.util.function.Function;

/** Stand-in for Minecraft's StreamCodec: reads a value from a buffer and writes it to one. */
public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	default <O> StreamCodec<B, O> map(final Function<? super V, ? extends O> to, final Function<? super O, ? extends V> from) {
		StreamCodec<B, V> codec = this;
		return new StreamCodec<>() {
			@Override
			public O decode(final B buffer) {
				return to.apply(codec.decode(buffer));
			}

			@Override
			public void encode(final B buffer, final O value) {
				codec.encode(buffer, from.apply(value));
			}
		};
	}
}
