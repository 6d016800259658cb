package net.minecraft.client;

import java.io.PrintStream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.sounds.SoundManager;

/** Stand-in for Minecraft's client: the game's state that the mod reads, set by the stand-in game. */
public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	/** Where the stand-in prints what is drawn, played and shown. */
	public PrintStream out = System.out;
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public ClientLevel level;
	public ServerData server;
	public int width;
	public int height;
	private final SoundManager soundManager = new SoundManager(this);

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public ServerData getCurrentServer() {
		return this.server;
	}

	public SoundManager getSoundManager() {
		return this.soundManager;
	}
}
