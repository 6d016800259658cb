package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi: a mod's "modmenu" entrypoint. */
public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
