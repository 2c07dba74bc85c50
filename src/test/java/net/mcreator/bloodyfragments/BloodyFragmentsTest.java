/*
 * Integration tests that boot the mod through a ModLoader with a temporary config folder. They
 * drive it by posting damage and death events or by ticking entities, then inspect the particle
 * packets each ServerLevel records in sentParticles. Config is rewritten and reloaded per case
 * through configure, and each hurt or spawn gets a fresh ServerLevel, so its packet list starts
 * empty. The cases cover registration, the written default config, burst sizes and caps, bleeding
 * duration and drips, light and dark particle pairs per entity kind, and that nothing is sent
 * without an entity or off the server.
 */
package net.mcreator.bloodyfragments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.bloodyfragments.init.BloodyFragmentsModMobEffects;
import net.mcreator.bloodyfragments.init.BloodyFragmentsModParticleTypes;
import net.mcreator.bloodyfragments.potion.BleedingEffectMobEffect;
import net.mcreator.bloodyfragments.procedures.BleedingEffectTickProcedure;
import net.mcreator.bloodyfragments.procedures.EntityDiesProcedure;
import net.mcreator.bloodyfragments.procedures.EntityHurtProcedure;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

class BloodyFragmentsTest {
	/**
	 * Zero drip chance and zero bleeding chance, so a hurt or death event yields only its own
	 * burst, with no bleeding effect and no drip packets mixed in.
	 */
	private static final String QUIET = "bleeding_particle_chance = 0.0\nbleeding_apply_percent = 0.0";
	/**
	 * Set once in load and shared by every test: the loader, the config file path and the text the
	 * first load wrote.
	 */
	private static ModLoader loader;
	private static Path config;
	private static String written;

	@BeforeAll
	static void load(@TempDir Path configDir) throws Exception {
		// Loading must write bloody_fragments-common.toml into the folder, because the next lines
		// read it before any test changes it.
		loader = new ModLoader(Dist.CLIENT, configDir);
		config = configDir.resolve("bloody_fragments-common.toml");
		written = Files.readString(config);
	}

	private static void configure(String... entries) throws IOException {
		// Replaces the whole file, so keys from an earlier call are not kept in it; loadConfigs
		// must follow the write for the new values to take effect.
		Files.writeString(config, String.join("\n", entries));
		loader.loadConfigs();
	}

	private static LivingEntity spawn(Level level, String id, float width, float height) {
		LivingEntity entity = new LivingEntity(new EntityType<>(ResourceLocation.parse(id), width, height), level);
		// Every spawned entity gets this fixed position, and the hurt-burst test expects packet
		// coordinates derived from it.
		entity.setPos(10, 64, -5);
		return entity;
	}

