// Stand-in for Minecraft's InGameHud: the spyglass overlay while a spyglass is used in first person,
// the crosshair, then Fabric API's HUD callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
	private final class_310 client;

	public class_329(class_310 client) {
		this.client = client;
	}

	public void render(class_332 context, class_9779 tickCounter) {
		if (client.field_1690.method_31044().method_31034() && client.field_1724.method_31550()) {
			// The scale is fixed at 1.0, while Minecraft eases it toward 1.125 as the spyglass is
			// used and also fills the screen around the scope.
			renderSpyglassOverlay(context, 1.0F);
		}
		renderCrosshair(context, tickCounter);
		HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
	}

	private void renderSpyglassOverlay(class_332 context, float scale) {
		int width = client.method_22683().method_4486();
		int height = client.method_22683().method_4502();
		int size = (int) (Math.min(width, height) * scale);
		context.drawTexture("textures/misc/spyglass_scope.png", (width - size) / 2, (height - size) / 2, size, size);
	}

	private void renderCrosshair(class_332 context, class_9779 tickCounter) {
		if (client.field_1690.method_31044().method_31034()) {
			context.drawTexture("crosshair", client.method_22683().method_4486() / 2 - 7, client.method_22683().method_4502() / 2 - 7, 15, 15);
		}
	}
}
