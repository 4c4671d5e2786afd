package com.obsalix.mixin;

import com.obsalix.ZoomController;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Gives the mouse wheel to the zoom during a session, and slows turning while zoomed.
@Mixin(class_312.class)
public abstract class MouseMixin {

    /**
     * A scroll that the zoom takes skips the game's own handling, so the hotbar stays where it is.
     */
    @Inject(method = "onMouseScroll", at = @At("HEAD"), cancellable = true)
    private void obsalix$zoomScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        if (ZoomController.handleScroll(vertical)) {
            ci.cancel();
        }
    }

    @ModifyVariable(method = "updateMouse", at = @At("STORE"), name = "sensitivity")
    private double obsalix$scaleSensitivity(double sensitivity) {
        return sensitivity * ZoomController.getMouseSensitivityMultiplier();
    }
}
