/*
 * Queues the bleeding mob effect for registration under the bloody_fragments namespace;
 * BleedingEffectMobEffect::new runs only when the registry fires, and BLEEDING_EFFECT then
 * resolves to that instance.
 */
package net.mcreator.bloodyfragments.init;

import net.mcreator.bloodyfragments.potion.BleedingEffectMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BloodyFragmentsModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "bloody_fragments");
	public static final DeferredHolder<MobEffect, MobEffect> BLEEDING_EFFECT = REGISTRY.register("bleeding_effect", BleedingEffectMobEffect::new);
}
