// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public final class class_3417 {
	/**
	 * These ids lack the minecraft: namespace.
	 */
	public static final class_3414 field_26972 = new class_3414("item.spyglass.use");
	public static final class_3414 field_26973 = new class_3414("item.spyglass.stop_using");

	private class_3417() {
	}
}
