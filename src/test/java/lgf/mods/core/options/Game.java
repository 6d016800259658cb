package lgf.mods.core.options;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/** The stand-in game, started afresh with the mod loaded, played with typed commands. */
final class Game {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final Main main;
	private String last = "";

	Game() throws Exception {
		this.main = new Main(new PrintStream(this.printed, true, StandardCharsets.UTF_8));
	}

	/** Plays the commands and returns what they printed. */
	String play(final String... commands) throws IOException {
		this.printed.reset();
		for (String command : commands)
			this.main.run(command);
		this.last = this.printed.toString(StandardCharsets.UTF_8);
		return this.last;
	}

	/** Clicks where the last output drew `text`, then plays the other commands. */
	String click(final String text, final String... then) throws IOException {
		return this.play(Stream.concat(Stream.of("click " + this.at(text)), Stream.of(then)).toArray(String[]::new));
	}

	/** Where the last output drew `text`, as "X Y" for a click or a hover. */
	String at(final String text) {
		for (String line : this.last.split("\n"))
			if (line.startsWith("text ") && line.endsWith(" " + text))
				return line.split(" ")[1] + " " + line.split(" ")[2];
		throw new AssertionError(text + " is not shown in:\n" + this.last);
	}
}
