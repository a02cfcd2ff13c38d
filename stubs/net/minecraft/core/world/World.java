// Stand-in for the host game's world: blocks kept in chunks from a chunk provider, entities, time, weather and seasons, plain.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.biome.provider.BiomeProvider;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.lighting.LightingEngineQueued;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherManager;

public class World implements WorldSource {
	private static final Logger LOGGER = LoggerFactory.getLogger(World.class);

	public final Random rand = new Random();
	public final List<Entity> loadedEntityList = new ArrayList<>();
	public final List<TileEntity> loadedTileEntityList = new ArrayList<>();
	public final List<Player> players = new ArrayList<>();
	public final Dimension dimension;
	public final WorldType worldType;
	public final WeatherManager weatherManager;
	public int skyDarken;
	public int lightningFlicker;
	public boolean scheduledUpdatesAreImmediate = false;
	public boolean isClientSide = false;

	protected final LevelStorage saveHandler;
	protected final LevelData levelData;
	protected final BiomeProvider biomeProvider;
	protected final SeasonManager seasonManager;
	protected IChunkProvider chunkProvider;
	protected final LightingEngineQueued lightingEngine = new LightingEngineQueued(this);
	private int nextEntityId = 1;

	public World(LevelStorage saveHandler, LevelData levelData, Dimension dimension, WorldType worldType) {
		this.saveHandler = saveHandler;
		this.levelData = levelData;
		this.dimension = dimension;
		this.worldType = worldType;
		this.biomeProvider = worldType.createBiomeProvider(this);
		this.seasonManager = new SeasonManager(this, worldType.getSeasons());
		this.weatherManager = new WeatherManager(this);
		this.chunkProvider = this.createChunkProvider();
		this.skyDarken = this.computeSkyDarken(1.0F);
	}

	protected IChunkProvider createChunkProvider() {
		return new net.minecraft.core.world.chunk.provider.ChunkProviderStatic(this, this.saveHandler == null ? null : this.saveHandler.getChunkLoader(this.dimension), this.worldType.createChunkGenerator(this));
	}

	public IChunkProvider getChunkProvider() {
		return this.chunkProvider;
	}

	public String getChunkProviderInfo() {
		return this.chunkProvider.getInfoString();
	}

	public LevelData getLevelData() {
		return this.levelData;
	}

	public LevelStorage getSaveHandler() {
		return this.saveHandler;
	}

	public long getRandomSeed() {
		return this.levelData.getRandomSeed();
	}

	public WorldType getWorldType() {
		return this.worldType;
	}

	public int getHeightBlocks() {
		return this.worldType.getMaxY() - this.worldType.getMinY() + 1;
	}

	public long getWorldTime() {
		return this.levelData.getWorldTime();
	}

	public void setWorldTime(long time) {
		this.levelData.setWorldTime(time);
	}

	public SeasonManager getSeasonManager() {
		return this.seasonManager;
	}

	public Weather getCurrentWeather() {
		return this.weatherManager.getCurrentWeather();
	}

	public BiomeProvider getBiomeProvider() {
		return this.biomeProvider;
	}

	public Biome getBlockBiome(int x, int y, int z) {
		return this.biomeProvider.getBiome(x, y, z);
	}

	@Override
	public double getBlockTemperature(int x, int z) {
		return this.biomeProvider.getTemperature(x, z);
	}

	@Override
	public double getBlockHumidity(int x, int z) {
		return this.biomeProvider.getHumidity(x, z);
	}

	public Difficulty getDifficulty() {
		return this.levelData.getDifficulty();
	}

	public void setDifficulty(Difficulty difficulty, boolean lock) {
		this.levelData.setDifficulty(difficulty);
		if (lock) this.levelData.setDifficultyLocked(true);
	}

	// Blocks

