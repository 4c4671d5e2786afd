// Stand-in for Fabric Loader's client launcher: reads each fabric.mod.json on the class path,
// applies their mixin configs with the real Mixin library through LaunchClassLoader, creates the
// entrypoints, calls onInitializeClient, then runs the stand-in client inside that class loader.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class ClientLauncher {
	private static boolean mixinStarted;

	private ClientLauncher() {
	}

	/**
	 * The game directory is the first argument, or the working directory.
	 */
	public static void main(String[] args) throws Exception {
		launch(Path.of(args.length > 0 ? args[0] : ""), System.in, System.out);
	}

	public static void launch(Path gameDir, InputStream in, PrintStream out) throws Exception {
		ClassLoader parent = ClientLauncher.class.getClassLoader();
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		startMixin(mods);

		LaunchClassLoader loader = new LaunchClassLoader(parent);
		LaunchMixinService.loader = loader;
		Thread.currentThread().setContextClassLoader(loader);
		FabricLoader fabric = FabricLoader.getInstance();
		fabric.setGameDir(gameDir);
		fabric.clearEntrypoints();

		Object client = loader.loadClass("net.minecraft.class_310").getConstructor(List.class)
			.newInstance(mods.stream().map(mod -> mod.get("id").getAsString()).toList());
		for (JsonObject mod : mods) {
			JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
			for (Map.Entry<String, JsonElement> entry : entrypoints.entrySet()) {
				for (JsonElement name : entry.getValue().getAsJsonArray()) {
					fabric.addEntrypoint(entry.getKey(), loader.loadClass(name.getAsString()).getConstructor().newInstance());
				}
			}
		}
		for (ClientModInitializer initializer : fabric.getEntrypoints("client", ClientModInitializer.class)) {
			initializer.onInitializeClient();
		}
		for (JsonObject mod : mods) {
			out.println("Loaded mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
		}
		client.getClass().getMethod("run", InputStream.class, PrintStream.class).invoke(client, in, out);
	}

	/**
	 * Mixin is set up once a process: its environment is global, while each launch gets a new class
	 * loader.
	 */
	private static synchronized void startMixin(List<JsonObject> mods) throws Exception {
		if (mixinStarted) {
			return;
		}
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : mods) {
			if (mod.has("mixins")) {
				mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			}
		}
		// Mixins are applied only once the environment reaches the DEFAULT phase.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		mixinStarted = true;
	}
}
