// Stand-in for Minecraft's Window, at a GUI scale of 2.
package net.minecraft;

public class class_1041 {
	private int width = 960;
	private int height = 540;

	public int method_4486() {
		return (int) Math.ceil(width / 2.0);
	}

	public int method_4502() {
		return (int) Math.ceil(height / 2.0);
	}

	void resize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
