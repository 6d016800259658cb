package lgf.mods.core.client;

import java.util.concurrent.atomic.AtomicBoolean;

/** The sound level equalization setting, as the options' Sounds page edits it. */
public final class SoundLevels {
	private static final AtomicBoolean EQUALIZATION = new AtomicBoolean();

	private SoundLevels() {
	}

	public static AtomicBoolean option() {
		return EQUALIZATION;
	}
}
