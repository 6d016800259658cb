package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft's ServerData: the multiplayer server the client is on. */
public class ServerData {
}
