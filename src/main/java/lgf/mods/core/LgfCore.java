/*
 * Hooks the mod into Fabric and Mod Menu: at client start it registers the lgf:options payload
 * codec for sending and for receiving and hands each received payload to ServerOptions, while Mod
 * Menu builds LgfOptionsScreen over its own parent screen.
 */
package lgf.mods.core;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import lgf.mods.core.options.LgfOptionsScreen;
import lgf.mods.core.options.ServerOptions;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/** The mod's start: Fabric's client entrypoint and Mod Menu's, both named in fabric.mod.json. */
public final class LgfCore implements ClientModInitializer, ModMenuApi {
	@Override
	public void onInitializeClient() {
		// lgf:options carries JSON text both ways.
		PayloadTypeRegistry.playC2S().register(ServerOptions.Payload.TYPE, ServerOptions.Payload.CODEC);
		PayloadTypeRegistry.playS2C().register(ServerOptions.Payload.TYPE, ServerOptions.Payload.CODEC);
		// The context is not used; only the JSON text reaches the options model.
		ClientPlayNetworking.registerGlobalReceiver(ServerOptions.Payload.TYPE, (payload, context) -> ServerOptions.receive(payload.json()));
	}

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return LgfOptionsScreen::new;
	}
}
