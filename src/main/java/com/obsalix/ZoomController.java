/*
 * Runs the zoom state at the end of each client tick and gives other code the zoom factor, the
 * sensitivity factor and the overlay decision. A session is active when canUseZoom passes and
 * either the zoom key (held or toggled, per ZoomMode) or the spyglass-item path is active. tick
 * compares this with the previous tick to set targetZoom, play sounds and remember the level at
 * each start and end. displayedZoom then moves toward targetZoom, smoothly or at once, while
 * handleScroll changes targetZoom during a session. All state is static and shared by these
 * methods.
 */
package com.obsalix;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

public final class ZoomController {
	private static double targetZoom = 1.0;
	private static double displayedZoom = 1.0;
	/**
	 * Becomes the start level of the next session when rememberLastZoom is on; it lives only in
	 * memory and is not written to the config.
	 */
	private static double savedZoomLevel = 2.0;
	private static boolean zooming = false;
	private static boolean sessionActive = false;
	private static boolean wasSessionActive = false;
	private static boolean toggledOn = false;
	/**
	 * Holds the smooth-camera option as it was before the session so it can be put back; null
	 * means there is nothing to restore.
	 */
	private static Boolean savedSmoothCamera = null;

	private ZoomController() {
	}

	public static void registerEvents() {
		ClientTickEvents.END_CLIENT_TICK.register(ZoomController::tick);
	}

	private static void tick(class_310 client) {
		// While disabled, every tick clears the state and restores any held smooth-camera value.
		if (!ObsalixConfig.get().enabled) {
			reset();
			return;
		}

		// Runs before the session check, so a toggle press counts in the same tick.
		updateToggleState();
		sessionActive = isZoomSessionActive(client);
		zooming = sessionActive;

		// targetZoom is set before the sound so that the pitch reflects the new level, e.g. 2.0
		// when rememberLastZoom is off and defaultZoom is 2.0.
		if (sessionActive && !wasSessionActive) {
			targetZoom = getInitialZoomLevel();
			playSpyglassSound(client, true, ObsalixConfig.get().activationSoundsEnabled);
		}

		// The level is remembered and the sound played before targetZoom drops to 1.0, so both use
		// the level being left.
		if (!sessionActive && wasSessionActive) {
			rememberZoomLevel();
			playSpyglassSound(client, false, ObsalixConfig.get().activationSoundsEnabled);
			targetZoom = 1.0;
		}

		updateSmoothCamera(client);
		updateDisplayedZoom();
		// Must come last so the next tick can detect starts and ends against this one.
		wasSessionActive = sessionActive;
	}

	private static void updateToggleState() {
		if (ObsalixConfig.get().zoomMode != ZoomMode.TOGGLE) {
			return;
		}

		// Drains every pending press, and each one flips the flag, so two presses in one tick
		// cancel out; presses made while canUseZoom fails are consumed and ignored.
		while (ZoomKeyBindings.ZOOM.method_1436()) {
			if (canUseZoom(client())) {
				toggledOn = !toggledOn;
			}
		}
	}

	private static void updateSmoothCamera(class_310 client) {
		ObsalixConfig config = ObsalixConfig.get();

		if (sessionActive && config.autoSmoothCamera) {
			// Captured only once per session, so the forced true value is never saved over the
			// player's own setting.
			if (savedSmoothCamera == null) {
				savedSmoothCamera = client.field_1690.field_1914;
			}
			client.field_1690.field_1914 = true;
		} else if (savedSmoothCamera != null) {
			client.field_1690.field_1914 = savedSmoothCamera;
			savedSmoothCamera = null;
		}
	}

	private static void updateDisplayedZoom() {
		ObsalixConfig config = ObsalixConfig.get();

		if (config.smoothZoom) {
			displayedZoom = class_3532.method_16436(config.smoothSpeed, displayedZoom, targetZoom);
		} else {
			displayedZoom = targetZoom;
		}

		// Once no session remains, a value within 0.001 of 1.0 is snapped to exactly 1.0 so the
		// smoothing tail ends.
		if (!sessionActive && Math.abs(displayedZoom - 1.0) < 0.001) {
			displayedZoom = 1.0;
		}
	}

	/**
	 * Returns true whenever a session is active, even if clamping leaves the level unchanged, so
	 * the scroll is consumed; e.g. at max 10.0 a further +1 keeps 10.0, returns true and plays no
	 * sound.
	 */
	public static boolean handleScroll(double verticalAmount) {
		if (verticalAmount == 0.0) {
			return false;
		}

		class_310 client = class_310.method_1551();
		if (!ObsalixConfig.get().enabled || !isZoomSessionActive(client)) {
			return false;
		}

		ObsalixConfig config = ObsalixConfig.get();
		// A session can start scrolling before its first tick, while the target is still at 1.0,
		// so it starts from the initial level instead.
		if (!sessionActive && targetZoom <= 1.001) {
			targetZoom = getInitialZoomLevel();
		}

		// With scrollStep 0.15 and one scroll unit up, 2.0 becomes 2.15; a negative amount zooms
		// out.
		double previousZoom = targetZoom;
		targetZoom = class_3532.method_15350(
			targetZoom + verticalAmount * config.scrollStep,
			config.minZoom,
			config.maxZoom
		);

		if (Math.abs(targetZoom - previousZoom) < 0.0001) {
			return true;
		}

		if (config.scrollSoundsEnabled && client.field_1724 != null) {
			playSpyglassSound(client, targetZoom > previousZoom, true);
		}

		// Without smoothing, the new level shows at once instead of waiting for the next tick.
		if (!config.smoothZoom) {
			displayedZoom = targetZoom;
		}

		return true;
	}

