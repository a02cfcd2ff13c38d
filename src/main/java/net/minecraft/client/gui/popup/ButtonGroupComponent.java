/*
 * Lays out one row of equally wide buttons. A click on an enabled button closes the owning popup
 * with that button's status code and plays a click sound.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.sound.SoundCategory;

public class ButtonGroupComponent extends PopupComponent {
	private static final int BUTTON_GAP = 2;
	private final Minecraft minecraft;
	private final ButtonElement[] buttons;

	public ButtonGroupComponent(int w, String[] buttonLabels, int[] buttonStatusCodes, boolean[] enabled) {
		super(w);
		this.minecraft = Minecraft.getMinecraft();

		buttons = new ButtonElement[buttonLabels.length];

		int numButtons = buttons.length;
		// The width minus the gaps is shared evenly: w = 200 with three buttons gives (200 - 4) /
		// 3 = 65 each. The result is capped at 256.
		int buttonWidth = (w - BUTTON_GAP * (numButtons - 1)) / numButtons;
		if (numButtons == 1) buttonWidth = w;
		buttonWidth = Math.min(buttonWidth, 256);
		for (int i = 0; i < numButtons; i++) {
			buttons[i] = new ButtonElement(buttonStatusCodes[i], 0, 0, buttonWidth, getHeight(), buttonLabels[i]);
			buttons[i].enabled = enabled[i];
		}
	}
	@Override
	public int getHeight() {
		return 20;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		for (int i = 0; i < buttons.length; i++) {
			ButtonElement button = buttons[i];
			// Each button sits one button width plus the gap to the right of the previous one,
			// using the shared width set in the constructor.
			button.xPosition = x + (button.width + BUTTON_GAP) * i;
			button.yPosition = y;
			button.drawButton(minecraft, mouseX, mouseY);
		}
	}

	@Override
	public void onClick(int mouseX, int mouseY, int button) {
		for (ButtonElement b : buttons) {
			if (b.mouseClicked(minecraft, mouseX, mouseY)) {
				getParent().close(b.id);
				minecraft.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1, 1);
				// Stops at the first button that reports a click, so one click closes the popup at
				// most once.
				return;
			}
		}
	}
}
