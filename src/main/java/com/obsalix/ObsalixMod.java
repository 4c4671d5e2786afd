/*
 * Client entry point: loads the config, then registers the zoom key, the tick handler and the HUD
 * overlay.
 */
package com.obsalix;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObsalixMod implements ClientModInitializer {
	public static final String MOD_ID = "obsalix";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		ObsalixConfig.load();
		ZoomKeyBindings.register();
		ZoomController.registerEvents();
		ZoomHudRenderer.register();
	}
}