	private static void playSpyglassSound(class_310 client, boolean zoomIn, boolean enabled) {
		if (!enabled || client.field_1724 == null) {
			return;
		}

		ObsalixConfig config = ObsalixConfig.get();
		float volume = config.spyglassSoundVolume;
		float pitch = getSoundPitch();

		if (zoomIn) {
			client.field_1724.method_5783(class_3417.field_26972, volume, pitch);
		} else {
			client.field_1724.method_5783(class_3417.field_26973, volume, pitch);
		}
	}

	private static float getSoundPitch() {
		ObsalixConfig config = ObsalixConfig.get();
		// The check on the bounds avoids dividing by zero when minZoom equals maxZoom.
		if (!config.dynamicSoundPitch || config.maxZoom <= config.minZoom) {
			return 1.0F;
		}

		// The target's position between the bounds, e.g. 5.5 with 1 and 10 gives 0.5, is limited
		// to 0 to 1 and passed with 0.92 and 1.18 to class_3532.method_16439.
		float amount = (float) ((targetZoom - config.minZoom) / (config.maxZoom - config.minZoom));
		amount = class_3532.method_15363(amount, 0.0F, 1.0F);
		return class_3532.method_16439(amount, 0.92F, 1.18F);
	}

	public static boolean isZooming() {
		class_310 client = class_310.method_1551();
		// Requires an effective zoom above 1.01, so frames near 1.0, such as the start of a
		// smoothed session, do not count.
		return isZoomSessionActive(client) && getEffectiveZoom() > 1.01;
	}

	public static boolean shouldRenderCustomOverlay() {
		class_310 client = class_310.method_1551();
		if (!isZooming()) {
			return false;
		}

		if (ObsalixConfig.get().overlayStyle == OverlayStyle.NONE) {
			return false;
		}

		// Drawn only when there is no player, or method_31550 is false, or spyglass item zoom is
		// off.
		return client.field_1724 == null
			|| !client.field_1724.method_31550()
			|| !ObsalixConfig.get().spyglassItemZoomEnabled;
	}

	public static double getZoomMultiplier() {
		return Math.max(1.0, getEffectiveZoom());
	}

	public static double getMouseSensitivityMultiplier() {
		if (!isZoomSessionActive(class_310.method_1551())) {
			return 1.0;
		}

		return ObsalixConfig.get().mouseSensitivityMultiplier;
	}

	private static double getEffectiveZoom() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 != null
			&& client.field_1724.method_31550()
			&& ObsalixConfig.get().spyglassItemZoomEnabled) {
			return Math.max(1.0, displayedZoom);
		}

		return displayedZoom;
	}

	private static boolean isZoomSessionActive(class_310 client) {
		return canUseZoom(client)
			&& (isZoomKeyActive(client) || isSpyglassItemZoomActive(client));
	}

	private static boolean isZoomKeyActive(class_310 client) {
		if (!canUseZoom(client)) {
			return false;
		}

		// TOGGLE reads the flag from updateToggleState; HOLD reads ZOOM.method_1434 directly each
		// time.
		return ObsalixConfig.get().zoomMode == ZoomMode.TOGGLE
			? toggledOn
			: ZoomKeyBindings.ZOOM.method_1434();
	}

	private static boolean isSpyglassItemZoomActive(class_310 client) {
		return ObsalixConfig.get().spyglassItemZoomEnabled
			&& client.field_1724 != null
			&& client.field_1724.method_31550()
			&& client.field_1755 == null;
	}

	/**
	 * Zoom is refused without a player or world, while a screen is open, or while the HUD is
	 * hidden. Beyond those, the camera must be in first person unless thirdPersonZoomEnabled.
	 */
	private static boolean canUseZoom(class_310 client) {
		if (client.field_1724 == null
			|| client.field_1687 == null
			|| client.field_1755 != null
			|| client.field_1690.field_1842) {
			return false;
		}

		ObsalixConfig config = ObsalixConfig.get();
		return config.thirdPersonZoomEnabled || client.field_1690.method_31044().method_31034();
	}

	private static double getInitialZoomLevel() {
		ObsalixConfig config = ObsalixConfig.get();
		// Clamped against the current bounds, which may have changed since the level was saved,
		// e.g. a saved 8 with max now 5 starts at 5.
		return class_3532.method_15350(
			config.rememberLastZoom ? savedZoomLevel : config.defaultZoom,
			config.minZoom,
			config.maxZoom
		);
	}

	private static void rememberZoomLevel() {
		if (ObsalixConfig.get().rememberLastZoom) {
			// Stores targetZoom as handleScroll left it, so scrolling to 4.0 makes the next
			// session start at 4.0.
			savedZoomLevel = targetZoom;
		}
	}

	private static class_310 client() {
		return class_310.method_1551();
	}

	/**
	 * The game options may be null here, so a held smooth-camera value is kept until it can be
	 * restored.
	 */
	private static void reset() {
		class_310 client = class_310.method_1551();
		zooming = false;
		sessionActive = false;
		wasSessionActive = false;
		toggledOn = false;
		targetZoom = 1.0;
		displayedZoom = 1.0;
		if (savedSmoothCamera != null && client.field_1690 != null) {
			client.field_1690.field_1914 = savedSmoothCamera;
			savedSmoothCamera = null;
		}
	}
}
