/*
 * Holds the zoom settings as one shared instance, read from and written to a JSON file in the
 * loader's config directory with Gson. load reads obsalix.json, or simplezoom.json when only that
 * one exists, and replaces the instance with the parsed result. It then migrates legacy fields and
 * clamps values, and writes obsalix.json if that file is absent. save clamps first, so every write
 * holds in-range values. Callers such as the config screen change the public fields directly on
 * the instance that get returns, and a later load may replace that instance.
 */
package com.obsalix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ObsalixConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();
	private static final Path CONFIG_PATH = CONFIG_DIR.resolve("obsalix.json");
	private static final Path LEGACY_CONFIG_PATH = CONFIG_DIR.resolve("simplezoom.json");

	/**
	 * Starts as defaults, so get returns a usable object even before load runs; load swaps it only
	 * when Gson yields a non-null result.
	 */
	private static ObsalixConfig instance = new ObsalixConfig();

	public boolean enabled = true;
	public ZoomMode zoomMode = ZoomMode.HOLD;
	public boolean rememberLastZoom = true;
	public double defaultZoom = 2.0;
	public double minZoom = 1.0;
	public double maxZoom = 10.0;
	public double scrollStep = 0.15;
	public boolean smoothZoom = true;
	public double smoothSpeed = 0.35;
	public double mouseSensitivityMultiplier = 0.35;
	public boolean autoSmoothCamera = false;
	public boolean thirdPersonZoomEnabled = false;
	public boolean spyglassItemZoomEnabled = true;
	public OverlayStyle overlayStyle = OverlayStyle.FULL;
	public double vignetteStrength = 0.45;
	public double spyglassOverlayScale = 1.0;
	public boolean activationSoundsEnabled = true;
	public boolean scrollSoundsEnabled = true;
	public boolean dynamicSoundPitch = true;
	public float spyglassSoundVolume = 0.8F;
	public boolean hideCrosshairWhileZooming = false;

	// Legacy overlay flags, folded into overlayStyle on load.
	public Boolean spyglassOverlayEnabled;

	/**
	 * Boxed so that null can mean the key was absent from the file; migrateLegacyFields clears
	 * both flags back to null once they are folded.
	 */
	public Boolean vignetteEnabled;

	// Legacy volume field, moved into spyglassSoundVolume on load.
	public Float scrollSoundVolume;

	public static ObsalixConfig get() {
		return instance;
	}

	/**
	 * When neither file exists, defaults are written and migration is skipped. A read or parse
	 * failure is logged, and the current instance is kept but still migrated and clamped.
	 */
	public static void load() {
		Path source = CONFIG_PATH;
		if (!Files.exists(source) && Files.exists(LEGACY_CONFIG_PATH)) {
			source = LEGACY_CONFIG_PATH;
		}

		if (!Files.exists(source)) {
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(source)) {
			// Gson runs the no-arg constructor, so keys missing from the JSON keep their
			// initializer values; an empty file makes fromJson return null, hence the check.
			ObsalixConfig loaded = GSON.fromJson(reader, ObsalixConfig.class);
			if (loaded != null) {
				instance = loaded;
			}
		} catch (IOException | JsonParseException exception) {
			ObsalixMod.LOGGER.error("Failed to load Obsalix config", exception);
		}

		migrateLegacyFields();
		clampValues();
		// Only writes when the new path is missing, so a config read from simplezoom.json is
		// copied to obsalix.json; the legacy file is left where it is.
		if (!Files.exists(CONFIG_PATH)) {
			save();
		}
	}

	private static void migrateLegacyFields() {
		if (instance.scrollSoundVolume != null) {
			instance.spyglassSoundVolume = instance.scrollSoundVolume;
			instance.scrollSoundVolume = null;
		}

		// A missing flag counts as on, e.g. spyglassOverlayEnabled false with vignetteEnabled
		// absent gives spyglass false and vignette true, so VIGNETTE.
		if (instance.spyglassOverlayEnabled != null || instance.vignetteEnabled != null) {
			boolean spyglass = instance.spyglassOverlayEnabled == null || instance.spyglassOverlayEnabled;
			boolean vignette = instance.vignetteEnabled == null || instance.vignetteEnabled;
			if (spyglass && vignette) {
				instance.overlayStyle = OverlayStyle.FULL;
			} else if (spyglass) {
				instance.overlayStyle = OverlayStyle.SPYGLASS;
			} else if (vignette) {
				instance.overlayStyle = OverlayStyle.VIGNETTE;
			} else {
				instance.overlayStyle = OverlayStyle.NONE;
			}
			instance.spyglassOverlayEnabled = null;
			instance.vignetteEnabled = null;
		}

		// An explicit null in the JSON would overwrite the default, so both enums get their
		// defaults back here.
		if (instance.overlayStyle == null) {
			instance.overlayStyle = OverlayStyle.FULL;
		}

		if (instance.zoomMode == null) {
			instance.zoomMode = ZoomMode.HOLD;
		}
	}

	/**
	 * A write failure is logged rather than thrown, and the in-memory instance still keeps its
	 * clamped values.
	 */
	public static void save() {
		clampValues();
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(instance, writer);
			}
		} catch (IOException exception) {
			ObsalixMod.LOGGER.error("Failed to save Obsalix config", exception);
		}
	}

	private static void clampValues() {
		instance.minZoom = Math.max(1.0, instance.minZoom);
		// minZoom is settled first so maxZoom can be raised to at least it, and defaultZoom then
		// fits between them, e.g. min 5, max 3 and default 2 become 5, 5 and 5.
		instance.maxZoom = Math.max(instance.minZoom, instance.maxZoom);
		instance.defaultZoom = clamp(instance.defaultZoom, instance.minZoom, instance.maxZoom);
		instance.scrollStep = clamp(instance.scrollStep, 0.01, 2.0);
		instance.smoothSpeed = clamp(instance.smoothSpeed, 0.05, 1.0);
		instance.mouseSensitivityMultiplier = clamp(instance.mouseSensitivityMultiplier, 0.05, 1.0);
		instance.vignetteStrength = clamp(instance.vignetteStrength, 0.0, 1.0);
		instance.spyglassOverlayScale = clamp(instance.spyglassOverlayScale, 0.5, 2.0);
		instance.spyglassSoundVolume = (float) clamp(instance.spyglassSoundVolume, 0.0, 1.0);
	}

	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}
}
