/*
 * Checks the client's half of the lgf:options exchange: server pages appear once a tick delivers
 * the answer, picks show at once until the server's next model confirms or reverts them, and
 * silence ends in UNAVAILABLE.
 */
package lgf.mods.core.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerOptionsTest {
	@Test
	void listsTheServersPagesUnderItsSectionOnceItAnswers() throws Exception {
		Game game = new Game();
		// The answer arrives on the next tick; until then no server page is listed.
		assertFalse(game.play("join stubs/server-options.json", "options", "show").contains(" General\n"));
		String shown = game.play("tick", "show");
		// The server's pages follow a heading with the server's name, General first.
		assertTrue(shown.matches("(?s).* FFAAAAAA Stand-in Server\ntext \\d+ \\d+ FFFFFFFF General\n.* Game\n.* Rules\n.*"));
	}

	@Test
	void aCycleShowsItsNewValueAtOnceAndTheServerConfirmsOrRevertsIt(@TempDir final Path dir) throws Exception {
		Game game = new Game();
		game.play("join stubs/server-options.json", "options", "tick", "show");
		game.click("General", "show");
		// Clicking On sends set pvp = off and the row already reads Off before any tick delivers
		// the answer.
		assertTrue(game.click("On", "show").matches("(?s)server: set pvp = off\n.* Off\n.*"));
		game.play("tick", "show");
		// A server that knows only "off", and leaves out the fields it does not need, refuses "on".
		game.play("join " + Files.writeString(dir.resolve("model.json"), """
			{"pages": {"root": {"entries": [{"type": "cycle", "id": "pvp", "label": "PvP",
				"values": [{"id": "off", "label": "Off"}], "current": "off"}]}}}"""), "show");
		// This model lists only off, so the server refuses on, yet the row shows On until the next
		// tick delivers a model still naming off.
		assertTrue(game.click("Off", "show").matches("(?s)server: refused pvp = on\n.* On\n.*"));
		assertTrue(game.play("tick", "show").contains(" Off\n"));
	}

	@Test
	void aServerThatNeverAnswersHasNoOptionsAfterFiveSeconds() throws Exception {
		Game game = new Game();
		// Leaving drops the answer on its way.
		game.play("join stubs/server-options.json", "options", "leave", "tick 99");
		// After 99 ticks of LOADING the count is one short of the 100-tick timeout, so the status
		// holds until the next tick.
		assertEquals(ServerOptions.Status.LOADING, ServerOptions.status());
		game.play("tick");
		assertEquals(ServerOptions.Status.UNAVAILABLE, ServerOptions.status());
	}

	@Test
	void aListEntryIsPickedOnChoiceScreen() throws Exception {
		Game game = new Game();
		game.play("join stubs/server-options.json", "options", "tick", "show");
		game.click("Game", "show");
		assertTrue(game.click("Difficulty", "show").startsWith("screen: Difficulty\n"));
		// Escape goes back without a change.
		assertTrue(game.play("close", "show").matches("(?s)screen: \uE000 LGF Options\n.* Normal \u203A\n.*"));
		game.click("Difficulty", "show");
		// Picking Hard sends the set, returns to the options screen and shows Hard at once; the
		// next tick's model keeps it.
		assertTrue(game.click("Hard", "show").matches("(?s)server: set difficulty = hard\nscreen: \uE000 LGF Options\n.* Hard \u203A\n.*"));
		assertTrue(game.play("tick", "show").contains(" Hard \u203A\n"));
	}
}
