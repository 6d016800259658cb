package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Screen: the members that the mod's screens use and override. */
public abstract class Screen {
	public final Component title;
	protected final Minecraft minecraft = Minecraft.getInstance();
	protected final Font font = this.minecraft.font;
	public int width;
	public int height;

	protected Screen(final Component title) {
		this.title = title;
	}

	public void added() {
	}

	/**
	 * Only records the size here; Minecraft's Screen also clears its widgets and runs the screen's
	 * own init() to lay them out.
	 */
	public final void init(final Minecraft minecraft, final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public void tick() {
	}

	public void onClose() {
		this.minecraft.gui.setScreen(null);
	}

	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
	}

	public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
		return false;
	}

	public boolean mouseScrolled(final double x, final double y, final double scrollX, final double scrollY) {
		return false;
	}
}
