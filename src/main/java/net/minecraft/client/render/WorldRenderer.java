/*
 * Drives the client's world view on each game tick and each frame. updateRenderer runs once per
 * tick to advance FOV easing, the camera, brightness, the held item, rain particles and the
 * lightmap. updateCameraAndRender runs once per frame: it applies mouse, controller and look-key
 * input, paces the frame rate, draws the world through renderWorld, then draws the HUD and any
 * open screen. renderWorld fixes the GL pass order, from picking and fog colour through sky,
 * terrain, entities, particles, outlines, translucent terrain, weather and clouds, ending with the
 * first-person hand. The camera class, the projection and the modelview are rebuilt every frame
 * from game settings and the active screen, and one Random is reseeded and shared by the two
 * weather methods.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.ParticleSmoke;
import net.minecraft.client.entity.particle.ParticleWaterDrop;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.MouseFilter;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.render.camera.EntityCameraIsometric;
import net.minecraft.client.render.camera.EntityCameraSleeping;
import net.minecraft.client.render.camera.EntityCameraThirdPersonFront;
import net.minecraft.client.render.camera.EntityCameraThirdPersonRear;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.culling.Frustum;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.core.Global;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.debug.Debug;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Time;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.weather.IPrecipitation;
import net.minecraft.core.world.weather.Weather;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.slf4j.Logger;

/**
 * Renderers for each world
 */
public class WorldRenderer {

    /**
     * Reference to the Logger object.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Nanoseconds per second, the same factor the frame deadlines below use.
     */
    public static final long nsPerSecond = 1000000000L;
    /**
     * Built with a back-reference to this renderer; it is ticked in updateRenderer, updated each
     * frame, and switched on and off around terrain, particles, translucent terrain and the hand.
     */
    public final LightmapHelper lightmapHelper;
    //Reference to the Minecraft object.
    public Minecraft mc;
    /**
     * Set each frame in setupCameraTransform to render distance times 16 blocks, so a distance of
     * 8 gives 128; the perspective far plane is twice this, and every fog setup call reads it.
     */
    private float farPlaneDistance;
    public ItemRenderer itemRenderer;
    public FogManager fogManager;
    /**
     * Counts calls to updateRenderer; it drives the portal wobble angle, seeds rain particle
     * placement and scrolls the weather textures.
     */
    private int rendererUpdateCount;
    /**
     * Nearest selectable entity found by getMouseOver on the current frame, or null; when set it
     * overrides the block hit in objectMouseOver.
     */
    private Entity pointedEntity;
    /**
     * Smooth the raw mouse deltas when the smooth camera option is on; both are reset on every
     * frame it is off, so no old smoothing carries over when it is turned back on.
     */
    private final MouseFilter mouseFilterXAxis;
    private final MouseFilter mouseFilterYAxis;
    /**
     * Added on top of the computed field of view and interpolated by partial tick; fovModifierLast
     * takes fovModifier's value each tick.
     */
    private float fovModifier;
    private float fovModifierLast;
    /**
     * Nanosecond time at which the previous frame finished its sleep; it is the start point for
     * the next frame's deadline.
     */
    private long systemTime;
    /**
     * Shared by addRainParticles and renderRainSnow, which both reseed it before use, so their
     * results depend on the tick count or the column position rather than on earlier calls.
     */
    private final Random random;
    /**
     * Ticks with rain drops since the last rain sound; each one raises the chance that the next
     * sound plays.
     */
    private int rainSoundCounter;

    /**
     * Set from outside this class; while true, the projection uses getZoomedFOV and mouse,
     * controller and key look speeds drop to a quarter.
     */
    public boolean zooming = false;
    /**
     * Scroll-wheel zoom level, kept within -7.5 to 7.5 and reset to 0 on any frame when zooming is
     * false.
     */
    private float zoomProgress;

    /**
     * Only stores the client and builds helpers; the camera is created later, on first use, so
     * nothing here needs a player or a world.
     */
    public WorldRenderer(Minecraft minecraft) {
        this.mc = minecraft;
        this.lightmapHelper = new LightmapHelper(minecraft, this);
        this.farPlaneDistance = 0.0F;
        this.pointedEntity = null;
        this.mouseFilterXAxis = new MouseFilter();
        this.mouseFilterYAxis = new MouseFilter();
        this.fovModifier = 0.0F;
        this.fovModifierLast = 0.0F;
        this.systemTime = 0L;
        this.random = new Random();
        this.rainSoundCounter = 0;
        this.itemRenderer = new ItemRenderer(minecraft);
        this.fogManager = new FogManager(mc);
    }

    /**
     * Update renderer states, etc.
     */
    public void updateRenderer() {
        // Runs before fovModifierLast is copied; speedFov eases toward the player's speed
        // multiplier so getFOVModifier can interpolate between the last and current values on each
        // frame.
        this.updateSpeedFov();
        this.fovModifierLast = this.fovModifier;
        // Created on first use, following thePlayer in first person until setupCamera swaps it for
        // another class.
        if (this.mc.activeCamera == null) {
            this.mc.activeCamera = new EntityCameraFirstPerson(this.mc, this.mc.thePlayer);
        }
        this.mc.activeCamera.tick();
        this.fogManager.updateBrightness();
        ++this.rendererUpdateCount;
        this.itemRenderer.updateEquippedItem();
        // addRainParticles reads activeCamera, so this call must come after the camera is created
        // above.
        this.addRainParticles();
        this.lightmapHelper.tick();
    }

    /**
     * speedFov eases toward currentFovModifier each tick and speedFovLast keeps the previous value
     * for per-frame interpolation; all three start at 1, meaning no change.
     */
    private float speedFov = 1f;
    private float speedFovLast = 1f;
    private float currentFovModifier = 1f;

    /**
     * Halves the gap to the target each tick: moving from 1 toward 1.2 it goes 1.1, 1.15, 1.175.
     * With FOV modification off the target is 1, so the view eases back to normal.
     */
    private void updateSpeedFov() {
        PlayerLocal player = this.mc.thePlayer;
        this.currentFovModifier = this.mc.gameSettings.fovModification.value ? player.getFovModifier() : 1f;
        this.speedFovLast = this.speedFov;
        this.speedFov += (this.currentFovModifier - this.speedFov) * 0.5f; // firstperson fov interpolation
    }

