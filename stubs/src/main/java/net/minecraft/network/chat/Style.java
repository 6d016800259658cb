package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for Minecraft's Style: a text's font and colour, kept but not drawn by the stand-in. */
public record Style(FontDescription font, ChatFormatting color) {
	static final Style EMPTY = new Style(null, null);

	public Style withFont(final FontDescription font) {
		return new Style(font, this.color);
	}

	public Style withColor(final ChatFormatting color) {
		return new Style(this.font, color);
	}
}
