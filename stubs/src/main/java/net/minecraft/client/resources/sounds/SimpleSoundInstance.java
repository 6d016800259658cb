package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's SimpleSoundInstance: a sound and its pitch. */
public record SimpleSoundInstance(Identifier sound, float pitch) {
	public static SimpleSoundInstance forUI(final Identifier sound, final float pitch) {
		return new SimpleSoundInstance(sound, pitch);
	}
}
