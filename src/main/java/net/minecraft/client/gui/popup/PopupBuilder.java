package net.minecraft.client.gui.popup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.collection.Pair;

/**
 * Collects the components, close rules and listeners of a popup and builds the PopupScreen. Each
 * with... call adds one component below the previous ones. Labels and button labels are
 * translation keys.
 */
public class PopupBuilder {
	private final Screen parent;
	private final int width;
	private final List<PopupComponent> components = new ArrayList<>();
	private final Map<PopupComponent, String> componentKeyMap = new HashMap<>();
	private final List<PopupCloseListener> onCloseListeners = new ArrayList<>();
	private Integer statusCodeOnEsc = null;
	private Integer statusCodeOnClickOut = null;
	private Pair<Integer, Integer> backgroundColor = null;

	public PopupBuilder(Screen parent, int width) {
		this.parent = parent;
		this.width = width;
	}

	private int contentWidth() {
		return this.width - PopupScreen.HORIZONTAL_MARGIN * 2;
	}

	private PopupBuilder add(PopupComponent component, String key) {
		this.components.add(component);
		if (key != null) {
			this.componentKeyMap.put(component, key);
		}
		return this;
	}

	public PopupBuilder withLabel(String translationKey) {
		return add(new LabelComponent(this.width, I18n.getInstance().translateKey(translationKey), 0xFFFFFFFF), null);
	}

	public PopupBuilder withMessageBox(String key, int height, String text, int charsPerLine) {
		return add(new MessageBoxComponent(contentWidth(), height, text, charsPerLine), key);
	}

	public PopupBuilder withButtonGroup(String key, String[] buttonLabelKeys, int[] buttonStatusCodes) {
		boolean[] enabled = new boolean[buttonLabelKeys.length];
		Arrays.fill(enabled, true);
		return withButtonGroup(key, buttonLabelKeys, buttonStatusCodes, enabled);
	}

	public PopupBuilder withButtonGroup(String key, String[] buttonLabelKeys, int[] buttonStatusCodes, boolean[] enabled) {
		String[] labels = new String[buttonLabelKeys.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = I18n.getInstance().translateKey(buttonLabelKeys[i]);
		}
		return add(new ButtonGroupComponent(contentWidth(), labels, buttonStatusCodes, enabled), key);
	}

	/**
	 * Adds a list of already readable labels; its output is the selected index. Choosing an item
	 * closes the popup with status 1 when closeOnItemSelected is set.
	 */
	public PopupBuilder withList(String key, int height, String[] labels, String[] tooltips, int selectedItem, boolean closeOnItemSelected) {
		return add(new ListComponent(contentWidth(), height, labels, tooltips, selectedItem, closeOnItemSelected), key);
	}

	public PopupBuilder withBackgroundColor(int topColor, int bottomColor) {
		this.backgroundColor = Pair.of(topColor, bottomColor);
		return this;
	}

	public PopupBuilder withOnCloseListener(PopupCloseListener listener) {
		this.onCloseListeners.add(listener);
		return this;
	}

	public PopupBuilder closeOnEsc(int statusCode) {
		this.statusCodeOnEsc = statusCode;
		return this;
	}

	public PopupBuilder closeOnClickOut(int statusCode) {
		this.statusCodeOnClickOut = statusCode;
		return this;
	}

	/**
	 * The popup is as tall as its components with the gaps between them and the margins around
	 * them.
	 */
	public PopupScreen build() {
		int height = PopupScreen.VERTICAL_MARGIN * 2;
		for (int i = 0; i < this.components.size(); i++) {
			height += this.components.get(i).getHeight();
			if (i > 0) {
				height += PopupScreen.COMPONENT_GAP;
			}
		}
		PopupScreen popup = new PopupScreen(this.parent, this.width, height, this.statusCodeOnEsc, null,
				this.statusCodeOnClickOut, new ArrayList<>(this.components), new HashMap<>(this.componentKeyMap),
				new ArrayList<>(this.onCloseListeners), this.backgroundColor);
		for (PopupComponent component : this.components) {
			component.setParent(popup);
		}
		return popup;
	}
}
