/*
 * Collects icons by id, loads their images in parallel, then packs them into one power-of-two
 * atlas image that is uploaded as this texture. Calls run in order: getTexture registers icons,
 * preinit allocates the GL name and fills each icon's image and metadata, and init measures,
 * places and draws them before uploading. Icons keep a reference back here and read the inverse
 * atlas sizes set by init to compute UVs.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.customatlas.CustomAtlasHandler;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class AtlasStitcher extends Texture {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String rootAssetPath = "/assets";

    /**
     * One IconCoordinate per id; iteration order does not matter because init sorts.
     */
    public Map<NamespaceID, IconCoordinate> textureMap = new HashMap<>();
    public BufferedImage atlas;
    public final String directoryPath;
    @Nullable
    public final String defaultTexture;

    private int atlasWidth;
    private int atlasHeight;
    private double invWidth;
    private double invHeight;

    private final boolean mipmap;
    private final boolean tickPaused;

    public AtlasStitcher(String directoryPath, boolean tickWhenPaused, boolean mipmap, @Nullable String defaultTexture) {
        this.directoryPath = directoryPath;

        tickPaused = tickWhenPaused;
        this.mipmap = mipmap;
        this.defaultTexture = defaultTexture;
    }

    /**
     * A repeated id returns the icon already registered and ignores the new sourceId; otherwise a
     * new icon is created whose image path is derived from id.
     */
    protected IconCoordinate getTexture(@NotNull NamespaceID sourceId, @NotNull NamespaceID id) {
        if (textureMap.containsKey(id)) return textureMap.get(id);

        id.makePermanent();

        IconCoordinate iconCoordinate = new IconCoordinate(this, sourceId.makePermanent(), id, getSourceImagePath(id));
        textureMap.put(id, iconCoordinate);
        return iconCoordinate;
    }

    /**
     * For example, namespace core, value stone and directoryPath block give
     * /assets/core/block/stone.png.
     */
    public String getSourceImagePath(@NotNull NamespaceID id) {
        return String.format("%s/%s/%s/%s.png", rootAssetPath, id.namespace(), directoryPath, id.value());
    }

    /**
     * Only icons registered by this point get an image. Loads run on a pool of 32 threads, and the
     * loop waits on every future so all loads have finished before returning; a failed load is
     * only logged and leaves that icon without an image.
     */
    public void preinit() {
        generate();

        long startTime = System.nanoTime();

        Minecraft mc = Minecraft.getMinecraft();
        List<IconCoordinate> coordinateList = new ArrayList<>(textureMap.values());
        List<Future<?>> futures = new ArrayList<>();

        ExecutorService service = Executors.newFixedThreadPool(32);
        for (IconCoordinate coordinate : coordinateList) {
            futures.add(service.submit(new SetupTexture(mc, coordinate, defaultTexture)));
        }

        for (Future<?> f : futures) {
            try {
                f.get();

            } catch (InterruptedException | ExecutionException e) {
                LOGGER.error("", e);
            }
        }
        service.shutdown();

        LOGGER.debug("Took '{}' seconds to load images.", (System.nanoTime() - startTime) / 1e9);
    }

    @Override
    public void init() {
        int area = 0;
        int maxWidth = 0;

        List<IconCoordinate> coordinateList = new ArrayList<>(textureMap.values());
        for (IconCoordinate iconCoordinate : coordinateList) {
            if (iconCoordinate.needsDimensions()) {
                BufferedImage image = iconCoordinate.getImageStorage();
                // Set icon dimension
                iconCoordinate.setDimension(image.getWidth(), image.getHeight());
            }

            // Increase the area
            area = area + iconCoordinate.getArea();

            // Update the max texture width
            if (iconCoordinate.width > maxWidth) maxWidth = iconCoordinate.width;
        }
        // Width is the power of two above the larger of sqrt(total area) and the widest icon: 100
        // icons of 16x16 give area 25600, sqrt 160, highestOneBit 128, doubled to 256. An exact
        // power such as 256 still doubles, to 512.
        int targetWidth = Integer.highestOneBit((int) Math.max(Math.ceil(Math.sqrt(area)), maxWidth)) << 1;

        // Descending height makes each row's first icon its tallest, and that icon sets the row
        // height.
        Collections.sort(coordinateList);

        // get(0) throws when no icon is registered, so at least one is required.
        int nextX = 0, currentY = 0, nextY = coordinateList.get(0).height, maxRealWidth = 0;

        // Place them in pixel space
        for (IconCoordinate coordinate : coordinateList) {
            // Shelf packing: an icon that would overflow the row starts a new row below the
            // previous one, sized by this icon's height.
            if (nextX + coordinate.width > targetWidth) {
                nextX = 0;
                currentY = nextY;
                nextY = nextY + coordinate.height;
            }

            coordinate.setPosition(nextX, currentY);

            nextX = nextX + coordinate.width;

            if (nextX > maxRealWidth) maxRealWidth = nextX;
        }

        // Height rounds to the power of two above the packed height: nextY 48 gives 64, and 64
        // gives 128.
        BufferedImage generatedAtlas = new BufferedImage(targetWidth, Integer.highestOneBit(nextY) << 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D atlas = generatedAtlas.createGraphics();
        atlas.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));

        for (IconCoordinate coordinate : coordinateList) {
            coordinate.drawToAtlas(atlas);
            // Images are dropped once drawn, so running init again needs a new preinit to reload
            // them.
            coordinate.discardImage();
        }

        atlas.dispose();

        atlasWidth = generatedAtlas.getWidth();
        atlasHeight = generatedAtlas.getHeight();

        // IconCoordinate multiplies by these to turn pixel positions into UVs.
        invWidth = 1.0 / atlasWidth;
        invHeight = 1.0 / atlasHeight;

        this.atlas = generatedAtlas;

        setupTexture(this.atlas, false, false, mipmap);
    }

    public int getAtlasWidth() {
        return atlasWidth;
    }

    public int getAtlasHeight() {
        return atlasHeight;
    }

    public double getInverseWidth() {
        return invWidth;
    }

    public double getInverseHeight() {
        return invHeight;
    }

    public boolean tickWhenPaused() {
        return tickPaused;
    }

    public boolean hasMipmaps() {
        return mipmap;
    }


    public static class SetupTexture implements Callable<IconCoordinate> {
        private final Minecraft mc;
        private final IconCoordinate coordinate;
        private final String defaultTexture;

        public SetupTexture(Minecraft mc, IconCoordinate coordinate, String defaultTexture) {
            this.mc = mc;
            this.coordinate = coordinate;
            this.defaultTexture = defaultTexture;
        }

        /**
         * Loads the icon's image and metadata, falling back to the default or missing texture.
         */
        @Override
        public IconCoordinate call() {
            // Clears metadata first so a reload does not keep entries from a previous image.
            coordinate.resetMetadata();

            // Source order: an override from CustomAtlasHandler, then the highest-priority pack
            // holding the file, read up to 3 times until non-null; the .mcmeta is loaded only in
            // the pack case.
            BufferedImage image = CustomAtlasHandler.getTextureOverride(mc.texturePackList, coordinate.sourceImage);

            if (image == null) {
                TexturePack texturepack = mc.texturePackList.getHighestPriorityTexturePackWithFile(coordinate.sourceImage);
                if (texturepack != null) {
                    for (int attempt = 0; attempt < 3; attempt++) {
                        try {
                            image = Textures.readImageUnhandled(texturepack.getResourceAsStream(coordinate.sourceImage));
                            if (image != null) break;

                        } catch (Exception exception) {
                            LOGGER.error("", exception);
                        }
                    }

                    String metaPath = coordinate.sourceImage + ".mcmeta";
                    if (texturepack.hasFile(metaPath)) {
                        try (InputStream stream = texturepack.getResourceAsStream(metaPath)) {
                            coordinate.initMetadata(stream);

                        } catch (Exception e) {
                            LOGGER.error("Failed to initiate metadata for '{}'!", coordinate.namespaceId, e);
                        }
                    }
                }
            }

            // missingTexture is compared by identity; it and null both fall back to
            // defaultTexture, and then to missingTexture itself.
            if (image == null || image == Textures.missingTexture) {
                LOGGER.warn("{} could not be found!", coordinate.sourceImage);

                if (defaultTexture != null) {
                    image = Textures.readImage(mc.texturePackList.getResourceAsStream(defaultTexture));
                }

                if (image == null) {
                    image = Textures.missingTexture;
                }
            }

            coordinate.setImage(image);
            return coordinate;
        }
    }
}
