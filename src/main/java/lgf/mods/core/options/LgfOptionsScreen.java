/*
 * Draws and drives a three-column options screen: a sidebar of pages, a scrollable list of the
 * selected page's rows, and a description panel, with a Done button in the footer. Pages are
 * rebuilt from the built-in zoom, sound and connection options, from pages registered through
 * addHostPage, and from the server model once its status is READY. ServerOptions is opened in the
 * constructor, watched from added() and ticked from tick(); the watch callback clears pending
 * server values and rebuilds the pages. The selection is kept as a page key string, and rows come
 * from that page's supplier on each reload and are cached until the next one. Rendering and click
 * handling repeat the same layout arithmetic, so they must change together.
 */
package lgf.mods.core.options;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import lgf.mods.core.client.AutoReconnect;
import lgf.mods.core.client.SoundLevels;
import lgf.mods.core.client.Zoom;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.Nullable;

/** The master list of all LGF-contributed options. */
public final class LgfOptionsScreen extends Screen {
	/**
	 * Colours are ARGB ints; the package-visible ones are reused by OptionRow so rows match the
	 * screen's palette.
	 */
	static final int FOREGROUND = 0xFFFFFFFF;
	static final int MUTED = 0xFFAAAAAA;
	static final int BACKGROUND = 0x90000000;
	static final int BACKGROUND_HOVER = 0xE0000000;
	static final int ACCENT = 0xFF8B2FE8;
	static final int ACCENT_LIGHT = 0xFFC9A3FF;
	/**
	 * Translucent white overlays drawn over the sidebar background for the selected and the
	 * hovered entry.
	 */
	private static final int SELECTED = 0x30FFFFFF;
	private static final int HOVERED = 0x18FFFFFF;
	private static final int MARGIN = 10;
	private static final int GAP = 6;
	private static final int TOP = 32;
	private static final int FOOTER = 34;
	private static final int SIDEBAR_WIDTH = 120;
	private static final int LIST_WIDTH = 230;
	private static final int DESCRIPTION_MIN = 110;
	private static final int DESCRIPTION_MAX = 190;
	private static final int ENTRY_HEIGHT = 18;
	private static final int SECTION_HEIGHT = 18;
	private static final int ROW_GAP = 2;
	private static final int DONE_WIDTH = 150;
	private static final int DONE_HEIGHT = 20;
	private static final FontDescription LGF_LOGO = new FontDescription.Resource(Identifier.fromNamespaceAndPath("lgf", "logo"));

	/**
	 * The key selects the page: "server:<id>" for server pages, "host:<index>" for host pages. A
	 * non-null section is drawn as a heading above the sidebar entry. The rows supplier is called
	 * again on every reloadRows, so rows are rebuilt rather than kept.
	 */
	private record Page(String key, Component title, @Nullable Component section, Supplier<List<OptionRow>> rows) {
	}

	private record HostPage(Component title, Supplier<List<OptionRow>> rows) {
	}

	/**
	 * Static, so every screen instance built afterwards lists these pages; a page's position in
	 * this list becomes its "host:<index>" key.
	 */
	private static final List<HostPage> HOST_PAGES = new ArrayList<>();

	/** Adds an options page contributed by another mod. */
	public static void addHostPage(final Component title, final Supplier<List<OptionRow>> rows) {
		// No de-duplication: adding the same title twice yields two sidebar pages.
		HOST_PAGES.add(new HostPage(title, rows));
	}

	private final Screen lastScreen;
	private List<Page> pages = List.of();
	/**
	 * Empty string when there are no pages; otherwise a key that either names a sidebar page or
	 * starts with "server:".
	 */
	private String selected = "";
	private List<OptionRow> rows = List.of();
	/**
	 * Pixel offset of the row list, kept within 0..maxScroll().
	 */
	private double scroll;

	public LgfOptionsScreen(final Screen lastScreen) {
		super(Component.empty().append(logo()).append(" ").append(Component.translatable("lgf.options.title")));
		this.lastScreen = lastScreen;
		ServerOptions.open();
	}

	private static Component logo() {
		return Component.literal("\uE000").withStyle(style -> style.withFont(LGF_LOGO).withColor(ChatFormatting.WHITE));
	}