    /**
     * Find what the player is looking at.
     */
    public void getMouseOver(float partialTicks) {
        // Picking needs a camera and a world; without either, objectMouseOver keeps its previous
        // value.
        if (this.mc.activeCamera == null) {
            return;
        }
        if (this.mc.currentWorld == null) {
            return;
        }
        double blockReach = this.mc.playerController.getBlockReachDistance();
        double entityReach = this.mc.playerController.getEntityReachDistance();
        // Eye position and look vector interpolated to this frame; pos2 is the end of the
        // block-reach ray that entity boxes are clipped against.
        Vec3 pos1 = this.mc.thePlayer.getPosition(partialTicks, true);
        Vec3 look = this.mc.thePlayer.getViewVector(partialTicks);
        Vec3 pos2 = pos1.add(look.x * blockReach, look.y * blockReach, look.z * blockReach);
        // The block is hit-tested first, and its distance becomes the limit an entity must beat.
        // With no block hit the limit stays at 1000, far beyond any reach.
        this.mc.objectMouseOver = this.mc.thePlayer.rayTrace(blockReach, partialTicks, false, false, true);
        double hitBlockDistance = 1000D;
        if (this.mc.objectMouseOver != null) {
            hitBlockDistance = pos1.distanceTo(this.mc.objectMouseOver.location);
        }
        this.pointedEntity = null;
        float expand = 1.0F;
        // The player's box is stretched along the look vector by the entity reach and grown by one
        // block on all sides, so entities just off the ray are still fetched.
        AABB entitySearchBox = this.mc.thePlayer.bb.expand(look.x * entityReach, look.y * entityReach, look.z * entityReach).grow(expand, expand, expand);
        List<Entity> entities = this.mc.currentWorld.getEntitiesWithinAABBExcludingEntity(this.mc.thePlayer, entitySearchBox);
        double pointedEntityDistance = 0.0D;
        for (int i = 0; i < entities.size(); ++i) {
            Entity entity = entities.get(i);
            if (!entity.isSelectable()) {
                continue;
            }
            float hitRadius = entity.getPickRadius();
            AABB hitBox = entity.bb.grow(hitRadius, hitRadius, hitRadius);
            // An eye position inside the grown box counts as distance 0. A later entity can then
            // replace it only if its box also contains the eye, since no clip distance is below 0.
            if (hitBox.contains(pos1))
            {
                this.pointedEntity = entity;
                pointedEntityDistance = 0.0D;
            }
            else
            {
                // Otherwise the eye-to-pos2 segment is clipped against the box, and only the
                // nearest hit is kept.
                HitResult hitResult = hitBox.clip(pos1, pos2);
                if (hitResult != null)
                {
                    double entityDistance = pos1.distanceTo(hitResult.location);

                    if (pointedEntity == null || entityDistance < pointedEntityDistance)
                    {
                        pointedEntity = entity;
                        pointedEntityDistance = entityDistance;
                    }
                }
            }
        }
        // The entity is dropped if it lies behind the block hit or beyond entity reach; with a
        // block at 3.0 and an entity at 3.5, the block wins.
        if (pointedEntityDistance > hitBlockDistance || pointedEntityDistance > entityReach) {
            this.pointedEntity = null;
        }
        if (this.pointedEntity != null) {
            this.mc.objectMouseOver = new HitResult(this.pointedEntity);
        }
    }

