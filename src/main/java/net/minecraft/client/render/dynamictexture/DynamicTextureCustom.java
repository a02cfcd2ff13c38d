package net.minecraft.client.render.dynamictexture;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.util.Random;

import net.minecraft.client.render.texture.meta.AnimationProperties;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texturepack.TexturePackException;

import org.slf4j.Logger;

/**
 * Represents the in-built animation format.
 * Unlike other animated textures, the point of these is to be efficient and simple, and thus the
 * frames CANNOT be individual files.
 * These animations are encoded onto a single vertical png, where the top of the texture is the first frame 
 * and each tile down is one frame.
 * The animation properties contain the frametime and what frames to use (and what times to use those frames for).
 */
public class DynamicTextureCustom extends DynamicTexture {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final Random rand = new Random();

    private final int frameCount;
    private final byte[] frameData;
    /**
     * The properties that determine how the animation looks
     */
    private final AnimationProperties properties;

    /**
     * The current position in the frame sequence
     */
    private int currentIndex = -1;

    /**
     * The length of the frames list; if
     * no frames are provided it defaults
     * to frameCount
     */
    private final int indices;
    /**
     * The current frame, as selected by currentIndex
     */
    private int currentFrame = -1;
    /**
     * The previous frame; only used for frame transitions
     */
    private int previousFrame = -1;
    /**
     * The amount of game-updates that need to pass before the next frame should be displayed
     */
    private int delayUntilNextFrame = 0;
    /**
     * The max frame length
     */
    private int frameLength = 0;
    /**
     * If this animation keeps updating while the game is paused
     */
    private final boolean tickWhenPaused;

    public DynamicTextureCustom(IconCoordinate texture, AnimationProperties animationProperties) {
        super(texture);
        this.properties = animationProperties;

        BufferedImage image = texture.getImageStorage();

        try {
            if (image == null) {
                throw new TexturePackException("Could not load image!");
            }
            if (image.getHeight() < image.getWidth()) {
                throw new TexturePackException("Height is smaller than width!");
            }
        } catch (TexturePackException e) {
            // The failure is rethrown with the texture's namespace id, keeping the original as the
            // cause.
            throw new TexturePackException("Error in animation " + texture.namespaceId, e);
        }

        int width = image.getWidth();
        int height = image.getHeight();

        int tileWidth = width;
        // Tile height keeps the declared aspect ratio at the image's width, e.g. 16x16 properties
        // on a 32-wide image give 32; integer division truncates.
        int tileHeight = (animationProperties.height * width) / animationProperties.width;

        texture.setDimension(tileWidth, tileHeight);
        // Rows below the last whole tile are ignored, e.g. a 32x100 image with 32-high tiles gives
        // 3 frames and drops 4 rows.
        frameCount = height / tileHeight;

        if (animationProperties.frames != null) {
            indices = animationProperties.frames.size();

            for (AnimationProperties.Frame f : animationProperties.frames) {
                // Every listed index is checked against frameCount here, once, so later frame
                // lookups stay inside frameData.
                if (f.index >= frameCount) {
                    throw new TexturePackException("Animation in '" + texture.namespaceId + "' illegally attempts to reference index '" + f.index + "' when theres only '" + frameCount + "' possible frames!");
                }
            }
        }
        else {
            indices = frameCount;
        }

        // Four bytes per pixel, with the tiles stored one after another from the top of the image
        // down.
        frameData = new byte[tileWidth * tileHeight * 4 * frameCount];

        for (int frame = 0; frame < frameCount; frame++) {
            for (int x = 0; x < tileWidth; x++) {
                for (int y = 0; y < tileHeight; y++) {
                    int c = image.getRGB(x, frame * tileHeight + y);
                    // This is a pixel index (tile, then row, then column), not a byte offset.
                    int i = (frame * (tileWidth * tileHeight)) + (y * tileWidth) + x;

                    putPixel(frameData, i, c);
                }
            }
        }
        this.tickWhenPaused = texture.parentAtlas.tickWhenPaused();
    }

    @Override
    public void postInit() {
        initTexture();
    }