	@Override
	public void added() {
		super.added();
		ServerOptions.watch(this::refresh);
		this.rebuild();
	}

	@Override
	public void tick() {
		ServerOptions.tick();
	}

	@Override
	public void onClose() {
		this.minecraft.gui.setScreen(this.lastScreen);
	}

	private void refresh() {
		ServerRows.confirmed();
		// The callback may fire while another screen, such as a choice list opened from a row, is
		// on top; rebuilding is skipped then.
		if (this.minecraft.gui.screen() == this)
			this.rebuild();
	}

	private void rebuild() {
		this.pages = this.pages();
		// A "server:" key is kept even when it has no sidebar entry, because page() can still
		// resolve it from the model; reloadRows falls back to the first page if that fails.
		if (this.pages.stream().noneMatch(page -> page.key().equals(this.selected)) && !this.selected.startsWith("server:"))
			this.selected = this.pages.isEmpty() ? "" : this.pages.getFirst().key();
		this.reloadRows();
	}

	private void select(final String key) {
		this.selected = key;
		this.scroll = 0;
		this.reloadRows();
	}

	private void reloadRows() {
		Page page = this.page(this.selected);
		if (page == null && this.selected.startsWith("server:")) {
			// The selected server page no longer exists; fall back to the first page.
			this.selected = this.pages.isEmpty() ? "" : this.pages.getFirst().key();
			page = this.page(this.selected);
		}
		// Rows are fetched fresh here; the clamp is needed because the new page may be shorter
		// than the old scroll offset.
		this.rows = page == null ? List.of() : page.rows().get();
		this.scroll = Math.clamp(this.scroll, 0, this.maxScroll());
	}

	/**
	 * Finds a page by key; server pages come from the live model so a
	 * `page` row can reach any page, including ones not in the sidebar.
	 */
	private @Nullable Page page(final String key) {
		// Sidebar pages win; only a key not found there is looked up in the live model, producing
		// a page with no section heading.
		for (Page page : this.pages)
			if (page.key().equals(key))
				return page;
		if (key.startsWith("server:")) {
			String id = key.substring("server:".length());
			ServerOptions.Model model = ServerOptions.model();
			if (model != null && model.page(id) != null)
				return new Page(key, Component.literal(model.page(id).title()), null,
					() -> ServerRows.rows(this, id, this::select));
		}
		return null;
	}

	/**
	 * The list order here is the sidebar order: zoom when available, sounds, host pages in
	 * registration order, connection when auto-reconnect is active, then server pages.
	 */
	private List<Page> pages() {
		List<Page> list = new ArrayList<>();
		if (Zoom.available())
			list.add(new Page("zoom", Component.translatable("lgf.options.header.zoom"), null,
				LgfOptionsScreen::zoomRows));
		list.add(new Page("sounds", Component.translatable("lgf.options.header.sounds"), null, () -> {
			var equalization = SoundLevels.option();
			return List.of(OptionRow.toggle(
				Component.translatable("lgf.options.sound_levels"),
				Component.translatable("lgf.options.sound_levels.tooltip"),
				equalization::get, equalization::set));
		}));
		for (int i = 0; i < HOST_PAGES.size(); i++)
			list.add(new Page("host:" + i, HOST_PAGES.get(i).title(), null, HOST_PAGES.get(i).rows()));
		if (AutoReconnect.active())
			list.add(new Page("connection", Component.translatable("lgf.options.header.connection"), null, () -> List.of(
				OptionRow.toggle(
					Component.translatable("lgf.reconnect.option"),
					Component.translatable("lgf.reconnect.option.tooltip"),
					AutoReconnect::enabled, AutoReconnect::setEnabled))));
		this.serverPages(list);
		return list;
	}

