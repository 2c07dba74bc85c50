// Stand-in for NeoForge's LivingDamageEvent: posted when a living entity is about to take damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
	protected LivingDamageEvent(LivingEntity entity) {
		super(entity);
	}

	public static class Pre extends LivingDamageEvent {
		private final float originalDamage;

		public Pre(LivingEntity entity, float originalDamage) {
			super(entity);
			this.originalDamage = originalDamage;
		}

		public float getOriginalDamage() {
			return originalDamage;
		}
	}
}
