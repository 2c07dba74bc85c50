// Stand-in for Minecraft's ServerLevel: the server side world, keeping each particle send that it would broadcast.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public final List<ClientboundLevelParticlesPacket> sentParticles = new ArrayList<>();

	public ServerLevel() {
		super(false);
	}

	public <T extends ParticleOptions> void sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		sentParticles.add(new ClientboundLevelParticlesPacket(type, x, y, z, xDist, yDist, zDist, speed, count));
	}
}