	/** Server pages don't have their own section header: the root page's header labels the first one. */
	private void serverPages(final List<Page> list) {
		// Server pages are listed only while the status is READY; otherwise none are added.
		ServerOptions.Model model = ServerOptions.status() == ServerOptions.Status.READY ? ServerOptions.model() : null;
		ServerOptions.Page root = model == null ? null : model.page("root");
		if (root == null)
			return;
		Component section = Component.literal(ServerRows.sectionTitle(root));
		// The root page gets a "general" entry only when it holds rows of its own; a root that
		// only links to sub-pages gets none.
		if (ServerRows.hasRows(root))
			list.add(new Page("server:root", Component.translatable("lgf.options.page.general"), section,
				() -> ServerRows.rows(this, "root", this::select)));
		for (ServerOptions.Entry entry : root.entries())
			if ("page".equals(entry.type()) && model.page(entry.page()) != null) {
				// The section heading goes only on the first server page added, whether that is
				// "general" or, when root has no rows, the first sub-page.
				boolean first = list.stream().noneMatch(page -> page.key().startsWith("server:"));
				list.add(new Page("server:" + entry.page(), Component.literal(entry.label()),
					first ? section : null, () -> ServerRows.rows(this, entry.page(), this::select)));
			}
	}

	/**
	 * The rows read and write Zoom through method references, so they always show its current
	 * settings.
	 */
	private static List<OptionRow> zoomRows() {
		return List.of(
			OptionRow.cycle(
				Component.translatable("lgf.options.zoom.force"),
				Component.translatable("lgf.options.zoom.force.tooltip"),
				Zoom.levels(), Zoom::level, level -> Component.literal(Zoom.label(level)), Zoom::setLevel),
			OptionRow.cycle(
				Component.translatable("lgf.options.zoom.mode"),
				Component.translatable("lgf.options.zoom.mode.tooltip"),
				List.of(false, true), Zoom::toggleMode,
				toggle -> Component.translatable(toggle ? "options.key.toggle" : "options.key.hold"),
				Zoom::setToggleMode),
			OptionRow.toggle(
				Component.translatable("lgf.options.zoom.show_level"),
				Component.translatable("lgf.options.zoom.show_level.tooltip"),
				Zoom::showLevel, Zoom::setShowLevel),
			OptionRow.toggle(
				Component.translatable("lgf.options.zoom.keep_level"),
				Component.translatable("lgf.options.zoom.keep_level.tooltip"),
				Zoom::keepLevel, Zoom::setKeepLevel),
			OptionRow.cycle(
				Component.translatable("lgf.options.zoom.hud"),
				Component.translatable("lgf.options.zoom.hud.tooltip"),
				List.of(false, true), Zoom::hideHud,
				hide -> Component.translatable(hide ? "lgf.options.zoom.hud.hidden" : "lgf.options.zoom.hud.shown"),
				Zoom::setHideHud));
	}

	private int sidebarX() {
		// The three columns at full size total 120+6+230+6+190 = 552 px and are centred; for an
		// 800 px width the sidebar starts at (800-552)/2 = 124, and below 572 px it is pinned to
		// the 10 px margin.
		int total = SIDEBAR_WIDTH + GAP + LIST_WIDTH + GAP + DESCRIPTION_MAX;
		return Math.max(MARGIN, (this.width - total) / 2);
	}

	private int listX() {
		return this.sidebarX() + SIDEBAR_WIDTH + GAP;
	}

	private int listWidth() {
		// Example at width 400: sidebarX is 10, listX is 136, and min(230, 400-136-10 = 254) gives
		// 230; the floor of 100 keeps the list usable on very narrow screens.
		return Math.max(100, Math.min(LIST_WIDTH, this.width - this.listX() - MARGIN));
	}

	/** 0 when there is not enough room on the right; descriptions then show as tooltips. */
	private int descriptionWidth() {
		// Continuing the 400 px example: min(190, 400-10-(136+230+6)) = 18, below 110, so the
		// panel is dropped and 0 is returned.
		int available = Math.min(DESCRIPTION_MAX, this.width - MARGIN - (this.listX() + this.listWidth() + GAP));
		return available < DESCRIPTION_MIN ? 0 : available;
	}

	private int bottom() {
		return this.height - FOOTER;
	}

	private int contentHeight() {
		int total = 0;
		for (OptionRow row : this.rows)
			total += row.height(this.font, this.listWidth()) + ROW_GAP;
		return total;
	}

