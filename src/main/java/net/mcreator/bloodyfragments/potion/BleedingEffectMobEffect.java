/*
 * Harmful status effect, shown in dark red 0x8B0000, that on every tick of its duration hands the
 * affected entity and its current position to BleedingEffectTickProcedure.
 */
package net.mcreator.bloodyfragments.potion;

import net.mcreator.bloodyfragments.procedures.BleedingEffectTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffectMobEffect extends MobEffect {
	public BleedingEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, 0x8B0000);
	}

	/**
	 * Runs every tick, as bleeding_particle_chance is a roll per tick of chance/20.
	 */
	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		BleedingEffectTickProcedure.execute(level, entity.getX(), entity.getY(), entity.getZ(), entity);
		// Returns the base class result, which decides whether the effect stays active; the base
		// MobEffect keeps it.
		return super.applyEffectTick(level, entity, amplifier);
	}
}
