/*
 * Owns one OpenGL 2D texture name, where id 0 means none exists, and uploads a BufferedImage into
 * it. generate must run before bind or setupTexture have any effect, and delete returns the object
 * to the empty state. setupTexture binds, sets filter and wrap, uploads level 0 from the shared
 * Buffer.buffer and can pass that same buffer to generateMipmaps, which rebuilds every level from
 * the image.
 */
package net.minecraft.client.render.texture;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.option.enums.MipmapType;
import net.minecraft.client.render.texture.meta.TextureProperties;
import net.minecraft.core.util.helper.Buffer;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL12;
import org.slf4j.Logger;

import static org.lwjgl.opengl.GL11.*;

public class Texture {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Sends every mip level to level 0, so each upload replaces the base image and the smallest
     * level is what remains; max level and min filter are then left unset.
     */
    public static boolean debugMipmap = false;
    protected static final boolean fixArtifacts = true;
    private static final ConcurrentLinkedQueue<Integer> pendingDeletes = new ConcurrentLinkedQueue<>();
    protected int id;

    /**
     * Initialize logic, if applicable.
     */
    public void init() {}

    /**
     * No metadata at this level: hasMeta is always false, getMeta always null, and
     * getOrDefaultMeta returns the given default.
     */
    public boolean hasMeta(String key) { return false; }

    @Nullable
    public <T> T getMeta(String key, Class<T> aClass) { return null; }

    public <T> T getOrDefaultMeta(String key, T meta, Class<T> aClass) { return meta; }

    /**
     * Allocates only once: returns false if a name already exists, and throws if allocation still
     * leaves id at 0.
     */
    public boolean generate() {
        flushPendingDeletes();
        if (isGenerated()) return false;
        id = GLAllocation.generateTexture();

        if (!isGenerated()) {
            throw new RuntimeException("Texture not created!");
        }
        return true;
    }

    /**
     * Resets id to 0 so a later generate allocates afresh; returns false when nothing existed.
     */
    public boolean delete() {
        flushPendingDeletes();
        if (!isGenerated()) return false;
        GLAllocation.deleteTexture(id);
        id = 0;
        return true;
    }

    /**
     * Binds the texture for rendering at next render pass.
     * @return False if the texture has not been generated yet.
     */
    public boolean bind() {
        if (!isGenerated()) return false;
        glBindTexture(GL_TEXTURE_2D, id);
        return true;
    }

    /**
     * Unbinds the texture from the rendering driver.
     */
    public void unbind() {
        glBindTexture(GL_TEXTURE_2D, 0);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        if (isGenerated()) {
            pendingDeletes.add(id);
            id = 0;
        }
    }

    private static void flushPendingDeletes() {
        Integer pending;
        while ((pending = pendingDeletes.poll()) != null) {
            GLAllocation.deleteTexture(pending);
        }
    }

    public boolean isGenerated() {
        return id != 0;
    }

    /**
     * Reads level 0 of whatever texture is bound to GL_TEXTURE_2D, not necessarily this one, so
     * bind first.
     */
    public int getWidth() {
        return glGetTexLevelParameteri(GL_TEXTURE_2D, 0,GL_TEXTURE_WIDTH);
    }

    public int getHeight() {
        return glGetTexLevelParameteri(GL_TEXTURE_2D, 0, GL_TEXTURE_HEIGHT);
    }

    public int id() {
        return id;
    }

    /**
     * Takes blur, clamp and mipmap from a TextureProperties stored under the "texture" key;
     * without that entry all three stay false.
     */
    public void setupTexture(BufferedImage img) {
        boolean blur = false;
        boolean clamp = false;
        boolean mipmap = false;
        if (hasMeta("texture")) {
            TextureProperties properties = getMeta("texture", TextureProperties.class);
            blur = properties.blur;
            clamp = properties.clamp;
            mipmap = properties.mipmap;
        }

        setupTexture(img, blur, clamp, mipmap);
    }

