/*
 * Animates a texture by pulsing the colours of its central lower region while leaving every other
 * pixel as loaded. The constructor copies the source image once into originalData at four bytes
 * per pixel. Each update advances a tick counter and turns it into a brightness with a sine wave.
 * It then rewrites imageData entirely from that untouched copy, so the tint never builds up from
 * one frame to the next. postInit only hands off to initTexture.
 */
package net.minecraft.client.render.dynamictexture;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texturepack.TexturePackException;
import net.minecraft.core.util.helper.MathHelper;

public class DynamicTextureFireflyJar extends DynamicTexture {
    /**
     * Source pixels, never written after construction, so each update starts from the original
     * colours rather than the last output.
     */
    private final byte[] originalData;

    private long ticks = 0;

    public DynamicTextureFireflyJar(IconCoordinate texture) {
        super(texture);

        BufferedImage image = texture.getImageStorage();

        if (image == null) {
            throw new TexturePackException("Could not load image from texture'" + texture.namespaceId + "'!");
        }

        texture.setDimension(image.getWidth(), image.getHeight());
        // Four bytes per pixel, so pixel i occupies bytes i*4 to i*4+3, which update reads as red,
        // green, blue and alpha.
        originalData = new byte[texture.getArea() * 4];

        for (int x = 0; x < texture.width; x++) {
            for (int y = 0; y < texture.height; y++) {
                putPixel(originalData, (y * texture.width) + x, image.getRGB(x, y));
            }
        }
    }

    @Override
    public void postInit() {
        initTexture();
    }

    private float getInternalBrightness() {
        // Maps the sine from -1..1 onto 0..1, so the glow repeats every 20π (about 63) ticks; at
        // ticks 0 the value is 0.5.
        float b = (+((float) Math.sin(ticks / 10.0f)) + 1.0f) / 2.0f;

        return MathHelper.clamp(b, 0.0f, 1.0f);
    }

    /**
     * RGB values at minimum brightness (low brightness)
     */
    final float minR = 0x60 / 255f;
    final float minG = 0x36 / 255f;
    final float minB = 0x00 / 255f;

    @Override
    public void update() {
        ticks++;

        float br = getInternalBrightness();

        for (int x = 0; x < targetTexture.width; x++) {
            for (int y = 0; y < targetTexture.height; y++) {
                int i = (y * (targetTexture.width)) + x, a, r, g, b;

                a = originalData[i * 4 + 3] & 0xFF;
                r = originalData[i * 4 + 0] & 0xFF;
                g = originalData[i * 4 + 1] & 0xFF;
                b = originalData[i * 4 + 2] & 0xFF;

                // Only pixels from 37.5% to just under 62.5% of the width, and from 37.5% of the
                // height down to the bottom, are tinted. On a 16×16 texture these are columns 6 to
                // 9 and rows 6 to 15.
                if (x >= targetTexture.width * 0.375f && x < targetTexture.width * 0.625f && y >= targetTexture.height * 0.375f && y < targetTexture.height) {
                    float rf = r / 255f;
                    float gf = g / 255f;
                    float bf = b / 255f;
                    // Brightest target: each channel raised by 0.1, capped at 1.
                    float maxR = MathHelper.clamp(rf + 0.1f, 0, 1);
                    float maxG = MathHelper.clamp(gf + 0.1f, 0, 1);
                    float maxB = MathHelper.clamp(bf + 0.1f, 0, 1);
                    // Dimmest target: the pixel's own colour with 15% of the fixed dark orange
                    // minimum mixed in.
                    float tMinR = MathHelper.lerp(minR, rf, 0.85f);
                    float tMinG = MathHelper.lerp(minG, gf, 0.85f);
                    float tMinB = MathHelper.lerp(minB, bf, 0.85f);

                    // From br 0 to 0.5 the colour moves from the dim target to the original, and
                    // from 0.5 to 1 it moves on to the brightened one. For example, br 0.25 gives
                    // a factor of 0.5, halfway between dim and original.
                    if (br < 0.5f) {
                        rf = MathHelper.lerp(tMinR, rf, br * 2);
                        gf = MathHelper.lerp(tMinG, gf, br * 2);
                        bf = MathHelper.lerp(tMinB, bf, br * 2);
                    }
                    else {
                        rf = MathHelper.lerp(rf, maxR, (br - 0.5f) * 2);
                        gf = MathHelper.lerp(gf, maxG, (br - 0.5f) * 2);
                        bf = MathHelper.lerp(bf, maxB, (br - 0.5f) * 2);
                    }

                    r = (int) (rf * 255);
                    g = (int) (gf * 255);
                    b = (int) (bf * 255);
                }

                // Alpha is always copied unchanged, so transparent pixels stay transparent.
                imageData[i * 4 + 0] = (byte) r;
                imageData[i * 4 + 1] = (byte) g;
                imageData[i * 4 + 2] = (byte) b;
                imageData[i * 4 + 3] = (byte) a;
            }
        }
    }
}
