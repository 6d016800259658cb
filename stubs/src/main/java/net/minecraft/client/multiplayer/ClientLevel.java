package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft's ClientLevel: only whether a world is loaded matters to the mod. */
public class ClientLevel {
}
