/*
 * A tooltip style option stored as a style id string and cycled by its position in
 * TooltipElement.stylesIdList. parse stores the string unchecked, so an id that is not in the list
 * gives index -1. From that index, toggle gives (−1+1) % size = 0, the first style.
 */
package net.minecraft.client.option;

import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.render.dynamictexture.DynamicTexture;
import net.minecraft.core.util.helper.Toggleable;

public class OptionTooltip extends OptionToggleable<String> implements Toggleable {
	public OptionTooltip(GameSettings gameSettings, String name, String defaultVal) {
		super(gameSettings, name, defaultVal, null);
	}

	@Override
	public void parse(String string) {
		this.value = string;
	}

	@Override
	public void toggle() {
		this.value = TooltipElement.stylesIdList.get((this.getValueIndex() + 1) % this.size());
	}

	@Override
	public void toggle(int amount) {
		this.value = TooltipElement.stylesIdList.get(DynamicTexture.pmod((this.getValueIndex() + amount), this.size()));
	}


	@Override
	public int getValueIndex() {
		return TooltipElement.stylesIdList.indexOf(this.value);
	}

	@Override
	public void setValueWithIndex(int index) {
		this.value = TooltipElement.stylesIdList.get(index);
	}

	@Override
	public int size() {
		return TooltipElement.styleMap.size();
	}

	@Override
	public boolean isSlider() {
		return true;
	}
}
