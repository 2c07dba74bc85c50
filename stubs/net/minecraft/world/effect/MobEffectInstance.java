// Stand-in for Minecraft's MobEffectInstance: an effect with a duration that counts down as it ticks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private int duration;
	private final int amplifier;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * A duration of -1 ends the effect here at once, while Minecraft treats -1 as infinite and
	 * keeps ticking it.
	 */
	public boolean tick(LivingEntity entity) {
		if (duration > 0) {
			if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && entity.level() instanceof ServerLevel level && !effect.value().applyEffectTick(level, entity, amplifier))
				duration = 0;
			else
				duration--;
		}
		return duration > 0;
	}
}
