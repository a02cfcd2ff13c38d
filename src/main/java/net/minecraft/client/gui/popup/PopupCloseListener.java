package net.minecraft.client.gui.popup;

import java.util.Map;

/**
 * Told when a popup closes: the status code that closed it and the outputs of its keyed
 * interactive components.
 */
@FunctionalInterface
public interface PopupCloseListener {
	void onClosed(int statusCode, Map<String, ?> results);
}
