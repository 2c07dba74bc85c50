// Stand-in for Minecraft's BuiltInRegistries: the registries that mods register into.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries {
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.PARTICLE_TYPE);
	public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registries.MOB_EFFECT);
	/**
	 * Only these two registries; Minecraft's BuiltInRegistries holds every built-in registry.
	 */
	public static final List<Registry<?>> REGISTRIES = List.of(PARTICLE_TYPE, MOB_EFFECT);
}
