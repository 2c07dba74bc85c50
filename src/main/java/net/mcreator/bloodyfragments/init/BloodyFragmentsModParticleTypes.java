/*
 * Declares the mod's particle types in a deferred registry under the bloody_fragments namespace:
 * twelve blood kinds, each with a normal and a dark variant, for twenty-four entries. Each type
 * carries no extra data, so a spawn needs only the type plus a position and speed. The holders
 * stay empty until the registry runs. The client-side provider registration then resolves each one
 * with get() and binds it to its particle class.
 */
package net.mcreator.bloodyfragments.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BloodyFragmentsModParticleTypes {
	/**
	 * Because the types go through this deferred register, each supplier below runs at registry
	 * time rather than when this class loads, which lets the types be declared as static
	 * constants.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, "bloody_fragments");
	/**
	 * The id string forms the registry name bloody_fragments:blood_particle. The false argument
	 * leaves the vanilla override-limiter flag off, so these particles are culled by the client's
	 * usual distance and particle-setting checks.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLOOD_PARTICLE = REGISTRY.register("blood_particle", () -> new SimpleParticleType(false));
	/**
	 * Dark variants are separate types with their own ids, so each one needs its own provider
	 * entry; nothing here links a dark type to its normal one.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLOOD_PARTICLE_DARK = REGISTRY.register("blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BONE_BLOOD_PARTICLE = REGISTRY.register("bone_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BONE_BLOOD_PARTICLE_DARK = REGISTRY.register("bone_blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ENDER_BLOOD_PARTICLE = REGISTRY.register("ender_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ENDER_BLOOD_PARTICLE_DARK = REGISTRY.register("ender_blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> COPPER_BLOOD_PARTICLE = REGISTRY.register("copper_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> COPPER_BLOOD_PARTICLE_DARK = REGISTRY.register("copper_blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> IRON_BLOOD_PARTICLE = REGISTRY.register("iron_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> IRON_BLOOD_PARTICLE_DARK = REGISTRY.register("iron_blood_particle_dark", () -> new SimpleParticleType(false));
	/**
	 * As with every entry, the supplier is a lambda, so a fresh SimpleParticleType is created for
	 * each id rather than shared between ids.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SNOW_BLOOD_PARTICLE = REGISTRY.register("snow_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SNOW_BLOOD_PARTICLE_DARK = REGISTRY.register("snow_blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> LAVA_BLOOD_PARTICLE = REGISTRY.register("lava_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> LAVA_BLOOD_PARTICLE_DARK = REGISTRY.register("lava_blood_particle_dark", () -> new SimpleParticleType(false));
	/**
	 * Rendered by SquidBloodParticleParticle through the provider bound to this holder on the
	 * client.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SQUID_BLOOD_PARTICLE = REGISTRY.register("squid_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SQUID_BLOOD_PARTICLE_DARK = REGISTRY.register("squid_blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GLOW_SQUID_BLOOD_PARTICLE = REGISTRY.register("glow_squid_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GLOW_SQUID_BLOOD_PARTICLE_DARK = REGISTRY.register("glow_squid_blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SLIME_BLOOD_PARTICLE = REGISTRY.register("slime_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SLIME_BLOOD_PARTICLE_DARK = REGISTRY.register("slime_blood_particle_dark", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BUG_BLOOD_PARTICLE = REGISTRY.register("bug_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BUG_BLOOD_PARTICLE_DARK = REGISTRY.register("bug_blood_particle_dark", () -> new SimpleParticleType(false));
	/**
	 * Each holder here has a matching registerSpriteSet call in the client registration, which
	 * resolves the holders in this same order.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BREEZE_BLOOD_PARTICLE = REGISTRY.register("breeze_blood_particle", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BREEZE_BLOOD_PARTICLE_DARK = REGISTRY.register("breeze_blood_particle_dark", () -> new SimpleParticleType(false));
}
