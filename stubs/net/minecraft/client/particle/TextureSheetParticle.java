// Stand-in for Minecraft's TextureSheetParticle: a particle drawn as one quad with a sprite from its sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class TextureSheetParticle extends Particle {
	protected float quadSize = 0.1f * (this.random.nextFloat() * 0.5f + 0.5f) * 2.0f;
	protected ResourceLocation sprite;

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	protected void pickSprite(SpriteSet spriteSet) {
		this.sprite = spriteSet.get(this.random);
	}
}
