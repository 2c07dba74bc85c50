// Stand-in for Minecraft's Particle: a client side particle that ages, falls under its gravity and moves until its lifetime ends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	protected final ClientLevel level;
	protected double x;
	protected double y;
	protected double z;
	public double xd;
	public double yd;
	public double zd;
	protected int age;
	protected int lifetime;
	protected float gravity;
	protected float friction = 0.98f;
	protected boolean hasPhysics = true;
	protected float bbWidth;
	protected float bbHeight;
	protected final RandomSource random = RandomSource.create();
	private boolean removed;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.setSize(0.2f, 0.2f);
		this.x = x;
		this.y = y;
		this.z = z;
		this.lifetime = (int) (4.0f / (this.random.nextFloat() * 0.9f + 0.1f));
	}

	protected void setSize(float width, float height) {
		this.bbWidth = width;
		this.bbHeight = height;
	}

	public int getLifetime() {
		return lifetime;
	}

	public boolean isAlive() {
		return !removed;
	}

	public void remove() {
		this.removed = true;
	}

	public void tick() {
		if (this.age++ >= this.lifetime) {
			this.remove();
			return;
		}
		this.yd -= 0.04 * this.gravity;
		// Adds velocity straight to position and ignores hasPhysics, unlike Minecraft, whose tick
		// calls move and collides with blocks when hasPhysics is true.
		this.x += this.xd;
		this.y += this.yd;
		this.z += this.zd;
		this.xd *= this.friction;
		this.yd *= this.friction;
		this.zd *= this.friction;
	}

	public abstract ParticleRenderType getRenderType();
}
