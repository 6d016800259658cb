package net.minecraft;

/** Stand-in for Minecraft's ChatFormatting: the colours that the mod names. */
public enum ChatFormatting {
	WHITE
}
