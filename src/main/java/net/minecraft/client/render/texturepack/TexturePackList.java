/*
 * Tracks the texture packs found in a "texturepacks" folder under the game directory, plus the
 * source resources and a "devPacks" folder when dev resource loading is on. It also keeps an
 * ordered list of selected packs in which later entries take priority. Selection changes are saved
 * as separator-joined file names in the skin setting and mark the list dirty. refreshIfReady then
 * reloads textures, models, sounds, fonts, tooltips and language. updateAvailableTexturePacks
 * rescans disk, reuses pack objects whose id string is unchanged, disposes packs that vanished,
 * and reselects packs named in the saved setting. Resource lookups try the selected packs from
 * last to first and fall back to the built-in default pack.
 */
package net.minecraft.client.render.texturepack;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.keyboard.KeyboardLayout;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.TileEntityRenderDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.sound.SoundRepository;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.useless.dragonfly.data.entity.mojang.EntityGeometryMojangData;

public class TexturePackList {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * packSaveString leaves a trailing separator; String.split drops the trailing empty string
     * when the value is read back.
     */
    private static final String SEPERATOR = "<-=-=->";

    private List<TexturePack> availableTexturePacks;

    private final TexturePack defaultTexturePack = new TexturePackDefault();
    /**
     * Order is priority: the last element wins in resource lookups and getHighestPriorityPack.
     */
    public List<TexturePack> selectedPacks = new ArrayList<>();

    /**
     * Caches packs by the id from getTexturePackID. A pack file whose size or modification time
     * changes gets a new id and therefore a new object.
     */
    private final Map<String, TexturePack> texturePackIDs = new HashMap<>();

    private final Minecraft mc;
    private final File texturePackDir;

    private boolean isDirty = false; // if this is true, the next refreshIfReady call triggers a reload

    public TexturePackList(Minecraft minecraft, File globalGameDir) {
        availableTexturePacks = new ArrayList<>();

        mc = minecraft;

        texturePackDir = new File(globalGameDir, "texturepacks");

        if (!texturePackDir.exists())
            texturePackDir.mkdirs();
    }

    public void init() {
        updateAvailableTexturePacks();
    }

    /**
     * Shifts are clamped. With three packs, moving index 1 by +5 clamps to 2; after removal the
     * list holds two items, so adding at 2 appends to the end.
     */
    public void shiftPack(TexturePack pack, int shiftAmount) {
        if (!selectedPacks.contains(pack))
            return;

        if (shiftAmount == 0)
            return;

        int currentIndex = selectedPacks.indexOf(pack);

        int newIndex = currentIndex + shiftAmount;

        if (newIndex < 0)
            newIndex = 0;
        if (newIndex >= selectedPacks.size())
            newIndex = selectedPacks.size() - 1;

        selectedPacks.remove(pack);
        selectedPacks.add(newIndex, pack);

        savePacksToSettings();
        this.isDirty = true;
    }

    // Method for selecting a texture pack
    public void setTexturePack(TexturePack newPack) {
        // Already-selected packs are ignored, so nothing is saved or marked dirty in that case.
        if (!selectedPacks.contains(newPack)) {
            selectedPacks.add(newPack);
            newPack.readZipFile();

            savePacksToSettings();
            this.isDirty = true;
        }
    }

    public void savePacksToSettings() {
        mc.gameSettings.skin.value = packSaveString();
        mc.gameSettings.saveOptions();
    }

    public String packSaveString() {
        StringBuilder builder = new StringBuilder();

        for(TexturePack pack : this.selectedPacks) {
            // The default pack is never saved. Selecting "a.zip" then "b" yields
            // "a.zip<-=-=->b<-=-=->".
            if (pack == defaultTexturePack) continue;

            builder.append(pack.fileName);
            builder.append(SEPERATOR);
        }

        return builder.toString();
    }

    // Method for deselecting a texture pack
    public void unsetTexturePack(TexturePack pack) {
        // The file is closed and settings are saved even if the pack was not selected.
        pack.closeTexturePackFile();
        selectedPacks.remove(pack);
        savePacksToSettings();
        this.isDirty = true;
    }

