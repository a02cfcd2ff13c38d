/*
 * Shows the texture pack list's selected packs, minus the default pack. Each row has three
 * buttons, matched to actions by index: up (shift -1), down (shift +1) and remove. Every row is
 * drawn highlighted.
 */
package net.minecraft.client.gui.options.components;

import java.util.List;

import net.minecraft.client.render.texturepack.TexturePack;

/**
 * The chosen packs in priority order, each with buttons to move it up or down or to drop it.
 */
public class SelectedTexturePackListComponent extends EntryListComponent<TexturePack> {
    private static final String[] LABELS = {"\u25b2", "\u25bc", "-"};

    @Override
    protected List<TexturePack> getEntries() {
        List<TexturePack> packs = this.mc.texturePackList.selectedTexturePacks();
        // Taking the default pack out of the returned list means it never gets a row or buttons,
        // so it cannot be moved or removed here.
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
        // The indices follow the order of LABELS; any other index does nothing.
        switch (buttonIndex) {
            case 0 -> this.mc.texturePackList.shiftPack(entry, -1);
            case 1 -> this.mc.texturePackList.shiftPack(entry, 1);
            case 2 -> this.mc.texturePackList.unsetTexturePack(entry);
            default -> {
            }
        }
    }

    @Override
    protected boolean isHighlighted(TexturePack entry) {
        return true;
    }
}
