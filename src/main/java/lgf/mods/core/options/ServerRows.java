package lgf.mods.core.options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds {@link OptionRow}s for a page of the server's model, and owns the
 * optimistic overlay: a cycle row shows the picked value while its `set` is in
 * flight, so it does not snap back to the old value. Pending entries clear whenever
 * the model changes.
 */
final class ServerRows {
	/**
	 * Maps an entry id to the id of the value picked for it. This is static, so it is shared by
	 * every screen until confirmed() clears it.
	 */
	private static final Map<String, String> PENDING = new HashMap<>();

	private ServerRows() {
	}

	/** The model changed: every optimistic value is now confirmed or reverted. */
	static void confirmed() {
		PENDING.clear();
	}

	/** The heading of a page: its first header entry, or else its title. */
	static String sectionTitle(final ServerOptions.Page root) {
		for (ServerOptions.Entry entry : root.entries())
			if ("header".equals(entry.type()))
				return entry.label();
		return root.title();
	}

	/** A root page without rows is just a container for its sub-page links. */
	static boolean hasRows(final ServerOptions.Page root) {
		return root.entries().stream().anyMatch(entry -> !"header".equals(entry.type()) && !"page".equals(entry.type()));
	}

	static List<OptionRow> rows(final Screen screen, final String pageId, final Consumer<String> openPage) {
		ServerOptions.Model model = ServerOptions.model();
		ServerOptions.Page page = model == null ? null : model.page(pageId);
		if (page == null)
			return List.of();
		boolean root = "root".equals(pageId);
		String section = root ? sectionTitle(page) : null;
		List<OptionRow> rows = new ArrayList<>();
		for (ServerOptions.Entry entry : page.entries()) {
			// An empty tooltip gives the row no description, so neither a side panel nor a tooltip
			// is shown for it.
			Component tooltip = entry.tooltip().isEmpty() ? null : Component.literal(entry.tooltip());
			switch (entry.type()) {
				case "header" -> {
					// On root the sidebar already shows the section title, so the header with that
					// label is skipped. Elsewhere section is null and every header is shown.
					if (!entry.label().equals(section))
						rows.add(OptionRow.header(Component.literal(entry.label())));
				}
				case "page" -> {
					if (!root) // on root it is the sidebar's job to list sub-pages
						rows.add(OptionRow.link(Component.literal(entry.label()), tooltip, Component::empty,
							() -> openPage.accept("server:" + entry.page())));
				}
				case "info" -> rows.add(OptionRow.info(Component.literal(entry.label()), LgfOptionsScreen.MUTED));
				case "cycle" -> {
					// The "list" style opens a ChoiceScreen; any other style cycles in place.
					if ("list".equals(entry.style())) {
						rows.add(OptionRow.link(Component.literal(entry.label()), tooltip,
							() -> Component.literal(current(entry).label()),
							() -> Minecraft.getInstance().gui.setScreen(new ChoiceScreen(screen, entry))));
					} else
						rows.add(OptionRow.cycle(Component.literal(entry.label()), tooltip, entry.values(),
							() -> current(entry), value -> Component.literal(value.label()), value -> choose(entry, value)));
				}
			}
		}
		return rows;
	}

	static ServerOptions.Value current(final ServerOptions.Entry entry) {
		String pending = PENDING.get(entry.id());
		// A pending id that matches none of the entry's values is ignored, and the server's
		// current value is shown instead.
		if (pending != null)
			for (ServerOptions.Value value : entry.values())
				if (value.id().equals(pending))
					return value;
		return entry.current();
	}

	static void choose(final ServerOptions.Entry entry, final ServerOptions.Value value) {
		// The pending value is recorded before sending, so the row shows the new value at once. A
		// later pick for the same entry overwrites it.
		PENDING.put(entry.id(), value.id());
		ServerOptions.set(entry.id(), value.id());
	}
}
