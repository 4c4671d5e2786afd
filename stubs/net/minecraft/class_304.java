// Stand-in for Minecraft's KeyBinding; ALL is what the keyboard and the Controls list use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	public static final List<class_304> ALL = new ArrayList<>();

	final String translationKey;
	final int code;
	final String category;
	private boolean pressed;
	private int timesPressed;

	/**
	 * Ignores the type and, unlike Minecraft, does not register itself in ALL.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.code = code;
		this.category = category;
	}

	void setPressed(boolean pressed) {
		if (pressed) {
			timesPressed++;
		}
		this.pressed = pressed;
	}

	void reset() {
		timesPressed = 0;
		pressed = false;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public boolean method_1434() {
		return pressed;
	}
}
