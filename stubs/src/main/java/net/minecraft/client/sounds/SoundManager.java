package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

/** Stand-in for Minecraft's SoundManager: prints each sound it is asked to play. */
public final class SoundManager {
	private final Minecraft minecraft;

	public SoundManager(final Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void play(final SimpleSoundInstance sound) {
		this.minecraft.out.println("sound " + sound.sound());
	}
}
