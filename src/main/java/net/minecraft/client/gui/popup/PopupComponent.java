package net.minecraft.client.gui.popup;

/**
 * One row of a popup. The popup stacks its components top to bottom and hands them its input.
 */
public abstract class PopupComponent {
	private final int width;
	private PopupScreen parent;

	public PopupComponent(int w) {
		this.width = w;
	}

	public int getWidth() {
		return this.width;
	}

	public PopupScreen getParent() {
		return this.parent;
	}

	public void setParent(PopupScreen parent) {
		this.parent = parent;
	}

	public abstract int getHeight();

	public abstract void render(int x, int y, int mouseX, int mouseY);

	public void tick() {
	}

	public void onKeyDown(int keyCode, char c) {
	}

	public void onClick(int mouseX, int mouseY, int button) {
	}

	public void mouseMovedOrUp(int mouseX, int mouseY, int button) {
	}
}
