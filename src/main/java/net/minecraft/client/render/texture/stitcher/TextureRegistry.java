/*
 * Keeps a static registry of named texture atlases and fills each one with the PNG files found
 * under its asset directory. Every atlas is stored under a short key in a forward map and a
 * reverse map. Texture ids are written as that key, a slash, and the path inside the atlas.
 * Lookups split the id at the first slash to pick the atlas and then pass it both the full id and
 * the id with the prefix removed. Directory scanning reads classpath resources from the file
 * system or from inside a jar, recursing into subdirectories when asked. A text tile map per atlas
 * can also be written out, listing each icon's position and size.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.core.Global;
import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class TextureRegistry {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Both maps must be declared above the atlas fields, because static fields are initialized in
     * textual order; if they came later, the register calls below would run against null maps.
     */
    public static HashMap<String, AtlasStitcher> stitcherMap = new HashMap<>();
    public static HashMap<AtlasStitcher, String> stitcherMapReverse = new HashMap<>();

    /**
     * The key passed to register becomes the id prefix for this atlas, so "block/stone" resolves
     * here.
     */
    public static AtlasStitcher blockAtlas = register("block", new AtlasStitcher("textures/block", false, true, "/assets/minecraft/textures/block/texture_missing.png"));
    public static AtlasStitcher itemAtlas = register("item", new AtlasStitcher("textures/item", false, true, "/assets/minecraft/textures/item/texture_missing.png"));
    public static AtlasStitcher particleAtlas = register("particle", new AtlasStitcher("textures/particle", false, true, null));
    public static AtlasStitcher artAtlas = register("art", new AtlasStitcher("textures/art", false, true, null));
    public static AtlasStitcher guiSpriteAtlas = register("gui", new AtlasStitcher("textures/gui/sprites", true, false, null));

    public static AtlasStitcher signAtlas = register("sign", new AtlasStitcher("textures/gui/sign", false, false, null));

    /** Registers every file of each atlas up front **/
    static {
        // Runs after every atlas field above has been assigned. Only the art atlas is scanned
        // without subdirectories. An exception from one atlas ends the whole loop, so atlases not
        // yet reached are left unscanned, and the failure is only logged. HashMap gives no fixed
        // order for the atlases.
        try {
            for (AtlasStitcher stitcher : stitcherMap.values())
                initializeAllFiles("minecraft", stitcher, stitcher != artAtlas);
        } catch (Exception e) {
            LOGGER.warn("Failed to fully initialize assets, some issue may occur!", e);
        }
    }

    @NotNull
    public static IconCoordinate getTexture(@NotNull String key) {
        try {
            // Any HardIllegalArgumentException from parsing the key is rethrown wrapped in a
            // RuntimeException.
            return getTexture(NamespaceID.getTemp(key));
        } catch (HardIllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    @NotNull
    public static IconCoordinate getTexture(@NotNull NamespaceID id) {
        // For "block/stone", slashIndex is 5, so the atlas key is "block" and the inner value is
        // "stone". Without a slash, indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        int slashIndex = id.value().indexOf("/");
        AtlasStitcher atlas = stitcherMap.get(id.value().substring(0, slashIndex));

        if (atlas == null)
            throw new IllegalArgumentException("Failed to find atlas '" + id.value().substring(0, slashIndex) + "'!");

        return atlas.getTexture(id, NamespaceID.getTemp(id.namespace(), id.value().substring(slashIndex + 1)));
    }

    public static boolean hasTexture(@NotNull String key) {
        try {
            return hasTexture(NamespaceID.getTemp(key));
        } catch (HardIllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean hasTexture(@NotNull NamespaceID id) {
        int slashIndex = id.value().indexOf("/");
        AtlasStitcher atlas = stitcherMap.get(id.value().substring(0, slashIndex));

        if (atlas == null)
            throw new IllegalArgumentException("Failed to find atlas '" + id.value().substring(0, slashIndex) + "'!");

        // Only the atlas's textureMap is consulted, keyed by the id with the atlas prefix removed.
        return atlas.textureMap.containsKey(NamespaceID.getTemp(id.namespace(), id.value().substring(slashIndex + 1)));
    }

    /**
     * Registering an existing key replaces the forward entry but leaves the old atlas in the
     * reverse map.
     */
    public static AtlasStitcher register(String id, AtlasStitcher atlas) {
        stitcherMap.put(id, atlas);
        stitcherMapReverse.put(atlas, id);
        return atlas;
    }

    public static void initializeAllFiles(String namespace, AtlasStitcher atlas, boolean subDirectories) throws URISyntaxException, IOException, NullPointerException {
        // With namespace "minecraft" and a directoryPath of "textures/block", this yields
        // "/assets/minecraft/textures/block".
        String path = String.format("%s/%s/%s", "/assets", namespace, atlas.directoryPath);
        String[] files = getFilesAndSubFiles(path, subDirectories);
        for (String s : files) {
            // Scanned names are relative, such as "stone.png" or "sub/stone.png". The extension is
            // stripped and any doubled slash is collapsed.
            NamespaceID id = NamespaceID.getTemp(namespace, s.replace(".png", "").replace("//", "/"));
            // The atlas key comes from the reverse map, so the atlas must be registered first. For
            // example, "stone.png" in the block atlas becomes the full id "block/stone" plus the
            // inner id "stone".
            atlas.getTexture(NamespaceID.getTemp(id.namespace(), stitcherMapReverse.get(atlas) + "/" + id.value()), id);
        }
    }

    /**
     * Returns PNG paths relative to directory, extension kept, with subdirectory files given as
     * "sub/name.png".
     */
    public static String[] getFilesAndSubFiles(String directory, boolean searchSubDirectories) throws IOException, URISyntaxException {
        List<String> paths = new ArrayList<>();
        if (!directory.endsWith("/")) {
            directory += "/";
        }
        String[] dirs = directory.split("/");
        // split drops trailing empty strings, so this is the last path segment, for example
        // "block" for "/assets/minecraft/textures/block/".
        String currentDir = dirs[dirs.length-1].replace("/", "");
        List<String> subDirectories = new ArrayList<>();

        // Getting resource URI
        URI uri;
        try {
            // getResource returns null for a missing directory. requireNonNull turns that into the
            // exception caught below.
            uri = Objects.requireNonNull(TextureRegistry.class.getResource(directory)).toURI();
        } catch (NullPointerException npe) {
            LOGGER.warn("Failed to load directory '{}'! Skipping!", directory);
            return new String[0]; // Treat as empty
        }

        FileSystem fileSystem = null;
        Path myPath;

        // Resources inside a jar need their own file system
        if (uri.getScheme().equals("jar")) {
            // This file system is closed before recursing, so each recursive call can open its own
            // for the same jar without hitting FileSystemAlreadyExistsException.
            fileSystem = FileSystems.newFileSystem(uri, Collections.<String, Object>emptyMap());
            myPath = fileSystem.getPath(directory);
        } else {
            myPath = Paths.get(uri);
        }

        // Stream of the directory's direct entries
        Stream<Path> walk = Files.walk(myPath, 1);

        for (Iterator<Path> it = walk.iterator(); it.hasNext();) {
            Path file = it.next();
            String name = file.getFileName().toString();
            // Names containing a dot are treated as files and kept only if they end in ".png".
            // Dotless names are treated as subdirectories.
            if (name.contains(".")) {
                if (name.endsWith(".png"))
                    paths.add(name);
            } else if (searchSubDirectories) {
                if (!name.replace("/", "").equals(currentDir))
                    subDirectories.add(directory + name);
            }
        }

        // Closing files
        walk.close();
        if (fileSystem != null) {
            fileSystem.close();
        }

        if (searchSubDirectories) {
            for (String dir : subDirectories) {
                String[] files = getFilesAndSubFiles(dir, searchSubDirectories);
                for (String f : files)
                    paths.add(dir.replaceFirst(directory, "") + "/" + f);
            }
        }

        // Converting to a String[]
        return paths.toArray(new String[0]);
    }

    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
    /**
     * Gives the block and item atlases different output file names; every other atlas uses its own
     * key.
     */
    private static final Map<String, String> atlasNameRemappings = new HashMap<String, String>();

    static {
        atlasNameRemappings.put("block", "terrain");
        atlasNameRemappings.put("item", "items");
    }

    /**
     * Writes one "<name>.tiles" file per atlas. Each line has the form "x,y=value <width,height>",
     * for example "16,0=stone <16,16>". An IOException skips only that atlas.
     */
    public static void dumpTilesToFolder(@NotNull File folder) {
        for (Map.Entry<String, AtlasStitcher> stitcherEntry : stitcherMap.entrySet()) {
            try {
                AtlasStitcher stitcher = stitcherEntry.getValue();

                File tileFile = new File(folder, atlasNameRemappings.getOrDefault(stitcherEntry.getKey(), stitcherEntry.getKey()) + ".tiles");

                // If the file already exists, FileWriter still truncates it.
                tileFile.createNewFile();

                try (FileWriter writer = new FileWriter(tileFile)) {
                    writer.append("# Auto generated tiles mapping for atlas '").append(stitcherEntry.getKey()).append("'\n");
                    writer.append("# generated for version '").append(Global.VERSION).append("' at '").append(dateFormat.format(new Date())).append("'\n");
                    writer.append("size=").append(Integer.toString(stitcher.atlas.getWidth())).append("x").append(Integer.toString(stitcher.atlas.getHeight())).append("\n");

                    for (Map.Entry<NamespaceID, IconCoordinate> entry : stitcher.textureMap.entrySet()) {
                        IconCoordinate coordinate = entry.getValue();

                        writer.append(Integer.toString(coordinate.iconX)).append(",").append(Integer.toString(coordinate.iconY));

                        writer.append("=");

                        // Only the id's value is written, without its namespace.
                        writer.append(entry.getKey().value());

                        // Icon size
                        writer.append(" <").append(Integer.toString(coordinate.width)).append(",").append(Integer.toString(coordinate.height)).append(">");

                        writer.append("\n");
                    }
                } catch (IOException e) {
                    LOGGER.error("Failed to write tile map to file '{}'!", tileFile.getPath(), e);
                }
            } catch (IOException e) {
                LOGGER.error("Failed to create tile map for atlas '{}'!", stitcherEntry.getKey(), e);
            }
        }
    }
}
