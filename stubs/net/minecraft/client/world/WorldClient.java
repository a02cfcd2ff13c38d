// Stand-in for the host game's client world: a world whose chunks come from the server, or from the display chunk for the model viewer.
package net.minecraft.client.world;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.client.world.chunk.provider.ChunkProviderClient;
import net.minecraft.client.world.save.SaveHandlerClientMP;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.ProgressListener;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.DisplayChunk;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

public class WorldClient extends net.minecraft.core.world.World {
	public static final WorldClient EMPTY_WORLD = new WorldClient(null, new LevelData("Model Viewer", 0L, "default"), Dimension.OVERWORLD, WorldTypes.EMPTY, null, true);

	private final PacketHandlerClient sendQueue;
	private final boolean displayOnly;

	public WorldClient(PacketHandlerClient sendQueue, LevelData levelData, Dimension dimension, WorldType worldType) {
		this(sendQueue, levelData, dimension, worldType, new SaveHandlerClientMP(), false);
	}

	public WorldClient(LevelStorage saveHandler, LevelData levelData, Dimension dimension, WorldType worldType) {
		this(null, levelData, dimension, worldType, saveHandler, false);
	}

	private WorldClient(PacketHandlerClient sendQueue, LevelData levelData, Dimension dimension, WorldType worldType, LevelStorage saveHandler, boolean displayOnly) {
		super(saveHandler, levelData, dimension, worldType);
		this.sendQueue = sendQueue;
		this.displayOnly = displayOnly;
		this.isClientSide = sendQueue != null;
		if (displayOnly || sendQueue != null) {
			this.chunkProvider = this.createClientChunkProvider(displayOnly);
		}
	}

	private IChunkProvider createClientChunkProvider(boolean display) {
		if (!display) return new ChunkProviderClient(this);
		return new ChunkProviderClient(this) {
			@Override
			public Chunk provideChunk(int chunkX, int chunkZ) {
				return new DisplayChunk(WorldClient.this, chunkX, chunkZ);
			}
		};
	}

	public boolean isDisplayWorld() {
		return this.displayOnly;
	}

	public PacketHandlerClient getSendQueue() {
		return this.sendQueue;
	}

	@Override
	public void tick() {
		if (this.sendQueue != null) this.sendQueue.tick();
		super.tick();
	}

	@Override
	public void saveWorld(boolean all, ProgressListener progressListener) {
		if (this.sendQueue == null && !this.displayOnly) super.saveWorld(all, progressListener);
	}

	@Override
	public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ, int data) {
		Minecraft mc = Minecraft.getMinecraft();
		if (mc != null && mc.particleEngine != null) mc.particleEngine.spawnParticle(name, x, y, z, motionX, motionY, motionZ, data);
	}

	/**
	 * The fog colour the current world type's effects give at the camera.
	 */
	@Override
	public Vec3 getFogColor(ICamera camera, float partialTick) {
		return WorldTypeFXDispatcher.getInstance().getDispatch(this.getWorldType()).getFogColor(this, camera.getX(partialTick), camera.getY(partialTick), camera.getZ(partialTick), this.getCelestialAngle(partialTick), partialTick);
	}

	/**
	 * A world type without a sky shows its fog colour in its place.
	 */
	@Override
	public Vec3 getSkyColor(ICamera camera, float partialTick) {
		if (!WorldTypeFXDispatcher.getInstance().getDispatch(this.getWorldType()).hasSky()) {
			return this.getFogColor(camera, partialTick);
		}
		return super.getSkyColor(camera, partialTick);
	}

	/**
	 * Shows the particles of random blocks near the given point: fire gives off ash, a firefly
	 * lantern its fireflies.
	 */
	public void randomDisplayUpdates(int x, int y, int z) {
		// The game's world asks each picked block for its own random display effects; this stub
		// checks only for fire and firefly lanterns, so no other block gives particles here.
		for (int i = 0; i < 1000; i++) {
			int bx = x + this.rand.nextInt(16) - this.rand.nextInt(16);
			int by = y + this.rand.nextInt(16) - this.rand.nextInt(16);
			int bz = z + this.rand.nextInt(16) - this.rand.nextInt(16);
			Block<?> block = this.getBlock(bx, by, bz);
			if (block == Blocks.FIRE) {
				this.spawnParticle("ashmote", bx + this.rand.nextDouble(), by + 1.0, bz + this.rand.nextDouble(), 0.0, 0.0, 0.0, 0);
			} else if (block != null && block.namespaceId().value().startsWith("lantern_firefly_")) {
				String color = block.namespaceId().value().substring("lantern_firefly_".length());
				this.spawnParticle("firefly" + Character.toUpperCase(color.charAt(0)) + color.substring(1), bx + this.rand.nextDouble(), by + this.rand.nextDouble(), bz + this.rand.nextDouble(), 0.0, 0.0, 0.0, 0);
			}
		}
	}

	@Override
	public void sendQuittingDisconnectingPacket() {
		if (this.sendQueue != null) this.sendQueue.disconnect();
	}
}
