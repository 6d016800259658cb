package lgf.mods.core.client;

import net.minecraft.client.Minecraft;

/** The auto-reconnect setting, as the options' Connection page edits it. */
public final class AutoReconnect {
	private static boolean enabled;

	private AutoReconnect() {
	}

	/** Reconnecting concerns only a multiplayer server, so the Connection page is listed only then. */
	public static boolean active() {
		return Minecraft.getInstance().getCurrentServer() != null;
	}

	public static boolean enabled() {
		return enabled;
	}

	public static void setEnabled(final boolean enabled) {
		AutoReconnect.enabled = enabled;
	}
}
