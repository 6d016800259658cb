package lgf.mods.core.options;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * The connected server's options model, asked for and changed over the lgf:options channel. The
 * server answers every request with the whole model.
 */
public final class ServerOptions {
	/** A tick is 1/20 s, so a server has 5 seconds to answer. */
	private static final int TIMEOUT_TICKS = 100;
	private static final Gson GSON = new Gson();

	/** The channel's payload: the protocol's JSON text, both ways. */
	public record Payload(String json) implements CustomPacketPayload {
		public static final Type<Payload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("lgf", "options"));
		public static final StreamCodec<ByteBuf, Payload> CODEC = ByteBufCodecs.STRING_UTF8.map(Payload::new, Payload::json);

		@Override
		public Type<Payload> type() {
			return TYPE;
		}
	}

	enum Status {
		/** The server has no options: it lacks the channel or did not answer in time. */
		UNAVAILABLE,
		LOADING,
		READY
	}

	// A field the server leaves out reads as empty, so every record below replaces null.

	record Model(Map<String, Page> pages) {
		Model {
			pages = Objects.requireNonNullElse(pages, Map.of());
		}

		@Nullable
		Page page(final String id) {
			return this.pages.get(id);
		}
	}

	record Page(String title, List<Entry> entries) {
		Page {
			title = Objects.requireNonNullElse(title, "");
			entries = Objects.requireNonNullElse(entries, List.of());
		}
	}

	record Entry(
		String type, String id, String label, String tooltip, String page, String style, List<Value> values,
		@SerializedName("current") String currentId
	) {
		Entry {
			type = Objects.requireNonNullElse(type, "");
			id = Objects.requireNonNullElse(id, "");
			label = Objects.requireNonNullElse(label, "");
			tooltip = Objects.requireNonNullElse(tooltip, "");
			page = Objects.requireNonNullElse(page, "");
			style = Objects.requireNonNullElse(style, "");
			values = Objects.requireNonNullElse(values, List.of());
			currentId = Objects.requireNonNullElse(currentId, "");
		}

		/** The value the model names as current; an id it does not list shows as itself. */
		Value current() {
			for (Value value : this.values)
				if (value.id().equals(this.currentId))
					return value;
			return new Value(this.currentId, this.currentId);
		}
	}

	record Value(String id, String label) {
		Value {
			id = Objects.requireNonNullElse(id, "");
			label = Objects.requireNonNullElse(label, "");
		}
	}

	private static @Nullable Model model;
	private static Status status = Status.UNAVAILABLE;
	private static Runnable watcher = () -> {
	};
	private static int waited;

	private ServerOptions() {
	}

	/** Asks the server for its model. A model already held stays, but is not READY until the answer comes. */
	static void open() {
		if (!ClientPlayNetworking.canSend(Payload.TYPE)) {
			status = Status.UNAVAILABLE;
			return;
		}
		status = Status.LOADING;
		waited = 0;
		send(Map.of("action", "open"));
	}

	/** The server's model, as LgfCore's receiver hands it over. */
	public static void receive(final String json) {
		model = GSON.fromJson(json, Model.class);
		status = Status.READY;
		watcher.run();
	}

	/** Replaces the callback run when a model arrives: only the screen that registered last is told. */
	static void watch(final Runnable callback) {
		watcher = callback;
	}

	static void tick() {
		if (status == Status.LOADING && ++waited >= TIMEOUT_TICKS)
			status = Status.UNAVAILABLE;
	}

	static Status status() {
		return status;
	}

	static @Nullable Model model() {
		return model;
	}

	static void set(final String entryId, final String valueId) {
		send(Map.of("action", "set", "id", entryId, "value", valueId));
	}

	private static void send(final Map<String, String> request) {
		ClientPlayNetworking.send(new Payload(GSON.toJson(request)));
	}
}
