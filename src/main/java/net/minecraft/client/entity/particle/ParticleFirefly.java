/*
 * Renders a blinking firefly particle that drifts along a looping sine and cosine path. Its glow
 * follows a sine of age, and both render methods map that glow onto a color ramp from fixed dim
 * channels through the type's mid color to a brighter max, adding a small per-particle tint. tick
 * drives world particles and tickGui drives GUI ones with the same motion and removal rules; the
 * GUI path draws its own flat quad.
 */
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.entity.animal.MobFireflyCluster;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;

public class ParticleFirefly extends Particle {

    /**
     * Motion phase counter, advanced by one per tick and reset to zero once it passes 100.
     */
    private float sinTimer = 0.0f;
    private boolean isReversed = false;

    private float midR = 0.0f;
    private float midG = 0.0f;
    private float midB = 0.0f;

    private final float minR = 0x60 / 255f;
    private final float minG = 0x36 / 255f;
    private final float minB = 0x00 / 255f;
    /**
     * Bright end of the ramp; setColor replaces these defaults with the mid color plus 0.25.
     */
    private float maxR = 0xF0 / 255f;
    private float maxG = 0xFF / 255f;
    private float maxB = 0xAD / 255f;

    /**
     * Per-particle tint offsets in [-0.03, 0.03), added after the ramp so a swarm is not uniform.
     */
    private final float oR;
    private final float oG;
    private final float oB;

    public ParticleFirefly(@NotNull World world, double x, double y, double z, double xa, double ya, double za, int type) {
        this(world, x, y, z, xa, ya, za, 1f, type);
    }