    /**
     * Computes the field of view, applying the speed modifier, the underwater fov warping effect and the death effect
     */
    private float getFOVModifier(float partialTick, boolean isModifiedByFOV) {
        // Only entity cameras have a mob to drive the death effect; other cameras skip it.
        Mob mob = null;
        if (this.mc.activeCamera instanceof EntityCamera) {
            mob = ((EntityCamera) this.mc.activeCamera).mob;
        }
        // The value 70 is used unchanged when isModifiedByFOV is false.
        float fov = 70f;
        if (isModifiedByFOV) {
            // Converts the camera's fov value to degrees and truncates to a whole number: 0.4
            // gives 70, and so does 0.405. The result is then scaled by the interpolated speed
            // factor, so 70 at a factor of 1.1 becomes 77.
            fov = (int) (this.mc.activeCamera.getFov() * 100.0 + 30.0);
            fov *= this.speedFovLast + (this.speedFov - this.speedFovLast) * partialTick;
        }
        // Being under water narrows the view by 10 degrees, but only when FOV modification is
        // enabled.
        if (this.mc.gameSettings.fovModification.value && CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.currentWorld, Material.water, partialTick)) {
            fov = fov - 10.0F;
        }
        if (mob != null && mob.getHealth() <= 0) {
            // The divisor grows from 1 at the moment of death toward 3: at deathProgress 500 it is
            // (1 - 0.5) * 2 + 1 = 2, which halves the field of view.
            float deathProgress = mob.deathTime + partialTick;
            fov /= (1f - 500f / (deathProgress + 500f)) * 2f + 1f;
        }
        // The interpolated fovModifier is added last, after all the scaling.
        return fov + this.fovModifierLast + (this.fovModifier - this.fovModifierLast) * partialTick;
    }

    /**
     * Tilts the camera when the viewed mob is hurt or dying
     */
    private void hurtCameraEffect(float partialTick) {
        // Only entity cameras have a mob whose hurt and death state can be read.
        if (!(this.mc.activeCamera instanceof EntityCamera)) {
            return;
        }
        Mob mob = ((EntityCamera) this.mc.activeCamera).mob;
        // Counts down with the partial tick; a negative value means the mob is not being hurt.
        float hurtProgress = mob.hurtTime - partialTick;
        if (mob.getHealth() <= 0) {
            float deathProgress = mob.deathTime + partialTick;
            // Death roll around the view axis: 0 degrees at deathProgress 0, 20 degrees at 200,
            // approaching 40. It is applied even once the hurt time has run out.
            GL11.glRotatef(40.0F - (8000.0F / (deathProgress + 200.0F)), 0.0F, 0.0F, 1.0F);
        }
        if (hurtProgress < 0.0F) {
            return;
        }
        // Dividing by maxHurtTime and raising to the fourth power before the sine shapes the tilt
        // curve. With hurtTime 8, maxHurtTime 10 and partial tick 0 the argument is 0.4096 * pi,
        // whose sine is about 0.96, giving about 13 degrees of tilt. With hurtTime equal to
        // maxHurtTime the argument is pi and the tilt is 0.
        hurtProgress /= mob.maxHurtTime;
        hurtProgress = MathHelper.sin(hurtProgress * hurtProgress * hurtProgress * hurtProgress * 3.1415927F);
        float attackedAtYaw = mob.attackedAtYaw;
        // Turning to the attack yaw, rolling, then turning back makes the roll happen about an
        // axis set by attackedAtYaw, while the final heading stays unchanged.
        GL11.glRotatef(-attackedAtYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-hurtProgress * 14.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(attackedAtYaw, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Applies the view bobbing transform for a player camera
     */
    private void setupViewBobbing(float partialTick) {
        // Only player mobs carry walk distance and camera bob fields; other mobs and non-entity
        // cameras get no bobbing.
        if (this.mc.activeCamera instanceof EntityCamera) {
            if (!(((EntityCamera) this.mc.activeCamera).mob instanceof Player)) {
                return;
            }
            Player player = (Player) ((EntityCamera) this.mc.activeCamera).mob;
            // Each value is interpolated per frame between its previous and current tick values.
            // Skating cuts the step phase and the pitch to a quarter.
            float walkDist = -MathHelper.lerp(player.walkDistO, player.walkDist, partialTick);
            float cameraVel = MathHelper.lerp(player.cameraVelocityOld, player.cameraVelocity, partialTick);
            float cameraPitch = MathHelper.lerp(player.prevCameraPitch, player.cameraPitch, partialTick);
            if (player.isSkating) {
                walkDist *= 0.25F;
                cameraPitch *= 0.25F;
            }
            // Over every two units of walk distance, the sine and cosine of walk distance times pi
            // give one full sideways sway and two downward dips. cameraVel scales all of it, so
            // zero velocity means no motion.
            GL11.glTranslatef(MathHelper.sin(walkDist * 3.1415927F) * cameraVel * 0.5F, -Math.abs(MathHelper.cos(walkDist * 3.1415927F) * cameraVel), 0.0F);
            GL11.glRotatef(MathHelper.sin(walkDist * 3.1415927F) * cameraVel * 3.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(Math.abs(MathHelper.cos(walkDist * 3.1415927F - 0.2F) * cameraVel) * 5.0F, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(cameraPitch, 1.0F, 0.0F, 0.0F);
        }
    }

    /**
     * Picks the camera class for the current state, in priority order: photo mode, then sleeping,
     * then third-person setting 0, 1 or 2. Each switch replaces activeCamera and returns, and
     * orientCamera applies the new camera in the same frame.
     */
    private void setupCamera(float partialTick) {
        if (this.mc.activeCamera instanceof EntityCamera) {
            Mob mob = ((EntityCamera) this.mc.activeCamera).mob;
            // Photo mode uses an isometric camera on the same mob.
            if (this.mc.currentScreen instanceof ScreenPhotoMode) {
                this.mc.activeCamera = new EntityCameraIsometric(this.mc, mob);
                return;
            }
            if (mob.isPlayerSleeping()) {
                if (!(this.mc.activeCamera instanceof EntityCameraSleeping)) {
                    // The sleeping camera receives the floored bed position and the current
                    // camera's position and rotation at this partial tick, so it starts from the
                    // view the player already had.
                    this.mc.activeCamera = new EntityCameraSleeping(this.mc, mob, MathHelper.floor(mob.x), MathHelper.floor(mob.y), MathHelper.floor(mob.z), this.mc.activeCamera.getX(partialTick), this.mc.activeCamera.getY(partialTick), this.mc.activeCamera.getZ(partialTick), this.mc.activeCamera.getYRot(partialTick), this.mc.activeCamera.getXRot(partialTick));
                }
                return;
            }
            // A new camera is built only when the class differs, so an existing camera of the
            // right kind keeps its state.
            if (this.mc.gameSettings.thirdPersonView.value == 0 && !(this.mc.activeCamera instanceof EntityCameraFirstPerson)) {
                this.mc.activeCamera = new EntityCameraFirstPerson(this.mc, mob);
                return;
            }
            if (this.mc.gameSettings.thirdPersonView.value == 1 && !(this.mc.activeCamera instanceof EntityCameraThirdPersonRear)) {
                this.mc.activeCamera = new EntityCameraThirdPersonRear(this.mc, mob);
                return;
            }
            if (this.mc.gameSettings.thirdPersonView.value == 2 && !(this.mc.activeCamera instanceof EntityCameraThirdPersonFront)) {
                this.mc.activeCamera = new EntityCameraThirdPersonFront(this.mc, mob);
            }
        }
    }

    /**
     * Must run after the projection and effect transforms in setupCameraTransform; it applies the
     * camera's own transform first, then pitch and yaw.
     */
    private void orientCamera(float partialTick) {
        this.setupCamera(partialTick);
        this.mc.activeCamera.applyGlTransformations();
        // Pitch first, then yaw plus 180 degrees; both are skipped in photo mode and when
        // lockCamera is set.
        if(!(this.mc.currentScreen instanceof ScreenPhotoMode) && !this.mc.gameSettings.lockCamera.value) {
            GL11.glRotatef((float) this.mc.activeCamera.getXRot(partialTick), 1.0F, 0.0F, 0.0F);
            GL11.glRotatef((float) (this.mc.activeCamera.getYRot(partialTick) + 180.0), 0.0F, 1.0F, 0.0F);
        }
        // Photo mode uses its own tilt and a yaw of 45 degrees plus 45 per rotation step, so a
        // rotation of 1 gives 90.
        if(this.mc.currentScreen instanceof ScreenPhotoMode) {
            GL11.glRotatef(((ScreenPhotoMode) this.mc.currentScreen).getTilt(partialTick), 1f, 0f, 0f);
            GL11.glRotatef(45 + (45 * ((ScreenPhotoMode) this.mc.currentScreen).getRotation(partialTick)), 0f, 1f, 0f);
        }
    }

    /**
     * Rebuilds the projection and then the modelview from identity; nearPlane is 0.05 for the
     * world pass and 0.001 for the hand pass.
     */
    private void setupCameraTransform(float partialTicks, float nearPlane) {
        this.farPlaneDistance = this.mc.gameSettings.renderDistance.value * 16;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        float fov = this.getFOVModifier(partialTicks, true);
        // When zooming is off, the zoom level resets, so the next zoom starts from the base
        // narrowed view.
        if (this.zooming)
        {
            fov = this.getZoomedFOV(fov, partialTicks);
        } else {
            this.zoomProgress = 0f;
        }
        if(this.mc.currentScreen instanceof ScreenPhotoMode) {
            // Photo mode switches to an orthographic projection sized to the window divided by 2
            // raised to the zoom value: zoom 1 on a 1920-pixel-wide window spans 960 units. Depth
            // runs from -2 to +2 times the far plane.
            double div = Math.pow(2, ((ScreenPhotoMode) this.mc.currentScreen).getZoom(partialTicks));
            GL11.glTranslatef(1f, 1f, 0f);
            GL11.glOrtho(0, this.mc.gameWindow.getWidthPixels() / div, 0, this.mc.gameWindow.getHeightPixels() / div, this.farPlaneDistance * -2f, this.farPlaneDistance * 2f);
            GL11.glTranslatef(((ScreenPhotoMode) this.mc.currentScreen).getPanX(partialTicks), -((ScreenPhotoMode) this.mc.currentScreen).getPanY(partialTicks), 0f);
        } else {
            // The aspect ratio comes from window pixels, and the far plane is twice
            // farPlaneDistance: 256 for render distance 8.
            GLU.gluPerspective(fov, (float) this.mc.gameWindow.getWidthPixels() / (float) this.mc.gameWindow.getHeightPixels(), nearPlane, this.farPlaneDistance * 2.0F);
        }
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        // Modelview effects are applied before orientCamera, so they act in view space.
        this.hurtCameraEffect(partialTicks);
        if (this.mc.gameSettings.viewBobbing.value && !(this.mc.currentScreen instanceof ScreenPhotoMode)) {
        }
        // Portal distortion, which the screen motion effects setting can turn off.
        float portalIntensity = this.mc.gameSettings.screenMotionEffects.value ? MathHelper.lerp(this.mc.thePlayer.prevTimeInPortal, this.mc.thePlayer.timeInPortal, partialTicks) : 0f;
        if (portalIntensity > 0.0F) {
            // The squeeze factor falls as intensity rises: intensity 1 gives 5/6 - 0.04 ≈ 0.793,
            // squared ≈ 0.629, so x is stretched by about 1.59.
            float portalScale = 5.0F / (portalIntensity * portalIntensity + 5.0F) - portalIntensity * 0.04F;
            portalScale *= portalScale;
            // Rotating, scaling and rotating back stretches along an axis that turns 20 degrees
            // per tick, which gives the wobble.
            GL11.glRotatef((this.rendererUpdateCount + partialTicks) * 20.0F, 0.0F, 1.0F, 1.0F);
            GL11.glScalef(1.0F / portalScale, 1.0F, 1.0F);
            GL11.glRotatef(-(this.rendererUpdateCount + partialTicks) * 20.0F, 0.0F, 1.0F, 1.0F);
        }
        this.orientCamera(partialTicks);
    }

    /**
     * Runs last in renderWorld. Clearing depth first lets the hand draw over world geometry, and
     * the very near plane keeps it from being clipped.
     */
    private void renderHand(float partialTick) {
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        this.setupCameraTransform(partialTick, 0.001F);
        // The player's own body is drawn only in first person, outside photo mode, with an entity
        // camera whose mob is awake.
        if (this.mc.gameSettings.thirdPersonView.value == 0 && !(this.mc.currentScreen instanceof ScreenPhotoMode) && this.mc.activeCamera instanceof EntityCamera && !((EntityCamera) this.mc.activeCamera).mob.isPlayerSleeping()) {
            EntityRenderer<? extends Entity> renderer = EntityRenderDispatcher.instance.getRenderer(this.mc.thePlayer);
            MobRendererPlayer playerRenderer = (MobRendererPlayer) renderer;
            GL11.glPushMatrix();
            // Scales by 1/16 into model units, then moves down by the head height and slightly
            // back within the body's yaw frame: rotate by negative body yaw, translate, rotate
            // back.
            GL11.glScaled(0.0625, 0.0625, 0.0625);
            GL11.glRotatef((-playerRenderer.getBodyYaw(this.mc.thePlayer, partialTick) * MathHelper.RAD_TO_DEG), 0.0f, 1.0f, 0.0f);
            GL11.glTranslatef(0f, -this.mc.thePlayer.getHeadHeight(), -0.1875f);
            GL11.glRotatef((playerRenderer.getBodyYaw(this.mc.thePlayer, partialTick) * MathHelper.RAD_TO_DEG), 0.0f, 1.0f, 0.0f);
            // The head is hidden so it does not fill the view from inside; it is shown again after
            // the draw.
            playerRenderer.renderHead = false;
            this.lightmapHelper.enableLightmapRendering();
            float brightness;
            // With the lightmap on, the colour stays white and the light comes from the player's
            // lightmap coordinate; otherwise the player's brightness tints the vertex colour.
            // Fullbright forces full brightness either way.
            if (LightmapHelper.isLightmapEnabled()) {
                brightness = 1.0f;
                LightmapHelper.setLightmapCoord(this.mc.thePlayer.getLightmapCoord(partialTick));
            } else {
                if(Global.accessor.isFullbrightEnabled()){
                    brightness = 1.0f;
                } else {
                    brightness = this.mc.thePlayer.getBrightness(partialTick);
                }
            }
            if(Global.accessor.isFullbrightEnabled()){
                brightness = 1f;
            }
            GL11.glColor3f(brightness, brightness, brightness);
            playerRenderer.render(Tessellator.instance, this.mc.thePlayer, 0.0D, 0.0D, 0.0D, 0.0f, partialTick);
            this.lightmapHelper.disableLightmapRendering();
            playerRenderer.renderHead = true;
            GL11.glPopMatrix();
        }
        GL11.glPushMatrix();
        this.hurtCameraEffect(partialTick);
        if (this.mc.gameSettings.viewBobbing.value) {
            this.setupViewBobbing(partialTick);
        }
        GL11.glPopMatrix();
        Debug.change("post");
        // endRenderWorld runs here, between the body draw and the first-person overlays.
        this.mc.renderer.endRenderWorld(partialTick);
        if (this.mc.gameSettings.thirdPersonView.value == 0 && this.mc.activeCamera instanceof EntityCamera && !((EntityCamera) this.mc.activeCamera).mob.isPlayerSleeping()) {
            this.itemRenderer.renderOverlays(partialTick);
            this.hurtCameraEffect(partialTick);
        }
        if (this.mc.gameSettings.viewBobbing.value) {
            this.setupViewBobbing(partialTick);
        }
    }

    /**
     * The base view is first narrowed to 45%, so 70 becomes 31.5. Wheel input moves zoomProgress,
     * which is clamped to ±7.5, and the logistic curve maps it to between 5 and 160 degrees; at 0
     * the result equals the narrowed view.
     */
    private float getZoomedFOV(float currentFov, float partialTick)
    {
        currentFov *= .45f;
        float prevZoomProgress = zoomProgress;
        // Mouse.getDWheel reports wheel movement since its last call, so the wheel is consumed
        // here while zooming; positive movement lowers zoomProgress and narrows the view.
        zoomProgress -= Mouse.getDWheel() / 4f;
        zoomProgress = MathHelper.clamp(zoomProgress, -7.5F, 7.5F);
        float maxFOV = 160.0F;
        float minFOV = 5.0F;
        // Interpolates between the values before and after this frame's wheel input.
        float zoom = prevZoomProgress + (zoomProgress - prevZoomProgress) * partialTick;
        if (zoomProgress > 0.0F) {
            // Widening branch: zoom 7.5 gives a logistic value of about 0.99974, so 31.5 + 2 *
            // 128.5 * 0.49974 ≈ 159.9.
            return currentFov + 2.0F * (maxFOV - currentFov) * (logisticFunc(zoom) - 0.5F);
        } else {
            // Narrowing branch: zoom -7.5 gives a logistic value of about 0.00026, so 5 + 2 * 26.5
            // * 0.00026 ≈ 5.01.
            return minFOV + 2.0F * (currentFov - minFOV) * (logisticFunc(zoom));
        }
    }

    /**
     * Standard logistic curve with slope 1.1, centred at 0: it returns 0.5 at 0 and stays strictly
     * between 0 and 1.
     */
    private float logisticFunc(float val)
    {
        float max = 1.0F;
        float steepness = 1.1F;
        float midpoint = 0.0F;
        return (float)(max / (1.0D + Math.pow(Math.E, -steepness * (val - midpoint))));
    }

    /**
     * Will update any inputs that effect the camera angle (mouse) and then render the world and GUI
     */
    public void updateCameraAndRender(float partialTick) {
        this.lightmapHelper.update(partialTick);
        if (this.mc.inGameHasFocus) {
            if (Mouse.isGrabbed()) {
                // Cubic response curve: a setting of 0.5 maps to 0.5, and 0.5³ * 8 = 1; a setting
                // of 1 gives 0.8³ * 8 ≈ 4.1; a setting of 0 gives 0.2³ * 8 = 0.064.
                float sensitivity = this.mc.gameSettings.mouseSensitivity.value * 0.6F + 0.2F;
                sensitivity = sensitivity * sensitivity * sensitivity * 8.0F;
                if (this.zooming)
                {
                    sensitivity *= 0.25f;
                }
                float deltaX = (float) this.mc.mouseInput.deltaX * sensitivity;
                float deltaY = (float) this.mc.mouseInput.deltaY * sensitivity;
                int invert = 1;
                // Invert flips only the vertical axis.
                if (this.mc.gameSettings.invertMouse.value) {
                    invert = -1;
                }
                if (this.mc.gameSettings.smoothCamera.value) {
                    // The smoothing factor scales with sensitivity, so it is 0.05 at a sensitivity
                    // of 1.
                    deltaX = this.mouseFilterXAxis.getSmoothedDelta(deltaX, 0.05F * sensitivity);
                    deltaY = this.mouseFilterYAxis.getSmoothedDelta(deltaY, 0.05F * sensitivity);
                }
                else {
                    this.mouseFilterXAxis.reset();
                    this.mouseFilterYAxis.reset();
                }
                this.mc.thePlayer.interpolateTurn(deltaX, deltaY * invert);
            }
            if (this.mc.controllerInput != null) {
                // The right stick's turn amount scales with Time.delta, so turning per frame
                // follows frame time: speed = delta * 2000 * (setting + 0.5). Stick Y is negated
                // before use.
                double speed = Time.delta * 2E3d * (this.mc.gameSettings.controllerSensitivity.value + 0.5F);
                if (this.zooming)
                {
                    speed *= 0.25f;
                }
                double x = this.mc.controllerInput.joyRight.getX() * speed;
                double y = -this.mc.controllerInput.joyRight.getY() * speed;
                this.mc.thePlayer.interpolateTurn((float) x, (float) y);
            }
            // Look keys are read only when the frame-time display is off; each pressed key adds ±1
            // on its axis, and opposite keys cancel out.
            if (!this.mc.gameSettings.showFrameTimes.value) {
                PlayerInput playerInput = this.mc.thePlayer.input;
                float x = 0.0F;
                float y = 0.0F;
                playerInput.pressedLookUp = this.mc.gameSettings.keyLookUp.isPressed();
                playerInput.pressedLookDown = this.mc.gameSettings.keyLookDown.isPressed();
                playerInput.pressedLookLeft = this.mc.gameSettings.keyLookLeft.isPressed();
                playerInput.pressedLookRight = this.mc.gameSettings.keyLookRight.isPressed();
                if (playerInput.pressedLookUp) {
                    y += 1.0F;
                }
                if (playerInput.pressedLookDown) {
                    y -= 1.0F;
                }
                if (playerInput.pressedLookLeft) {
                    x -= 1.0F;
                }
                if (playerInput.pressedLookRight) {
                    x += 1.0F;
                }
                // Speed scales with frame time and mouse sensitivity; sneaking halves it, and
                // zooming quarters it again.
                float sensitivity = (float) (Time.delta * 1000d * (this.mc.gameSettings.mouseSensitivity.value + 0.5F));
                if (this.mc.thePlayer.isSneaking()) {
                    sensitivity *= 0.5f;
                }
                if (this.zooming)
                {
                    sensitivity *= 0.25f;
                }
                x *= sensitivity;
                y *= sensitivity;
                this.mc.thePlayer.interpolateTurn(x, y);
            }
        }
        // The input handling above still runs when world rendering is skipped.
        if (this.mc.skipRenderWorld) {
            return;
        }
        int width = this.mc.resolution.getScaledWidthScreenCoords();
        int height = this.mc.resolution.getScaledHeightScreenCoords();
        // The mouse position is scaled from screen to GUI coordinates, with Y flipped because the
        // mouse origin is at the bottom: a GUI height of 240, a screen height of 960 and mouse Y 0
        // give 239.
        int mouseX = Mouse.getX() * width / this.mc.resolution.getWidthScreenCoords();
        int mouseY = height - Mouse.getY() * height / this.mc.resolution.getHeightScreenCoords() - 1;
        // Vsync uses a cap of 999; otherwise the custom limit is used, and 0 or less becomes 1 so
        // the divisions below stay defined. A custom limit of 0 without vsync still means no
        // pacing in the checks below.
        int fpsLimit = 200;
        if (this.mc.gameSettings.enableVsync.value) {
            fpsLimit = 999;
        } else {
            fpsLimit = this.mc.gameSettings.customFpsLimit.value;
        }
        if (fpsLimit <= 0) {
            fpsLimit = 1;
        }
        GL11.glViewport(0, 0, this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());
        if (this.mc.currentWorld != null) {
            Debug.change("world");
            // The chunk-update deadline is the frame start plus one frame's time, 16,666,666 ns at
            // 60 FPS; 0 means no frame budget.
            if (!this.mc.gameSettings.enableVsync.value && this.mc.gameSettings.customFpsLimit.value == 0) {
                this.renderWorld(partialTick, 0L);
            } else {
                this.renderWorld(partialTick, this.systemTime + 1000000000L / fpsLimit);
            }
            Debug.change("misc");
            if (this.mc.gameSettings.enableVsync.value || this.mc.gameSettings.customFpsLimit.value > 0) {
                Debug.change("sleep");
                // Sleeps off what is left of the frame, split into whole milliseconds and leftover
                // nanoseconds; waits of zero or less, or of 500 ms or more, are skipped.
                long timeToSleep = this.systemTime + 1000000000L / fpsLimit - System.nanoTime();
                long millis = timeToSleep / 1000000L;
                int nanos = (int) (timeToSleep - millis * 1000000L);
                if (millis > 0L && millis < 500L) {
                    try {
                        Thread.sleep(millis, nanos);
                    } catch (InterruptedException ex) {
                        LOGGER.error("", ex);
                    }
                }
                Debug.change("misc");
            }
            // Start time for the next frame's deadline, taken after sleeping and before the HUD is
            // drawn.
            this.systemTime = System.nanoTime();
            Debug.change("hud");
            this.mc.hudIngame.renderGameOverlay(partialTick, (this.mc.currentScreen != null), mouseX, mouseY);
            Debug.change("misc");
        } else {
            // With no world, both matrices are reset and the GUI orthographic view is set up.
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            this.setupScaledResolution();
            if (this.mc.gameSettings.enableVsync.value || this.mc.gameSettings.customFpsLimit.value > 0) {
                Debug.change("sleep");

                // Pacing without a world works in whole milliseconds, and a late frame gets 10 ms
                // added: -3 ms sleeps 7 ms, while -15 ms still sleeps nothing.
                long sleepMillis = (this.systemTime + 1000000000L / fpsLimit - System.nanoTime()) / 1000000L;
                if (sleepMillis < 0L) {
                    sleepMillis += 10L;
                }
                if (sleepMillis > 0L && sleepMillis < 500L) {
                    try {
                        Thread.sleep(sleepMillis);
                    } catch (InterruptedException ex2) {
                        LOGGER.error("", ex2);
                    }
                }
                Debug.change("misc");
            }
            this.systemTime = System.nanoTime();
        }
        if (this.mc.currentScreen != null) {
            Debug.change("gui");
            // Depth is cleared so the screen draws above whatever lies behind it.
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            // Controller mode uses the virtual cursor instead of the mouse.
            if (this.mc.inputType == InputType.CONTROLLER) {
                mouseX = (int)this.mc.controllerInput.cursorX;
                mouseY = (int)this.mc.controllerInput.cursorY;
            }
            // The cursor request is reset to an arrow before rendering, so the screen can ask for
            // another shape while it draws.
            this.mc.currentScreen.setDesiredCursor(CursorShape.ARROW);
            this.mc.currentScreen.render(mouseX, mouseY, partialTick);
            // Rendering can close the screen, so it is checked again before its cursor is read.
            // The window cursor changes only when it differs, and with the dynamic cursor option
            // off it is forced to an arrow.
            if (this.mc.currentScreen != null) {
                CursorShape newCursor = this.mc.currentScreen.getDesiredCursor();
                if(!this.mc.gameSettings.dynamicCursor.value) {
                    newCursor = CursorShape.ARROW;
                }
                if (this.mc.gameWindow.getCursorShape() != newCursor) {
                    this.mc.gameWindow.setCursorShape(newCursor);
                }
            }
            if (this.mc.inputType == InputType.CONTROLLER && this.mc.currentScreen != null) {
                this.mc.currentScreen.drawControllerCursor();
            }
            Debug.change("misc");
        }
    }

    /**
     * Renders the skybox and world
     */
    public void renderWorld(float partialTicks, long updateRenderersUntil) {
        // Debug.push opens a labelled section; each Debug.change below names the next pass, and
        // Debug.pop at the end closes the section.
        Debug.push("misc");
        Colorizers.update(false);
        RenderGlobal renderGlobal = this.mc.renderGlobal;
        ParticleEngine particleEngine = this.mc.particleEngine;
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        // Same on-first-use camera creation as in updateRenderer, for a frame drawn before the
        // first tick.
        if (this.mc.activeCamera == null) {
            this.mc.activeCamera = new EntityCameraFirstPerson(this.mc, this.mc.thePlayer);
        }
        // Picking runs before drawing, so the outline pass uses this frame's hit.
        this.getMouseOver(partialTicks);
        Mob activeEntity = null;
        if (this.mc.activeCamera instanceof EntityCamera) {
            activeEntity = ((EntityCamera) this.mc.activeCamera).mob;
        }
        if (activeEntity != null) {
            double viewEntityX = activeEntity.xo + (activeEntity.x - activeEntity.xo) * partialTicks;
            double viewEntityZ = activeEntity.zo + (activeEntity.z - activeEntity.zo) * partialTicks;
            IChunkProvider iChunkProvider = this.mc.currentWorld.getChunkProvider();
            // Chunk coordinates come from flooring and then shifting right by 4 (16 blocks): x =
            // -1.5 floors to -2 and shifts to chunk -1, while x = 35 gives chunk 2.
            int chunkX = MathHelper.floor(viewEntityX) >> 4;
            int chunkZ = MathHelper.floor(viewEntityZ) >> 4;
            iChunkProvider.setCurrentChunkOver(chunkX, chunkZ);
        }
        this.fogManager.updateFogColor(partialTicks);
        Debug.change("post");
        this.mc.renderer.beginRenderWorld(partialTicks);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL11.GL_CULL_FACE);
        // World projection with a 0.05 near plane; it is set up before the frustum and culling
        // below.
        this.setupCameraTransform(partialTicks, 0.05F);
        Frustum.getFrustum();
        Debug.change("sky");
        // The sky is drawn only beyond render distance 4 and outside the model viewer, with GL fog
        // disabled.
        if (this.mc.gameSettings.renderDistance.value > 4 && !(this.mc.currentScreen instanceof ScreenModelViewer)) {
            this.fogManager.setupFog(-1, this.farPlaneDistance, partialTicks);
            GL11.glDisable(GL11.GL_FOG);
            renderGlobal.renderSky(partialTicks);
        }
        Debug.change("misc");
        GL11.glEnable(GL11.GL_FOG);
        this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks);
        if (this.mc.gameSettings.ambientOcclusion.value) {
            GL11.glShadeModel(GL11.GL_SMOOTH);
        }
        // Chunks are culled against the active camera's frustum before any terrain is drawn.
        this.mc.renderGlobal.cull(this.mc.activeCamera.getFrustum(), partialTicks);
        Debug.change("aurora");
        if (this.mc.gameSettings.aurora.value && WorldTypeFXDispatcher.getInstance().getDispatch(this.mc.currentWorld.getWorldType()).hasAurora()) {
            renderGlobal.renderAurora(this.mc.activeCamera, partialTicks);
        }
        Debug.change("update");
        // Chunk rebuilds get one round normally and 40 while the load-quickly key is held. Within
        // a round, updateDirtyChunks is called again while it returns false, but only with a
        // nonzero deadline and while between 0 and 1 second remains; a zero deadline therefore
        // means exactly one call per round.
        short loops = 1;
        if (this.mc.gameSettings.keyLoadChunksQuickly.isPressed()) {
            loops = 40;
        }
        for (int i = 0; i < loops; ++i) {
            while (!this.mc.renderGlobal.updateDirtyChunks(this.mc.activeCamera) && updateRenderersUntil != 0L) {
                long timeRemaining = updateRenderersUntil - System.nanoTime();
                if (timeRemaining < 0L || timeRemaining > 1000000000L) {
                    break;
                }
            }
        }
        this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks);
        GL11.glEnable(GL11.GL_FOG);
        // Solid terrain is drawn with the block atlas bound, lighting off and the lightmap on.
        TextureRegistry.blockAtlas.bind();
        Lighting.disable();
        Debug.change("terrain");
        this.lightmapHelper.enableLightmapRendering();
        this.mc.terrainRenderer.renderSolidTerrain(partialTicks);
        Debug.change("entities");
        // Entities use flat shading and standard alpha blending, with lighting on. When the fog
        // option is off, GL fog is disabled just for this draw and enabled again afterwards.
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Lighting.enableLight();
        if (!this.mc.gameSettings.fog.value) {
            GL11.glDisable(GL11.GL_FOG);
        }
        renderGlobal.renderEntities(this.mc.activeCamera, partialTicks);
        if (!this.mc.gameSettings.fog.value) {
            GL11.glEnable(GL11.GL_FOG);
        }
        Debug.change("particles");
        // Lit particles come first; the rest follow with lighting off and fog reapplied, and the
        // lightmap is switched off after both.
        particleEngine.renderLitParticles(this.mc.activeCamera, partialTicks);
        Lighting.disable();
        this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks);
        particleEngine.renderParticles(this.mc.activeCamera, partialTicks);
        this.lightmapHelper.disableLightmapRendering();
        Debug.change("outline");
        if (this.mc.objectMouseOver != null) {
            // The alpha test is off while block cracks and the selection box are drawn, then
            // turned back on.
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            renderGlobal.drawBlockBreaking(this.mc.activeCamera, this.mc.objectMouseOver, partialTicks);
            renderGlobal.drawSelectionBox(this.mc.activeCamera, this.mc.objectMouseOver, partialTicks);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
        }
        Debug.change("debugoverlays");
        if (this.mc.gameSettings.showCollisionBoxes.value) {
            renderGlobal.drawDebugEntityOutlines(this.mc.activeCamera, partialTicks);
        }
        if (this.mc.gameSettings.showChunkBorders.value) {
            renderGlobal.drawDebugChunkBorders(this.mc.activeCamera, partialTicks);
        }
        // Translucent terrain comes after all opaque passes, with blending on and face culling off
        // so both sides of its faces show.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        TextureRegistry.blockAtlas.bind();
        Debug.change("water");
        this.lightmapHelper.enableLightmapRendering();
        if (this.mc.gameSettings.ambientOcclusion.value) {
            GL11.glShadeModel(GL11.GL_SMOOTH);
        }
        if (!this.mc.gameSettings.fog.value) {
            GL11.glDisable(GL11.GL_FOG);
        }
        this.mc.terrainRenderer.renderTranslucentTerrain(partialTicks);
        if (!this.mc.gameSettings.fog.value) {
            GL11.glEnable(GL11.GL_FOG);
        }
        GL11.glShadeModel(GL11.GL_FLAT);
        this.lightmapHelper.disableLightmapRendering();
        Debug.change("weather");
        // Depth writes are enabled and blending is turned off before weather, which sets its own
        // blend state.
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        this.renderRainSnow(partialTicks);
        GL11.glDisable(GL11.GL_FOG);
        // Clouds are drawn with fog only when they are enabled; fog is left disabled after both
        // weather and clouds.
        if (this.mc.gameSettings.clouds.value) {
            Debug.change("clouds");
            this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks);
            GL11.glEnable(GL11.GL_FOG);
            renderGlobal.renderClouds(partialTicks);
            GL11.glDisable(GL11.GL_FOG);
        }
        Debug.change("misc");
        // Fog mode 1 is set up before the hand pass, and colour writes are enabled on all channels
        // afterwards.
        this.fogManager.setupFog(1, this.farPlaneDistance, partialTicks);
        this.renderHand(partialTicks);
        GL11.glColorMask(true, true, true, true);
        Debug.pop();
    }

    /**
     * Adds rain drip and smoke particles and plays rain sounds around the camera
     */
    private void addRainParticles() {
        // Only precipitation weather that allows rain particles spawns anything.
        Weather weather = this.mc.currentWorld.getCurrentWeather();
        if (!(weather instanceof IPrecipitation) || !((IPrecipitation) weather).spawnRainParticles()) {
            return;
        }
        // Intensity is weather intensity times power, halved unless fancyGraphics is 1. The number
        // of attempts is (int)(100 * intensity²): 0.5 gives 25, and 0.25 after halving gives 6.
        float intensity = this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower();
        if (this.mc.gameSettings.fancyGraphics.value != 1) {
            intensity /= 2.0f;
        }
        if (intensity == 0.0f) {
            return;
        }
        // Seeded from the tick count, so placement is fixed for a given tick.
        this.random.setSeed((long) this.rendererUpdateCount * 312987231L);
        World world = this.mc.currentWorld;
        int cameraX = MathHelper.floor(this.mc.activeCamera.getX());
        int cameraY = MathHelper.floor(this.mc.activeCamera.getY());
        int cameraZ = MathHelper.floor(this.mc.activeCamera.getZ());
        byte spawnRange = 10;
        double soundX = 0.0;
        double soundY = 0.0;
        double soundZ = 0.0;
        int dropCount = 0;
        attempts:
        for (int attempt = 0; attempt < (int) (100.0f * intensity * intensity); ++attempt) {
            // The difference of two draws from 0 to 9 gives offsets from -9 to 9, weighted toward
            // the camera's column.
            int randX = cameraX + this.random.nextInt(spawnRange) - this.random.nextInt(spawnRange);
            int randZ = cameraZ + this.random.nextInt(spawnRange) - this.random.nextInt(spawnRange);
            int y = world.findTopSolidBlock(randX, randZ);
            int blockId = world.getBlockId(randX, y - 1, randZ);
            Biome biome = world.getBlockBiome(randX, y, randZ);
            // Skip spots whose biome blocks this weather
            for (int j = 0; j < biome.blockedWeathers.length; ++j) {
                if (biome.blockedWeathers[j] == weather) {
                    continue attempts;
                }
            }
            // The surface must be within 10 blocks above or below the camera.
            if (y > cameraY + spawnRange || y < cameraY - spawnRange) {
                continue;
            }
            float offsetX = this.random.nextFloat();
            float offsetZ = this.random.nextFloat();
            // A block id of 0 or less below the surface spawns nothing; otherwise the block's
            // bounds set the particle height at y + 0.1 - minY.
            if (blockId <= 0) {
                continue;
            }
            // Lava gets smoke instead of a drop and does not count toward the sound.
            if (Blocks.blocksList[blockId].getMaterial() == Material.lava) {
                this.mc.particleEngine.add(new ParticleSmoke(world, randX + offsetX, y + 0.1f - Blocks.blocksList[blockId].getBounds().minY, randZ + offsetZ, 0.0, 0.0, 0.0, 1.0f, 0));
            } else {
                // Each drop replaces the sound position with chance 1/dropCount, so every drop is
                // equally likely to end up chosen: the first always, the second half the time, the
                // third a third of the time.
                ++dropCount;
                if (this.random.nextInt(dropCount) == 0) {
                    soundX = randX + offsetX;
                    soundY = y + 0.1f - Blocks.blocksList[blockId].getBounds().minY;
                    soundZ = randZ + offsetZ;
                }
                this.mc.particleEngine.add(new ParticleWaterDrop(world, randX + offsetX, y + 0.1f - Blocks.blocksList[blockId].getBounds().minY, randZ + offsetZ));
            }
        }
        // The sound chance grows with ticks since the last sound: a counter of 0 never plays, 1
        // plays one time in three, 2 two times in three, and 3 or more always; playing resets the
        // counter.
        if (dropCount > 0 && this.random.nextInt(3) < this.rainSoundCounter++) {
            this.rainSoundCounter = 0;
            // When the chosen drop is more than a block above the camera and the column height is
            // above the camera, the sound is quieter and lower: a volume factor of 0.1 and pitch
            // 0.5, against 0.2 and 1.0.
            if (soundY > this.mc.activeCamera.getY() + 1.0 && world.getHeightValue(MathHelper.floor(this.mc.activeCamera.getX()), MathHelper.floor(this.mc.activeCamera.getZ())) > MathHelper.floor(this.mc.activeCamera.getY())) {
                this.mc.currentWorld.playSoundEffect(null, SoundCategory.WEATHER_SOUNDS, soundX, soundY, soundZ, "ambient.weather.rain", 0.1f * this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower() * 0.5f, 0.5f);
            } else {
                this.mc.currentWorld.playSoundEffect(null, SoundCategory.WEATHER_SOUNDS, soundX, soundY, soundZ, "ambient.weather.rain", 0.2f * this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower() * 0.5f, 1.0f);
            }
        }
    }

    /**
     * Renders rain and snow
     */
    protected void renderRainSnow(float partialTick) {
        // Weather that is not precipitation draws nothing and changes no GL state.
        Weather weather = this.mc.currentWorld.getCurrentWeather();
        if (!(weather instanceof IPrecipitation)) {
            return;
        }
        @NotNull IPrecipitation precipitation = (IPrecipitation) weather;
        World world = this.mc.currentWorld;
        int posX = MathHelper.floor(this.mc.activeCamera.getX());
        int posY = MathHelper.floor(this.mc.activeCamera.getY());
        int posZ = MathHelper.floor(this.mc.activeCamera.getZ());
        Tessellator tessellator = Tessellator.instance;
        // Weather quads are two-sided, blended and alpha-tested at 0.01; the end of the method
        // turns culling back on, disables blending and sets the alpha threshold to 0.1.
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.01f);
        // The texture is chosen from the current weather power and intensity.
        this.mc.textureManager.loadTexture(precipitation.getPrecipitationTexturePath(world.weatherManager.getWeatherPower(), world.weatherManager.getWeatherIntensity())).bind();
        // The interpolated camera position becomes the tessellator offset, while the floored
        // positions above set the column grid.
        double nextPosX = this.mc.activeCamera.getX(partialTick);
        double nextPosY = this.mc.activeCamera.getY(partialTick);
        double nextPosZ = this.mc.activeCamera.getZ(partialTick);
        int floorPosY = MathHelper.floor(nextPosY);
        // A radius of 10 covers a 21 by 21 grid of columns, each drawn as two crossed vertical
        // quads through its centre.
        int radiusEffect = 10;
        if (precipitation.getPrecipitationType() == IPrecipitation.Type.SNOW_LIKE) {
            for (int x = posX - radiusEffect; x <= posX + radiusEffect; ++x) {
                columns:
                for (int z = posZ - radiusEffect; z <= posZ + radiusEffect; ++z) {
                    int y = world.findTopSolidBlock(x, z);
                    Biome biome = world.getBlockBiome(x, y, z);
                    // Skip columns whose biome blocks this weather
                    for (int j = 0; j < biome.blockedWeathers.length; ++j) {
                        if (biome.blockedWeathers[j] == weather) {
                            continue columns;
                        }
                    }
                    // A negative surface height is clamped to 0; bottom is the higher of the
                    // surface and the camera height, and it is used only to sample light.
                    if (y < 0) {
                        y = 0;
                    }
                    int bottom = y;
                    if (bottom < floorPosY) {
                        bottom = floorPosY;
                    }
                    // The band is the camera height ±10, raised so it never starts below the
                    // surface. Camera at 64 and surface at 70 give a band of 70 to 74; with the
                    // surface at 80, both ends become 80 and the column is skipped.
                    int minY = posY - radiusEffect;
                    int maxY = posY + radiusEffect;
                    if (minY < y) {
                        minY = y;
                    }
                    if (maxY < y) {
                        maxY = y;
                    }
                    float uvScale = 1.0f;
                    if (minY == maxY) {
                        continue;
                    }
                    // Seeded from the column coordinates, so each column keeps the same jitter on
                    // every frame.
                    this.random.setSeed((x * x) * 3121 + x * 45238971 + (z * z) * 418711 + z * 13761);
                    float time = (float) this.rendererUpdateCount + partialTick;
                    // The texture scroll repeats every 512 ticks; the u and v jitters add a random
                    // start per column plus a drift that grows with time.
                    float scroll = ((float) (this.rendererUpdateCount & 511) + partialTick) / 512.0f;
                    float uJitter = this.random.nextFloat() + time * 0.01f * (float) random.nextGaussian();
                    float vJitter = this.random.nextFloat() + time * (float) random.nextGaussian() * 0.001f;
                    double dx = x + 0.5f - this.mc.activeCamera.getX();
                    double dz = z + 0.5f - this.mc.activeCamera.getZ();
                    // Distance from the camera as a fraction of the radius; alpha falls from 0.8
                    // at the centre to 0.5 at the edge, then is multiplied by intensity and power.
                    float dist = MathHelper.sqrt(dx * dx + dz * dz) / (float) radiusEffect;
                    tessellator.startDrawingQuads();
                    float brightness = world.getLightBrightness(x, bottom, z);
                    if (mc.fullbright) {
                        brightness = 1.0f;
                    }
                    GL11.glColor4f(brightness, brightness, brightness, (((1.0f - dist * dist) * 0.3f + 0.5f) * world.weatherManager.getWeatherIntensity()) * world.weatherManager.getWeatherPower());
                    // Vertices are given in world coordinates, and the negative camera offset
                    // makes them camera-relative; the offset is set back to zero after the
                    // vertices.
                    tessellator.setTranslation((-nextPosX) * 1.0D, (-nextPosY) * 1.0D, (-nextPosZ) * 1.0D);
                    // V grows by 1 for every 4 blocks of height, so the texture tiles every 4
                    // blocks, shifted by the scroll and the jitter.
                    tessellator.addVertexWithUV(x + 0, minY, z + 0.5, 0.0f * uvScale + uJitter, (minY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.addVertexWithUV(x + 1, minY, z + 0.5, 1.0f * uvScale + uJitter, (minY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.addVertexWithUV(x + 1, maxY, z + 0.5, 1.0f * uvScale + uJitter, (maxY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.addVertexWithUV(x + 0, maxY, z + 0.5, 0.0f * uvScale + uJitter, (maxY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.addVertexWithUV(x + 0.5, minY, z + 0, 0.0f * uvScale + uJitter, (minY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.addVertexWithUV(x + 0.5, minY, z + 1, 1.0f * uvScale + uJitter, (minY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.addVertexWithUV(x + 0.5, maxY, z + 1, 1.0f * uvScale + uJitter, (maxY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.addVertexWithUV(x + 0.5, maxY, z + 0, 0.0f * uvScale + uJitter, (maxY * uvScale) / 4.0f + scroll * uvScale + vJitter);
                    tessellator.setTranslation(0.0D, 0.0D, 0.0D);
                    tessellator.draw();
                }
            }
        } else if (precipitation.getPrecipitationType() == IPrecipitation.Type.RAIN_LIKE) {
            for (int x = posX - radiusEffect; x <= posX + radiusEffect; ++x) {
                columns:
                for (int z = posZ - radiusEffect; z <= posZ + radiusEffect; ++z) {
                    int y = world.findTopSolidBlock(x, z);
                    Biome biome = world.getBlockBiome(x, y, z);
                    // Skip columns whose biome blocks this weather
                    for (int j = 0; j < biome.blockedWeathers.length; ++j) {
                        if (biome.blockedWeathers[j] == weather) {
                            continue columns;
                        }
                    }
                    // Same band rule as snow, without clamping the surface height to 0.
                    int minY = posY - radiusEffect;
                    int maxY = posY + radiusEffect;
                    if (minY < y) {
                        minY = y;
                    }
                    if (maxY < y) {
                        maxY = y;
                    }
                    float uvScale = 1.0f;
                    if (minY == maxY) {
                        continue;
                    }
                    this.random.setSeed((x * x) * 3121 + x * 45238971 + (z * z) * 418711 + z * 13761);
                    // Addition binds before &, so (tick count + column hash) & 31 gives a phase
                    // from 0 to 31 that differs per column; divided by 32 and multiplied by a
                    // value from 3 to 4, it sets how far the texture has slid.
                    float scroll = ((float) (this.rendererUpdateCount + x * x * 3121 + x * 45238971 + (z * z) * 418711 + z * 13761 & 31) + partialTick) / 32.0f * (3.0f + this.random.nextFloat());
                    double dx = x + 0.5f - this.mc.activeCamera.getX();
                    double dz = z + 0.5f - this.mc.activeCamera.getZ();
                    float dist = MathHelper.sqrt(dx * dx + dz * dz) / (float) radiusEffect;
                    tessellator.startDrawingQuads();
                    // Light is sampled at the world's top height and mapped as brightness * 0.85 +
                    // 0.15, so 0 becomes 0.15.
                    float brightness = world.getLightBrightness(x, world.getHeightBlocks(), z) * 0.85f + 0.15f;
                    if (mc.fullbright) {
                        brightness = 1.0f;
                    }
                    // Alpha is 1.0 at the centre and 0.5 at the edge, multiplied by (intensity -
                    // 0.1) and by power; intensity 0.6 and power 1 give 0.5 at the centre.
                    GL11.glColor4f(brightness, brightness, brightness, (((1.0f - dist * dist) * 0.5f + 0.5f) * (world.weatherManager.getWeatherIntensity() - 0.1f)) * world.weatherManager.getWeatherPower());
                    tessellator.setTranslation((-nextPosX) * 1.0D, (-nextPosY) * 1.0D, (-nextPosZ) * 1.0D);
                    tessellator.addVertexWithUV(x + 0, minY, z + 0.5, 0.0f * uvScale, (minY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.addVertexWithUV(x + 1, minY, z + 0.5, 1.0f * uvScale, (minY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.addVertexWithUV(x + 1, maxY, z + 0.5, 1.0f * uvScale, (maxY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.addVertexWithUV(x + 0, maxY, z + 0.5, 0.0f * uvScale, (maxY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, minY, z + 0, 0.0f * uvScale, (minY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, minY, z + 1, 1.0f * uvScale, (minY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, maxY, z + 1, 1.0f * uvScale, (maxY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, maxY, z + 0, 0.0f * uvScale, (maxY * uvScale) / 4.0f + scroll * uvScale);
                    tessellator.setTranslation(0.0D, 0.0D, 0.0D);
                    tessellator.draw();
                }
            }
        } else if (precipitation.getPrecipitationType() == IPrecipitation.Type.INVERTED_RAIN_LIKE) {
            // Same as rain, except the texture offset is subtracted, so the texture scrolls the
            // other way.
            for (int x = posX - radiusEffect; x <= posX + radiusEffect; ++x) {
                columns:
                for (int z = posZ - radiusEffect; z <= posZ + radiusEffect; ++z) {
                    int topSolidY = world.findTopSolidBlock(x, z);
                    Biome biome = world.getBlockBiome(x, topSolidY, z);
                    // Skip columns whose biome blocks this weather
                    for (int j = 0; j < biome.blockedWeathers.length; ++j) {
                        if (biome.blockedWeathers[j] == weather) {
                            continue columns;
                        }
                    }
                    int minY = posY - radiusEffect;
                    int maxY = posY + radiusEffect;
                    if (minY < topSolidY) {
                        minY = topSolidY;
                    }
                    if (maxY < topSolidY) {
                        maxY = topSolidY;
                    }
                    float uvScale = 1.0f;
                    if (minY == maxY) {
                        continue;
                    }
                    this.random.setSeed((x * x) * 3121 + x * 45238971 + (z * z) * 418711 + z * 13761);
                    float vOffset = ((float) (this.rendererUpdateCount + x * x * 3121 + x * 45238971 + (z * z) * 418711 + z * 13761 & 31) + partialTick) / 32.0f * (3.0f + this.random.nextFloat());
                    double dx = x + 0.5f - this.mc.activeCamera.getX();
                    double dz = z + 0.5f - this.mc.activeCamera.getZ();
                    float dist = MathHelper.sqrt(dx * dx + dz * dz) / (float) radiusEffect;
                    tessellator.startDrawingQuads();
                    float brightness = world.getLightBrightness(x, world.getHeightBlocks(), z) * 0.85f + 0.15f;
                    if (mc.fullbright) {
                        brightness = 1.0f;
                    }
                    GL11.glColor4f(brightness, brightness, brightness, (((1.0f - dist * dist) * 0.5f + 0.5f) * (world.weatherManager.getWeatherIntensity() - 0.1f)) * world.weatherManager.getWeatherPower());
                    tessellator.setTranslation((-nextPosX) * 1.0D, (-nextPosY) * 1.0D, (-nextPosZ) * 1.0D);
                    tessellator.addVertexWithUV(x + 0, minY, z + 0.5, 0.0f * uvScale, (minY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.addVertexWithUV(x + 1, minY, z + 0.5, 1.0f * uvScale, (minY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.addVertexWithUV(x + 1, maxY, z + 0.5, 1.0f * uvScale, (maxY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.addVertexWithUV(x + 0, maxY, z + 0.5, 0.0f * uvScale, (maxY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, minY, z + 0, 0.0f * uvScale, (minY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, minY, z + 1, 1.0f * uvScale, (minY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, maxY, z + 1, 1.0f * uvScale, (maxY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.addVertexWithUV(x + 0.5, maxY, z + 0, 0.0f * uvScale, (maxY * uvScale) / 4.0f - vOffset * uvScale);
                    tessellator.setTranslation(0.0D, 0.0D, 0.0D);
                    tessellator.draw();
                }
            }
        }
        // Restores the culling, blending and alpha threshold state that the passes after weather
        // expect.
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f);
    }

    /**
     * Setup orthogonal projection for rendering GUI screen overlays
     */
    public void setupScaledResolution() {
        // Clears depth, then sets an orthographic view with the origin at the top left and y
        // growing downward in scaled GUI units. Depth runs from 1000 to 3000, and the -2000 shift
        // puts z = 0 in the middle of that range.
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, this.mc.resolution.getExactScaledWidthScreenCoords(), this.mc.resolution.getExactScaledHeightScreenCoords(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0f, 0.0f, -2000.0f);
    }

}
