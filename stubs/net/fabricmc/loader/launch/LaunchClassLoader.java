// Stand-in for Fabric Loader's class loader: child-first for game and mod classes, each run through
// the Mixin transformer; the loader, Mixin and libraries come from the parent.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

final class LaunchClassLoader extends ClassLoader {
	private static final List<String> PARENT_FIRST = List.of(
		"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
		"org.slf4j.", "org.lwjgl.", "org.junit.", "org.apache.", "net.fabricmc.api.", "net.fabricmc.loader."
	);

	static {
		registerAsParallelCapable();
	}

	LaunchClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (PARENT_FIRST.stream().anyMatch(name::startsWith)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = readClass(getParent(), name);
				if (bytes == null) {
					throw new ClassNotFoundException(name);
				}
				bytes = LaunchMixinService.transformer.transformClassBytes(name, name, bytes);
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) {
				resolveClass(loaded);
			}
			return loaded;
		}
	}

	static byte[] readClass(ClassLoader source, String name) {
		try (InputStream in = source.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
