package com.obsalix;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class ZoomKeyBindings {
	/**
	 * Stays null until register runs. The tick handler reads it, so it must be registered first.
	 */
	public static class_304 ZOOM;

	private ZoomKeyBindings() {
	}

	public static void register() {
		// C is the default key. Players can rebind it under the obsalix category.
		ZOOM = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.obsalix.zoom",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_C,
			"key.categories.obsalix"
		));
	}
}
