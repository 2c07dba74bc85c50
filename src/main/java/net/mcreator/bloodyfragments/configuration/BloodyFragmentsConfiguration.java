/*
 * Declares the mod's settings on one shared builder and freezes them into SPEC. Each value is
 * defined while the static fields initialize, and the static block then builds the spec from all
 * of them. Particle counts, multipliers, chances and tick durations are stored as doubles; only
 * the blood-colour switch is a boolean. Each define call pairs a config key with its default value
 * and with the comment shown in the config file.
 */
package net.mcreator.bloodyfragments.configuration;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BloodyFragmentsConfiguration {
	public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	public static final ModConfigSpec SPEC;
	/**
	 * Each define returns a handle whose value is read from the loaded config; the key string, not
	 * the field name, is what appears in the file.
	 */
	public static final ModConfigSpec.ConfigValue<Double> BLOOD_PARTICLE_MAX = BUILDER.comment("max amount of blood particles that can spawn when an entity dies (default 8000) (spawns x2)").define("blood_particle_max", 8000.0);
	public static final ModConfigSpec.ConfigValue<Double> BLOOD_PARTICLE_MULTIPLIER = BUILDER.comment("multiplier of how much blood particles should spawn when entity dies, according to mob height and width (default 100) (spawns x2)").define("blood_particle_multiplier", 100.0);
	public static final ModConfigSpec.ConfigValue<Double> BLOOD_PARTICLE_HURT_MAX = BUILDER.comment("max amount of blood particles that can spawn when an entity is attacked, calculated from damage dealt to the entity and entity height and width (default 20) (spawns x2)").define("blood_particle_hurt_max", 20.0);
	public static final ModConfigSpec.ConfigValue<Double> BLOOD_PARTICLE_HURT_MULTIPLIER = BUILDER.comment("multiplier of how much blood particles should spawn when entity is hurt, according to mob height and width (default 1) (spawns x2)").define("blood_particle_hurt_multiplier", 1.0);

	public static final ModConfigSpec.ConfigValue<Double> BLEEDING_PERCENT = BUILDER.comment("chance to apply the bleeding effect when an entity is hurt (default 50) (from 0 - 100)").define("bleeding_apply_percent", 50.0);
	public static final ModConfigSpec.ConfigValue<Double> BLEEDING_MIN = BUILDER.comment("minimum time the bleeding effect is active in ticks (default 100)").define("bleeding_time_min", 100.0);
	public static final ModConfigSpec.ConfigValue<Double> BLEEDING_MAX = BUILDER.comment("maximum time the bleeding effect is active in ticks (default 200)").define("bleeding_time_max", 200.0);
	public static final ModConfigSpec.ConfigValue<Double> BLEEDING_CHANCE = BUILDER.comment("chance of a blood particle spawning per second when an entity has the bleeding effect (default 5) (from 0 - 20)").define("bleeding_particle_chance", 5.0);

	public static final ModConfigSpec.ConfigValue<Boolean> ALL_RED_BLOOD = BUILDER.comment("defines if certain mobs should have different blood colors (default false)").define("all_red_blood", false);

	static {
		// Static initializers run in textual order, so this block sees every define above it; a
		// value declared below it would be left out of SPEC.
		SPEC = BUILDER.build();
	}
}
