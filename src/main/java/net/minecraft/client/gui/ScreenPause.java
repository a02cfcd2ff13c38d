/*
 * Shows the in-game pause menu. init rebuilds the button list, and buttonClicked maps each button
 * id to an action: quitting or disconnecting, resuming, or opening the options, achievements,
 * statistics, photo mode or debug options screens, or opening a web page. render shows a pulsing
 * saving label while the world's pause-screen save is still running, or for the first 20 ticks,
 * together with the title and the player's score. render closes the menu when no world is loaded.
 * The static photoModeDisabled flag is read only in init.
 */
package net.minecraft.client.gui;

import net.minecraft.client.gui.achievements.ScreenAchievements;
import net.minecraft.client.gui.guidebook.GuidebookPageManager;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.guidebook.search.GuidebookPageSearch;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputType;
import net.minecraft.client.util.helper.UrlHelper;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.data.registry.Registries;
import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.util.helper.MathHelper;

public class ScreenPause extends Screen {
    private int updateCounter2 = 0;
    private int updateCounter = 0;

    public void init() {
        I18n i18n = I18n.getInstance();
        this.updateCounter2 = 0;
        this.buttons.clear();
        // Shifts every visible button up by 16 pixels. With height 240, the quit button sits at y
        // = 60 + 120 - 16 = 164.
        byte yOffset = -16;
        if (this.mc.thePlayer.gamemode == Gamemode.timeAttack) {
            this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height / 4 + 120 + yOffset, i18n.translateKey("gui.ingame_menu.button.forfeit_time_attack")));
        } else {
            this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height / 4 + 120 + yOffset, i18n.translateKey("gui.ingame_menu.button.save_and_quit")));
        }
        if (this.mc.isMultiplayerWorld()) {
            // buttons.get(0) is the quit button only because it was added first after the clear,
            // so adding a button before it would break this relabel.
            this.buttons.get(0).displayString = i18n.translateKey("gui.ingame_menu.button.disconnect");
        }

        this.buttons.add(new ButtonElement(4, this.width / 2 - 100, this.height / 4 + 24 + yOffset, i18n.translateKey("gui.ingame_menu.button.back_to_game")));
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 96 + yOffset, 98, 20, i18n.translateKey("gui.ingame_menu.button.options")));
        ButtonElement photoModeButton = new ButtonElement(7, this.width / 2 + 2, this.height / 4 + 96 + yOffset, 98, 20, i18n.translateKey("gui.ingame_menu.button.photo_mode"));
        this.buttons.add(photoModeButton);
        // The flag is read only here, so changing it affects the menu the next time init runs.
        if (photoModeDisabled) {
            photoModeButton.enabled = false;
        }
        this.buttons.add(new ButtonElement(5, this.width / 2 - 100, this.height / 4 + 48 + yOffset, 98, 20, I18n.getInstance().translateKey("gui.ingame_menu.button.achievements")));
        this.buttons.add(new ButtonElement(6, this.width / 2 + 2, this.height / 4 + 48 + yOffset, 98, 20, I18n.getInstance().translateKey("gui.ingame_menu.button.statistics")));
        // Hidden button in the bottom right corner that opens the debug options
        ButtonElement debugButton = new ButtonElement(9, this.width - 8, this.height - 8, 8, 8, "");
        debugButton.visible = false;
        this.buttons.add(debugButton);
        // A 20×20 icon button with no label, placed 24 pixels left of the quit button and drawn
        // with its own textures.
        this.buttons.add(new ButtonElement(10, this.width / 2 - 100 - 24, this.height / 4 + 120 + yOffset, 20, 20, "")
                .setTextures("minecraft:gui/misc/button_support", "minecraft:gui/misc/button_support_highlighted",
                        "minecraft:gui/misc/button_support"));
    }

    protected void buttonClicked(ButtonElement button) {
        switch (button.id) {
            case 0:
                this.mc.displayScreen(new ScreenOptions(this));
                break;
            case 1:
                // In multiplayer, the disconnect packet is sent and the shared recipe registry is
                // switched back to the local copy. The guidebook search is then cleared and its
                // pages rebuilt. All of this happens before the world is set to null and the main
                // menu opens.
                this.mc.statsCounter.add(StatList.leaveGameStat, 1);
                if (this.mc.isMultiplayerWorld()) {
                    this.mc.currentWorld.sendQuittingDisconnectingPacket();
                    Registries.RECIPES = Registries.RECIPES_LOCAL_COPY;
                    GuidebookPageSearch.searchField.setText("");
                    GuidebookPageManager.searchQuery = SearchQuery.resolve(GuidebookPageSearch.searchField.getText());
                    ScreenGuidebook.getPageManager().updatePages();
                }
                this.mc.changeWorld(null);
                this.mc.displayScreen(new ScreenMainMenu());
                break;
            case 4:
                // Resuming clears the screen, regains input focus and unpauses the player's
                // stopwatch. On controller input it also cancels the pending A-button press.
                this.mc.displayScreen(null);
                this.mc.setIngameFocus();
                this.mc.thePlayer.stopWatch.unpause();
                if (this.mc.inputType == InputType.CONTROLLER) {
                    this.mc.controllerInput.buttonA.cancelButtonPress();
                }
                break;
            case 5:
                this.mc.displayScreen(new ScreenAchievements(this, this.mc.statsCounter));
                break;
            case 6:
                this.mc.displayScreen(new ScreenStats(this, this.mc.statsCounter));
                break;
            case 7:
                this.mc.displayScreen(new ScreenPhotoMode());
                break;
            case 9:
                this.mc.displayScreen(new ScreenOptions(this, OptionsPages.DEBUG));
                break;
            case 10:
                UrlHelper.openURL("https://bugs.example/");
                break;
        }
    }

    public void tick() {
        super.tick();
        this.updateCounter++;
    }

    /**
     * Overridden with an empty body, so every key press is ignored here and the base-class handler
     * is never called.
     */
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
    }

    public void render(int mx, int my, float partialTick) {
        I18n i18n = I18n.getInstance();
        this.renderBackground();

        if (this.mc != null && this.mc.currentWorld != null) {
            // updateCounter2 goes up each frame and is passed to the world's pause-screen save,
            // and the label counts as saving while that call returns false. updateCounter goes up
            // once per tick, so the label also shows for at least the first 20 ticks.
            boolean isSaving = !this.mc.currentWorld.pauseScreenSave(this.updateCounter2++);
            if (isSaving || this.updateCounter < 20) {
                // The phase runs through [0, 1) every 10 ticks, and the sine maps it to a
                // brightness between 0.6 and 1.0. At phase 0.25 the brightness is 1.0, giving
                // channel 255; the channel is copied into all three RGB bytes to make a grey.
                float brightness = ((float) (this.updateCounter % 10) + partialTick) / 10.0F;
                brightness = MathHelper.sin(brightness * 3.1415927F * 2.0F) * 0.2F + 0.8F;
                int channel = (int) (255.0F * brightness);
                this.drawStringShadow(this.fontRenderer, i18n.translateKey("gui.ingame_menu.label.saving"), 8, this.height - 16, channel << 16 | channel << 8 | channel);
            }
            this.drawStringCenteredShadow(this.fontRenderer, i18n.translateKey("gui.ingame_menu.label.title"), this.width / 2, 40, 16777215);
            // The score is prefixed with the yellow formatting code before it is inserted into the
            // translated label.
            String score = TextFormatting.YELLOW.toString() + this.mc.thePlayer.getScore();
            this.drawStringCenteredShadow(this.fontRenderer, i18n.translateKeyAndFormat("gui.ingame_menu.label.score", score), this.width / 2, 56, 16711422);
            super.render(mx, my, partialTick);
        } else {
            // With no world loaded, the menu has nothing to pause and closes itself.
            this.mc.displayScreen(null);
        }
    }

    /**
     * Static, so it is shared by every pause menu instance.
     */
    public static boolean photoModeDisabled = false;
}
