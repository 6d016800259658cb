/*
 * Checks the options screen's printed frames: going back to the mod list, another mod's page,
 * wheel scrolling and the hovered row's description.
 */
package lgf.mods.core.options;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;

class LgfOptionsScreenTest {
	@Test
	void opensFromTheModListAndGoesBackWithDoneOrEscape() throws Exception {
		Game game = new Game();
		String shown = game.play("options", "show");
		assertTrue(shown.contains(" \uE000 LGF Options\n") && shown.contains(" Sounds\n"));
		// Done plays the button click sound, then returns to the Mods screen that Mod Menu passed
		// as parent.
		assertTrue(game.click("Done").contains("sound minecraft:ui.button.click\nscreen: Mods\n"));
		assertTrue(game.play("options", "close").endsWith("screen: Mods\n"));
	}

	@Test
	void listsAnotherModsPageAfterSounds() throws Exception {
		AtomicBoolean shiny = new AtomicBoolean();
		LgfOptionsScreen.addHostPage(Component.literal("Example"),
			() -> List.of(OptionRow.toggle(Component.literal("Shiny"), null, shiny::get, shiny::set)));
		Game game = new Game();
		String shown = game.play("options", "show");
		assertTrue(shown.indexOf(" Sounds\n") < shown.indexOf(" Example\n"));
		game.click("Example", "show");
		game.click("Shiny");
		assertTrue(shiny.get());
	}

	@Test
	void scrollsALongPageWithTheWheelOverTheList() throws Exception {
		Game game = new Game();
		// A window 240 high makes the Rules page taller than the list, so it gets a scrollbar.
		game.play("size 854 240", "join stubs/server-options.json", "options", "tick", "show");
		String top = game.click("Rules", "show");
		// The scrollbar's track stands right of the list.
		assertTrue(top.contains("fill 509 32 511 206 90000000\n") && !top.contains(" I have read the rules\n"));
		// Negative wheel amounts scroll down: the first brings Be kind into view, the second goes
		// on until the last row shows and Be kind has left.
		assertTrue(game.play("scroll 200 100 -10", "show").contains(" Be kind\n"));
		String scrolled = game.play("scroll 300 100 -10", "show");
		assertTrue(scrolled.contains(" I have read the rules\n") && !scrolled.contains(" Be kind\n"));
	}

	@Test
	void describesTheHoveredRowInThePanelOrAsATooltipWhenNarrow() throws Exception {
		Game game = new Game();
		game.play("options", "show");
		String wide = game.play("show " + game.at("Sound level equalization"));
		assertTrue(wide.contains("text 521 39 FFC9A3FF Sound level equalization\ntext 521 53 FFFFFFFF Evens out the loudness of\n"));
		game.play("size 480 480", "show");
		// At 480 wide there is no side panel, so the description comes as a tooltip, wrapped
		// wider: its first line runs on to "sounds," where the panel's stopped at "of".
		assertTrue(game.play("show " + game.at("Sound level equalization")).contains("\ntooltip 142 38 Evens out the loudness of sounds,\n"));
	}
}
