/*
 * Adds a data picker under the buttons of the generic particle entry. The picker is a text cycle
 * placed 21 pixels below the last inherited button, and its change listener writes each new value
 * back into the inherited data field. Cycled values wrap within 0 to MAX_DATA, and typed values
 * are clamped to that range.
 */
package net.minecraft.client.gui.modelviewer.categories.entries.particle;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.modelviewer.elements.TextCycleElement;
import net.minecraft.core.util.helper.MathHelper;

/**
 * Falling leaf particle; its data value (the leaf kind) is picked with a text cycle.
 */
public class ParticleEntryLeaf extends ParticleEntryGeneric {
	private static final int MAX_DATA = 255;

	public ParticleEntryLeaf() {
		super("fallingleaf");
	}

	@Override
	public List<ButtonElement> getEntryButtons(Minecraft mc, Screen parentScreen) {
		List<ButtonElement> buttons = super.getEntryButtons(mc, parentScreen);
		// The list from super must hold at least one button, because this y position is read from
		// its last one.
		TextCycleElement<Integer> dataCycle = new TextCycleElement<Integer>(parentScreen, mc.font, -120, buttons.get(buttons.size() - 1).getY() + 21, 120, 20, this.data) {
			@Override
			public Integer cycleElement(Integer current, int offset) {
				// Adding MAX_DATA + 1 before the modulo keeps the result non-negative when
				// stepping down from zero. For example, (0 - 1 + 256) % 256 = 255, so the value
				// wraps to the top instead of becoming -1.
				return (current + offset + MAX_DATA + 1) % (MAX_DATA + 1);
			}

			@Override
			public Integer getElementFromString(String s) {
				try {
					// Out-of-range numbers are clamped, so "300" becomes 255. Text that does not
					// parse, such as an empty field, falls back to the entry's current data, so
					// the value stays as it was.
					return MathHelper.clamp(Integer.parseInt(s), 0, MAX_DATA);
				} catch (Exception e) {
					return ParticleEntryLeaf.this.data;
				}
			}

			@Override
			public String getNameFromElement(Integer element) {
				return String.valueOf(element);
			}
		};
		dataCycle.textField.setPrefaceText("Data: ");
		dataCycle.setOnValueChanged(() -> this.data = dataCycle.getCurrentElement());
		buttons.add(dataCycle);
		return buttons;
	}
}
