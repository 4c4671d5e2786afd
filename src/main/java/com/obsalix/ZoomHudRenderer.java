/*
 * Draws the zoom overlay on each HUD frame when ZoomController.shouldRenderCustomOverlay allows
 * it. It chooses by OverlayStyle between the spyglass overlay, drawn through the InGameHudInvoker
 * accessor with the configured scale, the side vignette, or both.
 */
package com.obsalix;

import com.obsalix.mixin.InGameHudInvoker;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

public final class ZoomHudRenderer {
	private ZoomHudRenderer() {
	}

	public static void register() {
		HudRenderCallback.EVENT.register(ZoomHudRenderer::render);
	}

	private static void render(class_332 context, class_9779 tickCounter) {
		if (!ZoomController.shouldRenderCustomOverlay()) {
			return;
		}

		ObsalixConfig config = ObsalixConfig.get();
		class_310 client = class_310.method_1551();
		class_329 hud = client.field_1705;
		int width = client.method_22683().method_4486();
		int height = client.method_22683().method_4502();

		switch (config.overlayStyle) {
			case FULL -> {
				((InGameHudInvoker) hud).obsalix$renderSpyglassOverlay(context, (float) config.spyglassOverlayScale);
				renderSideVignette(context, width, height, config.vignetteStrength);
			}
			case SPYGLASS -> ((InGameHudInvoker) hud).obsalix$renderSpyglassOverlay(context, (float) config.spyglassOverlayScale);
			case VIGNETTE -> renderSideVignette(context, width, height, config.vignetteStrength);
			case NONE -> {
			}
		}
	}

	private static void renderSideVignette(class_332 context, int width, int height, double strength) {
		// Strength becomes the alpha byte, e.g. 0.45 gives 114, which is shifted into the top byte
		// with the low 24 bits left at zero.
		int alpha = (int) (255.0 * class_3532.method_15350(strength, 0.0, 1.0));
		int color = alpha << 24;
		// Side bars are at least 12 pixels wide, e.g. 120 for a width of 960; the top and bottom
		// bands run between them, at least 8 pixels tall, so the corners are not filled twice.
		int edge = Math.max(12, width / 8);

		context.method_25294(0, 0, edge, height, color);
		context.method_25294(width - edge, 0, width, height, color);
		context.method_25294(edge, 0, width - edge, Math.max(8, height / 10), color);
		context.method_25294(edge, height - Math.max(8, height / 10), width - edge, height, color);
	}
}
