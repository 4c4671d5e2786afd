// Stand-in for Minecraft's GameRenderer: each frame takes the field of view, then draws the HUD
// unless it is hidden.
package net.minecraft;

public class class_757 {
	private final class_310 client;

	public class_757(class_310 client) {
		this.client = client;
	}

	private double getFov(float tickDelta) {
		return client.field_1690.fov;
	}

	public void render(class_9779 tickCounter) {
		client.print("fov %.2f, smooth camera %s", getFov(1.0F), client.field_1690.field_1914 ? "on" : "off");
		if (!client.field_1690.field_1842) {
			client.field_1705.render(new class_332(client), tickCounter);
		}
	}
}
