package net.minecraft.resources;

/** Stand-in for Minecraft's Identifier: a namespaced name such as "lgf:options". */
public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(final String namespace, final String path) {
		return new Identifier(namespace, path);
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
