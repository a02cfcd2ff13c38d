/*
 * Lists each achievement by name and status for one stats counter. init builds the list and the
 * Done button. render draws the list, then the title, then the buttons through super.render. Each
 * row asks the counter whether its achievement is unlocked, so the row's colour and its status
 * text always agree.
 */
package net.minecraft.client.gui.achievements;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScrolledSelectionList;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.achievement.stat.StatsCounter;
import net.minecraft.core.lang.I18n;

import org.lwjgl.input.Keyboard;

/**
 * Lists every achievement with its name and whether the given counter has it unlocked, in a
 * scrolled list between the title and the Done button. Done and Escape return to the parent.
 */
public class ScreenAchievements extends Screen {
    /**
     * Each row reads this counter on every frame, so a stat that unlocks while the screen is open
     * shows up on the next frame.
     */
    private final StatsCounter statsCounter;
    private AchievementList achievementList;

    public ScreenAchievements(Screen parent, StatsCounter statsCounter) {
        super(parent);
        this.statsCounter = statsCounter;
    }

    @Override
    public void init() {
        // The list is sized from the screen's width and height at the time init runs, so it is
        // built here and not in the constructor.
        this.achievementList = new AchievementList();
        // Id 0 is the id that buttonClicked checks for. The button sits 28 px above the bottom
        // edge, below the list, which ends 36 px above it.
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height - 28, I18n.getInstance().translateKey("gui.achievements.button.done")));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            this.mc.displayScreen(getParentScreen());
        }
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Only Escape does anything here, and super is not called, so every other key is ignored.
        if (eventKey == Keyboard.KEY_ESCAPE) {
            this.mc.displayScreen(getParentScreen());
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        // The list is drawn first because it paints the background. The title and the buttons are
        // then drawn over it.
        this.achievementList.render(mx, my, partialTick);
        drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.achievements.label.title"), this.width / 2, 20, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }

    /**
     * The text shown beside an achievement: whether this counter has it unlocked.
     */
    String statusOf(Achievement achievement) {
        return I18n.getInstance().translateKey(this.statsCounter.isUnlocked(achievement) ? "gui.achievements.label.unlocked" : "gui.achievements.label.locked");
    }

    class AchievementList extends ScrolledSelectionList {
        AchievementList() {
            // The list runs from y 32 to 36 px above the bottom edge, and each row is 12 px tall.
            super(ScreenAchievements.this.mc, ScreenAchievements.this.width, ScreenAchievements.this.height, 32, ScreenAchievements.this.height - 36, 12);
            this.setRenderSelection(false);
        }

        @Override
        protected int getItemCount() {
            // The count comes from the same shared list that renderItem indexes, so every index it
            // is given is valid.
            return Achievements.achievementList.size();
        }

        @Override
        protected void selectItem(int itemIndex, boolean doubleClicked) {
        }

        @Override
        protected boolean isSelectedItem(int itemIndex) {
            // No row is ever selected.
            return false;
        }

        @Override
        protected void renderHoleBackground() {
            ScreenAchievements.this.renderBackground();
        }

        @Override
        protected void renderItem(int index, int x, int y, int height, Tessellator tessellator) {
            Achievement achievement = Achievements.achievementList.get(index);
            // Unlocked achievements are drawn white, locked ones grey.
            int color = ScreenAchievements.this.statsCounter.isUnlocked(achievement) ? 0xFFFFFF : 0x808080;
            ScreenAchievements.this.drawStringShadow(ScreenAchievements.this.fontRenderer, achievement.getStatName(), x + 2, y + 1, color);
            String status = ScreenAchievements.this.statusOf(achievement);
            // The status is right-aligned to x + 214. For example, a status 40 px wide starts at x
            // + 174.
            ScreenAchievements.this.drawStringShadow(ScreenAchievements.this.fontRenderer, status, x + 214 - ScreenAchievements.this.fontRenderer.stringWidth(status), y + 1, color);
        }
    }
}
