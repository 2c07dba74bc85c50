// Stand-in for NeoForge's mod loader: the host's loading steps for the mod whose META-INF/neoforge.mods.toml is on the
// classpath. It builds the mod bus, constructs each @Mod class, registers the @EventBusSubscriber classes for this
// side, runs registration, loads the registered configs and, on the client, collects the particle providers.
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
	private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
	private final List<ModContainer> mods = new ArrayList<>();
	public final ParticleEngine particleEngine;
	private final Path configDir;

	public ModLoader(Dist dist, Path configDir) throws Exception {
		this.configDir = configDir;
		URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
		Path root = Path.of(modsToml.toURI()).getParent().getParent();
		List<Object> modIds = new ArrayList<>();
		for (Config mod : new TomlParser().parse(modsToml).<List<Config>>get("mods"))
			modIds.add(mod.get("modId"));
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
			}
		}
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && modIds.contains(mod.value())) {
				ModContainer container = new ModContainer(mod.value());
				// Takes whichever public constructor is listed first and passes the side for any
				// parameter that is neither the bus nor the container; NeoForge requires exactly
				// one public constructor.
				Constructor<?> constructor = type.getConstructors()[0];
				constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(parameter -> parameter == IEventBus.class ? modBus : parameter == ModContainer.class ? container : dist).toArray());
				mods.add(container);
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist))
				(listensOnModBus(type) ? modBus : NeoForge.EVENT_BUS).register(type);
		}
		for (Registry<?> registry : BuiltInRegistries.REGISTRIES)
			modBus.post(new RegisterEvent(registry));
		// Loads configs of every type into one folder right after registration; NeoForge keeps
		// server configs per world and loads them when a world starts.
		loadConfigs();
		particleEngine = dist == Dist.CLIENT ? new ParticleEngine() : null;
		if (particleEngine != null)
			modBus.post(new RegisterParticleProvidersEvent(particleEngine));
	}

	/**
	 * Reads the config files again, as the host does when one of them was edited.
	 */
	public void loadConfigs() throws IOException {
		for (ModContainer mod : mods)
			mod.loadConfigs(configDir);
	}

	private static boolean listensOnModBus(Class<?> type) {
		for (Method method : type.getMethods())
			if (method.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]))
				return true;
		return false;
	}
}