    @Override
    public void update() {
        if (properties.interpolate) {
            if (delayUntilNextFrame > 0) {
                delayUntilNextFrame--;
            }
            if (delayUntilNextFrame <= 0) {
                progressFrame();
            }

            // This goes from 0 just after a frame switch to 1 when the delay runs out, e.g.
            // frameLength 4 and delay 3 give 0.25.
            float blendFactor = 1.0f - ((float) delayUntilNextFrame / frameLength);

            // previousFrame is -1 only before the first switch, so there is nothing to blend from
            // yet.
            if (previousFrame == -1) {
                transferFrame(currentFrame);
            }
            else {
                transferBlendedFrame(previousFrame, currentFrame, blendFactor);
            }
        }
        else {
            // The first update finds the delay at 0 and switches at once. After that a frame shows
            // for its full delay.
            if (delayUntilNextFrame > 0) {
                delayUntilNextFrame--;
                if (delayUntilNextFrame > 0) {
                    return;
                }
            }

            progressFrame();
            // The upload is skipped when the new frame equals the old one, e.g. when a random pick
            // repeats or the list repeats an index.
            if (currentFrame != previousFrame) {
                transferFrame(currentFrame);
            }
        }
    }

    private void progressFrame() {
        if (properties.random) {
            // Random picks may repeat the same index.
            currentIndex = rand.nextInt(indices);
        }
        else {
            currentIndex = (currentIndex + 1) % indices;
        }

        // frameLength keeps the whole delay so that update can turn the remaining delay into a
        // blend fraction.
        frameLength = delayUntilNextFrame = getNextFrameDelay();

        // The old frame is kept as the blend source for interpolation.
        previousFrame = currentFrame;
        currentFrame = getNextFrame();
    }

    private int getNextFrame() {
        return properties.frames == null ? currentIndex : properties.frames.get(currentIndex).index;
    }

    private int getNextFrameDelay() {
        if (properties.frames == null)
            return properties.frametime;

        return properties.frames.get(currentIndex).time;
    }

    private void transferFrame(int frame) {
        try {
            for (int x0 = 0; x0 < targetTexture.width; x0++) {
                for (int y0 = 0; y0 < targetTexture.height; y0++) {
                    // The shift by 2 turns the pixel index into a byte offset (4 bytes per pixel).
                    int i = ((frame * targetTexture.getArea()) + (y0 * targetTexture.width) + x0) << 2;
                    int j = ((y0 * targetTexture.width) + x0) << 2;

                    imageData[j + 0] = frameData[i + 0];
                    imageData[j + 1] = frameData[i + 1];
                    imageData[j + 2] = frameData[i + 2];
                    imageData[j + 3] = frameData[i + 3];
                }
            }
        } catch (Exception e) {
            // The error is logged and the animation keeps running. The target may be left partly
            // written.
            LOGGER.error("Exception while transferring frame '{}'!", frame, e);
        }
    }

    private void transferBlendedFrame(int frame1, int frame2, float blendFactor) {
        if (blendFactor <= 0.0f) {
            transferFrame(frame1);
        }
        else if (blendFactor >= 1.0f) {
            transferFrame(frame2);
        }
        else {
            for (int x0 = 0; x0 < targetTexture.width; x0++) {
                for (int y0 = 0; y0 < targetTexture.height; y0++) {
                    int i = ((frame1 * targetTexture.getArea()) + (y0 * targetTexture.width) + x0) << 2;
                    int j = ((frame2 * targetTexture.getArea()) + (y0 * targetTexture.width) + x0) << 2;
                    int k = ((y0 * targetTexture.width) + x0) << 2;

                    imageData[k + 0] = blend(frameData[i + 0], frameData[j + 0], blendFactor);
                    imageData[k + 1] = blend(frameData[i + 1], frameData[j + 1], blendFactor);
                    imageData[k + 2] = blend(frameData[i + 2], frameData[j + 2], blendFactor);
                    imageData[k + 3] = blend(frameData[i + 3], frameData[j + 3], blendFactor);
                }
            }
        }
    }

    private byte blend(int first, int second, float factor) {
        // Masking reads the bytes as 0..255 instead of signed, e.g. byte -1 becomes 255. Blending
        // 255 and 0 at 0.5 gives 127.
        int result = (int) (((first & 0xFF) * (1.0f - factor)) + ((second & 0xFF) * factor));

        // A result above 127 becomes a negative byte holding the same bits.
        return (byte) result;
    }

    @Override
    public boolean runUpdates(boolean isPaused) {
        // Updates run only while the animations setting is non-zero. While paused they run only if
        // the parent atlas ticks when paused.
        return (mc.gameSettings.animations.value != 0) && (!isPaused || tickWhenPaused);
    }
}
