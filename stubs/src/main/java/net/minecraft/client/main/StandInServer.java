package net.minecraft.client.main;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for a game server whose plugin serves the lgf:options channel: it answers each request
 * with the whole model from its file, after applying a "set" whose value the entry lists.
 */
public final class StandInServer extends ServerData {
	public static final Identifier CHANNEL = Identifier.fromNamespaceAndPath("lgf", "options");

	/** What the server has sent: it reaches the client on the game's next tick, as over a network. */
	public final Queue<byte[]> sent = new ArrayDeque<>();
	private final JsonObject model;
	private final PrintStream out;

	public StandInServer(final Path model, final PrintStream out) throws IOException {
		this.model = JsonParser.parseString(Files.readString(model)).getAsJsonObject();
		this.out = out;
	}

	public void receive(final byte[] bytes) {
		JsonObject request = JsonParser.parseString(ByteBufCodecs.STRING_UTF8.decode(Unpooled.wrappedBuffer(bytes))).getAsJsonObject();
		if ("set".equals(request.get("action").getAsString()))
			this.set(request.get("id"), request.get("value"));
		ByteBuf buffer = Unpooled.buffer();
		ByteBufCodecs.STRING_UTF8.encode(buffer, this.model.toString());
		this.sent.add(ByteBufUtil.getBytes(buffer));
	}

	private void set(final JsonElement id, final JsonElement value) {
		for (JsonElement page : this.model.getAsJsonObject("pages").asMap().values())
			for (JsonElement element : page.getAsJsonObject().getAsJsonArray("entries")) {
				JsonObject entry = element.getAsJsonObject();
				JsonArray values = entry.getAsJsonArray("values");
				if (id.equals(entry.get("id")) && values != null
					&& values.asList().stream().anyMatch(known -> value.equals(known.getAsJsonObject().get("id")))) {
					entry.add("current", value);
					this.out.println("server: set " + id.getAsString() + " = " + value.getAsString());
					return;
				}
			}
		this.out.println("server: refused " + id.getAsString() + " = " + value.getAsString());
	}
}
