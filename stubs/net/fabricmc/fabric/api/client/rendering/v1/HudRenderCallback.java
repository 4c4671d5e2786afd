// Stand-in for Fabric API's HudRenderCallback: the HUD calls it after drawing its own parts.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
	Event<HudRenderCallback> EVENT = new Event<>(callbacks -> (context, tickCounter) -> callbacks.forEach(callback -> callback.onHudRender(context, tickCounter)));

	void onHudRender(class_332 context, class_9779 tickCounter);
}