    // method that updates the current textures
    public void refreshIfReady() {
        if (this.isDirty) {
            // The flag is cleared before refreshing, so a refresh that throws is not retried on
            // the next call.
            this.isDirty = false;
            this.refresh();
        }
    }

    public void refresh() {
        mc.textureManager.refreshTexturesAndDisplayErrors();
        mc.renderGlobal.allChanged();
        if (mc.currentScreen != null) {
            mc.currentScreen.updateFont();
        }

        mc.textureManager.updateDynamicTextures(false);
        SoundRepository.reload();
        BlockModelDispatcher.getInstance().reload();
        ItemModelDispatcher.getInstance().reload();
        EntityGeometryMojangData.Cache.reload(this);

        EntityRenderDispatcher.instance.reload();
        TileEntityRenderDispatcher.instance.reload();

        KeyboardLayout.defaultLayout = new KeyboardLayout();

        TooltipElement.reloadStyles(this);
        I18n.getInstance().reload(mc.gameSettings.language.value);
    }

    // method used to update the list of available texture packs
    public boolean updateAvailableTexturePacks() {
        // Returns true if any new pack object was created or any previously available pack
        // disappeared.
        List<TexturePack> currentTexturePacks = new ArrayList<>();
        boolean update = false;

        // check if the texture pack folder exists
        if (texturePackDir.exists() && texturePackDir.isDirectory()) {
            // create list of files from listFiles
            File[] filesArr = texturePackDir.listFiles();

            if (filesArr != null) {
                List<File> files = new ArrayList<>(Arrays.asList(filesArr));

                if (mc.gameSettings.enableDevResourceLoading.value) {
                    File mainResources = new File("./src/main/resources");
                    files.add(mainResources);

                    File devTextures = new File("./devPacks");
                    File[] devPacks = devTextures.listFiles();

                    if (devPacks != null) {
                        files.addAll(Arrays.asList(devPacks));
                    }
                }

                // loop through all available files
                for (File file : files) {
                    // runs content of for loop if this is a texture pack
                    if (isTexturePack(file)) {
                        // pack id built from the file info
                        String id = getTexturePackID(file);

                        try {
                            // Only unseen ids are built. If the manifest read fails, the file is
                            // still closed by the finally block, and the catch below logs the
                            // error and leaves the pack out of the cache and the list.
                            if (!texturePackIDs.containsKey(id)) {
                                // create new instance of TexturePackCustom for this file
                                final TexturePackCustom eaglerTexturePackFile = new TexturePackCustom(file);
                                eaglerTexturePackFile.packId = id;

                                eaglerTexturePackFile.readZipFile(); // make sure the file is open
                                try {
                                    eaglerTexturePackFile.readTexturePackManifest(); // make sure the manifest is read
                                } finally {
                                    eaglerTexturePackFile.closeTexturePackFile();
                                }

                                texturePackIDs.put(id, eaglerTexturePackFile);

                                update = true;
                            }

                            TexturePack texturePack = texturePackIDs.get(id);

                            // add this texture pack object to the list of current texture packs
                            currentTexturePacks.add(texturePack);
                        } catch (IOException | TexturePackException e) {
                            LOGGER.error("Failed to make texturepack for file '{}'!", file.getPath(), e);
                        }
                    }
                }
            }
        }

        // This aliases the old list and mutates it. What remains are packs not found in this scan,
        // which are disposed, uncached and deselected. The old list is then replaced.
        List<TexturePack> previousTexturePacks = availableTexturePacks;
        previousTexturePacks.removeAll(currentTexturePacks);
        if (!previousTexturePacks.isEmpty()) {
            update = true;
        }

        for (TexturePack texturePack : previousTexturePacks) {
            texturePack.disposeOfTexturePack(mc);
            texturePackIDs.remove(texturePack.packId);
            selectedPacks.remove(texturePack);
        }

        this.availableTexturePacks = currentTexturePacks;

        // The saved order is preserved because the saved names form the outer loop. Packs already
        // selected are not added twice.
        String[] packStrings = mc.gameSettings.skin.value.split(SEPERATOR);

        for(String string : packStrings) {
            for (TexturePack pack : this.availableTexturePacks) {
                if (string.equals(pack.fileName) && !this.selectedPacks.contains(pack)) {
                    pack.readZipFile();
                    this.selectedPacks.add(pack);
                }
            }
        }

        return update;
    }

