/*
 * Client-only opaque sprite particle: its provider, made from a sprite set, constructs one for
 * each spawn request, and it falls under gravity 0.3, stops on blocks and lives a random 100 to
 * 299 ticks.
 */
package net.mcreator.bloodyfragments.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BoneBloodParticleParticle extends TextureSheetParticle {
	public static BoneBloodParticleParticleProvider provider(SpriteSet spriteSet) {
		return new BoneBloodParticleParticleProvider(spriteSet);
	}

	private final SpriteSet spriteSet;

	public static class BoneBloodParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BoneBloodParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BoneBloodParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected BoneBloodParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.setSize(0.2f, 0.2f);
		this.quadSize *= 2f;
		// nextInt(200) gives 0..199, so the lifetime is 100..299 ticks; a roll of 199 gives the
		// longest, 299.
		this.lifetime = Math.max(1, 200 + this.random.nextInt(200) - 100);
		this.gravity = 0.3f;
		this.hasPhysics = true;
		// Velocity is the requested speed times 0.3, so (1.0, 0, -1.0) becomes (0.3, 0, -0.3).
		this.xd = vx * 0.3;
		this.yd = vy * 0.3;
		this.zd = vz * 0.3;
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}

	@Override
	public void tick() {
		super.tick();
	}
}
