// Stand-in for Minecraft's Level: a server or a client side world.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor {
	private final boolean clientSide;

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	@Override
	public boolean isClientSide() {
		return clientSide;
	}
}
