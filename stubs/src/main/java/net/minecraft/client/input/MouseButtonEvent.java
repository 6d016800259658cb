package net.minecraft.client.input;

/** Stand-in for Minecraft's MouseButtonEvent: where the mouse was clicked, and with which button (1 is right). */
public record MouseButtonEvent(double x, double y, int button) {
}
