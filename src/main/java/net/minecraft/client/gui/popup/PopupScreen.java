/*
 * Draws a centered popup box over its parent screen and stacks components inside it top to bottom
 * with fixed margins and gaps. Input events go to every component. Escape, Enter or a click
 * outside the box can close the popup with configured status codes, and components can close it
 * through close. Closing records the status code and runs removed, which collects each keyed
 * interactive component's output into a map for the close listeners; then the parent becomes the
 * current screen.
 */
package net.minecraft.client.gui.popup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.collection.Pair;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class PopupScreen extends Screen {
	/** The horizontal margin, in pixels, between the popup's border and its content. */
	static final int HORIZONTAL_MARGIN = 8;
	/** The vertical margin, in pixels, between the popup's border and its content. */
	static final int VERTICAL_MARGIN = 8;
	/** The vertical gap, in pixels, between the popup's components. */
	static final int COMPONENT_GAP = 4;

	private final Screen parent;
	private final int popupWidth;
	private final int popupHeight;
	/**
	 * A null code turns off that way of closing.
	 */
	private final Integer statusCodeOnEsc;
	private final Integer statusCodeOnEnter;
	private final Integer statusCodeOnClickOut;
	private final List<PopupComponent> components;
	private final Map<PopupComponent, String> componentKeyMap;
	private final List<PopupCloseListener> onCloseListeners;
	private final Pair<Integer, Integer> backgroundColor;
	/**
	 * Stays -1 unless close sets it, so listeners get -1 when removed runs without close.
	 */
	private int statusCode = -1;

	PopupScreen(Screen parent, int width, int height, Integer statusCodeOnEsc, Integer statusCodeOnEnter, Integer statusCodeOnClickOut, List<PopupComponent> components, Map<PopupComponent, String> componentKeyMap, List<PopupCloseListener> onCloseListeners, Pair<Integer, Integer> backgroundColor) {
		this.parent = parent;
		this.popupWidth = width;
		this.popupHeight = height;
		this.statusCodeOnEsc = statusCodeOnEsc;
		this.statusCodeOnEnter = statusCodeOnEnter;
		this.statusCodeOnClickOut = statusCodeOnClickOut;
		this.components = components;
		this.componentKeyMap = componentKeyMap;
		this.onCloseListeners = onCloseListeners;
		this.backgroundColor = backgroundColor;
	}

	void close(int statusCode) {
		this.statusCode = statusCode;
		removed();
		// Listeners have already run inside removed, before the parent is made current again.
		mc.currentScreen = parent;
	}

	@Override
	public void tick() {
		super.tick();
		for (PopupComponent component : components) {
			component.tick();
		}
	}

	@Override
	public void removed() {
		super.removed();
		Map<String, Object> results = new HashMap<>();
		// Only keyed components with output are reported; labels and button groups are not
		// interactive and are skipped.
		for (Map.Entry<PopupComponent, String> entry : componentKeyMap.entrySet()) {
			if (entry.getKey() instanceof InteractivePopupComponent) {
				Object value = ((InteractivePopupComponent<?>)entry.getKey()).getOutput();
				results.put(entry.getValue(), value);
			}
		}
		for (PopupCloseListener listener : onCloseListeners) {
			listener.onClosed(statusCode, results);
		}
	}
	@Override
	public void init() {
		// Keep the parent screen's layout in sync with this screen's size
		if (parent != null && (parent.width != width || parent.height != height)) {
			parent.width = this.width;
			parent.height = this.height;
			parent.buttons.clear();
			parent.init();
		}
		super.init();
	}

	@Override
	public void keyPressed(final char eventCharacter, final int eventKey, int mx, int my) {
		if (eventKey == Keyboard.KEY_ESCAPE && statusCodeOnEsc != null) {
			close(statusCodeOnEsc);
		}
		// The two checks are independent, and the key still reaches every component afterwards,
		// even when the popup has just closed.
		if (eventKey == Keyboard.KEY_RETURN && statusCodeOnEnter != null) {
			close(statusCodeOnEnter);
		}
		for (PopupComponent component : components) {
			component.onKeyDown(eventKey, eventCharacter);
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		if (statusCodeOnClickOut != null) {
			int popupX = width / 2 - popupWidth / 2;
			int popupY = height / 2 - popupHeight / 2;
			// The box is centered and its edges count as inside: on a 400-wide screen, a 200-wide
			// popup spans x from 100 to 300.
			if (mx < popupX || mx > popupX + popupWidth || my < popupY || my > popupY + popupHeight) {
				close(statusCodeOnClickOut);
			}
		}
		super.mouseClicked(mx, my, buttonNum);

		// Every click reaches every component, including clicks outside the box; each component
		// does its own hit-testing.
		for (PopupComponent component : components) {
			component.onClick(mx, my, buttonNum);
		}
	}

	@Override
	public void mouseReleased(int mx, int my, int buttonNum) {
		super.mouseReleased(mx, my, buttonNum);
		for (PopupComponent component : components) {
			component.mouseMovedOrUp(mx, my, buttonNum);
		}
	}

	@Override
	public void render(int mx, int my, float partialTick) {
		int popupX = width / 2 - popupWidth / 2;
		int popupY = height / 2 - popupHeight / 2;

		if (parent != null) {
			// The parent gets mouse -1,-1 so none of its controls show hover beneath the popup.
			parent.render(-1, -1, partialTick);
		}

		drawPopupBackground();

		int accY = popupY + VERTICAL_MARGIN;
		for (PopupComponent component : components) {
			// Components start at the margin, and each next one begins after the previous height
			// plus a 4-pixel gap. Heights 12 then 20 put the second component at top + 8 + 12 + 4
			// = top + 24.
			component.render(popupX + HORIZONTAL_MARGIN, accY, mx, my);
			accY += component.getHeight() + COMPONENT_GAP;
		}

		super.render(mx, my, partialTick);
	}

	private void drawPopupBackground() {
		int popupX = width / 2 - popupWidth / 2;
		int popupY = height / 2 - popupHeight / 2;

		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		Tessellator tessellator = Tessellator.instance;
		float textureScale = 32.0F;

		GL11.glColor4f(1, 1, 1, 1);

		if (backgroundColor == null) {
			// Without a custom color pair, both gradient ends use the game's background color
			// setting.
			int color = this.mc.gameSettings.guiBackgroundColor.value.getARGB();
			drawGradientRect(0, 0, width, height, color, color);
		} else {
			drawGradientRect(0, 0, width, height, backgroundColor.getLeft(), backgroundColor.getRight());
		}

		// Draws a 1-pixel gray frame around the box.
		drawRectWidthHeight(popupX - 1, popupY - 1, popupWidth + 2, popupHeight + 2, 0xFFA0A0A0);

		GL11.glEnable(GL11.GL_TEXTURE_2D);

		tessellator.startDrawingQuads();
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();

		tessellator.setColorOpaque_I(0x404040);
		// Texture coordinates are pixel size divided by 32, so they advance by one for every 32
		// pixels of the box.
		tessellator.addVertexWithUV(popupX, popupY + popupHeight, 0.0D, 0, (float) popupHeight / textureScale);
		tessellator.addVertexWithUV(popupX + popupWidth, popupY + popupHeight, 0.0D, (float) popupWidth / textureScale, (float) popupHeight / textureScale);
		tessellator.addVertexWithUV(popupX + popupWidth, popupY, 0.0D, popupWidth / textureScale, 0);
		tessellator.addVertexWithUV(popupX, popupY, 0.0D, 0, 0);
		tessellator.draw();
	}
}
