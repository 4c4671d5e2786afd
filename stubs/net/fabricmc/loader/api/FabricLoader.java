// Stand-in for Fabric Loader's FabricLoader: the game directory, its config/ folder, the mods and
// their entrypoints, as ClientLauncher found them.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private Path gameDir = Path.of("");
	private final Map<String, List<Object>> entrypoints = new HashMap<>();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * setGameDir, clearEntrypoints and addEntrypoint are not part of Fabric Loader's public
	 * FabricLoader API; in this stub ClientLauncher fills the singleton through them before each
	 * launch.
	 */
	public void setGameDir(Path gameDir) {
		this.gameDir = gameDir;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> found = new ArrayList<>();
		entrypoints.getOrDefault(key, List.of()).forEach(entrypoint -> found.add(type.cast(entrypoint)));
		return found;
	}

	public void clearEntrypoints() {
		entrypoints.clear();
	}

	public void addEntrypoint(String key, Object entrypoint) {
		entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(entrypoint);
	}
}
