/*
 * Client-side falling blood particle for the squid blood type. The static provider wraps a sprite
 * set in a factory, and the client's particle engine calls that factory to build each particle at
 * a given position and speed. The constructor fixes size, lifespan, gravity, collision and a
 * single random sprite, and tick adds nothing to the inherited movement.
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
public class SquidBloodParticleParticle extends TextureSheetParticle {
	/**
	 * Matches the sprite-set factory shape, so it is passed as
	 * SquidBloodParticleParticle::provider when the particle type is registered.
	 */
	public static SquidBloodParticleParticleProvider provider(SpriteSet spriteSet) {
		return new SquidBloodParticleParticleProvider(spriteSet);
	}

	private final SpriteSet spriteSet;

	public static class SquidBloodParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SquidBloodParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SquidBloodParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected SquidBloodParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.setSize(0.2f, 0.2f);
		this.quadSize *= 2f;
		// nextInt(200) yields 0 to 199, so the lifetime falls between 100 and 299 ticks; a roll of
		// 50, for example, gives 150.
		this.lifetime = Math.max(1, 200 + this.random.nextInt(200) - 100);
		this.gravity = 0.3f;
		this.hasPhysics = true;
		// Incoming speeds are damped to 30 percent, so a spawn speed of 1.0 becomes 0.3 per tick
		// before gravity pulls the particle down.
		this.xd = vx * 0.3;
		this.yd = vy * 0.3;
		this.zd = vz * 0.3;
		// The sprite is chosen once here and never changes, since tick only defers to the parent.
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
