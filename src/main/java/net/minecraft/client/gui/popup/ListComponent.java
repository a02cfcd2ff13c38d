/*
 * Shows a vertical list of 20-pixel buttons in a bordered box of fixed height and tracks the
 * selected index as its output. The selected row is kept disabled so it looks different from the
 * others. Each render stores its position for onClick hit-testing and recomputes the scrollbar
 * rectangle. A left press on that rectangle starts a drag, which later renders turn into scrolling
 * until mouseMovedOrUp releases button 0.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ListComponent extends InteractivePopupComponent<Integer> {
	private final Minecraft minecraft;
	private int selectedItem = 0;
	/**
	 * Scroll position as a fraction from 0 to 1 of the overflow height; getScrollPixels turns it
	 * into a pixel offset.
	 */
	private float scrollAmount = 0.0F;
	private final ButtonElement[] buttons;
	private final int height;
	private int lastX = 0;
	private int lastY = 0;
	private final boolean closeOnItemSelected;
	private final TooltipElement tooltip;
	private final String[] buttonTooltips;

	private int scrollbarX, scrollbarY, scrollbarWidth, scrollbarHeight;
	private boolean isScrolling = false;
	private int clickY;
	private float previousScrollAmount = 0.0F;

	public ListComponent(int w, int h, String[] buttonLabels, String[] buttonTooltips, int selectedItem, boolean closeOnItemSelected) {
		super(w);
		this.minecraft = Minecraft.getMinecraft();
		this.height = h;
		this.closeOnItemSelected = closeOnItemSelected;
		tooltip = new TooltipElement(minecraft);
		this.selectedItem = selectedItem;
		this.buttonTooltips = buttonTooltips;

		this.buttons = new ButtonElement[buttonLabels.length];
		for (int i = 0; i < buttons.length; i++) {
			// Leaves 2 pixels for the border and 6 for the scrollbar; render resets the width
			// every frame from canScroll.
			buttons[i] = new ButtonElement(i, 0, 0, w - 2 - 6, 20, buttonLabels[i]);
			if (i == selectedItem) {
				buttons[i].enabled = false;
			}
		}

		// Scroll so that the initially selected item is in view
		float ratio = (getScrollableHeight() + this.height) / (float)getScrollableHeight();
		// The divisor is the item count minus four, or 1 for exactly four items. With h = 82 and
		// ten items, ratio = 282 / 200 = 1.41. Selecting index 3 gives 3 / 6 * 1.41 ≈ 0.705, minus
		// 82 / 200 = 0.41, which is about 0.295.
		float sc = ((selectedItem / (float)(buttons.length == 4 ? 1 : buttons.length - 4))) * ratio;
		sc -= this.height / (float)getScrollableHeight();
		// scroll clamps the sum to 0..1, and sets 0 when nothing overflows.
		scroll(sc);
	}

	private boolean canScroll() {
		// The visible region is the height minus a 1-pixel border on each side; with h = 82, four
		// items (80 pixels) just fit.
		return getScrollableHeight() > height - 2;
	}

	@Override
	public Integer getOutput() {
		return selectedItem;
	}

	@Override
	public int getHeight() {
		return height;
	}

	private void scroll(float amount) {
		if (!canScroll()) {
			scrollAmount = 0.0F;
		} else {
			scrollAmount = MathHelper.clamp(scrollAmount + amount, 0, 1);
		}
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		lastX = x;
		lastY = y;

		if (canScroll() && mouseInRegion(x, y, mouseX, mouseY)) {
			float wheel = Mouse.getDWheel();
			if (wheel != 0) {
				// A positive wheel delta gives a negative amount, moving the list toward its top;
				// scroll clamps the result.
				scroll(wheel / -12f);
			}
		}

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		drawBackground(x, y);
		drawScrollbar(x, y, mouseX, mouseY);

		Scissor.enable(x + 1, y + 1, getWidth() - 2, getHeight() - 2);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		for (int i = 0; i < buttons.length; i++) {
			if (canScroll()) {
				buttons[i].width = getWidth() - 2 - 6;
			} else {
				buttons[i].width = getWidth() - 2;
			}
			ButtonElement button = buttons[i];
			button.xPosition = x + 1;
			button.yPosition = (y + 1) + (i * 20) - getScrollPixels();
			if (mouseInRegion(x, y, mouseX, mouseY)) {
				button.drawButton(minecraft, mouseX, mouseY);
			} else {
				// Fake coordinates keep every row from drawing highlighted while the pointer is
				// outside the list.
				button.drawButton(minecraft, -1, -1);
			}
		}
		Scissor.disable();

		if (buttonTooltips != null && mouseInRegion(x, y, mouseX, mouseY)) {
			for (int i = 0; i < buttons.length; i++) {
				ButtonElement button = buttons[i];
				if (button.isHovered(mouseX, mouseY)) {
					tooltip.render(buttonTooltips[i], mouseX, mouseY, 0, 0);
					return;
				}
			}
		}
	}

	private boolean mouseInRegion(int x, int y, int mouseX, int mouseY) {
		return mouseX >= x && mouseX < x + getWidth() && mouseY >= y && mouseY < y + height;
	}

	private int getScrollPixels() {
		// Maps the fraction onto the overflow: ten items (200 pixels) shown in 80 pixels overflow
		// by 120, so 0.5 scrolls 60 pixels.
		return (int)(scrollAmount * (getScrollableHeight() - (height - 2)));
	}

	private int getScrollableHeight() {
		return 20 * buttons.length;
	}

	@Override
	public void onClick(int mouseX, int mouseY, int n) {
		super.onClick(mouseX, mouseY, n);

		int scrollableHeight = getScrollableHeight();
		int displayRegionHeight = height - 2;
		boolean canScroll = scrollableHeight > displayRegionHeight;

		// Records the start fraction and pointer y for the drag. The early return keeps this press
		// from also selecting a row under the scrollbar.
		if (canScroll && n == 0 && mouseX >= scrollbarX && mouseX < scrollbarX + scrollbarWidth && mouseY >= scrollbarY && mouseY < scrollbarY + scrollbarHeight) {
			isScrolling = true;
			previousScrollAmount = scrollAmount;
			clickY = mouseY;
			return;
		}

		if (mouseInRegion(lastX, lastY, mouseX, mouseY)) {
			for (ButtonElement b : buttons) {
				if (b.mouseClicked(minecraft, mouseX, mouseY)) {
					// Re-enables every row and then disables the clicked one, so only the new
					// selection is marked.
					for (ButtonElement b2 : buttons) {
						b2.enabled = true;
					}
					b.enabled = false;
					selectedItem = b.id;
					if (closeOnItemSelected) {
						getParent().close(1);
						minecraft.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1, 1);
					}
					return;
				}
			}
		}
	}

	@Override
	public void mouseMovedOrUp(int mouseX, int mouseY, int n) {
		super.mouseMovedOrUp(mouseX, mouseY, n);
		if (n == 0) {
			isScrolling = false;
			previousScrollAmount = 0.0F;
			clickY = 0;
		}
	}

	private void drawBackground(int x, int y) {
		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_I(0xA0A0A0);
		tessellator.addVertex(x, y + height, 0);
		tessellator.addVertex(x + getWidth(), y + height, 0);
		tessellator.addVertex(x + getWidth(), y, 0);
		tessellator.addVertex(x, y, 0);
		tessellator.draw();
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_I(0x000000);
		tessellator.addVertex(x + 1, y + height - 1, 0);
		tessellator.addVertex(x + getWidth() - 1, y + height - 1, 0);
		tessellator.addVertex(x + getWidth() - 1, y + 1, 0);
		tessellator.addVertex(x + 1, y + 1, 0);
		tessellator.draw();
	}

	private void drawScrollbar(int x, int y, int mouseX, int mouseY) {
		int scrollableHeight = getScrollableHeight();
		int displayRegionHeight = height - 2;
		if (!canScroll()) {
			return;
		}
		float scrollbarScale = displayRegionHeight / (float)scrollableHeight;
		scrollbarWidth = 6;
		// Thumb height is the visible share of the content times the visible height: 80 of 200
		// pixels gives 0.4 * 80 = 32.
		scrollbarHeight = (int)(scrollbarScale * displayRegionHeight);
		int minScrollbarY = 0;
		int maxScrollbarY = displayRegionHeight - scrollbarHeight;
		int scrollbarDelta = maxScrollbarY - minScrollbarY;
		scrollbarY = (y + 1) + (int)(scrollAmount * scrollbarDelta);
		scrollbarX = x + getWidth() - 1 - scrollbarWidth;

		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.setColorRGBA_I(0x808080, 255);
		t.drawRectangle(scrollbarX, scrollbarY, scrollbarWidth, scrollbarHeight);
		t.setColorRGBA_I(0xC0C0C0, 0xFF);
		t.drawRectangle(scrollbarX, scrollbarY, scrollbarWidth - 1, scrollbarHeight - 1);
		t.draw();

		// Converts pointer travel since the press into a fraction. With a 32-pixel thumb, moving
		// 16 pixels is half a screen, or 40 content pixels. That is 40 / 120 ≈ 0.33 added to the
		// start fraction.
		if (isScrolling) {
			int delta = mouseY - clickY;
			float scrolledScreens = (float)delta / (float)scrollbarHeight;
			float scrolledPixels = displayRegionHeight * scrolledScreens;
			float scrolledAmount = scrolledPixels / (scrollableHeight - displayRegionHeight);
			scrollAmount = MathHelper.clamp(previousScrollAmount + scrolledAmount, 0.0F, 1.0F);
		}
	}
}
