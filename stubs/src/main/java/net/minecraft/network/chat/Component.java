package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/** Stand-in for Minecraft's Component: a literal or translated text followed by its siblings. */
public final class Component {
	/** The loaded en_us.json files, filled by the stand-in game as Minecraft's Language is. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String text;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	private Component(final String text, final boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component empty() {
		return literal("");
	}

	public static Component literal(final String text) {
		return new Component(text, false);
	}

	public static Component translatable(final String key) {
		return new Component(key, true);
	}

	public Component append(final Component sibling) {
		this.siblings.add(sibling);
		return this;
	}

	public Component append(final String text) {
		return this.append(literal(text));
	}

	public Component withStyle(final UnaryOperator<Style> change) {
		this.style = change.apply(this.style);
		return this;
	}

	public Component copy() {
		Component copy = new Component(this.text, this.translatable);
		copy.siblings.addAll(this.siblings);
		copy.style = this.style;
		return copy;
	}

	/** The text as shown: an unknown key shows as itself, as in the game. */
	public String getString() {
		StringBuilder string = new StringBuilder(this.translatable ? LANGUAGE.getOrDefault(this.text, this.text) : this.text);
		for (Component sibling : this.siblings)
			string.append(sibling.getString());
		return string.toString();
	}
}
