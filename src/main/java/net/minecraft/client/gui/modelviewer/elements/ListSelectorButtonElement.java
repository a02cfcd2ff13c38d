/*
 * On each click the base button accepts, advances through a private copy of the element list,
 * wrapping from the last element to the first. It then rebuilds the "label: name" text and runs
 * the change listener. Subclasses only supply each element's name.
 */
package net.minecraft.client.gui.modelviewer.elements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;

/**
 * Button that steps through a fixed list of elements on each click, showing "label: element".
 */
public abstract class ListSelectorButtonElement<T> extends ButtonElement {
	private final String label;
	private final List<T> elements;
	private int index;
	private Runnable onValueChanged;

	public ListSelectorButtonElement(int id, int xPosition, int yPosition, int width, int height, String label, List<T> elements, T current) {
		super(id, xPosition, yPosition, width, height, label);
		this.label = label;
		this.elements = new ArrayList<>(elements);
		// An initial element that is not in the list (indexOf gives -1) starts the selection at
		// index 0.
		this.index = Math.max(0, this.elements.indexOf(current));
		updateDisplayString();
	}

	public abstract String getNameFromElement(T element);

	public T getCurrentElement() {
		// Returns null for an empty list, and updateDisplayString then shows the bare label.
		return this.elements.isEmpty() ? null : this.elements.get(this.index);
	}

	public void setOnValueChanged(Runnable onValueChanged) {
		this.onValueChanged = onValueChanged;
	}

	private void updateDisplayString() {
		T element = getCurrentElement();
		this.displayString = element == null ? this.label : this.label + ": " + getNameFromElement(element);
	}

	@Override
	public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
		// Only clicks the base button accepts advance the selection.
		if (!super.mouseClicked(mc, mouseX, mouseY)) {
			return false;
		}
		if (!this.elements.isEmpty()) {
			// With three elements, index 2 wraps to 0.
			this.index = (this.index + 1) % this.elements.size();
			updateDisplayString();
			if (this.onValueChanged != null) {
				this.onValueChanged.run();
			}
		}
		return true;
	}
}
