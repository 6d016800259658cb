package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's FontDescription: which font a text is drawn in. */
public interface FontDescription {
	record Resource(Identifier id) implements FontDescription {
	}
}
