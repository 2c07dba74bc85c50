/*
 * Spawns blood particles around an entity each time it is about to take damage, and sometimes
 * gives it a bleeding effect. The event handler passes the hurt entity's level, position and
 * original damage to the private execute method; a public overload does the same work without an
 * event. The particle count grows with the entity's bounding-box area, a configured multiplier and
 * the damage, and is capped by a configured maximum. Unless the configuration forces red blood,
 * the entity type's tags choose one pair of particle types, a normal and a dark variant. Both are
 * sent from the same spot, and only in a server level.
 */
package net.mcreator.bloodyfragments.procedures;

import javax.annotation.Nullable;

import net.mcreator.bloodyfragments.configuration.BloodyFragmentsConfiguration;
import net.mcreator.bloodyfragments.init.BloodyFragmentsModMobEffects;
import net.mcreator.bloodyfragments.init.BloodyFragmentsModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber
public class EntityHurtProcedure {
	/**
	 * Runs before damage is applied. It passes getOriginalDamage rather than the event's current
	 * damage, so other listeners that change this hit's damage do not change the particle count.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingDamageEvent.Pre event) {
		// Guards every later call on the entity; the position, level and damage are all read from
		// it.
		if (event.getEntity() != null) {
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity(), event.getOriginalDamage());
		}
	}

	/**
	 * Entry point for callers that have no event. It passes a null event, which the private method
	 * accepts because it never reads the event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, double amount) {
		execute(null, world, x, y, z, entity, amount);
	}

	/**
	 * x, y and z are the entity's feet position. The particle burst is centred half the
	 * bounding-box height above it.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, double amount) {
		if (entity == null)
			return;
		// The value stays a double until each send, where the int cast drops any fraction.
		double particle_count = 0;
		// Example: an entity 0.6 wide and 1.8 tall, with a multiplier of 2 and 5 damage, gives 0.6
		// * 1.8 * 2 * 5 = 10.8, sent as 10 particles. With a maximum of 8, the first branch picks
		// 8 instead. Zero damage or a zero multiplier gives 0.
		if (entity.getBbHeight() * entity.getBbWidth() * BloodyFragmentsConfiguration.BLOOD_PARTICLE_HURT_MULTIPLIER.get() * amount > BloodyFragmentsConfiguration.BLOOD_PARTICLE_HURT_MAX.get()) {
			particle_count = BloodyFragmentsConfiguration.BLOOD_PARTICLE_HURT_MAX.get();
		} else {
			particle_count = entity.getBbHeight() * entity.getBbWidth() * BloodyFragmentsConfiguration.BLOOD_PARTICLE_HURT_MULTIPLIER.get() * amount;
		}
		// Mth.nextInt includes both bounds, so 0 to 99 gives 100 equally likely values. A
		// BLEEDING_PERCENT of 25 passes for 0 to 24, a 25 percent chance; 0 never passes and 100
		// or more always does. A new RandomSource is created for each roll.
		if (Mth.nextInt(RandomSource.create(), 0, 99) < BloodyFragmentsConfiguration.BLEEDING_PERCENT.get()) {
			// Only living entities can hold effects, and the effect is added on the server side
			// only. The duration in ticks is drawn between BLEEDING_MIN and BLEEDING_MAX, both
			// inclusive. The amplifier is 0, and the two false flags make it non-ambient with its
			// particles hidden.
			if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
				livingEntity.addEffect(
						new MobEffectInstance(BloodyFragmentsModMobEffects.BLEEDING_EFFECT, Mth.nextInt(RandomSource.create(), (int) ((double) BloodyFragmentsConfiguration.BLEEDING_MIN.get()), (int) ((double) BloodyFragmentsConfiguration.BLEEDING_MAX.get())), 0,
								false, false));
		}
		// When ALL_RED_BLOOD is set, the tag checks are skipped and every entity gets the red pair
		// in the last branch.
		if (!BloodyFragmentsConfiguration.ALL_RED_BLOOD.get()) {
			// The tags are tested in this order and only the first match is used, so an entity
			// type in several tags gets the earliest pair. Reordering the branches changes which
			// blood such entities show.
			if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:squid")))) {
				// Each branch sends two bursts with identical position, spread and speed,
				// differing only in particle type. A hit therefore shows particle_count of each
				// variant, twice the computed count in total. The spread is a third of the width
				// on x and z and a sixth of the height on y, so it scales with the entity.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:skeletons")))) {
				// The skeleton check uses a vanilla entity-type tag, while squid, ender and
				// similar checks use the mod's own tags.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:ender")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:copper")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.COPPER_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:iron")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.IRON_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:snow")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SNOW_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:lava")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.LAVA_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:zombies")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:glow_squid")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.GLOW_SQUID_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:slime")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.SLIME_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("minecraft:arthropod")))) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BUG_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			} else if (entity.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("bloody_fragments:breeze")))) {
				// Breeze particles use speed 0.5 instead of the 0.3 used by every other branch, so
				// they scatter faster.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.5);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.5);
			} else {
				// Fallback for any entity type that matches none of the tags above.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			}
		} else {
			// Same red pair and spawn parameters as the fallback, used for every entity when the
			// configuration forces red blood.
			if (world instanceof ServerLevel _level)
				_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK.get(), x, (y + entity.getBbHeight() / 2.0), z, (int) particle_count, (entity.getBbWidth() / 3.0), (entity.getBbHeight() / 6.0), (entity.getBbWidth() / 3.0), 0.3);
		}
	}
}
