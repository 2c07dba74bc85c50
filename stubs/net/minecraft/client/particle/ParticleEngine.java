// Stand-in for Minecraft's client particle engine: the registered providers, the particles they build from each
// particle packet that reaches the client, and their ticking.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	private final RandomSource random = RandomSource.create();

	public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
		providers.put(type, provider);
	}

	public List<Particle> handleParticles(ClientboundLevelParticlesPacket packet, ClientLevel level) {
		List<Particle> made = new ArrayList<>();
		if (packet.count() == 0) {
			made.add(createParticle(packet.particle(), level, packet.x(), packet.y(), packet.z(), packet.maxSpeed() * packet.xDist(), packet.maxSpeed() * packet.yDist(), packet.maxSpeed() * packet.zDist()));
		} else {
			for (int i = 0; i < packet.count(); i++)
				made.add(createParticle(packet.particle(), level, packet.x() + random.nextGaussian() * packet.xDist(), packet.y() + random.nextGaussian() * packet.yDist(), packet.z() + random.nextGaussian() * packet.zDist(),
						random.nextGaussian() * packet.maxSpeed(), random.nextGaussian() * packet.maxSpeed(), random.nextGaussian() * packet.maxSpeed()));
		}
		made.removeIf(particle -> particle == null);
		particles.addAll(made);
		return made;
	}

	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
		return provider == null ? null : provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	/**
	 * Returns how many particles are still alive after ticking and pruning; Minecraft's
	 * ParticleEngine.tick returns nothing.
	 */
	public int tick() {
		particles.forEach(Particle::tick);
		particles.removeIf(particle -> !particle.isAlive());
		return particles.size();
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
