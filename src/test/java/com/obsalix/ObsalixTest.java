/*
 * Each test drives a whole client launch: run() can write config/obsalix.json into the test's
 * temporary game directory, hands ClientLauncher a newline-joined command script as its input, and
 * returns everything the client printed. Tests then check printed lines such as fov values, sounds
 * and HUD draws, or read the saved config back with saved(). Runs within one test share the
 * directory, so a file written or saved by one launch is what the next launch finds unless it is
 * replaced.
 */
package com.obsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.ClientLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the stand-in client with the mod loaded the way a player loads it, on typed commands.
 */
class ObsalixTest {
	/**
	 * JUnit makes a new directory for each test method, so no config carries over from one test to
	 * another.
	 */
	@TempDir
	Path gameDir;

	private String run(String config, String... commands) throws Exception {
		// With null no file is written, so a fresh directory has none and the mod writes its
		// defaults, as the first test checks.
		if (config != null) {
			Files.createDirectories(gameDir.resolve("config"));
			Files.writeString(gameDir.resolve("config/obsalix.json"), config);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Commands become the client's input one per line; the autoflushing PrintStream pushes
		// each printed line into out.
		ClientLauncher.launch(gameDir, new ByteArrayInputStream(String.join("\n", commands).getBytes()), new PrintStream(out, true));
		return out.toString();
	}

	private String saved() throws Exception {
		return Files.readString(gameDir.resolve("config/obsalix.json"));
	}

	private static void assertShows(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " missing from:\n" + out);
		}
	}

	private static int count(String out, String part) {
		// part is used as a regular expression, so a dot in it matches any character; limit -1
		// keeps trailing empty pieces so a match at the very end still counts, e.g. "x sound y
		// sound" splits into three pieces, giving 2.
		return out.split(part, -1).length - 1;
	}

	@Test
	void startWritesDefaultsAndRegistersTheZoomKey() throws Exception {
		assertShows(run(null, "controls"), "Loaded mod obsalix", "Obsalix: Zoom: C");
		assertShows(saved(), "\"defaultZoom\": 2.0", "\"overlayStyle\": \"FULL\"");
	}

	@Test
	void holdingZoomEasesTheFieldOfViewAndReleasingEndsIt() throws Exception {
		String out = run(null, "press c", "tick", "tick", "release c", "tick", "tick 30");
		// With smooth zoom the field of view eases from 70 toward 70 / 2.0 = 35: 51.85 after the
		// first tick, 44.37 after the second, and after release it eases back, 50.90 on the first
		// tick.
		assertShows(out, "sound item.spyglass.use volume 0.80 pitch 0.949", "fov 51.85", "fov 44.37", "sound item.spyglass.stop_using", "fov 50.90");
		// Thirty more ticks bring it back to exactly 70.00 with the smooth camera off; each frame
		// prints its fov line followed by the HUD line.
		assertTrue(out.endsWith("fov 70.00, smooth camera off\nhud: crosshair at 233,128 size 15x15\n"), out);
		// Without smoothing the first tick already shows 70 / 2.0 = 35.00.
		assertShows(run("{\"smoothZoom\": false}", "press c", "tick"), "fov 35.00");
	}

	@Test
	void eachSessionStartsAtTheLastLevelOnlyWhenRemembered() throws Exception {
		String[] twoSessions = {"press c", "tick", "scroll 1", "release c", "tick", "press c", "tick"};
		// scroll 1 plays the use sound at the new level's pitch 0.953; remembering the level makes
		// the second session start there and play it once more, hence 2 against 1.
		assertEquals(2, count(run(null, twoSessions), "use volume 0.80 pitch 0.953"));
		assertEquals(1, count(run("{\"rememberLastZoom\": false}", twoSessions), "use volume 0.80 pitch 0.953"));
	}

	@Test
	void togglePressFlipsZoomUnlessZoomIsRefused() throws Exception {
		// The third press is refused in third person, so spyglass.use sounds only for the first
		// session.
		String out = run("{\"zoomMode\": \"TOGGLE\"}", "press c", "release c", "tick", "press c", "release c", "tick",
			"perspective third", "press c", "release c", "tick", "perspective first", "tick 30");
		assertShows(out, "fov 51.85", "stop_using");
		assertEquals(1, count(out, "spyglass.use"));
		assertTrue(out.endsWith("fov 70.00, smooth camera off\nhud: crosshair at 233,128 size 15x15\n"), out);
	}

	@Test
	void scrollChangesTheLevelWithinItsRangeOnlyDuringASession() throws Exception {
		String out = run(null, "press c", "tick", "scroll 1", "tick 30", "scroll 100", "tick 50", "scroll 1",
			"scroll -100", "tick 50", "scroll -1", "release c", "tick", "scroll 1");
		// 70 / 7.00 = 10 is the level after scroll 100; only the scroll after release reaches the
		// hotbar.
		assertShows(out, "use volume 0.80 pitch 0.953", "fov 32.56", "fov 7.00", "hotbar slot 8");
		assertEquals(1, count(out, "hotbar"));
		// Five sounds: session start, scroll 1, scroll 100, scroll -100 and release; the scroll 1
		// right after reaching the top and the scroll -1 after scroll -100 add none.
		assertEquals(5, count(out, "sound"));
	}

	@Test
	void mouseTurnsSlowerWhileZooming() throws Exception {
		// At zoom 2.0 the same 100-unit move turns the view by 35, i.e. the sensitivity times
		// 0.35; after release it turns the full 100.
		assertShows(run(null, "press c", "tick", "mouse 100 0", "release c", "tick", "mouse 100 0"),
			"view turned by 35.000 0.000", "view turned by 100.000 0.000");
	}

	@Test
	void smoothCameraIsForcedOnlyDuringASessionAndGivenBackWhenDisabled() throws Exception {
		String[] frames = run("{\"autoSmoothCamera\": true}", "press c", "tick", "release c", "tick", "press c", "tick",
			"mods", "set enabled false", "save", "tick").split("fov ");
		for (int i = 1; i <= 4; i++) {
			assertShows(frames[i], i % 2 == 1 ? "smooth camera on" : "smooth camera off");
		}
	}

	@Test
	void soundsFollowTheirSwitchesVolumeAndZoomPitch() throws Exception {
		assertShows(run("{\"rememberLastZoom\": false, \"defaultZoom\": 10.0, \"spyglassSoundVolume\": 0.5}", "press c", "tick"),
			"use volume 0.50 pitch 1.180");
		String out = run("{\"rememberLastZoom\": false, \"defaultZoom\": 1.0, \"activationSoundsEnabled\": false}",
			"press c", "tick", "scroll 1", "scroll -1", "release c", "tick");
		assertShows(out, "use volume 0.80 pitch 0.924", "stop_using volume 0.80 pitch 0.920");
		assertEquals(2, count(out, "sound"));
		out = run("{\"dynamicSoundPitch\": false, \"scrollSoundsEnabled\": false}", "press c", "tick", "scroll 1");
		assertShows(out, "pitch 1.000");
		assertEquals(1, count(out, "sound"));
	}

	@Test
	void overlayStyleChoosesTheSpyglassOverlayAndTheVignette() throws Exception {
		for (OverlayStyle style : OverlayStyle.values()) {
			String out = run("{\"overlayStyle\": \"" + style + "\", \"spyglassOverlayScale\": 0.5}", "press c", "tick");
			// The crosshair's 15x15 box at 233,128 centres on 240,135, a 480x270 screen, so a
			// scope scaled to 0.5 is 135 pixels at (480 - 135) / 2 = 172 and (270 - 135) / 2 = 67,
			// rounded down.
			assertEquals(style == OverlayStyle.FULL || style == OverlayStyle.SPYGLASS, out.contains("spyglass_scope.png at 172,67 size 135x135"), out);
			// The vignette is drawn as four fills with alpha 114, and none for the other styles.
			assertEquals(style == OverlayStyle.FULL || style == OverlayStyle.VIGNETTE ? 4 : 0, count(out, "alpha 114"), out);
		}
		assertShows(run("{}", "press c", "tick", "resize 800 450", "tick"), "fill 0,0 to 60,270", "fill 0,0 to 50,225");
	}

	@Test
	void crosshairIsHiddenWhileZoomingWhenAsked() throws Exception {
		String[] frames = run("{\"hideCrosshairWhileZooming\": true}", "press c", "tick", "release c", "tick").split("fov ");
		// frames[1] is the zoomed frame, drawn without the crosshair; frames[2], after release,
		// draws it again.
		assertFalse(frames[1].contains("crosshair"));
		assertShows(frames[2], "crosshair");
	}

	@Test
	void usingASpyglassStartsASessionWithTheVanillaOverlayOnly() throws Exception {
		String out = run("{\"spyglassOverlayScale\": 0.5}", "use spyglass", "tick", "scroll 1", "stop using", "tick");
		// A spyglass session starts at level 2.0 (pitch 0.949) and scrolls like a key session, but
		// its scope is the full-height 270x270 at (480 - 270) / 2 = 105 whatever
		// spyglassOverlayScale says, with no vignette and no hotbar move.
		assertShows(out, "pitch 0.949", "spyglass_scope.png at 105,0 size 270x270", "pitch 0.953", "stop_using");
		assertFalse(out.contains("135x135") || out.contains("alpha") || out.contains("hotbar"), out);
		assertFalse(run("{\"spyglassItemZoomEnabled\": false}", "use spyglass", "tick").contains("sound"));
	}

	@Test
	void zoomIsRefusedBehindScreensHiddenHudThirdPersonAndWhenDisabled() throws Exception {
		// The key is still held after hud show, yet third person still refuses, so no sound plays
		// at all.
		assertFalse(run(null, "hud hide", "press c", "tick", "hud show", "perspective third", "tick").contains("sound"));
		// Opening a screen ends a toggled session.
		assertShows(run("{\"zoomMode\": \"TOGGLE\"}", "press c", "release c", "tick", "screen open", "tick"), "stop_using");
		assertShows(run("{\"thirdPersonZoomEnabled\": true}", "perspective third", "press c", "tick"), "fov 51.85");
		assertFalse(run("{\"enabled\": false}", "press c", "tick").contains("sound"));
	}

	@Test
	void legacyConfigIsMigratedIntoTheNewFile() throws Exception {
		// Each legacy pair maps to one overlay style: overlay off leaves VIGNETTE, vignette off
		// leaves SPYGLASS, both off give NONE.
		String[][] cases = {{"\"spyglassOverlayEnabled\": false", "VIGNETTE"}, {"\"vignetteEnabled\": false", "SPYGLASS"},
			{"\"spyglassOverlayEnabled\": false, \"vignetteEnabled\": false", "NONE"}};
		for (String[] legacy : cases) {
			Files.createDirectories(gameDir.resolve("config"));
			// Deleting the new file makes each round's launch find no obsalix.json, as on the
			// first round.
			Files.deleteIfExists(gameDir.resolve("config/obsalix.json"));
			Files.writeString(gameDir.resolve("config/simplezoom.json"), "{\"scrollSoundVolume\": 0.3, " + legacy[0] + "}");
			// A launch with no commands only loads the mod, which writes the new file:
			// scrollSoundVolume becomes spyglassSoundVolume and the old keys are dropped.
			run(null);
			assertShows(saved(), "\"spyglassSoundVolume\": 0.3", "\"overlayStyle\": \"" + legacy[1] + "\"");
			assertFalse(saved().contains("scrollSoundVolume") || saved().contains("OverlayEnabled") || saved().contains("vignetteEnabled"), saved());
		}
	}

	@Test
	void badEnumsBrokenOrEmptyFilesAndOutOfRangeValuesFallBack() throws Exception {
		// An unknown style, an empty file and cut-off JSON all give the default behaviour seen in
		// other tests (fov 51.85, vignette alpha 114).
		assertShows(run("{\"overlayStyle\": \"SHINY\"}", "press c", "tick"), "fov 51.85", "alpha 114");
		assertShows(run("", "press c", "tick"), "fov 51.85");
		assertShows(run("{\"defaultZoom\": 3.0,", "press c", "tick"), "fov 51.85");
		// With minZoom above maxZoom and no smoothing, 70 / 23.33 = 3, so the level is 3.0 rather
		// than the default 2.0.
		assertShows(run("{\"minZoom\": 3.0, \"maxZoom\": 2.0, \"smoothZoom\": false, \"rememberLastZoom\": false}", "press c", "tick"), "fov 23.33");
	}

	@Test
	void configScreenSavesThroughEachEntryAndTheGameUsesItAtOnce() throws Exception {
		String out = run(null, "mods", "set min_zoom 5", "set max_zoom 3", "set max_zoom 25", "set zoom_mode toggle", "save",
			"press c", "release c", "tick", "press c", "release c", "tick");
		// After save the new values apply at once: toggle mode governs the next presses. The saved
		// maxZoom is 5.0, the minimum, not the typed 3 or 25, and at least one edit is refused.
		assertShows(out, "[General]", "[Visuals]", "[Audio]", "Maximum zoom [max_zoom]: 10.0", "refused", "screen closed", "fov 29.17", "stop_using");
		assertShows(saved(), "\"minZoom\": 5.0", "\"maxZoom\": 5.0", "\"zoomMode\": \"TOGGLE\"");
	}
}
