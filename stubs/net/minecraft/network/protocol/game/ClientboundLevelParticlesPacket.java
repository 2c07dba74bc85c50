// Stand-in for Minecraft's particle packet: one particle send from the server to the clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;

public record ClientboundLevelParticlesPacket(ParticleOptions particle, double x, double y, double z, double xDist, double yDist, double zDist, double maxSpeed, int count) {
}
