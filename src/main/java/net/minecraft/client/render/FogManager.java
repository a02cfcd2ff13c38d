/*
 * Computes fog colour and GL fog settings from the current world, camera, weather and
 * render-distance option. updateBrightness eases a stored fog brightness toward a target derived
 * from light at the camera, keeping the previous value so it can be interpolated. updateFogColor
 * blends the world fog colour toward the sky colour, applies weather, liquid and model-viewer
 * overrides, scales by the interpolated brightness and sets the GL clear colour. setupFog uploads
 * the stored colour and chooses the fog mode, so updateFogColor must run first for the current
 * colour to be used.
 */
package net.minecraft.client.render;

import java.nio.FloatBuffer;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.Dimension;

import org.lwjgl.opengl.GL11;

public class FogManager {
    /**
     * setupFog tests for -1 directly. This value turns fog on even when the fog option is off, and
     * in the linear case it starts fog at 0 and ends it at 80% of the distance.
     */
    public static final int FOG_MODE_SKY = -1;
    public static final int FOG_MODE_NORMAL = 0;
    public final Minecraft mc;
    public float fogRed;
    public float fogGreen;
    public float fogBlue;
    /**
     * This field and fogBrightness are the two ends that updateFogColor interpolates between by
     * partialTick.
     */
    public float fogBrightnessOld;
    public float fogBrightness;
    /**
     * A direct buffer that is reused for every fog-colour upload. Only four of its 16 floats are
     * used.
     */
    private final FloatBuffer fogColorBuffer;

    public FogManager(Minecraft mc) {
        this.fogColorBuffer = GLAllocation.createDirectFloatBuffer(16);
        this.mc = mc;
    }

    /**
     * The weather multiplier is blended by intensity times power: a multiplier of 0.5 at 0.6
     * strength gives 1 - 0.5 * 0.6 = 0.7. With highest 32, value 8 and modifier 1,
     * renderDistanceModifier = 24/32 = 0.75, so the target is 0.25 * light + 0.75. Each call moves
     * fogBrightness 10% of the way toward the target.
     */
    public void updateBrightness() {
        // The previous value is saved before the update so that interpolation spans exactly one
        // step.
        this.fogBrightnessOld = this.fogBrightness;
        float fogModifier = this.mc.currentWorld.getCurrentWeather() != null ? this.mc.currentWorld.getCurrentWeather().getFogDistanceMultiplier() : 1.0f;
        fogModifier = 1.0f - (1.0f - fogModifier) * this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower();
        float brightnessAtCamera = this.mc.currentWorld.getLightBrightness(MathHelper.floor(this.mc.activeCamera.getX(1.0f)), MathHelper.floor(this.mc.activeCamera.getY(1.0f)), MathHelper.floor(this.mc.activeCamera.getZ(1.0f)));
        if (this.mc.fullbright) {
            brightnessAtCamera = 1.0f;
        }
        float renderDistanceModifier = ((float) (this.mc.gameSettings.renderDistance.highest - this.mc.gameSettings.renderDistance.value)) * fogModifier / this.mc.gameSettings.renderDistance.highest;
        float newBrightness = (brightnessAtCamera * (1.0f - renderDistanceModifier)) + renderDistanceModifier;
        this.fogBrightness += (newBrightness - this.fogBrightness) * 0.1f;
    }

