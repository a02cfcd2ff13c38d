package net.minecraft.client.gui.options.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;

/**
 * The packs found in the texture packs folder that are not chosen yet, each with a button to
 * choose it. The folder is scanned again whenever the page opens.
 */
public class AvailableTexturePackListComponent extends EntryListComponent<TexturePack> {
    private static final String[] LABELS = {"+"};

    @Override
    public void init(Minecraft mc) {
        mc.texturePackList.updateAvailableTexturePacks();
    }

    @Override
    protected List<TexturePack> getEntries() {
        List<TexturePack> packs = this.mc.texturePackList.availableTexturePacks();
        packs.removeAll(this.mc.texturePackList.selectedTexturePacks());
        packs.remove(this.mc.texturePackList.getDefaultTexturePack());
        return packs;
    }

    @Override
    protected String getEntryName(TexturePack entry) {
        return entry.fileName;
    }

    @Override
    protected String[] getButtonLabels(TexturePack entry) {
        return LABELS;
    }

    @Override
    protected void buttonPressed(TexturePack entry, int buttonIndex) {
        this.mc.texturePackList.setTexturePack(entry);
    }
}
