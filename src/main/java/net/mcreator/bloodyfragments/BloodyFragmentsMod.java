/*
 * Mod entry point for the id bloody_fragments: on construction it attaches the particle-type and
 * mob-effect registries to the mod event bus and registers the common config spec with the mod
 * container.
 */
package net.mcreator.bloodyfragments;

import net.mcreator.bloodyfragments.configuration.BloodyFragmentsConfiguration;
import net.mcreator.bloodyfragments.init.BloodyFragmentsModMobEffects;
import net.mcreator.bloodyfragments.init.BloodyFragmentsModParticleTypes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("bloody_fragments")
public class BloodyFragmentsMod {
	public BloodyFragmentsMod(IEventBus modEventBus, ModContainer modContainer) {
		BloodyFragmentsModParticleTypes.REGISTRY.register(modEventBus);
		BloodyFragmentsModMobEffects.REGISTRY.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.COMMON, BloodyFragmentsConfiguration.SPEC);
	}
}
