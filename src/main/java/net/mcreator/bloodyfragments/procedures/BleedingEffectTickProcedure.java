/*
 * Spawns blood particles at a living entity's mid-height just before it takes damage, on a random
 * roll set by the mod configuration. The damage listener passes the hit entity, its level and its
 * position to the private execute, which rolls the chance and then picks a particle pair. That
 * pair is plain red when ALL_RED_BLOOD is on; otherwise it is chosen by testing entity-type tags
 * in a fixed order. Each branch sends a light and a dark particle with the same placement. Nothing
 * is kept between calls.
 */
package net.mcreator.bloodyfragments.procedures;

import javax.annotation.Nullable;

import net.mcreator.bloodyfragments.configuration.BloodyFragmentsConfiguration;
import net.mcreator.bloodyfragments.init.BloodyFragmentsModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber
public class BleedingEffectTickProcedure {
	/**
	 * Runs on LivingDamageEvent.Pre, which fires before the damage is applied. Particles therefore
	 * appear for every damage event that reaches this listener, whether or not the hit later
	 * proves fatal.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingDamageEvent.Pre event) {
		// Guards the position and level lookups below, which would fail on a null entity.
		if (event.getEntity() != null) {
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers with no event object; it forwards null as the event, which the
	 * private body never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Does all the work: the null check, the chance roll, the tag dispatch and the particle sends.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Never reassigned, so every sendParticles call below gets a count of 0. In vanilla
		// particle handling, a count of 0 makes the client spawn a single particle. It reads the
		// three spread arguments as a direction scaled by the last argument, not as a random
		// spread.
		double particle_count = 0;
		// Mth.nextInt returns 0 to 19 inclusive, so bleeding happens on BLEEDING_CHANCE of 20
		// rolls. A setting of 5 gives 5/20 = 25%, 0 or less never bleeds, and 20 or more always
		// bleeds. A fresh RandomSource is created for each call.
		if (Mth.nextInt(RandomSource.create(), 0, 19) < (BloodyFragmentsConfiguration.BLEEDING_CHANCE.get())) {
			// With ALL_RED_BLOOD off, the tag chain picks a themed particle pair. With it on, the
			// outer else sends only the default red pair.
			if (!(BloodyFragmentsConfiguration.ALL_RED_BLOOD.get())) {
				// Tags are tested top to bottom and the first match wins. An entity in several of
				// these tags, for example both the squid tag and the glow_squid tag, gets the
				// earlier branch. Reordering these branches changes which particles such entities
				// show.
				if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:squid")))) {
					// Every send uses the same placement: horizontally at the entity's x and z,
					// vertically at half its bounding-box height. The three spread values are
					// width/3, height/6 and width/3, with 0.3 as the last argument. For a
					// 0.6-wide, 1.8-tall entity this gives y+0.9 and values 0.2, 0.3 and 0.2. The
					// ServerLevel check skips client-side levels, which cannot broadcast
					// particles.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					// The dark variant is sent with arguments identical to the light one, so the
					// two always share position and motion.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:skeletons")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:ender")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:copper")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:iron")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count, entity.getBbWidth() / 3.0,
								entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:snow")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count, entity.getBbWidth() / 3.0,
								entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:lava")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count, entity.getBbWidth() / 3.0,
								entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:zombies")))) {
					// Zombies get the same red BLOOD_PARTICLE pair as the final default branch;
					// this explicit case only stops them from reaching tags tested later.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:glow_squid")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:slime")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:arthropod")))) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count, entity.getBbWidth() / 3.0,
								entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:breeze")))) {
					// Breeze is the only branch that passes 0.5 instead of 0.3 as the last
					// argument, so with a count of 0 its particles move faster than the others.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count, entity.getBbWidth() / 3.0,
								entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.5);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.5);
				} else {
					// The fallback for entities in none of the tags above; it uses the same red
					// pair as the ALL_RED_BLOOD path.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
								entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				}
			} else {
				// Reached only when ALL_RED_BLOOD is on. It sends the red pair for every entity
				// type and skips all tag checks.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count, entity.getBbWidth() / 3.0,
							entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2), z, (int) particle_count,
							entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			}
		}
	}
}
