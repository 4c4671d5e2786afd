// Stand-in for Minecraft's Screen: shown as lines of text, closed back to the game.
package net.minecraft;

import java.util.List;

public class class_437 {
	protected final class_2561 title;

	public class_437(class_2561 title) {
		this.title = title;
	}

	public List<String> describe() {
		return List.of("screen: " + title.getString());
	}

	/**
	 * Takes a typed command meant for this screen; false when the screen has none of that name.
	 */
	public boolean command(String[] words) {
		return false;
	}

	public void method_25419() {
		class_310.method_1551().method_1507(null);
	}
}
