/*
 * ButtonComponent row whose control is a SwitchElement mirroring an OptionBoolean. A click toggles
 * the option, and a reset restores the option's default; both then set the switch from the option
 * and call onUpdate. init rebuilds the switch, so its on and off labels use the translations
 * current at that time.
 */
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.SwitchElement;
import net.minecraft.client.option.OptionBoolean;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

/**
 * On/off switch bound to a boolean option; a click flips the option.
 */
public class BooleanOptionComponent extends ButtonComponent {
    protected final OptionBoolean option;
    protected SwitchElement switchElement;

    public BooleanOptionComponent(OptionBoolean option) {
        super("options." + option.name);
        this.option = option;
        this.switchElement = this.createSwitch();
    }

    private SwitchElement createSwitch() {
        I18n i18n = I18n.getInstance();
        return new SwitchElement(0, 0, 0, 150, 20, this.option.value, i18n.translateKey("options.on"), i18n.translateKey("options.off"));
    }

    @Override
    public void init(Minecraft mc) {
        this.switchElement = this.createSwitch();
    }

    @Override
    protected void buttonClicked(int mouseButton, int x, int y, int width, int height, int relativeMouseX, int relativeMouseY) {
        // A disabled switch ignores the click and plays no sound.
        if (!this.switchElement.enabled) {
            return;
        }
        // Any mouse button toggles the switch, because mouseButton is not checked.
        this.mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
        this.option.toggle();
        this.switchElement.setOn(this.option.value);
        this.option.onUpdate();
    }

    @Override
    protected void renderButton(int x, int y, int relativeButtonX, int relativeButtonY, int buttonWidth, int buttonHeight, int relativeMouseX, int relativeMouseY) {
        // The switch reads the option on every frame, so changes made elsewhere show at once. Its
        // position comes from the row origin plus the control offset, which is recomputed each
        // frame.
        this.switchElement.setOn(this.option.value);
        this.switchElement.xPosition = x + relativeButtonX;
        this.switchElement.yPosition = y + relativeButtonY;
        this.switchElement.width = buttonWidth;
        this.switchElement.height = buttonHeight;
        this.switchElement.drawButton(this.mc, x + relativeMouseX, y + relativeMouseY);
        // The hand cursor appears only while the mouse is over the control's rectangle.
        if (relativeMouseX >= relativeButtonX && relativeMouseX < relativeButtonX + buttonWidth
                && relativeMouseY >= relativeButtonY && relativeMouseY < relativeButtonY + buttonHeight) {
            this.mc.currentScreen.setDesiredCursor(CursorShape.HAND);
        }
    }

    @Override
    public void resetValue() {
        this.option.set(this.option.getDefaultValue());
        this.switchElement.setOn(this.option.value);
        this.option.onUpdate();
    }

    @Override
    public boolean isDefault() {
        return this.option.value.equals(this.option.getDefaultValue());
    }
}
