package net.minecraft.client.gui.popup;

/**
 * A popup component whose value is handed to the close listeners under its key.
 */
public abstract class InteractivePopupComponent<T> extends PopupComponent {
	public InteractivePopupComponent(int w) {
		super(w);
	}

	public abstract T getOutput();
}
