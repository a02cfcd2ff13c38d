/*
 * Tracks one atlas entry: its source image path, pixel size and position, the loaded image until
 * it is drawn, and the metadata read alongside it. AtlasStitcher sets the image, then the
 * dimensions and position, then draws and discards the image; afterwards the UV getters scale
 * pixel positions by the parent atlas's inverse size.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import net.minecraft.client.render.texture.meta.TextureMetaHandler;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class IconCoordinate implements Comparable<IconCoordinate> {
    private static final Logger LOGGER = LogUtils.getLogger();

    public int iconX;
    public int iconY;
    public int width;
    public int height;

    /**
     * True from setImage until setDimension, telling init to measure the new image.
     */
    private boolean pendingDimensions;

    protected final String sourceImage;
    protected final TextureMetaHandler metaHandler = new TextureMetaHandler();
    public final NamespaceID namespaceId;
    public final NamespaceID sourceNamespaceId;
    public final AtlasStitcher parentAtlas;

    private BufferedImage _imageStorage;

    public IconCoordinate(AtlasStitcher stitcher, NamespaceID sourceNamespaceId, NamespaceID namespaceId, String sourceImage) {
        this.parentAtlas = stitcher;
        this.sourceNamespaceId = sourceNamespaceId;
        this.namespaceId = namespaceId;
        this.sourceImage = sourceImage;
    }

    protected void setImage(@NotNull BufferedImage image) {
        assert image != null : "setImage cannot take null!";
        pendingDimensions = true;
        _imageStorage = image;
    }

    public BufferedImage getImageStorage() {
        return _imageStorage;
    }

    protected void discardImage() {
        _imageStorage = null;
    }

    public boolean needsDimensions() {
        return pendingDimensions;
    }

    /**
     * May be smaller than the image; drawToAtlas then copies only the top-left width by height
     * region.
     */
    public void setDimension(int width, int height) {
        this.width = width;
        this.height = height;
        this.pendingDimensions = false;
    }

    public void setPosition(int x, int y) {
        iconX = x;
        iconY = y;
    }

    public int getArea() {
        return width * height;
    }

    protected void drawToAtlas(Graphics2D atlas) {
        assert _imageStorage != null : "Image storage should not be null!! something went wrong with image '" + namespaceId + "' at '" + sourceImage + "'!";

        // When the sizes match, the image is drawn directly without a copy.
        if (width == _imageStorage.getWidth() && height == _imageStorage.getHeight()) {
            atlas.drawImage(_imageStorage, iconX, iconY, null);
            return;
        }

        int[] subImage = _imageStorage.getRGB(0, 0, width, height, null, 0, width);
        BufferedImage _img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        _img.setRGB(0, 0, width, height, subImage, 0, width);

        atlas.drawImage(_img, iconX, iconY, null);
    }

    /**
     * Valid only after the parent's init, since the inverse sizes are 0 before that. For example,
     * iconX 32 and width 16 in a 256-wide atlas give U from 0.125 to 0.1875.
     */
    public double getIconUMin() {
        return iconX * parentAtlas.getInverseWidth();
    }

    public double getIconUMax() {
        return ((double) iconX + width) * parentAtlas.getInverseWidth();
    }

    public double getIconVMin() {
        return iconY * parentAtlas.getInverseHeight();
    }

    public double getIconVMax() {
        return ((double) iconY + height) * parentAtlas.getInverseHeight();
    }

    /**
     * offset is a fraction of the icon: 0.5 with the numbers above gives (32 + 8) / 256 = 0.15625.
     */
    public double getSubIconU(double offset) {
        return (iconX + (offset * width)) * parentAtlas.getInverseWidth();
    }

    public double getSubIconV(double offset) {
        return (iconY + (offset * height)) * parentAtlas.getInverseHeight();
    }


    @Override
    public String toString() {
        return String.format("W:%d, H:%d, X:%d, Y:%d | ID:%s, Source:%s", width, height, iconX, iconY, namespaceId, sourceImage);
    }

    public String getImageSource() {
        return sourceImage;
    }

    /**
     * Orders by descending height, then by namespace id.
     */
    @Override
    public int compareTo(@NotNull IconCoordinate o) {
        // Ties on height fall to the id, so the order among equal heights is fixed by id.
        int res = o.height - height;
        if (res != 0) return res;

        return namespaceId.compareTo(o.namespaceId);
    }

    protected void resetMetadata() {
        metaHandler.reset();
    }

    /**
     * Load errors are logged and not passed to the caller.
     */
    protected void initMetadata(InputStream stream) {
        try {
            metaHandler.loadFromStream(stream);

        } catch (Exception e) {
            LOGGER.error("Failed to load metadata for '{}'!", namespaceId, e);
        }
    }

    /**
     * Same lookup signatures as Texture, backed by this icon's .mcmeta data.
     */
    public boolean hasMeta(String key) {
        return metaHandler.has(key);
    }

    @Nullable
    public <T> T getMeta(String key, Class<T> clazz) {
        return metaHandler.get(key, clazz);
    }

    public <T> T getOrDefaultMeta(String key, T meta, Class<T> clazz) {
        return metaHandler.getOrDefault(key, meta, clazz);
    }
}
