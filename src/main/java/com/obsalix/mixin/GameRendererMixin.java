package com.obsalix.mixin;

import com.obsalix.ZoomController;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Divides the game renderer's field of view by the zoom.
@Mixin(class_757.class)
public abstract class GameRendererMixin {

    /**
     * The multiplier is 1.0 without zoom, so the field of view is then left as it is.
     */
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void obsalix$zoomFov(float tickDelta, CallbackInfoReturnable<Double> cir) {
        cir.setReturnValue(cir.getReturnValue() / ZoomController.getZoomMultiplier());
    }
}
