/*
 * Hooks the HUD class's renderCrosshair at its head and cancels the call when the check passes, so
 * no crosshair is drawn in that frame.
 */
package com.obsalix.mixin;

import com.obsalix.ObsalixConfig;
import com.obsalix.ZoomController;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Leaves the crosshair out while zooming when hideCrosshairWhileZooming is on.
@Mixin(class_329.class)
public abstract class InGameHudMixin {

    @Inject(method = "renderCrosshair", at = @At("HEAD"), cancellable = true)
    private void obsalix$hideCrosshair(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // The config flag is tested first, so ZoomController.isZooming() is asked only when the
        // option is on.
        if (ObsalixConfig.get().hideCrosshairWhileZooming && ZoomController.isZooming()) {
            // Cancelling at HEAD skips the whole original body; the injection's cancellable = true
            // is what permits this.
            ci.cancel();
        }
    }
}
