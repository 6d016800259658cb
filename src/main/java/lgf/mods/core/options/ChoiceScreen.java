package lgf.mods.core.options;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** The values of a server option of style "list", one a row; picking one sends it and goes back. */
final class ChoiceScreen extends Screen {
	private static final int TOP = 32;
	private static final int WIDTH = 230;
	private static final int ROW = OptionRow.HEIGHT + 2;

	private final Screen lastScreen;
	private final ServerOptions.Entry entry;
	private final List<OptionRow> rows;

	ChoiceScreen(final Screen lastScreen, final ServerOptions.Entry entry) {
		super(Component.literal(entry.label()));
		this.lastScreen = lastScreen;
		this.entry = entry;
		// A checkbox row a value marks the current one in OptionRow's own look.
		ServerOptions.Value current = ServerRows.current(entry);
		this.rows = entry.values().stream()
			.map(value -> OptionRow.toggle(Component.literal(value.label()), null,
				() -> value.id().equals(current.id()), checked -> this.pick(value)))
			.toList();
	}

	private void pick(final ServerOptions.Value value) {
		// ServerRows shows the pick at once, while the server confirms it.
		ServerRows.choose(this.entry, value);
		this.onClose();
	}

	@Override
	public void onClose() {
		this.minecraft.gui.setScreen(this.lastScreen);
	}

	private int x() {
		return (this.width - WIDTH) / 2;
	}

	/** The index of the row under the mouse, or -1; the gap below a row belongs to none. */
	private int rowAt(final double mouseX, final double mouseY) {
		int y = (int) Math.floor(mouseY) - TOP;
		boolean over = mouseX >= this.x() && mouseX < this.x() + WIDTH && y >= 0 && y % ROW < OptionRow.HEIGHT;
		return over && y / ROW < this.rows.size() ? y / ROW : -1;
	}

	@Override
	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.centeredText(this.font, this.title, this.width / 2, 12, LgfOptionsScreen.FOREGROUND);
		int hovered = this.rowAt(mouseX, mouseY);
		for (int i = 0; i < this.rows.size(); i++)
			this.rows.get(i).extract(graphics, this.font, this.x(), TOP + i * ROW, WIDTH, i == hovered);
	}

	@Override
	public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
		int index = this.rowAt(event.x(), event.y());
		if (index < 0)
			return super.mouseClicked(event, doubleClick);
		this.rows.get(index).click(true);
		return true;
	}
}
