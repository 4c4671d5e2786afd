// Stand-in for Minecraft's DrawContext: each drawing is printed.
package net.minecraft;

public class class_332 {
	private final class_310 client;

	public class_332(class_310 client) {
		this.client = client;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		// Prints only the alpha byte, instead of filling.
		client.print("hud: fill %d,%d to %d,%d alpha %d", x1, y1, x2, y2, color >>> 24);
	}

	public void drawTexture(String texture, int x, int y, int width, int height) {
		client.print("hud: %s at %d,%d size %dx%d", texture, x, y, width, height);
	}
}
