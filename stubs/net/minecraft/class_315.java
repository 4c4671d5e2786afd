// Stand-in for Minecraft's GameOptions.
package net.minecraft;

public class class_315 {
	public boolean field_1914;
	public boolean field_1842;
	/**
	 * fov and mouseSensitivity are plain fields here, where Minecraft wraps them in SimpleOption.
	 */
	public int fov = 70;
	public double mouseSensitivity = 0.5;
	public class_5498 perspective = class_5498.FIRST_PERSON;

	public class_5498 method_31044() {
		return perspective;
	}
}
