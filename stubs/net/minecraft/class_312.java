// Stand-in for Minecraft's Mouse: the wheel scrolls the hotbar, moving turns the view by the
// sensitivity.
package net.minecraft;

public class class_312 {
	private final class_310 client;
	private double cursorDeltaX;
	private double cursorDeltaY;

	public class_312(class_310 client) {
		this.client = client;
	}

	private void onMouseScroll(long window, double horizontal, double vertical) {
		if (client.field_1755 == null) {
			client.field_1724.scrollInHotbar(vertical);
		}
	}

	private void updateMouse(double timeDelta) {
		// Unlike Minecraft, this ignores smooth camera and keeps the factor of eight even while a
		// spyglass is used.
		double sensitivity = Math.pow(client.field_1690.mouseSensitivity * 0.6 + 0.2, 3) * 8.0;
		if (client.field_1755 == null) {
			client.field_1724.method_5872(cursorDeltaX * sensitivity, cursorDeltaY * sensitivity);
		}
		cursorDeltaX = 0.0;
		cursorDeltaY = 0.0;
	}

	void scroll(double amount) {
		onMouseScroll(0L, 0.0, amount);
	}

	void move(double deltaX, double deltaY) {
		cursorDeltaX += deltaX;
		cursorDeltaY += deltaY;
		updateMouse(0.05);
	}
}
