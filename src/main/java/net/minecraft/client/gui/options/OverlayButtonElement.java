package net.minecraft.client.gui.options;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.Option;
import net.minecraft.client.option.OptionBoolean;
import net.minecraft.client.option.OptionToggleable;

/**
 * Small button for one info-overlay option. Clicking it steps the option to its next value and
 * saves the settings; displayString holds the value's label.
 */
public class OverlayButtonElement<T> extends ButtonElement {
    public final Option<T> option;
    private final GameSettings gameSettings;

    public OverlayButtonElement(GameSettings gameSettings, Option<T> option) {
        super(0, 0, 0, 11, 11, "");
        this.gameSettings = gameSettings;
        this.option = option;
        this.displayString = option.getDisplayStringValue();
        this.setListener(button -> this.onClicked());
    }

    private void onClicked() {
        if (this.option instanceof OptionBoolean optionBoolean) {
            optionBoolean.toggle();
        } else if (this.option instanceof OptionToggleable<?> optionToggleable) {
            optionToggleable.toggle();
        }
        this.option.onUpdate();
        this.displayString = this.option.getDisplayStringValue();
        this.gameSettings.saveOptions();
    }
}
