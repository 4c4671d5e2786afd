// Stand-in for Minecraft's Text: a translatable text, shown in the game's language (en_us).
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	private static final Map<String, String> TRANSLATIONS = new HashMap<>();

	private final String key;

	private class_2561(String key) {
		this.key = key;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key);
	}

	/**
	 * Only en_us is read, whatever language the player picks, and a namespace without that file
	 * adds nothing.
	 */
	static void loadTranslations(String namespace) {
		try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) {
				try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					new Gson().fromJson(reader, Map.class).forEach((k, v) -> TRANSLATIONS.put((String) k, (String) v));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public String getKey() {
		return key;
	}

	public String getString() {
		return TRANSLATIONS.getOrDefault(key, key);
	}
}