	private int maxScroll() {
		// The visible list area runs from TOP to bottom(); at height 240 that is 206-32 = 174 px,
		// so content taller than that can scroll.
		return Math.max(0, this.contentHeight() - (this.bottom() - TOP));
	}

	private int doneX() {
		return (this.width - DONE_WIDTH) / 2;
	}

	private int doneY() {
		// Puts the 20 px button 7 px into the 34 px footer, leaving 7 px below it.
		return this.height - FOOTER + 7;
	}

	private static boolean inside(final double mx, final double my, final int x, final int y, final int w, final int h) {
		// Half-open on both axes, so adjacent rectangles never both match the same point.
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	@Override
	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.centeredText(this.font, this.title, this.width / 2, 12, FOREGROUND);

		this.extractSidebar(graphics, mouseX, mouseY);
		// Rows are drawn first because the hovered row they return decides what the description
		// panel shows.
		OptionRow hovered = this.extractRows(graphics, mouseX, mouseY);
		this.extractDescription(graphics, hovered, mouseX, mouseY);
		this.extractDone(graphics, mouseX, mouseY);
	}

	private void extractSidebar(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
		int x = this.sidebarX();
		graphics.fill(x, TOP, x + SIDEBAR_WIDTH, this.bottom(), BACKGROUND);

		int y = TOP + 4;
		for (Page page : this.pages) {
			if (page.section() != null) {
				graphics.text(this.font, page.section(), x + 6, y + 7, MUTED, false);
				y += SECTION_HEIGHT;
			}
			boolean selected = page.key().equals(this.selected);
			if (selected) {
				graphics.fill(x, y, x + SIDEBAR_WIDTH, y + ENTRY_HEIGHT, SELECTED);
				graphics.fill(x, y, x + 3, y + ENTRY_HEIGHT, ACCENT);
			} else if (inside(mouseX, mouseY, x, y, SIDEBAR_WIDTH, ENTRY_HEIGHT))
				graphics.fill(x, y, x + SIDEBAR_WIDTH, y + ENTRY_HEIGHT, HOVERED);
			graphics.text(this.font, page.title(), x + 10, y + 5, selected ? ACCENT_LIGHT : FOREGROUND, true);
			y += ENTRY_HEIGHT;
		}
	}

	private @Nullable OptionRow extractRows(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
		// maxScroll can shrink between frames, for example on a resize or when row heights change,
		// so the offset is clamped again before drawing.
		this.scroll = Math.min(this.scroll, this.maxScroll());
		int x = this.listX();
		int width = this.listWidth();
		int bottom = this.bottom();
		// Hover is limited to the visible list area so rows scrolled under the scissor edge are
		// not highlighted.
		boolean mouseInList = inside(mouseX, mouseY, x, TOP, width, bottom - TOP);

		OptionRow hovered = null;
		graphics.enableScissor(x, TOP, x + width, bottom);
		int y = TOP - (int) this.scroll;
		for (OptionRow row : this.rows) {
			int height = row.height(this.font, width);
			boolean over = mouseInList && mouseY >= y && mouseY < y + height;
			if (over)
				hovered = row;
			// Only clickable rows get the hover background; headers and info rows stay plain.
			row.extract(graphics, this.font, x, y, width, over && row.clickable());
			y += height + ROW_GAP;
		}
		graphics.disableScissor();

		int max = this.maxScroll();
		if (max > 0) {
			int track = bottom - TOP;
			// The thumb shrinks as content grows: with track 174 and max 174 it is 174*174/348 =
			// 87 px, never less than 16.
			int thumb = Math.max(16, track * track / (track + max));
			// Maps scroll 0..max onto thumb positions TOP..TOP+track-thumb.
			int thumbY = TOP + (int) ((track - thumb) * (this.scroll / max));
			graphics.fill(x + width + 2, TOP, x + width + 4, bottom, BACKGROUND);
			graphics.fill(x + width + 2, thumbY, x + width + 4, thumbY + thumb, ACCENT_LIGHT);
		}
		return hovered;
	}

