package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game: it loads the entrypoints that each mod's fabric.mod.json names, as Fabric
 * would, then plays one typed command a line (the README lists them) and prints what happens.
 */
public final class Main {
	private final Minecraft minecraft = Minecraft.getInstance();
	/** Mod Menu's list of mods, whose config button opens a mod's options over it. */
	private final Screen mods = new Screen(Component.literal("Mods")) {
	};
	private ConfigScreenFactory<?> configScreen;

	/** Starts the game afresh: no world, no server, no screen, a window of 854 by 480. */
	public Main(final PrintStream out) throws IOException, ReflectiveOperationException {
		this.minecraft.out = out;
		this.minecraft.level = null;
		this.minecraft.server = null;
		this.minecraft.width = 854;
		this.minecraft.height = 480;
		language("minecraft");
		for (URL file : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod = read(file.openStream());
			language(mod.get("id").getAsString());
			Map<String, JsonElement> entrypoints = mod.getAsJsonObject("entrypoints").asMap();
			for (JsonElement name : entrypoints.get("client").getAsJsonArray())
				((ClientModInitializer) create(name)).onInitializeClient();
			for (JsonElement name : entrypoints.get("modmenu").getAsJsonArray())
				this.configScreen = ((ModMenuApi) create(name)).getModConfigScreenFactory();
		}
		this.minecraft.gui.setScreen(null);
	}

	/**
	 * Unlike Minecraft's Main, which reads launch options and opens the game window, this reads
	 * one command a line from standard input and prints an error for a failing line without
	 * stopping.
	 */
	public static void main(final String[] args) throws Exception {
		Main game = new Main(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			try {
				game.run(line);
			} catch (RuntimeException | IOException e) {
				System.out.println("error: " + e);
			}
	}

	public void run(final String line) throws IOException {
		String[] words = line.trim().split("\\s+");
		Screen screen = this.minecraft.gui.screen();
		switch (words[0]) {
			case "join" -> {
				this.minecraft.level = new ClientLevel();
				this.minecraft.server = new StandInServer(Path.of(words[1]), this.minecraft.out);
			}
			case "leave" -> {
				this.minecraft.level = null;
				this.minecraft.server = null;
			}
			case "options" -> this.minecraft.gui.setScreen(this.configScreen.create(this.mods));
			case "show" -> screen.extractRenderState(new GuiGraphicsExtractor(this.minecraft.out),
				number(words, 1, -1), number(words, 2, -1), 0);
			case "click" -> screen.mouseClicked(new MouseButtonEvent(number(words, 1, 0), number(words, 2, 0), number(words, 3, 0)), false);
			case "scroll" -> screen.mouseScrolled(number(words, 1, 0), number(words, 2, 0), 0, number(words, 3, 0));
			case "tick" -> {
				// Each tick delivers what the server sent, then ticks the screen on show.
				for (int i = number(words, 1, 1); i > 0; i--) {
					// Payloads reach their receivers only when a tick command runs, so a test
					// decides when the server's answer arrives.
					ClientPlayNetworking.receive();
					if (this.minecraft.gui.screen() != null)
						this.minecraft.gui.screen().tick();
				}
			}
			case "close" -> screen.onClose();
			case "size" -> {
				this.minecraft.width = number(words, 1, 854);
				this.minecraft.height = number(words, 2, 480);
				if (screen != null)
					screen.init(this.minecraft, this.minecraft.width, this.minecraft.height);
			}
			case "" -> {
			}
			default -> this.minecraft.out.println("unknown command: " + words[0]);
		}
	}

	private static int number(final String[] words, final int index, final int fallback) {
		return index < words.length ? Integer.parseInt(words[index]) : fallback;
	}

	private static void language(final String namespace) throws IOException {
		InputStream file = Main.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
		if (file != null)
			read(file).asMap().forEach((key, text) -> Component.LANGUAGE.put(key, text.getAsString()));
	}

	private static JsonObject read(final InputStream file) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(file, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static Object create(final JsonElement name) throws ReflectiveOperationException {
		return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
	}
}
