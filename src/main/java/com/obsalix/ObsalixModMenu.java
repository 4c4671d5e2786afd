package com.obsalix;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ObsalixModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The screen receives the parent to return to and saves through ObsalixConfig.save.
		return ObsalixConfigScreen::create;
	}
}
