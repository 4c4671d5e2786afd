// Stand-in for Minecraft's ClientPlayerEntity: sounds, spyglass use, the hotbar and turning.
package net.minecraft;

public class class_746 {
	private final class_310 client;
	public boolean usingSpyglass;
	public int selectedSlot;

	public class_746(class_310 client) {
		this.client = client;
	}

	public void method_5783(class_3414 sound, float volume, float pitch) {
		client.print("sound %s volume %.2f pitch %.3f", sound.id(), volume, pitch);
	}

	public boolean method_31550() {
		return usingSpyglass;
	}

	public void method_5872(double cursorDeltaX, double cursorDeltaY) {
		// Prints the raw deltas, where Minecraft scales them by 0.15 and clamps the pitch.
		client.print("view turned by %.3f %.3f", cursorDeltaX, cursorDeltaY);
	}

	public void scrollInHotbar(double amount) {
		selectedSlot = Math.floorMod(selectedSlot - (int) Math.signum(amount), 9);
		client.print("hotbar slot %d", selectedSlot);
	}
}
