package net.minecraft.client.gui;

import java.io.PrintStream;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Stand-in for Minecraft's GuiGraphicsExtractor: instead of rendering, it prints each text and fill
 * that it is given, as "text X Y ARGB TEXT" and "fill X1 Y1 X2 Y2 ARGB", leaving out what the scissor
 * hides.
 */
public final class GuiGraphicsExtractor {
	private final PrintStream out;
	private int scissorTop = Integer.MIN_VALUE;
	private int scissorBottom = Integer.MAX_VALUE;

	public GuiGraphicsExtractor(final PrintStream out) {
		this.out = out;
	}

	public void fill(final int x1, final int y1, final int x2, final int y2, final int color) {
		if (this.visible(y1, y2))
			this.out.printf("fill %d %d %d %d %08X%n", x1, y1, x2, y2, color);
	}

	public void text(final Font font, final Component text, final int x, final int y, final int color, final boolean shadow) {
		this.print(text.getString(), x, y, color);
	}

	public void text(final Font font, final FormattedCharSequence text, final int x, final int y, final int color, final boolean shadow) {
		this.print(text.text(), x, y, color);
	}

	public void centeredText(final Font font, final Component text, final int x, final int y, final int color) {
		this.print(text.getString(), x - font.width(text) / 2, y, color);
	}

	public void setTooltipForNextFrame(final Font font, final List<FormattedCharSequence> lines, final int x, final int y) {
		for (FormattedCharSequence line : lines)
			this.out.printf("tooltip %d %d %s%n", x, y, line.text());
	}

	/** Only the vertical bounds are kept: the lists that use a scissor scroll vertically. */
	public void enableScissor(final int x1, final int y1, final int x2, final int y2) {
		this.scissorTop = y1;
		this.scissorBottom = y2;
	}

	public void disableScissor() {
		this.scissorTop = Integer.MIN_VALUE;
		this.scissorBottom = Integer.MAX_VALUE;
	}

	private void print(final String text, final int x, final int y, final int color) {
		// A line of text is 8 px high.
		if (this.visible(y, y + 8))
			this.out.printf("text %d %d %08X %s%n", x, y, color, text);
	}

	private boolean visible(final int top, final int bottom) {
		return bottom > this.scissorTop && top < this.scissorBottom;
	}
}
