/*
 * Builds two parallel lists from the save format, the folder names and their level data, so that
 * one index refers to the same world in both. loadSaves rebuilds them on every init. The inner
 * WorldList reads rows from the two lists by index and writes selected. playSelected starts the
 * world at that index, using the folder name together with the name and seed stored in its level
 * data. The Play button is enabled only once something is selected.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.core.world.save.LevelData;

/**
 * Lists the worlds saved in the game directory. Play (or a double click) starts the selected
 * world; Create New World opens ScreenCreateWorld; Cancel returns to the parent.
 */
public class ScreenSelectWorld extends Screen {
    private static final int BUTTON_PLAY = 0;
    private static final int BUTTON_CREATE = 1;
    private static final int BUTTON_CANCEL = 2;

    /**
     * Same length and order as levels, because entries are always added to both lists together.
     */
    private final List<String> folders = new ArrayList<>();
    private final List<LevelData> levels = new ArrayList<>();
    /**
     * Index into folders and levels, or -1 when nothing is selected.
     */
    private int selected = -1;
    private WorldList worldList;
    private ButtonElement playButton;

    public ScreenSelectWorld(Screen parent) {
        super(parent);
    }

    private void loadSaves() {
        this.folders.clear();
        this.levels.clear();
        ISaveFormat saveFormat = this.mc.getSaveFormat();
        for (String folder : saveFormat.getWorldFolderNames()) {
            LevelData data = saveFormat.getLevelData(folder);
            // Folders whose level data comes back null are skipped, so they never show and never
            // shift the indices.
            if (data != null) {
                this.folders.add(folder);
                this.levels.add(data);
            }
        }
        // If the number of worlds has dropped since the last visit, a stale index is reset, for
        // example 4 with three worlds becomes -1.
        if (this.selected >= this.folders.size()) {
            this.selected = -1;
        }
    }

    @Override
    public void init() {
        I18n i18n = I18n.getInstance();
        loadSaves();
        this.worldList = new WorldList();
        // Play and Create are 150 pixels wide at width/2 - 154 and width/2 + 4, leaving an 8-pixel
        // gap around the centre.
        this.buttons.add(this.playButton = new ButtonElement(BUTTON_PLAY, this.width / 2 - 154, this.height - 52, 150, 20, i18n.translateKey("gui.select_world.button.play")));
        this.buttons.add(new ButtonElement(BUTTON_CREATE, this.width / 2 + 4, this.height - 52, 150, 20, i18n.translateKey("gui.select_world.button.create")));
        this.buttons.add(new ButtonElement(BUTTON_CANCEL, this.width / 2 - 100, this.height - 28, i18n.translateKey("gui.select_world.button.cancel")));
        // Set after loadSaves, so a selection that was cleared there also disables Play.
        this.playButton.enabled = this.selected >= 0;
    }

    private void playSelected() {
        // Guards both callers, the Play button and a double click, against an index with no world.
        if (this.selected < 0 || this.selected >= this.folders.size()) {
            return;
        }
        LevelData data = this.levels.get(this.selected);
        String folder = this.folders.get(this.selected);
        // Closes this screen first, then starts the world by its folder; the last argument is
        // passed as null.
        this.mc.displayScreen(null);
        this.mc.startWorld(folder, data.getWorldName(), data.getRandomSeed(), null);
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (!button.enabled) {
            return;
        }
        if (button.id == BUTTON_PLAY) {
            playSelected();
        } else if (button.id == BUTTON_CREATE) {
            this.mc.displayScreen(new ScreenCreateWorld(this));
        } else if (button.id == BUTTON_CANCEL) {
            this.mc.displayScreen(getParentScreen());
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        this.worldList.render(mx, my, partialTick);
        drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.select_world.label.title"), this.width / 2, 20, 0xFFFFFF);
        // With no worlds the list is empty, and this message is drawn in the middle of the screen
        // instead.
        if (this.folders.isEmpty()) {
            drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.select_world.label.no_worlds"), this.width / 2, this.height / 2 - 20, 0xA0A0A0);
        }
        super.render(mx, my, partialTick);
    }

    private class WorldList extends ScrolledSelectionList {
        WorldList() {
            super(ScreenSelectWorld.this.mc, ScreenSelectWorld.this.width, ScreenSelectWorld.this.height, 32, ScreenSelectWorld.this.height - 64, 36);
        }

        @Override
        protected int getItemCount() {
            return ScreenSelectWorld.this.folders.size();
        }

        @Override
        protected void selectItem(int itemIndex, boolean doubleClicked) {
            ScreenSelectWorld.this.selected = itemIndex;
            // The index always comes from a row under the mouse, so it is valid and Play can be
            // enabled without a check.
            ScreenSelectWorld.this.playButton.enabled = true;
            if (doubleClicked) {
                playSelected();
            }
        }

        @Override
        protected boolean isSelectedItem(int itemIndex) {
            return itemIndex == ScreenSelectWorld.this.selected;
        }

        @Override
        protected void renderHoleBackground() {
            ScreenSelectWorld.this.renderBackground();
        }

        @Override
        protected void renderItem(int index, int x, int y, int height, Tessellator tessellator) {
            LevelData data = ScreenSelectWorld.this.levels.get(index);
            String name = data.getWorldName();
            // Falls back to the folder name when the stored world name is null or empty; the
            // folder and the seed follow on the lines below.
            if (name == null || name.isEmpty()) {
                name = ScreenSelectWorld.this.folders.get(index);
            }
            drawStringShadow(ScreenSelectWorld.this.fontRenderer, name, x + 2, y + 1, 0xFFFFFF);
            drawStringShadow(ScreenSelectWorld.this.fontRenderer, ScreenSelectWorld.this.folders.get(index), x + 2, y + 12, 0x808080);
            drawStringShadow(ScreenSelectWorld.this.fontRenderer, String.valueOf(data.getRandomSeed()), x + 2, y + 22, 0x808080);
        }
    }
}