	private static LivingEntity hurt(String id, float width, float height, float damage) {
		// A new ServerLevel per call, so the returned entity's packet list holds only what this
		// hit produced.
		LivingEntity entity = spawn(new ServerLevel(), id, width, height);
		// Posting LivingDamageEvent.Pre on the game bus is how each test delivers a hit of this
		// damage.
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(entity, damage));
		return entity;
	}

	private static List<ClientboundLevelParticlesPacket> sends(LivingEntity entity) {
		// This only works for entities placed in a ServerLevel; an entity on a ClientLevel would
		// fail this cast.
		return ((ServerLevel) entity.level()).sentParticles;
	}

	private static void assertPair(List<ClientboundLevelParticlesPacket> sends, DeferredHolder<ParticleType<?>, SimpleParticleType> light, DeferredHolder<ParticleType<?>, SimpleParticleType> dark, int count, double speed) {
		// A burst must be exactly one light send followed by one dark send, in that order, both
		// with the same count and speed.
		assertEquals(2, sends.size());
		assertEquals(light.get(), sends.get(0).particle());
		assertEquals(dark.get(), sends.get(1).particle());
		for (ClientboundLevelParticlesPacket send : sends) {
			assertEquals(count, send.count());
			assertEquals(speed, send.maxSpeed());
		}
	}

	@SuppressWarnings("unchecked")
	private static List<DeferredHolder<ParticleType<?>, SimpleParticleType>> particleTypes(List<String> fieldNames) throws IllegalAccessException {
		List<DeferredHolder<ParticleType<?>, SimpleParticleType>> holders = new ArrayList<>();
		// Names are added in step with holders, so fieldNames.get(i) belongs to the holder at
		// index i.
		for (Field field : BloodyFragmentsModParticleTypes.class.getFields())
			if (field.getType() == DeferredHolder.class) {
				holders.add((DeferredHolder<ParticleType<?>, SimpleParticleType>) field.get(null));
				fieldNames.add(field.getName());
			}
		return holders;
	}

	@Test
	void loadRegistersEveryParticleTypeAndTheEffectAndWritesTheConfig() throws Exception {
		List<DeferredHolder<ParticleType<?>, SimpleParticleType>> holders = particleTypes(new ArrayList<>());
		// One holder per public DeferredHolder field, so adding or removing a particle type means
		// changing 24.
		assertEquals(24, holders.size());
		for (DeferredHolder<ParticleType<?>, SimpleParticleType> holder : holders) {
			assertEquals("bloody_fragments", holder.getId().getNamespace());
			// The holder's id must be the key under which its type sits in the built-in registry.
			assertEquals(holder.getId(), BuiltInRegistries.PARTICLE_TYPE.getKey(holder.get()));
		}
		assertInstanceOf(BleedingEffectMobEffect.class, BuiltInRegistries.MOB_EFFECT.getValue(ResourceLocation.parse("bloody_fragments:bleeding_effect")));
		assertEquals(BloodyFragmentsModMobEffects.BLEEDING_EFFECT.get(), BuiltInRegistries.MOB_EFFECT.getValue(BloodyFragmentsModMobEffects.BLEEDING_EFFECT.getId()));
		// Only key = value lines are counted, so comments and headers in the written TOML do not
		// count; nine settings are expected.
		assertEquals(9, written.lines().filter(line -> line.matches("[a-z_]+ = .+")).count());
		assertTrue(written.contains("bleeding_apply_percent = 50.0"));
	}

	@Test
	void hurtBurstScalesWithHitboxAndDamageUpToTheCap() throws IOException {
		configure(QUIET, "blood_particle_hurt_multiplier = 2.0");
		LivingEntity squid = hurt("minecraft:squid", 0.5f, 1.5f, 3);
		// A squid with a 0.5 by 1.5 hitbox, hit for 3 under a hurt multiplier of 2, expects 4
		// particles per send at speed 0.3.
		assertPair(sends(squid), BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE_DARK, 4, 0.3);
		ClientboundLevelParticlesPacket send = sends(squid).get(0);
		// The burst is centred half the entity's height above its feet, 64 + 1.5 / 2 = 64.75, and
		// spread over a third of its width (0.5 / 3) and a sixth of its height (1.5 / 6 = 0.25).
		assertEquals(List.of(10.0, 64.75, -5.0, 0.5 / 3, 0.25, 0.5 / 3), List.of(send.x(), send.y(), send.z(), send.xDist(), send.yDist(), send.zDist()));

		configure(QUIET, "blood_particle_hurt_max = 3.0");
		// With blood_particle_hurt_max at 3, a larger squid hit for 10 is cut to 3 per send.
		assertPair(sends(hurt("minecraft:squid", 1, 2, 10)), BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE_DARK, 3, 0.3);
	}

	@Test
	void deathBurstScalesWithHitboxUpToTheCap() throws IOException {
		configure(QUIET, "blood_particle_multiplier = 10.0");
		LivingEntity pig = spawn(new ServerLevel(), "minecraft:pig", 0.5f, 1.5f);
		NeoForge.EVENT_BUS.post(new LivingDeathEvent(pig));
		// A death under multiplier 10 on a 0.5 by 1.5 pig expects 7 per send, and there is no hurt
		// pair because only the death event is posted.
		assertPair(sends(pig), BloodyFragmentsModParticleTypes.BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK, 7, 0.3);

		configure(QUIET, "blood_particle_max = 5.0");
		// A 2 by 2 pig would go past blood_particle_max of 5, so the count stops at 5.
		pig = spawn(new ServerLevel(), "minecraft:pig", 2, 2);
		NeoForge.EVENT_BUS.post(new LivingDeathEvent(pig));
		assertPair(sends(pig), BloodyFragmentsModParticleTypes.BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK, 5, 0.3);
	}

	@Test
	void bleedingIsAppliedByChanceForTheConfiguredTime() throws IOException {
		configure("bleeding_apply_percent = 100.0", "bleeding_time_min = 40.0", "bleeding_time_max = 45.0");
		MobEffectInstance bleeding = hurt("minecraft:pig", 1, 1, 1).getEffect(BloodyFragmentsModMobEffects.BLEEDING_EFFECT);
		// The duration may land anywhere from min to max inclusive, so only the range is checked.
		assertTrue(bleeding.getDuration() >= 40 && bleeding.getDuration() <= 45, "duration " + bleeding.getDuration());

		configure("bleeding_apply_percent = 100.0", "bleeding_time_min = 60.0", "bleeding_time_max = 10.0");
		// With min above max, the duration is exactly min, 60, not a value between the two.
		assertEquals(60, hurt("minecraft:pig", 1, 1, 1).getEffect(BloodyFragmentsModMobEffects.BLEEDING_EFFECT).getDuration());

		configure("bleeding_apply_percent = 0.0");
		// Fifty tries with a zero percent chance must never apply the effect.
		for (int i = 0; i < 50; i++)
			assertNull(hurt("minecraft:pig", 1, 1, 1).getEffect(BloodyFragmentsModMobEffects.BLEEDING_EFFECT));
	}

	@Test
	void bleedingDripsEveryTickWhileItLasts() throws IOException {
		// With a per-tick roll of chance/20, a chance of 20 drips on every tick, and the five-tick
		// effect lasts exactly through the loop.
		configure("bleeding_particle_chance = 20.0", "bleeding_apply_percent = 100.0", "bleeding_time_min = 5.0", "bleeding_time_max = 5.0");
		LivingEntity pig = hurt("minecraft:pig", 1, 1, 1);
		for (int tick = 0; tick < 5; tick++) {
			// Cleared before each tick so that only that tick's drip is checked; drips are sent
			// with count 0, which in a particle packet means one particle whose motion comes from
			// the spread values.
			sends(pig).clear();
			pig.tick();
			assertPair(sends(pig), BloodyFragmentsModParticleTypes.BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK, 0, 0.3);
		}
		// After five ticks the effect has run out, and the next tick sends nothing.
		assertNull(pig.getEffect(BloodyFragmentsModMobEffects.BLEEDING_EFFECT));
		sends(pig).clear();
		pig.tick();
		assertEquals(0, sends(pig).size());

		// Chance 0 with bleeding applied: the pig bleeds, but fifty ticks produce no packet.
		configure("bleeding_particle_chance = 0.0", "bleeding_apply_percent = 100.0");
		pig = hurt("minecraft:pig", 1, 1, 1);
		sends(pig).clear();
		for (int tick = 0; tick < 50; tick++)
			pig.tick();
		assertEquals(0, sends(pig).size());
	}

	@Test
	void bloodColourFollowsTheFirstMatchingTagInEveryProcedure() throws IOException {
		// Drips are certain and bleeding is never applied.
		configure("bleeding_particle_chance = 20.0", "bleeding_apply_percent = 0.0");
		Map<String, List<DeferredHolder<ParticleType<?>, SimpleParticleType>>> pairs = Map.of(
				"minecraft:squid", List.of(BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.SQUID_BLOOD_PARTICLE_DARK),
				"minecraft:skeleton", List.of(BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.BONE_BLOOD_PARTICLE_DARK),
				"minecraft:endermite", List.of(BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.ENDER_BLOOD_PARTICLE_DARK),
				"minecraft:breeze", List.of(BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.BREEZE_BLOOD_PARTICLE_DARK),
				"minecraft:pig", List.of(BloodyFragmentsModParticleTypes.BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK));
		pairs.forEach((id, pair) -> {
			LivingEntity entity = hurt(id, 1, 1, 2);
			NeoForge.EVENT_BUS.post(new LivingDeathEvent(entity));
			// Each entity kind, hurt for 2 and then killed, expects three light and dark pairs,
			// six sends in all.
			assertEquals(6, sends(entity).size(), id);
			for (int i = 0; i < 6; i++) {
				// Even sends must be the light type of the kind's pair, and odd sends the dark
				// type.
				assertEquals(pair.get(i % 2).get(), sends(entity).get(i).particle(), id + " send " + i);
				// Breeze blood is sent at a max speed of 0.5, and every other kind at 0.3.
				assertEquals(id.equals("minecraft:breeze") ? 0.5 : 0.3, sends(entity).get(i).maxSpeed(), id + " send " + i);
			}
		});
	}

	@Test
	void allRedBloodEditedInTheConfigFileTurnsEveryBloodRed() throws IOException {
		configure(QUIET, "all_red_blood = true");
		// all_red_blood set in the file makes a squid give the plain red pair, with count 5 for
		// damage 5 on a 1 by 1 hitbox.
		assertPair(sends(hurt("minecraft:squid", 1, 1, 5)), BloodyFragmentsModParticleTypes.BLOOD_PARTICLE, BloodyFragmentsModParticleTypes.BLOOD_PARTICLE_DARK, 5, 0.3);
	}

	@Test
	void nothingHappensWithoutAnEntityOrOnAClientLevel() throws IOException {
		configure("bleeding_particle_chance = 20.0", "bleeding_apply_percent = 100.0");
		ServerLevel server = new ServerLevel();
		// All three procedures must ignore a null entity without sending anything.
		EntityHurtProcedure.execute(server, 0, 64, 0, null, 5);
		BleedingEffectTickProcedure.execute(server, 0, 64, 0, null);
		EntityDiesProcedure.execute(server, 0, 64, 0, null);
		assertEquals(0, server.sentParticles.size());

		ClientLevel client = new ClientLevel();
		LivingEntity onServer = spawn(server, "minecraft:pig", 1, 1);
		// Procedures called with a ClientLevel do nothing, even though the entity itself lives on
		// the server level checked below.
		EntityHurtProcedure.execute(client, 0, 64, 0, onServer, 5);
		BleedingEffectTickProcedure.execute(client, 0, 64, 0, onServer);
		EntityDiesProcedure.execute(client, 0, 64, 0, onServer);
		assertEquals(0, server.sentParticles.size());
		LivingEntity onClient = spawn(client, "minecraft:pig", 1, 1);
		// Damage to an entity on a ClientLevel must not apply bleeding, even at 100 percent.
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(onClient, 5));
		assertNull(onClient.getEffect(BloodyFragmentsModMobEffects.BLEEDING_EFFECT));
	}

	@Test
	void everyParticleTypeBuildsTheClassOfItsNameWithItsLifetimeAndDampedSpeed() throws IllegalAccessException {
		List<String> fieldNames = new ArrayList<>();
		List<DeferredHolder<ParticleType<?>, SimpleParticleType>> holders = particleTypes(fieldNames);
		for (int i = 0; i < holders.size(); i++) {
			StringBuilder name = new StringBuilder();
			// Turns a field name such as IRON_BLOOD_PARTICLE_DARK into IronBloodParticleDark; the
			// class must be that name plus Particle.
			for (String word : fieldNames.get(i).split("_"))
				name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
			// The spawn speed (1, -2, 0.5) is read back straight after creation, before any tick,
			// so the result must be exactly three tenths of it.
			Particle particle = loader.particleEngine.createParticle(holders.get(i).get(), new ClientLevel(), 0, 64, 0, 1, -2, 0.5);
			assertEquals(name + "Particle", particle.getClass().getSimpleName());
			assertTrue(particle.getLifetime() >= 100 && particle.getLifetime() <= 299, name + " lifetime " + particle.getLifetime());
			assertEquals(List.of(0.3, -0.6, 0.15), List.of(particle.xd, particle.yd, particle.zd), name.toString());
		}
	}
}
