package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Minecraft's Gui: the screen on show, which it prints as it changes. */
public final class Gui {
	private final Minecraft minecraft;
	private Screen screen;

	public Gui(final Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Screen screen() {
		return this.screen;
	}

	/** As the game does: the new screen's added(), then init at the window's size. */
	public void setScreen(final Screen screen) {
		this.screen = screen;
		this.minecraft.out.println("screen: " + (screen == null ? "none" : screen.title.getString()));
		if (screen != null) {
			screen.added();
			screen.init(this.minecraft, this.minecraft.width, this.minecraft.height);
		}
	}
}