    /**
     * The parameter and upload calls below act on the bound texture, so binding has to come first.
     */
    public void setupTexture(BufferedImage img, boolean blur, boolean clamp, boolean mipmap) {
        bind();

        if (blur) {
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        } else {
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        }

        if (clamp) {
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP);
        } else {
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_REPEAT);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_REPEAT);
        }

        int w = img.getWidth(), h = img.getHeight();

        // Buffer.put stages the image into the shared Buffer.buffer, which is uploaded as level 0
        // and then overwritten by generateMipmaps.
        Buffer.put(img);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, w, h, 0, GL_RGBA, GL_UNSIGNED_BYTE, Buffer.buffer);

        if (mipmap) {
            Minecraft mc = Minecraft.getMinecraft();
            generateMipmaps(Buffer.buffer, img, mc.gameSettings.mipmapLevels.value, mc.gameSettings.mipmapType.value == MipmapType.SMOOTH);
        }
    }

    /**
     * Rebuilds levels 0 to levels from the image's pixels, writing each as R, G, B, A bytes from
     * position 0 of buffer, so its capacity must hold width * height * 4 bytes.
     */
    protected void generateMipmaps(ByteBuffer buffer, BufferedImage image, int levels, boolean smooth) {
        LOGGER.info("Generating Mipmaps...");

        int width = image.getWidth();
        int height = image.getHeight();

        // Source image pixels
        int[] data = new int[width * height];

        // Generated image
        int[] newData = null;

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                data[width * y + x] = image.getRGB(x, y);
            }
        }

        // Bleed pass over tiles of 2^levels down to 2: each fully transparent pixel takes the RGB
        // of the first visible pixel in its tile and keeps alpha 0. Smaller tiles run last, so the
        // nearest colour wins, and averaged levels do not pull in stray RGB from invisible pixels.
        for (int level = levels; level > 0; --level) {
            int lod = (int) Math.pow(2, level);
            // Integer division skips partial tiles: width 20 with lod 8 gives 2 tiles and leaves
            // columns 16 to 19 unfilled.
            int tilesX = width / lod;
            int tilesY = height / lod;

            for (int x = 0; x < tilesX; ++x) {
                for (int y = 0; y < tilesY; ++y) {
                    Integer nonTransparentColor = null;

                    // Scans column by column (i is x) and stops at the first pixel with alpha
                    // above 0.
                    seek_non_transparent:
                    for (int i = 0; i < lod; ++i) {
                        for (int j = 0; j < lod; ++j) {
                            int x0 = x * lod + i;
                            int y0 = y * lod + j;

                            int color = data[width * y0 + x0];

                            int alpha = color >> 24 & 0xFF;
                            if (alpha > 0) {
                                nonTransparentColor = color;
                                break seek_non_transparent;
                            }
                        }
                    }

                    if (nonTransparentColor != null) {
                        nonTransparentColor &= 0x00FFFFFF;

                        for (int i = 0; i < lod; ++i) {
                            for (int j = 0; j < lod; ++j) {
                                int x0 = x * lod + i;
                                int y0 = y * lod + j;

                                int color = data[width * y0 + x0];

                                int alpha = color >> 24 & 0xFF;
                                if (alpha == 0) {
                                    data[width * y0 + x0] = nonTransparentColor;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sizes halve by integer division: 256x128 with levels 4 yields 256x128, 128x64, 64x32,
        // 32x16 and 16x8.
        int previousWidth = width;
        int newWidth = width;
        int newHeight = height;

        for (int level = 0; level <= levels; ++level) {
            newData = new int[newWidth * newHeight];

            // Generate mipmaps for this level
            for (int y = 0; y < newHeight; ++y) {
                for (int x = 0; x < newWidth; ++x) {
                    int color;

                    if (level == 0) {
                        // At mip level 0, nothing has been changed.
                        color = data[width * y + x];

                    } else {
                        // Generate colors
                        int x1 = x << 1;
                        int y1 = y << 1;
                        // Smooth mode blends the 2x2 block pairwise through blendColor; otherwise
                        // the block's top-left pixel is kept.
                        if (smooth) {
                            // 2x2 block from the previous level
                            int color0 = data[previousWidth * (y1 + 0) + (x1 + 0)];
                            int color1 = data[previousWidth * (y1 + 0) + (x1 + 1)];
                            int color2 = data[previousWidth * (y1 + 1) + (x1 + 0)];
                            int color3 = data[previousWidth * (y1 + 1) + (x1 + 1)];
                            color = blendColor(blendColor(color0, color1), blendColor(color2, color3));

                        } else {
                            color = data[previousWidth * y1 + x1];
                        }
                    }
                    newData[y * newWidth + x] = color;
                }
            }

            // Add to the buffer
            buffer.position(0).limit(buffer.capacity());
            for (int i = 0; i < newData.length; i++) {
                int color = newData[i];
                buffer.put((byte) (color >> 16 & 0xFF));
                buffer.put((byte) (color >> 8 & 0xFF));
                buffer.put((byte) (color >> 0 & 0xFF));
                buffer.put((byte) (color >> 24 & 0xFF));
            }
            // flip sets the limit to the bytes written and rewinds to 0, so the upload reads
            // exactly this level.
            buffer.limit(buffer.position()).flip();
            glTexImage2D(GL_TEXTURE_2D, debugMipmap ? 0 : level, GL_RGBA, newWidth, newHeight, 0, GL_RGBA, GL_UNSIGNED_BYTE, buffer);

            if (!debugMipmap) {
                // Raised on every pass and ending at levels, so sampling never reaches a level
                // that was not uploaded.
                glTexParameteri(GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, level);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST_MIPMAP_LINEAR);
            }

            data = newData;
            previousWidth = newWidth;
            newWidth = newWidth / 2;
            newHeight = newHeight / 2;
        }
    }

    /**
     * Blends the 2 colors using the Alpha mask.
     */
    protected int blendColor(int color0, int color1) {
        // Alpha-weighted RGB mean with a plain alpha mean: red 255 at alpha 255 and red 0 at alpha
        // 85 give red 65025 / 340 = 191 and alpha 170.
        int alpha0 = color0 >> 24 & 0xFF;
        int alpha1 = color1 >> 24 & 0xFF;
        int alphaAvg = (alpha0 + alpha1) / 2;

        // Two invisible inputs get weights of 1 each and alpha 0; one invisible input adds nothing
        // to RGB and halves the alpha mean, so alphas 0 and 200 give 50.
        if (alpha0 == 0 && alpha1 == 0) {
            alpha0 = alpha1 = 1;

        } else {
            if (alpha0 == 0) {
                color0 = color1;
                alphaAvg /= 2;
            }
            if (alpha1 == 0) {
                color1 = color0;
                alphaAvg /= 2;
            }
        }

        int r0 = (color0 >> 16 & 0xFF) * alpha0;
        int g0 = (color0 >> 8 & 0xFF) * alpha0;
        int b0 = (color0 >> 0 & 0xFF) * alpha0;

        int r1 = (color1 >> 16 & 0xFF) * alpha1;
        int g1 = (color1 >> 8 & 0xFF) * alpha1;
        int b1 = (color1 >> 0 & 0xFF) * alpha1;

        int rAvg = (r0 + r1) / (alpha0 + alpha1);
        int gAvg = (g0 + g1) / (alpha0 + alpha1);
        int bAvg = (b0 + b1) / (alpha0 + alpha1);

        return alphaAvg << 24 | rAvg << 16 | gAvg << 8 | bAvg;
    }
}
