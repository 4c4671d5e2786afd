package com.obsalix.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

// Exposes the in-game HUD's renderSpyglassOverlay method so it can be called directly.
@Mixin(class_329.class)
public interface InGameHudInvoker {

    /**
     * Mixin generates this call; the prefixed name avoids clashing with existing HUD methods.
     */
    @Invoker("renderSpyglassOverlay")
    void obsalix$renderSpyglassOverlay(class_332 context, float scale);
}
