package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's SoundEvents: the sounds that the mod plays, by name. */
public final class SoundEvents {
	public static final Identifier UI_BUTTON_CLICK = Identifier.fromNamespaceAndPath("minecraft", "ui.button.click");

	private SoundEvents() {
	}
}