    private String getTexturePackID(File file) {
        // Zip
        if (file.isFile()) {
            // A zip's id is its name, byte length and modification time, for example
            // "pack.zip:1024:<mtime>".
            return file.getName() + ":" + file.length() + ":" + file.lastModified();
        } else { // Directory
            File manifestFile = new File(file, "manifest.json");
            File packPngFile = new File(file, "pack.png");
            // A directory's id changes only when its manifest.json or pack.png changes.
            // File.length and lastModified give 0 for a missing file.
            return file.getName() + ":" + manifestFile.length() + ":" + manifestFile.lastModified() + ":" + packPngFile.length() + ":" + packPngFile.lastModified();
        }
    }

    // determines if a file or directory is a texture pack
    private boolean isTexturePack(File file) {
        if (file.isDirectory()) {
            // A directory counts as a pack if it has pack.txt or manifest.json. Otherwise only
            // names ending in ".zip", in any case, count.
            return new File(file, "pack.txt").exists() || new File(file, "manifest.json").exists();
        }

        // returns true if the file is a zip file
        return file.getName().toLowerCase().endsWith(".zip");
    }

    // returns a list of available texture packs
    public List<TexturePack> availableTexturePacks() {
        // return a copy in order to avoid ConcurrentModification exceptions
        return new ArrayList<>(availableTexturePacks);
    }

    public List<TexturePack> selectedTexturePacks() {
        // return a copy in order to avoid ConcurrentModification exceptions
        return new ArrayList<>(selectedPacks);
    }

    public TexturePack getDefaultTexturePack() {
        return defaultTexturePack;
    }

    /**
     * Returns a {@link java.io.InputStream} for the asset with the given path.
     */
    public InputStream getResourceAsStream(String s)
    {
        return getResourceAsStream(s, true);
    }

    private InputStream getResourceAsStream(String s, boolean firstCall)
    {
        // Walks from the highest-priority selected pack down, so the first pack holding the asset
        // wins.
        for (int i = selectedPacks.size() - 1; i >= 0; --i) {
            TexturePack texturePack = selectedPacks.get(i);
            InputStream inputstream = texturePack.getResourceAsStream(s);

            if (inputstream != null) {
                return inputstream;
            }
        }

        return defaultTexturePack.getResourceAsStream(s);
    }

    public TexturePack getHighestPriorityPack() {
        if(selectedPacks.isEmpty()) return defaultTexturePack;
        return selectedPacks.get(selectedPacks.size()-1);
    }

    public boolean anyHasFile(String path) {
        // Order does not matter here because any match returns true. The default pack is checked
        // last.
        for(int i = 0; i < selectedPacks.size(); ++i) {
            TexturePack texturePack = selectedPacks.get(i);
            if(texturePack.hasFile(path)) {
                return true;
            }
        }
        return defaultTexturePack.hasFile(path);
    }

    @Nullable
    public TexturePack getHighestPriorityTexturePackWithFile(String path) {
        return getHighestPriorityTexturePackWithFile(path, true);
    }

    @Nullable
    private TexturePack getHighestPriorityTexturePackWithFile(String path, boolean firstCall) {
        // Same priority order as getResourceAsStream. Returns null only when neither a selected
        // pack nor the default pack has the path.
        for (int i = selectedPacks.size() - 1; i >= 0; --i) {
            TexturePack texturePack = selectedPacks.get(i);
            if(texturePack.hasFile(path)) {
                return texturePack;
            }
        }

        if(defaultTexturePack.hasFile(path)) {
            return defaultTexturePack;
        }else{
            return null;
        }
    }

}