    public ParticleFirefly(@NotNull World world, double x, double y, double z, double xa, double ya, double za, float scale, int type) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.xd = 0.01D;
        this.yd = 0.01D;
        this.zd = 0.01D;
        this.xd += xa;
        this.yd += ya;
        this.zd += za;
        setColor(type);
        this.size = 2.0F;
        // Base lifetime is 24 to 29 ticks, multiplied by scale truncated to int, so any scale
        // below 1 gives zero.
        this.lifetime = (int) (24 + random.nextInt(6));
        this.lifetime *= (int) (scale);
        this.noPhysics = false;
        tex = TextureRegistry.getTexture("minecraft:particle/firefly");
        // Half of fireflies mirror their motion path by negating velocity each tick.
        if (random.nextInt(2) == 0) {
            this.isReversed = true;
        }
        oR = (random.nextFloat() * 0.06f) - 0.03f;
        oG = (random.nextFloat() * 0.06f) - 0.03f;
        oB = (random.nextFloat() * 0.06f) - 0.03f;
    }

    private void setColor(int type) {
        // Mid color comes from the firefly color map keyed by type id; max is that color raised by
        // 0.25 per channel, capped at 1.
        float[] color = MobFireflyCluster.FireflyColor.fireFlyColors.get(type).getMidColor();
        midR = color[0];
        midG = color[1];
        midB = color[2];
        rCol = midR;
        gCol = midG;
        bCol = midB;
        maxR = MathHelper.clamp(midR + 0.25f, 0.0f, 1.0f);
        maxG = MathHelper.clamp(midG + 0.25f, 0.0f, 1.0f);
        maxB = MathHelper.clamp(midB + 0.25f, 0.0f, 1.0f);
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public float getBrightness(float partialTick) {
        float internalBrightness = getInternalBrightness(partialTick);
        float worldBrightness = super.getBrightness(partialTick);
        // A firefly is never drawn darker than its own glow, even in a dark spot.
        return Math.max(internalBrightness, worldBrightness);
    }

    public float getInternalBrightness(float partialTick) {
        // Glow is (sin(age * 0.25) + 1) / 2, a 0..1 wave with a period of about 25 ticks; at age 0
        // it is 0.5.
        float b = (float) ((Math.sin((float) this.age * 0.25f)) + 1) / 2f;
        b = MathHelper.clamp(b, 0.0f, 1.0f);
        return b;
    }

    @Override
    public void render(Tessellator t, float partialTick, double xOff, double yOff, double zOff, float rotX, float rotY, float rotZ, float rotXZ, float rotYZ) {

        float ibr = getInternalBrightness(partialTick);
        // Below half glow the color moves from the dim end toward mid with weight ibr*2; above
        // half it moves from mid toward max with weight (ibr-0.5)*2, so ibr 0.75 lands halfway
        // between mid and max.
        if (ibr < 0.5f) {
            rCol = MathHelper.lerp(minR, midR, ibr * 2f);
            gCol = MathHelper.lerp(minG, midG, ibr * 2f);
            bCol = MathHelper.lerp(minB, midB, ibr * 2f);
        } else {
            rCol = MathHelper.lerp(midR, maxR, (ibr - 0.5f) * 2f);
            gCol = MathHelper.lerp(midG, maxG, (ibr - 0.5f) * 2f);
            bCol = MathHelper.lerp(midB, maxB, (ibr - 0.5f) * 2f);

        }
        // Offsets go on after the ramp, so a channel may end slightly outside 0..1.
        rCol += oR;
        gCol += oG;
        bCol += oB;
        super.render(t, partialTick, xOff, yOff, zOff, rotX, rotY, rotZ, rotXZ, rotYZ);
    }

    public void renderParticleInGui(Tessellator t, float partialTick) {

        float ibr = getInternalBrightness(partialTick);
        if (ibr < 0.5f) {
            rCol = MathHelper.lerp(minR, midR, ibr * 2f);
            gCol = MathHelper.lerp(minG, midG, ibr * 2f);
            bCol = MathHelper.lerp(minB, midB, ibr * 2f);
        } else {
            rCol = MathHelper.lerp(midR, maxR, (ibr - 0.5f) * 2f);
            gCol = MathHelper.lerp(midG, maxG, (ibr - 0.5f) * 2f);
            bCol = MathHelper.lerp(midB, maxB, (ibr - 0.5f) * 2f);

        }
        rCol += oR;
        gCol += oG;
        bCol += oB;
        float u0 = (float) tex.getIconUMin();
        float u2 = (float) tex.getIconUMax();
        float v0 = (float) tex.getIconVMin();
        float v2 = (float) tex.getIconVMax();
        // Quad half-width is a tenth of size, 0.2 for the default size of 2.
        float r = 0.1F * this.size;
        float x = (float) (xo + (this.x - xo) * (double) partialTick);
        float y = (float) (yo + (this.y - yo) * (double) partialTick);
        float z = (float) (zo + (this.z - zo) * (double) partialTick);
        float br = 1.0F;
        // With the lightmap on, light comes through the lightmap coordinate; otherwise the color
        // is scaled by getBrightness.
        if (LightmapHelper.isLightmapEnabled()) {
            int lightmapCoord = getLightmapCoord(partialTick);
            t.setLightmapCoord(lightmapCoord);
        } else {
            br = getBrightness(partialTick);
        }
        t.setColorOpaque_F(rCol * br, gCol * br, bCol * br);
        t.addVertexWithUV(x + r, y - r, z / 10.0F, u2, v2);
        t.addVertexWithUV(x + r, y + r, z / 10.0F, u2, v0);
        t.addVertexWithUV(x - r, y + r, z / 10.0F, u0, v0);
        t.addVertexWithUV(x - r, y - r, z / 10.0F, u0, v2);
    }

    @Override
    public int getLightmapCoord(float partialTick) {
        int pretest = super.getLightmapCoord(partialTick);
        // Keeps the base lightmap value but forces block light to 15, so the firefly lights
        // itself.
        return LightmapHelper.setBlocklightValue(pretest, 15);
    }

    public void tickGui() {
        this.sinTimer++;
        if (this.sinTimer > 100f) {
            this.sinTimer = 0f;
        }
        // Removal needs both an expired lifetime and a glow under 0.01, so the particle lingers
        // until its blink reaches a trough; at age 19 the glow is about 0.0004.
        if (this.age++ >= this.lifetime && getInternalBrightness(1.0f) < 0.01f) {
            this.remove();
        }

        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // Each velocity axis is rebuilt from the phase and peaks at 1/60; y and z always share the
        // same value.
        xd = MathHelper.sin(this.sinTimer * 0.15f) / 60f;
        yd = MathHelper.cos(this.sinTimer * 0.15f) / 60f;
        zd = MathHelper.cos(this.sinTimer * 0.15f) / 60f;
        if (isReversed) {
            xd = -xd;
            yd = -yd;
            zd = -zd;
        }
        this.move(xd, yd, zd);
    }

    @Override
    public void tick() {
        this.sinTimer++;
        if (this.sinTimer > 100f) {
            this.sinTimer = 0f;
        }
        if (this.age++ >= this.lifetime && getInternalBrightness(1.0f) < 0.01f) {
            this.remove();
        }

        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        xd = MathHelper.sin(this.sinTimer * 0.15f) / 60f;
        // As in tickGui, yd is recomputed each tick before any reversal.
        yd = MathHelper.cos(this.sinTimer * 0.15f) / 60f;
        zd = MathHelper.cos(this.sinTimer * 0.15f) / 60f;
        if (isReversed) {
            xd = -xd;
            yd = -yd;
            zd = -zd;
        }
        this.move(xd, yd, zd);
    }
}
