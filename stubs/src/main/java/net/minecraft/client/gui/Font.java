package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Stand-in for Minecraft's Font: every character is 6 px wide, and lines wrap between words. */
public final class Font {
	private static final int CHAR_WIDTH = 6;

	public int width(final Component text) {
		return text.getString().length() * CHAR_WIDTH;
	}

	public List<FormattedCharSequence> split(final Component text, final int width) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			if (!line.isEmpty() && (line.length() + 1 + word.length()) * CHAR_WIDTH > width) {
				lines.add(new FormattedCharSequence(line.toString()));
				line.setLength(0);
			}
			// A word wider than the given width stays whole on its own line here, whereas
			// Minecraft's splitting breaks it inside the word.
			line.append(line.isEmpty() ? "" : " ").append(word);
		}
		lines.add(new FormattedCharSequence(line.toString()));
		return lines;
	}
}
