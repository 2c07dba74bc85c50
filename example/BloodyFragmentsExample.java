// The host's part in one run: loads the mod through the stand-in loader, hurts one entity on a server level, ticks it
// until its bleeding ends, kills it and prints every particle send, then builds the particles of those sends on the
// client and ticks them until they are gone.
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.mcreator.bloodyfragments.init.BloodyFragmentsModMobEffects;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * Runs from the command line; every phase's new server particle sends are printed before the
 * client turns the collected sends into particles.
 */
public class BloodyFragmentsExample {
	public static void main(String[] args) throws Exception {
		EntityType<LivingEntity> type;
		float damage;
		try {
			// A missing argument, a malformed id or an unparsable number throws a
			// RuntimeException, which the catch below turns into the usage message.
			type = new EntityType<>(ResourceLocation.parse(args[0]), Float.parseFloat(args[1]), Float.parseFloat(args[2]));
			damage = Float.parseFloat(args[3]);
		} catch (RuntimeException e) {
			System.err.println("usage: BloodyFragmentsExample <entity type id> <hitbox width> <hitbox height> <damage>, such as minecraft:squid 0.8 0.8 5");
			System.exit(2);
			// This line is never reached after exit, but it lets the compiler treat type and
			// damage as definitely assigned after the try.
			return;
		}
		ModLoader loader = new ModLoader(Dist.CLIENT, Path.of("config"));
		ServerLevel server = new ServerLevel();
		LivingEntity entity = new LivingEntity(type, server);
		entity.setPos(0, 64, 0);

		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(entity, damage));
		// Null when the damage event left no bleeding effect on the entity; otherwise its
		// remaining duration is printed.
		MobEffectInstance bleeding = entity.getEffect(BloodyFragmentsModMobEffects.BLEEDING_EFFECT);
		printSends("hurt for " + damage + (bleeding == null ? ", no bleeding" : ", bleeding for " + bleeding.getDuration() + " ticks"), server);
		int ticks = 0;
		// Counts entity ticks until the bleeding effect is gone; with no bleeding the body never
		// runs and the count stays 0.
		for (; entity.getEffect(BloodyFragmentsModMobEffects.BLEEDING_EFFECT) != null; ticks++)
			entity.tick();
		printSends("bleeding, " + ticks + " ticks until it ended", server);
		NeoForge.EVENT_BUS.post(new LivingDeathEvent(entity));
		// printSends returns the level's whole send list, not the slice it printed, so sends holds
		// the hurt and bleeding sends as well as the death ones.
		List<ClientboundLevelParticlesPacket> sends = printSends("death", server);

		ClientLevel client = new ClientLevel();
		List<Particle> particles = new ArrayList<>();
		for (ClientboundLevelParticlesPacket send : sends)
			particles.addAll(loader.particleEngine.handleParticles(send, client));
		// A TreeMap keyed by simple class name prints the classes in alphabetical order, each with
		// its count and its lowest and highest lifetime.
		Map<String, IntSummaryStatistics> made = particles.stream().collect(Collectors.groupingBy(particle -> particle.getClass().getSimpleName(), TreeMap::new, Collectors.summarizingInt(Particle::getLifetime)));
		System.out.println("== client particles");
		made.forEach((name, lives) -> System.out.printf("%s: %d made, lifetime %d..%d ticks%n", name, lives.getCount(), lives.getMin(), lives.getMax()));
		// ticks starts at 1 so it equals the number of tick() calls: a first call returning 0
		// gives 1, and calls returning 5 then 0 give 2.
		for (ticks = 1; loader.particleEngine.tick() > 0;)
			ticks++;
		System.out.println("all " + particles.size() + " particles gone after " + ticks + " ticks");
	}

	/**
	 * Index into the level's send list of the first send not yet printed, shared by all printSends
	 * calls so each call prints only the newer sends.
	 */
	private static int printed = 0;

	private static List<ClientboundLevelParticlesPacket> printSends(String phase, ServerLevel level) {
		System.out.println("== " + phase);
		// The slice is empty when a phase added no sends, and then only the header prints.
		for (ClientboundLevelParticlesPacket send : level.sentParticles.subList(printed, level.sentParticles.size()))
			System.out.printf("%s at (%.2f, %.2f, %.2f) count %d spread (%.3f, %.3f, %.3f) speed %.1f%n", BuiltInRegistries.PARTICLE_TYPE.getKey(send.particle().getType()), send.x(), send.y(), send.z(), send.count(), send.xDist(),
					send.yDist(), send.zDist(), send.maxSpeed());
		printed = level.sentParticles.size();
		return level.sentParticles;
	}
}