    /**
     * Fog applies when the option is on or the sky mode is requested. Water and lava use
     * exponential fog, while the open case uses linear fog whose end is capped at highest * 16 *
     * modifier. For example, highest 32 and modifier 0.7 give 358.4, and the start is then end *
     * 0.25 * modifier. Photo mode replaces the cap with the far plane scaled by its own fog value.
     */
    public void setupFog(int fogMode, float farPlaneDistance, float partialTick) {
        GL11.glFogfv(GL11.GL_FOG_COLOR, buffer(this.fogRed, this.fogGreen, this.fogBlue, 0.5f));
        GL11.glNormal3f(0.0f, -1.0f, 0.0f);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        if (this.mc.gameSettings.fog.value || fogMode == -1) {
            if (CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.currentWorld, Material.water, partialTick)) {
                GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
                GL11.glFogf(GL11.GL_FOG_DENSITY, 0.1f);
            } else if (CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.currentWorld, Material.lava, partialTick)) {
                GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
                GL11.glFogf(GL11.GL_FOG_DENSITY, 2.0f);
            } else {
                float fogDistance = farPlaneDistance;
                float maxFogDistance = this.mc.gameSettings.renderDistance.highest * 16;
                float fogModifier = this.mc.currentWorld.getCurrentWeather() != null ? this.mc.currentWorld.getCurrentWeather().getFogDistanceMultiplier() : 1.0f;
                fogModifier = 1.0f - (1.0f - fogModifier) * this.mc.currentWorld.weatherManager.getWeatherIntensity() * this.mc.currentWorld.weatherManager.getWeatherPower();
                if (fogDistance > maxFogDistance * fogModifier) {
                    fogDistance = maxFogDistance * fogModifier;
                }
                if (this.mc.currentScreen instanceof ScreenPhotoMode) {
                    fogDistance = farPlaneDistance * ((ScreenPhotoMode) this.mc.currentScreen).getFog(partialTick);
                }
                GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
                GL11.glFogf(GL11.GL_FOG_START, fogDistance * 0.25f * fogModifier);
                GL11.glFogf(GL11.GL_FOG_END, fogDistance);
                GL11.glFogf(GL11.GL_FOG_DENSITY, 1.0f);
                if (fogMode == -1) {
                    GL11.glFogf(GL11.GL_FOG_START, 0.0f);
                    GL11.glFogf(GL11.GL_FOG_END, fogDistance * 0.8f);
                }
                if (OpenGLHelper.enableSphericalFog) {
                    // Radial fog distance (NV fog distance extension)
                    GL11.glFogi(34138, 34139);
                }
                // This runs after the sky-mode adjustment, so the Nether forces the fog start to 0
                // in both modes.
                if (this.mc.currentWorld.dimension == Dimension.NETHER) {
                    GL11.glFogf(GL11.GL_FOG_START, 0.0f);
                }
            }
            // Colour material is enabled on both exit paths so that vertex colours drive the
            // ambient and diffuse material.
            GL11.glEnable(GL11.GL_COLOR_MATERIAL);
            GL11.glColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT_AND_DIFFUSE);
            return;
        }
        // When fog is off, exponential mode with density 0 makes the GL fog factor e^0 = 1, so
        // nothing is fogged. Start and end are set but only apply in linear mode.
        GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
        GL11.glFogf(GL11.GL_FOG_DENSITY, 0.0f);
        float maxFogDistance2 = this.mc.gameSettings.renderDistance.highest * 16;
        GL11.glFogf(GL11.GL_FOG_START, maxFogDistance2 * 0.25f);
        GL11.glFogf(GL11.GL_FOG_END, maxFogDistance2);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT_AND_DIFFUSE);
    }

    /**
     * renderDistanceScale = 1 - (1/(highest + 8 - value))^0.25. With highest 32 and value 32, that
     * is 1 - 8^-0.25 ≈ 0.405. With value 8, it is 1 - 32^-0.25 ≈ 0.580. A lower value therefore
     * blends the fog further toward the sky colour.
     */
    public void updateFogColor(float partialTick) {
        WorldClient world = this.mc.currentWorld;
        float renderDistanceScale = 1.0f / ((float) ((this.mc.gameSettings.renderDistance.highest + 8) - this.mc.gameSettings.renderDistance.value));
        renderDistanceScale = 1.0f - (float) Math.pow(renderDistanceScale, 0.25d);
        Vec3 skyColor = world.getSkyColor(this.mc.activeCamera, partialTick);
        float rSky = (float) skyColor.x;
        float gSky = (float) skyColor.y;
        float bSky = (float) skyColor.z;
        Vec3 worldColor = world.getFogColor(this.mc.activeCamera, partialTick);
        this.fogRed = (float) worldColor.x;
        this.fogGreen = (float) worldColor.y;
        this.fogBlue = (float) worldColor.z;
        this.fogRed += (rSky - this.fogRed) * renderDistanceScale;
        this.fogGreen += (gSky - this.fogGreen) * renderDistanceScale;
        this.fogBlue += (bSky - this.fogBlue) * renderDistanceScale;
        // The weather receives the blended colour and a strength of intensity times power, and
        // returns a replacement RGB triple.
        if (world.getCurrentWeather() != null) {
            float[] out = world.getCurrentWeather().modifyFogColor(this.fogRed, this.fogGreen, this.fogBlue, world.weatherManager.getWeatherIntensity() * world.weatherManager.getWeatherPower());
            this.fogRed = out[0];
            this.fogGreen = out[1];
            this.fogBlue = out[2];
        }
        // Liquid colours replace everything computed above. With biome water, the packed colour is
        // read as red, green and blue bytes, each divided by 255 and then halved, so a full red
        // byte becomes 0.5.
        if (CameraUtil.isUnderLiquid(this.mc.activeCamera, world, Material.water, partialTick)) {
            this.fogRed = 0.02f;
            this.fogGreen = 0.02f;
            this.fogBlue = 0.2f;
            if (this.mc.gameSettings.biomeWater.value) {
                int x = MathHelper.floor(this.mc.activeCamera.getX(partialTick));
                int z = MathHelper.floor(this.mc.activeCamera.getZ(partialTick));
                double temp = world.getBlockTemperature(x, z);
                double humid = world.getBlockHumidity(x, z);
                int waterColor = Colorizers.water.getColor(temp, humid);
                float red = ((waterColor >> 16) & 255) / 255.0f;
                float green = ((waterColor >> 8) & 255) / 255.0f;
                float blue = (waterColor & 255) / 255.0f;
                red = MathHelper.clamp(red, 0.0f, 1.0f);
                green = MathHelper.clamp(green, 0.0f, 1.0f);
                blue = MathHelper.clamp(blue, 0.0f, 1.0f);
                this.fogRed = red * 0.5f;
                this.fogGreen = green * 0.5f;
                this.fogBlue = blue * 0.5f;
            }
        } else if (CameraUtil.isUnderLiquid(this.mc.activeCamera, world, Material.lava, partialTick)) {
            this.fogRed = 0.6f;
            this.fogGreen = 0.1f;
            this.fogBlue = 0.0f;
        }
        // Brightness is interpolated and applied after the liquid overrides, so water and lava fog
        // also darken. For example, old 0.4, new 0.6 and partialTick 0.5 give 0.5.
        float brightness = this.fogBrightnessOld + ((this.fogBrightness - this.fogBrightnessOld) * partialTick);
        this.fogRed *= brightness;
        this.fogGreen *= brightness;
        this.fogBlue *= brightness;
        // The model viewer's colour is applied after the brightness scaling, so it is used
        // unscaled.
        if (this.mc.currentScreen instanceof ScreenModelViewer) {
            float[] color = ((ScreenModelViewer) this.mc.currentScreen).getBackgroundFogColor();
            this.fogRed = color[0];
            this.fogGreen = color[1];
            this.fogBlue = color[2];
        }
        GL11.glClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0f);
    }

    /**
     * clear, four puts, then flip leave position 0 and limit 4 for glFogfv. The same buffer is
     * returned every time, so each call overwrites the previous contents.
     */
    private FloatBuffer buffer(float r, float g, float b, float a) {
        this.fogColorBuffer.clear();
        this.fogColorBuffer.put(r).put(g).put(b).put(a);
        this.fogColorBuffer.flip();
        return this.fogColorBuffer;
    }
}
