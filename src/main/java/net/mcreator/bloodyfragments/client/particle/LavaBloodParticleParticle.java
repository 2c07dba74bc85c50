/*
 * Defines a falling, block-colliding particle for the client and the provider that makes it from a
 * stored sprite set. Every particle the provider builds shares that set, starts at the given
 * position, moves at three tenths of the given speed, and lives 100 to 299 ticks. Its size is
 * doubled, one sprite is picked at random, and it renders on the opaque sheet, while its tick is
 * the superclass's.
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
public class LavaBloodParticleParticle extends TextureSheetParticle {
	public static LavaBloodParticleParticleProvider provider(SpriteSet spriteSet) {
		return new LavaBloodParticleParticleProvider(spriteSet);
	}

	private final SpriteSet spriteSet;

	public static class LavaBloodParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public LavaBloodParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * The type argument is not read: a SimpleParticleType carries no options, so particles
		 * differ only in position, speed and the constructor's random rolls.
		 */
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LavaBloodParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected LavaBloodParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.setSize(0.2f, 0.2f);
		this.quadSize *= 2f;
		this.lifetime = Math.max(1, 200 + this.random.nextInt(200) - 100);
		this.gravity = 0.3f;
		this.hasPhysics = true;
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
