/*
 * Spawns blood particles whenever a living entity dies. `onEntityDeath` takes the dying entity's
 * level and position and hands them to the private `execute`. That method sizes the burst from the
 * entity's hitbox and the config, then picks a particle pair from the first entity-type tag that
 * matches. It emits a light and a dark burst of the same size at the body's midpoint. Nothing is
 * spawned unless the level is a `ServerLevel`.
 */
package net.mcreator.bloodyfragments.procedures;

import javax.annotation.Nullable;

import net.mcreator.bloodyfragments.configuration.BloodyFragmentsConfiguration;
import net.mcreator.bloodyfragments.init.BloodyFragmentsModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber
public class EntityDiesProcedure {
	/**
	 * Runs once for each `LivingDeathEvent`. It passes the entity's own level and feet
	 * coordinates, so the particles appear wherever the entity stood when it died.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// The private `execute` checks for a null entity again, so this guard and that one cover
		// both entry points.
		if (event.getEntity() != null) {
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event, such as other procedures. It passes a null
	 * event, which the body never reads, so the output is the same as for a real death.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Builds the result in three steps: count from hitbox area, particle pair from tags or config,
	 * then two `sendParticles` calls centred at half the entity's height.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Held as a double so the area product keeps its fraction. Each `sendParticles` call
		// truncates it with `(int)`, so a value below 1 sends zero particles.
		double particle_count = 0;
		// Particle count scales with hitbox size, capped at the configured maximum
		if (entity.getBbHeight() * entity.getBbWidth() * BloodyFragmentsConfiguration.BLOOD_PARTICLE_MULTIPLIER.get() > BloodyFragmentsConfiguration.BLOOD_PARTICLE_MAX.get()) {
			// Example: a 1.95 by 0.6 hitbox gives an area of 1.17. With a multiplier of 20 that is
			// 23.4. If the max is 15, this branch sets the count to 15.
			particle_count = BloodyFragmentsConfiguration.BLOOD_PARTICLE_MAX.get();
		} else {
			// Under the cap the product is used as is. In the example above with a max of 30, the
			// count is 23.4, which becomes 23 per burst and 46 in total.
			particle_count = entity.getBbHeight() * entity.getBbWidth() * BloodyFragmentsConfiguration.BLOOD_PARTICLE_MULTIPLIER.get();
		}
		// When the config forces red blood, every tag check is skipped and the code jumps to the
		// final else, which uses the default red pair.
		if (!BloodyFragmentsConfiguration.ALL_RED_BLOOD.get()) {
			// The tags are tested in this fixed order and only the first match is used. An entity
			// type listed in several tags gets the colour of the earliest one. The `TagKey` is
			// rebuilt from its string on every death.
			if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:squid")))) {
				// Arguments in order: centre x, y raised by half the height, z, count, spread of a
				// third of the width horizontally and a sixth of the height vertically, then speed
				// 0.3. Only a server level can broadcast particles, so on the client side this
				// does nothing.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				// The dark variant gets the same count and spread, so every branch sends twice
				// `particle_count` particles in total.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:skeletons")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:ender")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:copper")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:iron")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:snow")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:lava")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:zombies")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:glow_squid")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:slime")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:arthropod")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:breeze")))) {
				// Breeze particles use speed 0.5 instead of 0.3, so they fly out faster than every
				// other kind.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.5);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.5);
			} else {
				// Fallback for any entity type in none of the tags above: the standard red and
				// dark red pair.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			}
		} else {
			// Path taken when `ALL_RED_BLOOD` is true: every entity, whatever its tags, emits the
			// standard red pair with the same count, spread and speed as the fallback.
			if (world instanceof ServerLevel _level)
				_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, y + entity.getBbHeight() / 2.0, z, (int) particle_count, entity.getBbWidth() / 3.0, entity.getBbHeight() / 6.0, entity.getBbWidth() / 3.0, 0.3);
		}
	}
}
