/*
 * Maps entity classes to renderers and sends each entity to the renderer for its runtime class.
 * The single instance takes the texture manager, pack list, font and settings from Minecraft, then
 * reload registers every renderer and hands it its class and this dispatcher. A lookup for an
 * unregistered class walks up the superclass chain and caches the result under the subclass.
 * cacheActiveRenderInfo stores the world, camera and interpolated view for the frame. renderEntity
 * interpolates an entity's position, sets its brightness and passes camera-relative coordinates to
 * the renderer.
 */
package net.minecraft.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.EntityRendererArrow;
import net.minecraft.client.render.entity.EntityRendererBoat;
import net.minecraft.client.render.entity.EntityRendererCannonball;
import net.minecraft.client.render.entity.EntityRendererDefault;
import net.minecraft.client.render.entity.EntityRendererFallingBlock;
import net.minecraft.client.render.entity.EntityRendererFishingBobber;
import net.minecraft.client.render.entity.EntityRendererItem;
import net.minecraft.client.render.entity.EntityRendererLightningBolt;
import net.minecraft.client.render.entity.EntityRendererMinecart;
import net.minecraft.client.render.entity.EntityRendererNuke;
import net.minecraft.client.render.entity.EntityRendererPainting;
import net.minecraft.client.render.entity.EntityRendererSprite;
import net.minecraft.client.render.entity.EntityRendererTNT;
import net.minecraft.client.render.entity.MobRendererChicken;
import net.minecraft.client.render.entity.MobRendererCreeper;
import net.minecraft.client.render.entity.MobRendererFireflyCluster;
import net.minecraft.client.render.entity.MobRendererGhast;
import net.minecraft.client.render.entity.MobRendererGiant;
import net.minecraft.client.render.entity.MobRendererHuman;
import net.minecraft.client.render.entity.MobRendererPig;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.entity.MobRendererQuadruped;
import net.minecraft.client.render.entity.MobRendererScorpion;
import net.minecraft.client.render.entity.MobRendererSensorBlockMan;
import net.minecraft.client.render.entity.MobRendererShark;
import net.minecraft.client.render.entity.MobRendererSheep;
import net.minecraft.client.render.entity.MobRendererSkeleton;
import net.minecraft.client.render.entity.MobRendererSlime;
import net.minecraft.client.render.entity.MobRendererSnowman;
import net.minecraft.client.render.entity.MobRendererSpider;
import net.minecraft.client.render.entity.MobRendererSquid;
import net.minecraft.client.render.entity.MobRendererWolf;
import net.minecraft.client.render.entity.MobRendererWolfBlock;
import net.minecraft.client.render.entity.MobRendererZombie;
import net.minecraft.client.render.entity.MobRendererZombieArmored;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.core.Global;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityFallingBlock;
import net.minecraft.core.entity.EntityFishingBobber;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.EntityLightning;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.entity.EntityPrimedNuke;
import net.minecraft.core.entity.EntityPrimedTNT;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobChicken;
import net.minecraft.core.entity.animal.MobCow;
import net.minecraft.core.entity.animal.MobFireflyCluster;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.animal.MobShark;
import net.minecraft.core.entity.animal.MobSheep;
import net.minecraft.core.entity.animal.MobSquid;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.entity.animal.MobWolfBlock;
import net.minecraft.core.entity.monster.MobCreeper;
import net.minecraft.core.entity.monster.MobGhast;
import net.minecraft.core.entity.monster.MobGiant;
import net.minecraft.core.entity.monster.MobHuman;
import net.minecraft.core.entity.monster.MobScorpion;
import net.minecraft.core.entity.monster.MobSensorBlockMan;
import net.minecraft.core.entity.monster.MobSkeleton;
import net.minecraft.core.entity.monster.MobSlime;
import net.minecraft.core.entity.monster.MobSnowman;
import net.minecraft.core.entity.monster.MobSpider;
import net.minecraft.core.entity.monster.MobZombie;
import net.minecraft.core.entity.monster.MobZombieArmored;
import net.minecraft.core.entity.monster.MobZombiePig;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.entity.projectile.ProjectileArrow;
import net.minecraft.core.entity.projectile.ProjectileCannonball;
import net.minecraft.core.entity.projectile.ProjectileEgg;
import net.minecraft.core.entity.projectile.ProjectileFireball;
import net.minecraft.core.entity.projectile.ProjectilePebble;
import net.minecraft.core.entity.projectile.ProjectileSnowball;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.entity.vehicle.EntityMinecart;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public final class EntityRenderDispatcher {

	/**
	 * Created when the class is first initialised, so the constructor reads from
	 * Minecraft.getMinecraft() at that moment and needs its texture manager, pack list, font and
	 * settings to be in place.
	 */
	public static final @NotNull EntityRenderDispatcher instance = new EntityRenderDispatcher();
	/**
	 * renderEntity subtracts these from the interpolated entity position, so renderers receive
	 * coordinates relative to this point rather than world coordinates.
	 */
	public static double renderPosX = 0.0;
	public static double renderPosY = 0.0;
	public static double renderPosZ = 0.0;
	/**
	 * Holds the registered classes plus every subclass that getRenderer has resolved, so several
	 * keys can share one renderer instance. Values may be null, and the world-change loop skips
	 * null entries.
	 */
	private final @NotNull Map<@NotNull Class<? extends Entity>, @Nullable EntityRenderer<? extends Entity>> renderers;
	public final @NotNull TextureManager textureManager;
	public final @NotNull TexturePackList packList;
	public final @NotNull FontRenderer font;
	public final @NotNull GameSettings settings;
	public @Nullable World world;
	public @Nullable ICamera camera;
	/**
	 * cacheActiveRenderInfo fills these five fields from the camera at the frame's partial tick.
	 * distanceToLerpSquared measures against the position.
	 */
	public float viewLerpYaw = 0.0F;
	public float viewLerpPitch = 0.0F;
	public double viewLerpPosX = 0.0;
	public double viewLerpPosY = 0.0;
	public double viewLerpPosZ = 0.0;

	/**
	 * reload runs last, after the shared references are assigned and the map exists, because it
	 * fills the map and passes this dispatcher to each renderer's init.
	 */
	private EntityRenderDispatcher() {
		Minecraft mc = Minecraft.getMinecraft();
		this.textureManager = mc.textureManager;
		this.packList = mc.texturePackList;
		this.font = mc.font;
		this.settings = mc.gameSettings;
		this.renderers = new HashMap<>();
		reload();
	}

	/**
	 * Clearing also drops subclass entries cached by getRenderer, so after a reload they are
	 * resolved again against fresh renderer instances. Registration order does not matter because
	 * each class is its own key.
	 */
	public void reload() {
		this.renderers.clear();

		assignRenderer(MobSpider.class, new MobRendererSpider(1.0F));
		assignRenderer(MobScorpion.class, new MobRendererScorpion(0.5F));
		assignRenderer(MobPig.class, new MobRendererPig(0.7F));
		assignRenderer(MobSheep.class, new MobRendererSheep(0.7F));
		assignRenderer(MobCow.class, new MobRendererQuadruped<>(0.7F));
		assignRenderer(MobWolf.class, new MobRendererWolf(0.5F));
		assignRenderer(MobChicken.class, new MobRendererChicken(0.3F));
		assignRenderer(MobCreeper.class, new MobRendererCreeper(0.5F));
		assignRenderer(MobSkeleton.class, new MobRendererSkeleton(0.5F));
		assignRenderer(MobZombie.class, new MobRendererZombie(0.5F));
		assignRenderer(MobZombiePig.class, new MobRendererZombie(0.5F));
		assignRenderer(MobSnowman.class, new MobRendererSnowman(0.5F));
		assignRenderer(MobZombieArmored.class, new MobRendererZombieArmored(0.5F));
		assignRenderer(MobSlime.class, new MobRendererSlime(0.25F));
		assignRenderer(Player.class, new MobRendererPlayer());
		assignRenderer(MobHuman.class, new MobRendererHuman());
		assignRenderer(MobGiant.class, new MobRendererGiant(0.5F, 6.0F));
		assignRenderer(MobGhast.class, new MobRendererGhast(0.5F));
		assignRenderer(MobSquid.class, new MobRendererSquid(0.7F));
		// Entity is where getRenderer's superclass walk stops, so this default renderer serves any
		// class with no nearer registered ancestor. Mob gets its own default for the same purpose
		// among mobs.
		assignRenderer(Entity.class, new EntityRendererDefault());
		assignRenderer(Mob.class, new EntityRendererDefault());
		assignRenderer(EntityPainting.class, new EntityRendererPainting());
		assignRenderer(ProjectileArrow.class, new EntityRendererArrow());
		assignRenderer(ProjectileSnowball.class, new EntityRendererSprite<>(Items.AMMO_SNOWBALL));
		assignRenderer(ProjectileEgg.class, new EntityRendererSprite<>(Items.EGG_CHICKEN));
		assignRenderer(ProjectileFireball.class, new EntityRendererSprite<>(Items.AMMO_FIREBALL).setScale(4.0F).setFullBright());
		assignRenderer(EntityItem.class, new EntityRendererItem());
		assignRenderer(EntityPrimedTNT.class, new EntityRendererTNT());
		assignRenderer(EntityPrimedNuke.class, new EntityRendererNuke());
		assignRenderer(EntityFallingBlock.class, new EntityRendererFallingBlock());
		assignRenderer(EntityMinecart.class, new EntityRendererMinecart());
		assignRenderer(EntityBoat.class, new EntityRendererBoat());
		assignRenderer(EntityFishingBobber.class, new EntityRendererFishingBobber());
		assignRenderer(MobFireflyCluster.class, new MobRendererFireflyCluster());
		assignRenderer(EntityLightning.class, new EntityRendererLightningBolt());
		assignRenderer(ProjectileCannonball.class, new EntityRendererCannonball());
		assignRenderer(ProjectilePebble.class, new EntityRendererSprite<>(Items.AMMO_PEBBLE));
		assignRenderer(MobSensorBlockMan.class, new MobRendererSensorBlockMan(0.5F));
		assignRenderer(MobShark.class, new MobRendererShark());
		assignRenderer(MobWolfBlock.class, new MobRendererWolfBlock(0.5F));
	}

	/**
	 * The map entry is stored before init runs. The generic bound ties the renderer's type to the
	 * class it is registered for.
	 */
	private <T extends Entity> void assignRenderer(@NotNull Class<? extends T> clazz, @NotNull EntityRenderer<T> renderer) {
		this.renderers.put(clazz, renderer);
		renderer.init(clazz, this);
	}

	/**
	 * Worked trace: for a subclass of MobZombie that has no entry, the first call recurses to
	 * MobZombie, finds its renderer and stores it under the subclass. Later calls return directly
	 * from the map. Recursion ends at Entity, which returns whatever is stored for it.
	 */
	public <T extends Entity> EntityRenderer<T> getRenderer(@NotNull Class<T> e) {
		var r = this.renderers.get(e);

		// Fall back to the superclass renderer and cache it for this class
		if (r == null && e != Entity.class) {
			// While e is a subclass of Entity, getSuperclass is never null, and the cast keeps the
			// recursion typed.
			r = getRenderer((Class<T>) e.getSuperclass());
			this.renderers.put(e, r);
		}

		return (EntityRenderer<T>) r;
	}

	/**
	 * Dispatch uses the entity's runtime class, not the declared type T, so a subclass instance
	 * gets its own registered renderer if one exists.
	 */
	public <T extends Entity> EntityRenderer<T> getRenderer(@NotNull T entity) {
		return getRenderer((Class<T>) entity.getClass());
	}

	/**
	 * onWorldChanged is called only when the world reference differs from the cached one, which
	 * includes the first call while world is still null. values() lists a shared renderer once per
	 * key, so a renderer reached through several cached subclasses is notified once per key.
	 */
	public void cacheActiveRenderInfo(@NotNull World world, @NotNull ICamera camera, float partialTick) {
		if (this.world != world)
			for (var renderer : this.renderers.values()) {
				if (renderer == null)
					continue;

				//noinspection unchecked
				((EntityRenderer<Entity>) renderer).onWorldChanged(world);
			}

		this.world = world;
		this.camera = camera;
		// The camera angles and position are all taken at the same partial tick, so the stored
		// view matches the frame being drawn.
		this.viewLerpYaw = (float) camera.getYRot(partialTick);
		this.viewLerpPitch = (float) camera.getXRot(partialTick);
		this.viewLerpPosX = camera.getX(partialTick);
		this.viewLerpPosY = camera.getY(partialTick);
		this.viewLerpPosZ = camera.getZ(partialTick);
	}

	/**
	 * Position and yaw are interpolated linearly between the previous and current tick. For
	 * example, xo = 10, x = 12 and partialTick = 0.25 give 10.5.
	 */
	public <T extends Entity> void renderEntity(Tessellator tessellator, T entity, float partialTick) {
		double lerpPosX = entity.xo + (entity.x - entity.xo) * partialTick;
		double lerpPosY = entity.yo + (entity.y - entity.yo) * partialTick;
		double lerpPosZ = entity.zo + (entity.z - entity.zo) * partialTick;
		float lerpYaw = entity.yRotO + (entity.yRot - entity.yRotO) * partialTick;
		float brightness;

		// With the lightmap enabled, the vertex colour stays white and the light comes from the
		// entity's lightmap coordinate instead. Otherwise the colour carries the brightness
		// itself.
		if (LightmapHelper.isLightmapEnabled()) {
			brightness = 1.0F;
			LightmapHelper.setLightmapCoord(entity.getLightmapCoord(partialTick));
		} else if (Global.accessor.isFullbrightEnabled()) {
			brightness = 1.0F;
		} else {
			brightness = entity.getBrightness(partialTick);
		}
		if (Global.accessor.isFullbrightEnabled()) brightness = 1.0F;
		// Renderers draw with this grey colour as their tint, so the brightness chosen above
		// scales every entity's colour.
		GL11.glColor3f(brightness, brightness, brightness);

		// Subtracting the render offsets turns the interpolated world position into the
		// camera-relative position the renderers expect.
		renderEntityWithPosYaw(tessellator, entity, lerpPosX - renderPosX, lerpPosY - renderPosY, lerpPosZ - renderPosZ, lerpYaw, partialTick);
	}

	/**
	 * postRender gets the same arguments right after render. If no renderer is resolved, nothing
	 * is drawn.
	 */
	public <T extends Entity> void renderEntityWithPosYaw(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		EntityRenderer<T> renderer = getRenderer(entity);

		if (renderer != null) {
			renderer.render(tessellator, entity, x, y, z, yaw, partialTick);
			renderer.postRender(tessellator, entity, x, y, z, yaw, partialTick);
		}
	}

	/**
	 * Unlike renderEntityWithPosYaw, only renderPreview is called here, with no postRender step.
	 */
	public <T extends Entity> void renderEntityPreviewWithPosYaw(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
		EntityRenderer<T> renderer = getRenderer(entity);

		if (renderer != null) {
			renderer.renderPreview(tessellator, entity, x, y, z, yaw, partialTick);
		}
	}

	/**
	 * Returns the distance squared with no square root, so callers compare it against squared
	 * thresholds. For example, a point offset by (3, 4, 0) from the cached view position gives 25.
	 */
	public double distanceToLerpSquared(double x, double y, double z) {
		double dx = x - this.viewLerpPosX;
		double dy = y - this.viewLerpPosY;
		double dz = z - this.viewLerpPosZ;
		return (dx * dx + dy * dy + dz * dz);
	}
}