	public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
		return this.chunkProvider.provideChunk(chunkX, chunkZ);
	}

	public Chunk getChunkFromBlockCoords(int x, int z) {
		return this.getChunkFromChunkCoords(x >> 4, z >> 4);
	}

	public boolean isChunkLoaded(int chunkX, int chunkZ) {
		return this.chunkProvider.isChunkLoaded(chunkX, chunkZ);
	}

	@Override
	public int getBlockId(int x, int y, int z) {
		if (y < 0 || y >= this.getHeightBlocks()) return 0;
		return this.getChunkFromBlockCoords(x, z).getBlockId(x & 15, y, z & 15);
	}

	@Override
	public int getBlockMetadata(int x, int y, int z) {
		if (y < 0 || y >= this.getHeightBlocks()) return 0;
		return this.getChunkFromBlockCoords(x, z).getBlockMetadata(x & 15, y, z & 15);
	}

	public Block<?> getBlock(int x, int y, int z) {
		return Blocks.getBlock(this.getBlockId(x, y, z));
	}

	@Override
	public boolean isBlockOpaqueCube(int x, int y, int z) {
		int id = this.getBlockId(x, y, z);
		return id > 0 && id < Blocks.solid.length && Blocks.solid[id];
	}

	public boolean setBlockAndMetadata(int x, int y, int z, int id, int meta) {
		if (y < 0 || y >= this.getHeightBlocks()) return false;
		if (!this.getChunkFromBlockCoords(x, z).setBlockIDWithMetadata(x & 15, y, z & 15, id, meta)) return false;
		this.lightingEngine.scheduleLightingUpdate(LightLayer.Block, x, y, z, x, y, z);
		return true;
	}

	public boolean setBlock(int x, int y, int z, int id) {
		return this.setBlockAndMetadata(x, y, z, id, 0);
	}

	public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int meta) {
		if (this.setBlockAndMetadata(x, y, z, id, meta)) {
			this.markBlockDirty(x, y, z);
			return true;
		}
		return false;
	}

	public boolean setBlockWithNotify(int x, int y, int z, int id) {
		return this.setBlockAndMetadataWithNotify(x, y, z, id, 0);
	}

	public boolean setBlockMetadataWithNotify(int x, int y, int z, int meta) {
		if (y < 0 || y >= this.getHeightBlocks()) return false;
		if (this.getChunkFromBlockCoords(x, z).setBlockMetadata(x & 15, y, z & 15, meta)) {
			this.markBlockDirty(x, y, z);
			return true;
		}
		return false;
	}

	/**
	 * Only forwards to the client renderer, unlike the game, which notifies every world listener
	 * registered on the world.
	 */
	public void markBlockDirty(int x, int y, int z) {
		if (!this.isClientSide && !(this instanceof net.minecraft.client.world.WorldClient)) return;
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getMinecraft();
		if (mc != null && mc.renderGlobal != null) {
			mc.renderGlobal.markBlockDirty(x, y, z);
		}
	}

	public int getHeightValue(int x, int z) {
		return this.getChunkFromBlockCoords(x, z).getHeightValue(x & 15, z & 15);
	}

	public int findTopSolidBlock(int x, int z) {
		for (int y = this.getHeightBlocks() - 1; y > 0; y--) {
			int id = this.getBlockId(x, y - 1, z);
			if (id > 0 && id < Blocks.solid.length && Blocks.solid[id]) return y;
		}
		return 0;
	}

	public TileEntity getTileEntity(int x, int y, int z) {
		for (TileEntity te : this.loadedTileEntityList) {
			if (te.x == x && te.y == y && te.z == z) return te;
		}
		return null;
	}

	public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
		this.loadedTileEntityList.removeIf(te -> te.x == x && te.y == y && te.z == z);
		if (tileEntity != null) {
			tileEntity.worldObj = this;
			tileEntity.x = x;
			tileEntity.y = y;
			tileEntity.z = z;
			this.loadedTileEntityList.add(tileEntity);
		}
	}

	public List<TileEntity> getLoadedTileEntityList() {
		return this.loadedTileEntityList;
	}

	public int getSignal(int x, int y, int z, Side side) {
		return this.getDirectSignal(x + side.getOffsetX(), y + side.getOffsetY(), z + side.getOffsetZ(), side);
	}

	public int getDirectSignal(int x, int y, int z, Side side) {
		// Gives a fixed 15 only for the redstone block id and ignores the side, unlike the game,
		// where each block reports its own power level.
		return this.getBlockId(x, y, z) == Blocks.BLOCK_REDSTONE.id() ? 15 : 0;
	}

	public void onBlockHit(Player player, int x, int y, int z, Side side) {
		Block<?> block = this.getBlock(x, y, z);
		if (block != null) {
			block.onBlockLeftClicked(this, x, y, z, player, side, 0.5, 0.5);
		}
	}

	/**
	 * Only logs here, unlike the game, which passes block events to world listeners for sounds and
	 * particles.
	 */
	public void playBlockEvent(int type, int x, int y, int z, int data) {
		LOGGER.debug("Block event {} at {} {} {} ({})", type, x, y, z, data);
	}

	// Light

	public int getSavedLightValue(LightLayer layer, int x, int y, int z) {
		// Sky light is derived from the column height, dropping 2 per block below it, unlike the
		// game, which reads stored per-chunk sky light.
		if (layer == LightLayer.Sky) {
			return y >= this.getHeightValue(x, z) ? 15 : Math.max(0, 15 - (this.getHeightValue(x, z) - y) * 2);
		}
		return this.lightingEngine.getBlockLight(x, y, z);
	}

	public int getBlockLightValue(int x, int y, int z) {
		int sky = this.getSavedLightValue(LightLayer.Sky, x, y, z) - this.skyDarken;
		return Math.max(sky, this.getSavedLightValue(LightLayer.Block, x, y, z));
	}

	public float getLightBrightness(int x, int y, int z) {
		int light = Math.max(0, Math.min(15, this.getBlockLightValue(x, y, z)));
		return this.worldType.getBrightnessRamp()[light];
	}

	@Override
	public int getLightmapCoord(int x, int y, int z, int emission) {
		int sky = this.getSavedLightValue(LightLayer.Sky, x, y, z);
		int block = Math.max(emission, this.getSavedLightValue(LightLayer.Block, x, y, z));
		return LightmapHelper.getLightmapCoord(sky, block);
	}

	public float getCelestialAngle(float partialTick) {
		float f = ((this.getWorldTime() % 24000L) + partialTick) / 24000.0F - 0.25F;
		if (f < 0.0F) f++;
		if (f > 1.0F) f--;
		float g = f;
		f = 1.0F - (float) ((Math.cos(f * Math.PI) + 1.0) / 2.0);
		return g + (f - g) / 3.0F;
	}

	public float getAmbientBrightness(float partialTick) {
		float angle = this.getCelestialAngle(partialTick);
		float f = 1.0F - ((float) Math.cos(angle * Math.PI * 2.0) * 2.0F + 0.2F);
		f = Math.max(0.0F, Math.min(1.0F, f));
		return 1.0F - f * 0.8F;
	}

	private int computeSkyDarken(float partialTick) {
		float f = 1.0F - this.getAmbientBrightness(partialTick);
		f += this.weatherManager.getWeatherIntensity() * this.weatherManager.getWeatherPower() * 0.3F;
		return (int) (Math.max(0.0F, Math.min(1.0F, f)) * 11.0F);
	}

	public Vec3 getSkyColor(ICamera camera, float partialTick) {
		float b = this.getAmbientBrightness(partialTick);
		return Vec3.getTempVec3(0.5 * b, 0.7 * b, 1.0 * b);
	}

	public Vec3 getFogColor(ICamera camera, float partialTick) {
		float b = this.getAmbientBrightness(partialTick);
		return Vec3.getTempVec3(0.75 * b, 0.85 * b, 1.0 * b);
	}

	// Ray casts

	public HitResult checkBlockCollisionBetweenPoints(Vec3 start, Vec3 end) {
		return this.checkBlockCollisionBetweenPoints(start, end, false, false, false);
	}

	public HitResult checkBlockCollisionBetweenPoints(Vec3 start, Vec3 end, boolean hitFluids, boolean ignoreNonSolid, boolean returnLastUncollidable) {
		double dx = end.x - start.x, dy = end.y - start.y, dz = end.z - start.z;
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (length < 1.0E-7) return null;
		int x = (int) Math.floor(start.x), y = (int) Math.floor(start.y), z = (int) Math.floor(start.z);
		int stepX = dx > 0 ? 1 : -1, stepY = dy > 0 ? 1 : -1, stepZ = dz > 0 ? 1 : -1;
		double tDeltaX = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
		double tDeltaY = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
		double tDeltaZ = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
		double tMaxX = dx == 0 ? Double.MAX_VALUE : (dx > 0 ? (x + 1 - start.x) : (start.x - x)) * tDeltaX;
		double tMaxY = dy == 0 ? Double.MAX_VALUE : (dy > 0 ? (y + 1 - start.y) : (start.y - y)) * tDeltaY;
		double tMaxZ = dz == 0 ? Double.MAX_VALUE : (dz > 0 ? (z + 1 - start.z) : (start.z - z)) * tDeltaZ;
		Side side = Side.NONE;
		double t = 0.0;
		for (int i = 0; i < 1000 && t <= 1.0; i++) {
			// Any non-air cell counts as a full cube here, unlike the game, which clips the ray
			// against each block's own shape.
			int id = this.getBlockId(x, y, z);
			boolean fluid = id == Blocks.FLUID_WATER_STILL.id() || id == Blocks.FLUID_WATER_FLOWING.id();
			if (id != 0 && (!fluid || hitFluids) && (!ignoreNonSolid || Blocks.solid[id])) {
				return new HitResult(x, y, z, side, Vec3.getTempVec3(start.x + dx * t, start.y + dy * t, start.z + dz * t));
			}
			if (tMaxX < tMaxY && tMaxX < tMaxZ) {
				t = tMaxX;
				tMaxX += tDeltaX;
				x += stepX;
				side = stepX > 0 ? Side.WEST : Side.EAST;
			} else if (tMaxY < tMaxZ) {
				t = tMaxY;
				tMaxY += tDeltaY;
				y += stepY;
				side = stepY > 0 ? Side.BOTTOM : Side.TOP;
			} else {
				t = tMaxZ;
				tMaxZ += tDeltaZ;
				z += stepZ;
				side = stepZ > 0 ? Side.NORTH : Side.SOUTH;
			}
		}
		return null;
	}

	// Entities

	public boolean entityJoinedWorld(Entity entity) {
		if (entity.id == 0) entity.id = this.nextEntityId++;
		entity.world = this;
		if (!this.loadedEntityList.contains(entity)) this.loadedEntityList.add(entity);
		if (entity instanceof Player && !this.players.contains(entity)) this.players.add((Player) entity);
		return true;
	}

	public void removeEntity(Entity entity) {
		entity.removed = true;
		this.loadedEntityList.remove(entity);
		this.players.remove(entity);
	}

	public List<Entity> getLoadedEntityList() {
		return this.loadedEntityList;
	}

	public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity exclude, AABB box) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : this.loadedEntityList) {
			if (e == exclude || e.bb == null) continue;
			if (e.bb.maxX > box.minX && e.bb.minX < box.maxX && e.bb.maxY > box.minY && e.bb.minY < box.maxY && e.bb.maxZ > box.minZ && e.bb.minZ < box.maxZ) {
				out.add(e);
			}
		}
		return out;
	}

	public Entity getEntityById(int id) {
		for (Entity e : this.loadedEntityList) {
			if (e.id == id) return e;
		}
		return null;
	}

	// Particles

	/**
	 * A particle by the name the client's particle dispatcher registers; a world without a display
	 * shows none.
	 */
	public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ, int data) {
	}

	// Sound

	public void playSoundEffect(Entity source, SoundCategory category, double x, double y, double z, String sound, float volume, float pitch) {
		// Only logs the sound here, unlike the game, which passes it to world listeners that play
		// it.
		LOGGER.debug("Sound {} ({}) at {} {} {} volume {} pitch {}", sound, category, x, y, z, volume, pitch);
	}

	public void playSoundAtEntity(Entity source, Entity at, String sound, float volume, float pitch) {
		if (at == null || sound == null) return;
		this.playSoundEffect(source, SoundCategory.ENTITY_SOUNDS, at.x, at.y, at.z, sound, volume, pitch);
	}

	public void playBlockSoundEffect(Entity source, double x, double y, double z, Block<?> block, EnumBlockSoundEffectType type) {
		if (block == null) return;
		this.playSoundEffect(source, SoundCategory.WORLD_SOUNDS, x, y, z, "step." + block.getKey() + "." + type.name().toLowerCase(), 1.0F, 1.0F);
	}

	// Ticking and saving

	public void tick() {
		this.setWorldTime(this.getWorldTime() + 1L);
		this.weatherManager.tick();
		this.skyDarken = this.computeSkyDarken(1.0F);
		if (this.lightningFlicker > 0) this.lightningFlicker--;
		for (Entity entity : new ArrayList<>(this.loadedEntityList)) {
			if (entity.removed) {
				this.removeEntity(entity);
				continue;
			}
			entity.xo = entity.x;
			entity.yo = entity.y;
			entity.zo = entity.z;
			entity.xRotO = entity.xRot;
			entity.yRotO = entity.yRot;
			entity.tick();
			if (entity.removed) this.removeEntity(entity);
		}
		this.chunkProvider.tick();
	}

	public void saveWorld(boolean all, ProgressListener progressListener) {
		if (this.saveHandler == null) return;
		if (progressListener != null) progressListener.progressStage("Saving level");
		this.saveHandler.saveLevelDataAndPlayerData(this.levelData, this.players);
		if (progressListener != null) progressListener.progressStage("Saving chunks");
		this.chunkProvider.saveChunks(all, progressListener);
	}

	public boolean pauseScreenSave(int step) {
		if (step == 0) {
			this.saveWorld(true, null);
			return true;
		}
		return true;
	}

	public void sendQuittingDisconnectingPacket() {
	}
}
