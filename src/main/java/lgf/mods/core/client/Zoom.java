package lgf.mods.core.client;

import java.util.List;

import net.minecraft.client.Minecraft;

/** The zoom settings, as the options' Zoom page edits them. */
public final class Zoom {
	private static final List<Integer> LEVELS = List.of(2, 4, 8, 16);

	private static int level = 4;
	private static boolean toggleMode;
	private static boolean showLevel = true;
	private static boolean keepLevel;
	private static boolean hideHud;

	private Zoom() {
	}

	/** Zoom works only in a world, so its page is listed only then. */
	public static boolean available() {
		return Minecraft.getInstance().level != null;
	}

	/** The levels the player can force, lowest first. */
	public static List<Integer> levels() {
		return LEVELS;
	}

	public static int level() {
		return level;
	}

	public static void setLevel(final int level) {
		Zoom.level = level;
	}

	public static String label(final int level) {
		return level + "x";
	}

	/** False: zoom while the key is held; true: each press toggles it. */
	public static boolean toggleMode() {
		return toggleMode;
	}

	public static void setToggleMode(final boolean toggleMode) {
		Zoom.toggleMode = toggleMode;
	}

	public static boolean showLevel() {
		return showLevel;
	}

	public static void setShowLevel(final boolean showLevel) {
		Zoom.showLevel = showLevel;
	}

	public static boolean keepLevel() {
		return keepLevel;
	}

	public static void setKeepLevel(final boolean keepLevel) {
		Zoom.keepLevel = keepLevel;
	}

	public static boolean hideHud() {
		return hideHud;
	}

	public static void setHideHud(final boolean hideHud) {
		Zoom.hideHud = hideHud;
	}
}
