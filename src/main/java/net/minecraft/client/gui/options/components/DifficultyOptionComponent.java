/*
 * Shows a difficulty option as an integer slider inside a button row, and lets it be moved only
 * while a world is loaded that is neither difficulty-locked nor client-side. Click and release
 * events go to the slider with the mouse position offset by the slider's last drawn position, and
 * then the label is rebuilt and the option's update hook runs. init copies the world's current
 * difficulty into the option and the slider. resetValue and isDefault work on the world's
 * difficulty with NORMAL as the reference, not on a default stored in the option.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IntegerSliderElement;
import net.minecraft.client.option.OptionEnum;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.lang.I18n;

public class DifficultyOptionComponent extends ButtonComponent {
    protected final OptionEnum<Difficulty> option;
    protected final IntegerSliderElement slider;

    public DifficultyOptionComponent(OptionEnum<Difficulty> difficultyOption) {
        super("options." + difficultyOption.name);
        this.option = difficultyOption;
        // The zero position and 150x20 size are only starting values; renderButton overwrites
        // position and size before every draw.
        this.slider = new IntegerSliderElement(0, 0, 0, 150, 20, this.option);
    }

    @Override
    protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // Adds the slider's position from the last render to the mouse position, giving the
        // coordinates the slider tests against.
        slider.mouseClicked(mc, slider.xPosition + relativeMouseX, slider.yPosition + relativeMouseY);
        slider.displayString = getDisplayString();
        option.onUpdate();
    }

    @Override
    protected void buttonDragged(int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // The slider itself is not called here; only the label and the option's update hook are
        // refreshed.
        slider.displayString = getDisplayString();
        option.onUpdate();
    }

    @Override
    protected void buttonReleased(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        slider.mouseReleased(slider.xPosition + relativeMouseX, slider.yPosition + relativeMouseY);
        slider.displayString = getDisplayString();
        option.onUpdate();
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        // Recomputed every frame, so a world that becomes locked, client-side or absent disables
        // the slider without running init again.
        slider.enabled = canSetDifficulty();

        super.renderButton(x, y, relativeButtonX, relativeButtonY, buttonWidth, buttonHeight, relativeMouseX, relativeMouseY);

        slider.xPosition = x + relativeButtonX;
        slider.yPosition = y + relativeButtonY;
        slider.width = buttonWidth;
        slider.height = buttonHeight;
        slider.drawButton(mc, x + relativeMouseX, y + relativeMouseY);

        // Half-open bounds: with relativeButtonX 0 and width 150, relative x 149 shows the hand
        // cursor and 150 does not.
        if (relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth &&
                relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
    }

    @Override
    public void init(Minecraft mc) {
        // This branch never reads mc.currentWorld, so it is the path taken when no world is
        // loaded; the slider shows NORMAL's id and the "locked" label.
        if (!canSetDifficulty()) {
            this.slider.enabled = false;
            this.slider.sliderValue = Difficulty.NORMAL.id();
            this.slider.displayString = getDisplayString();
            return;
        }

        this.slider.enabled = true;
        // The option must take the world's difficulty first, so that option.value on the next line
        // reflects the world.
        this.option.set(mc.currentWorld.getDifficulty());
        this.slider.sliderValue = option.value.id();
        this.slider.displayString = getDisplayString();
    }

    @Override
    public void resetValue() {
        if (canSetDifficulty()) {
            mc.currentWorld.setDifficulty(Difficulty.NORMAL, false);
        }
    }

    @Override
    public boolean isDefault() {
        boolean canSet = canSetDifficulty();
        // A locked, client-side or absent world counts as default. Because of the short-circuit,
        // currentWorld is dereferenced only when canSet is true, so a null world is never read.
        return !canSet || mc.currentWorld.getDifficulty() == Difficulty.NORMAL;
    }

    protected String getDisplayString() {
        if (!canSetDifficulty()) {
            return I18n.getInstance().translateKey("options.difficulty.locked");
        } else {
            return this.option.getDisplayStringValue();
        }
    }

    protected boolean canSetDifficulty() {
        // The null check comes first, so the two later calls never run on a null world.
        return mc.currentWorld != null && !mc.currentWorld.getLevelData().getDifficultyLocked() && !mc.currentWorld.isClientSide;
    }
}
