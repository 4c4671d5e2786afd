/*
 * Builds a Cloth Config screen with general, visuals and audio categories over the shared
 * ObsalixConfig instance. Each entry starts from the instance's current value, and its save
 * consumer writes the edited value straight back into that instance's field. ObsalixConfig.save is
 * registered as the saving runnable, so it clamps the values and writes the file. The default
 * given to each entry repeats the matching field initializer in ObsalixConfig, so the two must be
 * changed together.
 */
package com.obsalix;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ObsalixConfigScreen {
	private ObsalixConfigScreen() {
	}

	public static class_437 create(class_437 parent) {
		// Save consumers write into this captured object, which is the one get returns unless load
		// runs again.
		ObsalixConfig config = ObsalixConfig.get();

		ConfigBuilder builder = ConfigBuilder.create()
			.setParentScreen(parent)
			.setTitle(class_2561.method_43471("title.obsalix.config"))
			.setSavingRunnable(ObsalixConfig::save);

		ConfigEntryBuilder entryBuilder = builder.entryBuilder();
		ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("category.obsalix.general"));
		ConfigCategory visuals = builder.getOrCreateCategory(class_2561.method_43471("category.obsalix.visuals"));
		ConfigCategory audio = builder.getOrCreateCategory(class_2561.method_43471("category.obsalix.audio"));

		general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.enabled"), config.enabled)
			.setDefaultValue(true)
			.setSaveConsumer(value -> config.enabled = value)
			.build());

		general.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("option.obsalix.zoom_mode"), ZoomMode.class, config.zoomMode)
			.setDefaultValue(ZoomMode.HOLD)
			.setSaveConsumer(value -> config.zoomMode = value)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.remember_last_zoom"), config.rememberLastZoom)
			.setDefaultValue(true)
			.setTooltip(class_2561.method_43471("option.obsalix.remember_last_zoom.tooltip"))
			.setSaveConsumer(value -> config.rememberLastZoom = value)
			.build());

		// The field allows up to 20 while maxZoom defaults to 10; save then clamps defaultZoom
		// into the range from minZoom to maxZoom, so 15 with max 10 is stored as 10.
		general.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.default_zoom"), config.defaultZoom)
			.setDefaultValue(2.0)
			.setMin(1.0)
			.setMax(20.0)
			.setSaveConsumer(value -> config.defaultZoom = value)
			.build());

		// A minZoom above maxZoom is accepted here; clampValues raises maxZoom to match, so min 12
		// with max 10 saves as 12 and 12.
		general.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.min_zoom"), config.minZoom)
			.setDefaultValue(1.0)
			.setMin(1.0)
			.setMax(20.0)
			.setSaveConsumer(value -> config.minZoom = value)
			.build());

		general.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.max_zoom"), config.maxZoom)
			.setDefaultValue(10.0)
			.setMin(1.0)
			.setMax(20.0)
			.setSaveConsumer(value -> config.maxZoom = value)
			.build());

		// These bounds equal the scrollStep clamp in ObsalixConfig, so the screen and the file
		// agree; handleScroll adds it once per scroll unit.
		general.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.scroll_step"), config.scrollStep)
			.setDefaultValue(0.15)
			.setMin(0.01)
			.setMax(2.0)
			.setSaveConsumer(value -> config.scrollStep = value)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.smooth_zoom"), config.smoothZoom)
			.setDefaultValue(true)
			.setSaveConsumer(value -> config.smoothZoom = value)
			.build());

		// Same range as the smoothSpeed clamp; ZoomController uses it each tick only when
		// smoothZoom is on.
		general.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.smooth_speed"), config.smoothSpeed)
			.setDefaultValue(0.35)
			.setMin(0.05)
			.setMax(1.0)
			.setSaveConsumer(value -> config.smoothSpeed = value)
			.build());

		// ZoomController applies this factor only while a zoom session is active and returns 1.0
		// otherwise.
		general.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.mouse_sensitivity_multiplier"), config.mouseSensitivityMultiplier)
			.setDefaultValue(0.35)
			.setMin(0.05)
			.setMax(1.0)
			.setSaveConsumer(value -> config.mouseSensitivityMultiplier = value)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.auto_smooth_camera"), config.autoSmoothCamera)
			.setDefaultValue(false)
			.setSaveConsumer(value -> config.autoSmoothCamera = value)
			.build());

		// When on, canUseZoom skips its camera-perspective check.
		general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.third_person_zoom"), config.thirdPersonZoomEnabled)
			.setDefaultValue(false)
			.setSaveConsumer(value -> config.thirdPersonZoomEnabled = value)
			.build());

		// Lets isSpyglassItemZoomActive start a session without the zoom key, and stops the custom
		// overlay from drawing in that case.
		general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.spyglass_item_zoom"), config.spyglassItemZoomEnabled)
			.setDefaultValue(true)
			.setSaveConsumer(value -> config.spyglassItemZoomEnabled = value)
			.build());

		// NONE makes shouldRenderCustomOverlay return false; FULL draws both the spyglass overlay
		// and the vignette.
		visuals.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("option.obsalix.overlay_style"), OverlayStyle.class, config.overlayStyle)
			.setDefaultValue(OverlayStyle.FULL)
			.setSaveConsumer(value -> config.overlayStyle = value)
			.build());

		// Cast to float by ZoomHudRenderer before it is passed to the overlay call; the range
		// matches the clamp of 0.5 to 2.0.
		visuals.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.spyglass_overlay_scale"), config.spyglassOverlayScale)
			.setDefaultValue(1.0)
			.setMin(0.5)
			.setMax(2.0)
			.setSaveConsumer(value -> config.spyglassOverlayScale = value)
			.build());

		// Turned into the alpha of the vignette bands, e.g. 0.45 gives an alpha of 114.
		visuals.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("option.obsalix.vignette_strength"), config.vignetteStrength)
			.setDefaultValue(0.45)
			.setMin(0.0)
			.setMax(1.0)
			.setSaveConsumer(value -> config.vignetteStrength = value)
			.build());

		visuals.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.hide_crosshair"), config.hideCrosshairWhileZooming)
			.setDefaultValue(false)
			.setSaveConsumer(value -> config.hideCrosshairWhileZooming = value)
			.build());

		audio.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.activation_sounds"), config.activationSoundsEnabled)
			.setDefaultValue(true)
			.setSaveConsumer(value -> config.activationSoundsEnabled = value)
			.build());

		audio.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.scroll_sounds"), config.scrollSoundsEnabled)
			.setDefaultValue(true)
			.setSaveConsumer(value -> config.scrollSoundsEnabled = value)
			.build());

		audio.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.obsalix.dynamic_sound_pitch"), config.dynamicSoundPitch)
			.setDefaultValue(true)
			.setSaveConsumer(value -> config.dynamicSoundPitch = value)
			.build());

		// A float field because spyglassSoundVolume is a float that playSpyglassSound passes on as
		// is.
		audio.addEntry(entryBuilder.startFloatField(class_2561.method_43471("option.obsalix.spyglass_sound_volume"), config.spyglassSoundVolume)
			.setDefaultValue(0.8F)
			.setMin(0.0F)
			.setMax(1.0F)
			.setSaveConsumer(value -> config.spyglassSoundVolume = value)
			.build());

		return builder.build();
	}
}
