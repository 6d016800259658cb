package net.fabricmc.api;

/** Stand-in for Fabric's ClientModInitializer: a mod's "client" entrypoint, run at the game's start. */
public interface ClientModInitializer {
	void onInitializeClient();
}
