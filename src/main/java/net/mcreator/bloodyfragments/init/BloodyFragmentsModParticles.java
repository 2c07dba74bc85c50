/*
 * Binds each of the twenty-four registered blood particle types to the client class that draws it.
 * When the client fires the provider-registration event, registerParticles resolves every type
 * holder with get() and passes it a factory method. For each type, the event loads that type's
 * sprite set and hands it to the factory, which returns the provider used whenever the particle is
 * spawned. Normal and dark variants are listed in pairs that mirror the type declarations.
 */
package net.mcreator.bloodyfragments.init;

import net.mcreator.bloodyfragments.client.particle.BloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.BloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.BoneBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.BoneBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.BreezeBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.BreezeBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.BugBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.BugBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.CopperBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.CopperBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.EnderBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.EnderBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.GlowSquidBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.GlowSquidBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.IronBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.IronBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.LavaBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.LavaBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.SlimeBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.SlimeBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.SnowBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.SnowBloodParticleParticle;
import net.mcreator.bloodyfragments.client.particle.SquidBloodParticleDarkParticle;
import net.mcreator.bloodyfragments.client.particle.SquidBloodParticleParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Subscribing only on the client keeps these client-only particle classes from loading on a
 * dedicated server.
 */
@EventBusSubscriber(Dist.CLIENT)
public class BloodyFragmentsModParticles {
	/**
	 * This runs after the registries are filled, so get() on each holder returns a registered
	 * type; calling get() earlier, such as from a static initializer, would fail because the
	 * holder is not yet bound.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet suits particles that pick from a texture set. The method reference
		// receives the SpriteSet built from the type's particle description and returns a
		// ParticleProvider, as SquidBloodParticleParticle::provider does.
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), BloodParticleParticle::provider);
		// The dark variant gets its own factory and its own sprite set, looked up by its own id
		// rather than shared with the normal blood type.
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), BloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE.get(), BoneBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE_DARK.get(), BoneBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE.get(), EnderBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE_DARK.get(), EnderBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE.get(), CopperBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE_DARK.get(), CopperBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE.get(), IronBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE_DARK.get(), IronBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE.get(), SnowBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE_DARK.get(), SnowBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE.get(), LavaBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE_DARK.get(), LavaBloodParticleDarkParticle::provider);
		// For this type the provider builds a SquidBloodParticleParticle, which damps the spawn
		// speed to 30 percent, applies gravity of 0.3 and lives 100 to 299 ticks.
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE.get(), SquidBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE_DARK.get(), SquidBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE.get(), GlowSquidBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE_DARK.get(), GlowSquidBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE.get(), SlimeBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE_DARK.get(), SlimeBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE.get(), BugBloodParticleParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE_DARK.get(), BugBloodParticleDarkParticle::provider);
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE.get(), BreezeBloodParticleParticle::provider);
		// The list ends with the breeze pair. Each of the 24 types declared in the particle-type
		// registry appears in exactly one call here, so each has a single provider.
		event.registerSpriteSet(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE_DARK.get(), BreezeBloodParticleDarkParticle::provider);
	}
}
