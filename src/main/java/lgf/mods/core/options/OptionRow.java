/*
 * Defines the row kinds shown in the options list (cycle, toggle, link, header and info) as
 * anonymous subclasses created by static factories, each overriding only the hooks it needs. The
 * screen asks a row for its height, draws it with extract and, only when clickable() holds (the
 * row reports a value or a checked state), calls click. Header and info rows report neither, so
 * they never receive clicks. Values are read through the given callbacks on every draw, so a row
 * reflects outside changes without being rebuilt.
 */
package lgf.mods.core.options;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.Nullable;

/** One row in the LGF options list. */
public abstract class OptionRow {
	/**
	 * The standard row height; the base extract fills exactly this much, so a subclass that
	 * changes height() must also override extract().
	 */
	static final int HEIGHT = 20;

	final Component label;
	final @Nullable Component description;

	/**
	 * Private, so rows can only be made through the factories below.
	 */
	private OptionRow(final Component label, final @Nullable Component description) {
		this.label = label;
		this.description = description;
	}

	/** A button row cycling through `values` with current display `value()`. */
	public static <T> OptionRow cycle(
		final Component label,
		final @Nullable Component description,
		final List<T> values,
		final Supplier<T> current,
		final Function<T, Component> name,
		final Consumer<T> set
	) {
		return new OptionRow(label, description) {
			@Override
			Component value() {
				return name.apply(current.get());
			}

			@Override
			boolean click(final boolean forward) {
				// With no values there is nothing to pick, and returning false keeps the screen
				// from playing a click sound.
				if (values.isEmpty())
					return false;
				// A current value missing from the list counts as index 0; with three values,
				// forward then picks values[1] and backward wraps through floorMod to values[2].
				int index = Math.max(0, values.indexOf(current.get()));
				set.accept(values.get(Math.floorMod(index + (forward ? 1 : -1), values.size())));
				return true;
			}
		};
	}

	/** A checkbox row. */
	public static OptionRow toggle(
		final Component label,
		final @Nullable Component description,
		final BooleanSupplier current,
		final Consumer<Boolean> set
	) {
		return new OptionRow(label, description) {
			@Override
			@Nullable
			Boolean checked() {
				return current.getAsBoolean();
			}

			@Override
			boolean click(final boolean forward) {
				// The direction is ignored; any click flips the value.
				set.accept(!current.getAsBoolean());
				return true;
			}
		};
	}

	/** A row whose click runs `open`; `value` is shown on the right. */
	public static OptionRow link(
		final Component label,
		final @Nullable Component description,
		final Supplier<Component> value,
		final Runnable open
	) {
		return new OptionRow(label, description) {
			@Override
			Component value() {
				// Appends a "›" marker so link rows read as leading somewhere.
				return value.get().copy().append(" \u203A");
			}

			@Override
			boolean click(final boolean forward) {
				open.run();
				return true;
			}
		};
	}

	/** A group label that is not selectable. */
	public static OptionRow header(final Component label) {
		return new OptionRow(label, null) {
			@Override
			int height(final Font font, final int width) {
				// Shorter than the standard 20 px; only a label is drawn, with no background.
				return 16;
			}

			@Override
			void extract(final GuiGraphicsExtractor graphics, final Font font, final int x, final int y, final int width, final boolean hovered) {
				graphics.text(font, this.label, x + 2, y + 6, LgfOptionsScreen.ACCENT_LIGHT, true);
			}
		};
	}

	/** A non-interactive line of wrapped text, used for explanations. */
	public static OptionRow info(final Component text, final int color) {
		return new OptionRow(text, null) {
			@Override
			int height(final Font font, final int width) {
				// Uses the same width - 12 split as extract, so the reserved height is 10 px per
				// drawn line plus 6 px padding.
				return font.split(this.label, width - 12).size() * 10 + 6;
			}

			@Override
			void extract(final GuiGraphicsExtractor graphics, final Font font, final int x, final int y, final int width, final boolean hovered) {
				int lineY = y + 3;
				for (FormattedCharSequence line : font.split(this.label, width - 12)) {
					graphics.text(font, line, x + 6, lineY, color, false);
					lineY += 10;
				}
			}
		};
	}

	@Nullable
	Component value() {
		return null;
	}

	@Nullable
	Boolean checked() {
		return null;
	}

	boolean click(final boolean forward) {
		return false;
	}

	boolean clickable() {
		// Rows that override neither value() nor checked(), namely header and info, are not
		// clickable.
		return this.value() != null || this.checked() != null;
	}

	int height(final Font font, final int width) {
		return OptionRow.HEIGHT;
	}

	void extract(final GuiGraphicsExtractor graphics, final Font font, final int x, final int y, final int width, final boolean hovered) {
		graphics.fill(x, y, x + width, y + OptionRow.HEIGHT, hovered ? LgfOptionsScreen.BACKGROUND_HOVER : LgfOptionsScreen.BACKGROUND);
		// Centres 8 px text in the 20 px row: (20 - 8) / 2 = 6.
		int textY = y + (OptionRow.HEIGHT - 8) / 2;
		graphics.text(font, this.label, x + 6, textY, LgfOptionsScreen.FOREGROUND, true);

		Boolean checked = this.checked();
		if (checked != null) {
			// A 10 px box right-aligned with 6 px padding, drawn as a white border around an
			// accent or dark fill.
			int boxX = x + width - 6 - 10;
			int boxY = y + 5;
			graphics.fill(boxX, boxY, boxX + 10, boxY + 10, LgfOptionsScreen.FOREGROUND);
			graphics.fill(boxX + 1, boxY + 1, boxX + 9, boxY + 9, checked ? LgfOptionsScreen.ACCENT : 0xFF202020);
			if (checked)
				graphics.fill(boxX + 3, boxY + 3, boxX + 7, boxY + 7, LgfOptionsScreen.ACCENT_LIGHT);
			// A checkbox row shows no value text.
			return;
		}

		Component value = this.value();
		if (value != null)
			graphics.text(font, value, x + width - 6 - font.width(value), textY, LgfOptionsScreen.ACCENT_LIGHT, true);
	}
}
