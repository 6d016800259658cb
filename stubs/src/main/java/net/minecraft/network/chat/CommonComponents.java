package net.minecraft.network.chat;

/** Stand-in for Minecraft's CommonComponents: the game's shared button texts. */
public final class CommonComponents {
	public static final Component GUI_DONE = Component.translatable("gui.done");

	private CommonComponents() {
	}
}
