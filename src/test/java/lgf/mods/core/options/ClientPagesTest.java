/*
 * Plays the options screen through Game and checks that its client pages drive the static settings
 * in Zoom, SoundLevels and AutoReconnect, reading the printed frame after each click.
 */
package lgf.mods.core.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lgf.mods.core.client.AutoReconnect;
import lgf.mods.core.client.SoundLevels;
import lgf.mods.core.client.Zoom;

class ClientPagesTest {
	@Test
	void zoomRowsStepForwardOnLeftClickAndBackOnRightClickWrapping() throws Exception {
		Game game = new Game();
		// In a world the Zoom page comes first, so it opens selected.
		game.play("join stubs/server-options.json", "options", "show");
		// A left click on the level row steps forward, so 4x becomes 8x.
		assertTrue(game.click("4x", "show").contains(" 8x\n"));
		game.click("8x", "show");
		assertTrue(game.click("16x", "show").contains(" 2x\n"));
		// Button 1 is a right click, which steps back and wraps 2x round to 16x.
		assertTrue(game.play("click " + game.at("2x") + " 1", "show").contains(" 16x\n"));
		assertTrue(game.click("Hold", "show").contains(" Toggle\n"));
		assertTrue(game.click("Shown", "show").contains(" Hidden\n"));
		// These settings are static and outlive each Game, so the test records their values first
		// and expects them flipped.
		boolean showLevel = Zoom.showLevel();
		boolean keepLevel = Zoom.keepLevel();
		game.play("click " + game.at("Show zoom level"), "click " + game.at("Keep zoom level"));
		assertEquals(!showLevel, Zoom.showLevel());
		assertEquals(!keepLevel, Zoom.keepLevel());
	}

	@Test
	void soundsAndConnectionTogglesFlip() throws Exception {
		boolean equalization = SoundLevels.option().get();
		boolean reconnect = AutoReconnect.enabled();
		Game game = new Game();
		game.play("join stubs/server-options.json", "options", "show");
		game.click("Sounds", "show");
		game.click("Sound level equalization", "show");
		game.click("Connection", "show");
		game.click("Auto-reconnect");
		assertEquals(!equalization, SoundLevels.option().get());
		assertEquals(!reconnect, AutoReconnect.enabled());
	}

	@Test
	void zoomAndConnectionAreNotListedOutOfAWorld() throws Exception {
		// Leaving clears both the level and the server, so neither the Zoom page nor the
		// Connection page qualifies.
		String shown = new Game().play("join stubs/server-options.json", "leave", "options", "show");
		assertFalse(shown.contains(" Zoom\n") || shown.contains(" Connection\n"));
	}
}