	private void extractDescription(
		final GuiGraphicsExtractor graphics, final @Nullable OptionRow row, final int mouseX, final int mouseY
	) {
		// Rows without a description, and the case where no row is hovered, show no panel or
		// tooltip.
		if (row == null || row.description == null)
			return;
		int width = this.descriptionWidth();
		if (width == 0) {
			// Too narrow for a side panel: let tooltips carry the descriptions.
			graphics.setTooltipForNextFrame(this.font, this.font.split(row.description, 200), mouseX, mouseY);
			return;
		}
		int x = this.listX() + this.listWidth() + GAP + 2;
		List<FormattedCharSequence> lines = this.font.split(row.description, width - 12);
		// 21 px for the accent line and label, 10 px per wrapped line and 4 px padding; three
		// lines give 55 px.
		int height = 21 + lines.size() * 10 + 4;
		graphics.fill(x, TOP, x + width, TOP + height, BACKGROUND);
		graphics.fill(x, TOP, x + width, TOP + 1, ACCENT);
		graphics.text(this.font, row.label, x + 6, TOP + 7, ACCENT_LIGHT, true);
		int y = TOP + 21;
		for (FormattedCharSequence line : lines) {
			graphics.text(this.font, line, x + 6, y, FOREGROUND, false);
			y += 10;
		}
	}

	private void extractDone(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
		int x = this.doneX();
		int y = this.doneY();
		boolean over = inside(mouseX, mouseY, x, y, DONE_WIDTH, DONE_HEIGHT);
		graphics.fill(x, y, x + DONE_WIDTH, y + DONE_HEIGHT, over ? BACKGROUND_HOVER : BACKGROUND);
		if (over)
			graphics.fill(x, y + DONE_HEIGHT - 1, x + DONE_WIDTH, y + DONE_HEIGHT, ACCENT);
		graphics.centeredText(this.font, CommonComponents.GUI_DONE, x + DONE_WIDTH / 2, y + 6, FOREGROUND);
	}

	@Override
	public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
		double mx = event.x();
		double my = event.y();
		// Done is tested first so it takes the click before the sidebar and list are checked.
		if (inside(mx, my, this.doneX(), this.doneY(), DONE_WIDTH, DONE_HEIGHT)) {
			this.playClickSound();
			this.onClose();
			return true;
		}

		int x = this.sidebarX();
		// Repeats extractSidebar's layout so clicks land on the entry that was drawn there; both
		// must change together.
		int y = TOP + 4;
		for (Page page : this.pages) {
			if (page.section() != null)
				y += SECTION_HEIGHT;
			if (inside(mx, my, x, y, SIDEBAR_WIDTH, ENTRY_HEIGHT)) {
				// Clicking the already-selected page consumes the click without a sound or a
				// scroll reset.
				if (!page.key().equals(this.selected)) {
					this.playClickSound();
					this.select(page.key());
				}
				return true;
			}
			y += ENTRY_HEIGHT;
		}

		int listX = this.listX();
		int width = this.listWidth();
		if (inside(mx, my, listX, TOP, width, this.bottom() - TOP)) {
			int rowY = TOP - (int) this.scroll;
			for (OptionRow row : this.rows) {
				int height = row.height(this.font, width);
				if (my >= rowY && my < rowY + height) {
					if (row.clickable()) {
						// Mouse button 1 (right) steps backwards through a cycle, any other button
						// forwards; the sound plays only when the row reports a change.
						if (row.click(event.button() != 1)) {
							this.playClickSound();
							// A click can replace this screen, such as a link that opens a choice
							// list; rows are reloaded only when this screen is still shown.
							if (this.minecraft.gui.screen() == this)
								this.reloadRows();
						}
					}
					// A click inside any row, clickable or not, is consumed; only clicks in the
					// gaps between rows fall through.
					return true;
				}
				rowY += height + ROW_GAP;
			}
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public boolean mouseScrolled(final double x, final double y, final double scrollX, final double scrollY) {
		if (!inside(x, y, this.listX(), TOP, this.listWidth(), this.bottom() - TOP))
			return super.mouseScrolled(x, y, scrollX, scrollY);
		// Each scroll unit moves 12 px, and a positive scrollY moves the list back toward the top.
		this.scroll = Math.clamp(this.scroll - scrollY * 12, 0, this.maxScroll());
		return true;
	}

	private void playClickSound() {
		this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1));
	}
}
