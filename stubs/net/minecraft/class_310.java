// Stand-in for Minecraft's client (MinecraftClient). Its console reads typed commands from standard
// input, one a line, and prints what a player would see.
package net.minecraft;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
	private static class_310 instance;

	public class_746 field_1724 = new class_746(this);
	public class_638 field_1687 = new class_638();
	public class_437 field_1755;
	public final class_315 field_1690 = new class_315();
	public final class_329 field_1705 = new class_329(this);
	private final class_1041 window = new class_1041();
	private final class_757 gameRenderer = new class_757(this);
	private final class_312 mouse = new class_312(this);
	private final class_9779 tickCounter = new class_9779();
	private PrintStream out = System.out;

	/**
	 * Loads the translations of each resource namespace, as the game does for every mod.
	 */
	public class_310(List<String> namespaces) {
		instance = this;
		namespaces.forEach(class_2561::loadTranslations);
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}

	/**
	 * Opening a screen lets go of every key and drops their queued presses.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen == null) {
			print("screen closed");
		} else {
			class_304.ALL.forEach(class_304::reset);
			screen.describe().forEach(this::print);
		}
	}

	public void print(String format, Object... args) {
		out.println(String.format(Locale.ROOT, format, args));
	}

	public void run(InputStream in, PrintStream out) throws IOException {
		this.out = out;
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		for (String line = reader.readLine(); line != null && !line.trim().equals("quit"); line = reader.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				command(words);
			} catch (RuntimeException exception) {
				print("cannot do '%s': %s", line.trim(), exception);
			}
		}
	}

	private void command(String[] words) {
		switch (words[0]) {
			case "press", "release" -> key(Character.toUpperCase(words[1].charAt(0)), words[0].equals("press"));
			case "tick" -> {
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
				}
				gameRenderer.render(tickCounter);
			}
			case "scroll" -> mouse.scroll(Double.parseDouble(words[1]));
			case "mouse" -> mouse.move(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
			case "use", "stop" -> field_1724.usingSpyglass = words[0].equals("use");
			case "perspective" -> field_1690.perspective = words[1].equals("first") ? class_5498.FIRST_PERSON : class_5498.THIRD_PERSON_BACK;
			case "hud" -> field_1690.field_1842 = words[1].equals("hide");
			case "screen" -> method_1507(words[1].equals("open") ? new class_437(class_2561.method_43471("menu.game")) : null);
			case "resize" -> window.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			case "controls" -> class_304.ALL.forEach(key -> print("%s: %s: %s", class_2561.method_43471(key.category).getString(),
				class_2561.method_43471(key.translationKey).getString(), (char) key.code));
			// What Mod Menu's config button does: each mod's config screen opens over the current one.
			case "mods" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
				.forEach(api -> method_1507(api.getModConfigScreenFactory().create(field_1755)));
			case "back" -> field_1755.method_25419();
			default -> {
				if (field_1755 == null || !field_1755.command(words)) {
					print("unknown command: %s", String.join(" ", words));
				}
			}
		}
	}

	/**
	 * Key bindings see presses only while no screen is open; a release always reaches them.
	 */
	private void key(int code, boolean pressed) {
		for (class_304 key : class_304.ALL) {
			if (key.code == code && (!pressed || field_1755 == null)) {
				key.setPressed(pressed);
			}
		}
	}
}
