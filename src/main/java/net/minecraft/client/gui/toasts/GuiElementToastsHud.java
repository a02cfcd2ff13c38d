/*
 * Keeps up to five toasts stacked at the top-right of the screen and queues any extra ones until a
 * slot frees. addToast and endToast run each toast's start and end hooks and re-sort the active
 * list by start time. Each frame, render promotes queued toasts, ends those whose progress has
 * left the 0..1 range, and sets a projection in scaled screen units. It then draws each toast
 * sliding down into view and back up out of it. Toasts are matched with isEquivalentToast, not by
 * reference.
 */
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.Global;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiElementToastsHud extends Gui {
	private static final int TOAST_WIDTH = 160;
	private static final int TOAST_HEIGHT = 32;
	private static final int MAX_SHOWN_ENTRIES = 5;

	/**
	 * Waiting toasts in first-in, first-out order; their onToastStart runs only when render moves
	 * them into activeEntries.
	 */
	private final List<IToastable> overflowEntries = new ArrayList<>();
	private final List<ToastEntry> activeEntries = new ArrayList<>();

	private final Minecraft mc;

	public GuiElementToastsHud(Minecraft minecraft) {
		this.mc = minecraft;
	}

	public boolean isDisplayingToast(IToastable toast) {
		for (ToastEntry entry : activeEntries) {
			if (entry.toast.isEquivalentToast(toast)) {
				return true;
			}
		}
		return false;
	}

	public void addToast(IToastable toast) {
		if (activeEntries.size() >= MAX_SHOWN_ENTRIES) {
			overflowEntries.add(toast);
			return;
		}
		activeEntries.add(new ToastEntry(toast, System.currentTimeMillis()));
		toast.onToastStart();
		sortList();
	}

	/**
	 * Only the first equivalent entry is removed, and its onToastEnd runs after removal.
	 */
	public void endToast(IToastable toast) {
		for (int i = 0; i < activeEntries.size(); i++) {
			ToastEntry entry = activeEntries.get(i);

			if (entry.toast.isEquivalentToast(toast)) {
				activeEntries.remove(i);
				entry.toast.onToastEnd();
				sortList();

				return;
			}
		}
	}

	protected void sortList() {
		activeEntries.sort(ToastEntry.TOAST_SORTER);
	}

	private void updateScale() {
		// Uses the full window in pixels, then an orthographic projection in scaled units with y
		// growing downward. The depth range is 1000 to 3000, and shifting z by -2000 puts z = 0 in
		// the middle of that range.
		GL11.glViewport(0, 0, mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0D, mc.resolution.getExactScaledWidthScreenCoords(), mc.resolution.getExactScaledHeightScreenCoords(), 0D, 1000D, 3000D);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0F, 0F, -2000F);
	}

	@SuppressWarnings("IntegerDivisionInFloatingPointContext")
	public void render(float partialTick) {
		// While hasPaidCheckTime is positive, three translated lines are drawn at the top-left, 9
		// units apart, with depth testing off.
		if (Minecraft.hasPaidCheckTime > 0L) {
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDepthMask(false);

			Lighting.disable();

			String unlicensedLine1 = I18n.getInstance().translateKeyAndFormat("gui.achievement.label.unlicensed.1", Global.VERSION);
			String unlicensedLine2 = I18n.getInstance().translateKey("gui.achievement.label.unlicensed.2");
			String unlicensedLine3 = I18n.getInstance().translateKey("gui.achievement.label.unlicensed.3");

			drawStringShadow(mc.font, unlicensedLine1, 2, 2, 0xFFFFFF);
			drawStringShadow(mc.font, unlicensedLine2, 2, 11, 0xFFFFFF);
			drawStringShadow(mc.font, unlicensedLine3, 2, 20, 0xFFFFFF);

			GL11.glDepthMask(true);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
		}

		if (!overflowEntries.isEmpty()) {
			while (activeEntries.size() < MAX_SHOWN_ENTRIES && !overflowEntries.isEmpty()) {
				IToastable toast = overflowEntries.get(0);

				overflowEntries.remove(0);

				activeEntries.add(new ToastEntry(toast, System.currentTimeMillis() + 1));
				toast.onToastStart();

				sortList();
			}
		}

		// Iterates over a copy because endToast removes entries from activeEntries, which would
		// break iteration over the live list.
		List<ToastEntry> entriesCopy = new ArrayList<>(activeEntries);

		for (ToastEntry entry : entriesCopy) {
			long duration = System.currentTimeMillis() - entry.startTime;
			double animProgress = entry.toast.getAnimationProgress(duration);
			if (animProgress < 0D || animProgress > 1D) {
				endToast(entry.toast);
			}
		}

		// Expiry and promotion above still run without a player; only the drawing is skipped.
		if (activeEntries.isEmpty() || mc.thePlayer == null) {
			return;
		}

		updateScale();
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		int yOff = 0;

		GL11.glEnable(GL11.GL_BLEND);

		for (ToastEntry entry : activeEntries) {
			long duration = System.currentTimeMillis() - entry.startTime;
			double animProgress = entry.toast.getAnimationProgress(duration);
			// Progress folds into a triangle peaking at 1 at the midpoint, is scaled by 4,
			// inverted, clamped at 0 and raised to the fourth power. At p = 0 the toast is fully
			// hidden (top -32). At p = 0.0625 it goes 0.125, 0.5, 0.5 and 0.0625, giving top -2.
			// Between p = 0.125 and 0.875 the toast is fully shown, so with a 3000 ms toast each
			// slide takes 375 ms.
			double hideAmount = animProgress * 2D;
			if (hideAmount > 1D) {
				hideAmount = 2D - hideAmount;
			}
			hideAmount *= 4D;
			hideAmount = 1D - hideAmount;
			if (hideAmount < 0D) {
				hideAmount = 0D;
			}
			hideAmount *= hideAmount;
			hideAmount *= hideAmount;
			// Toasts are right-aligned to the scaled screen width.
			int toastLeft = mc.resolution.getScaledWidthScreenCoords() - TOAST_WIDTH;
			int toastTop = (int) (-hideAmount * TOAST_HEIGHT);

			// While a toast is sliding, clipping to its slot keeps the part above the slot from
			// drawing over the toast before it.
			if (toastTop < 0) {
				Scissor.enable(toastLeft, yOff, TOAST_WIDTH, TOAST_HEIGHT);
			}
			renderToast(entry.toast, duration, toastLeft, toastTop + yOff);
			Scissor.disable();
			// A partly hidden toast only advances yOff by its visible height, for example 32 - 2 =
			// 30, so the toasts below slide up with it.
			yOff += TOAST_HEIGHT + (toastTop);
		}

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		Lighting.disable();

		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
	}

	/**
	 * Draws the background at full toast size, then the text 30 units in. A message-only toast
	 * gets one line wrapped to 120 units; otherwise the title goes at y + 7 and the message at y +
	 * 18. Depth testing and inventory lighting are switched on only for the item icon, drawn 8
	 * units in.
	 */
	protected void renderToast(IToastable toast, long duration, int x, int y) {
		GL11.glColor4f(1F, 1F, 1F, 1F);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		drawGuiIcon(x, y, GuiElementToastsHud.TOAST_WIDTH, GuiElementToastsHud.TOAST_HEIGHT,
			TextureRegistry.getTexture(toast.getTexture(duration)));
		if (toast.messageOnly(duration)) {
			drawStringConstrained(mc.font, toast.getMessage(duration), x + 30, y + 7, 120, toast.descriptionColor(duration));
		} else {
			drawStringNoShadow(mc.font, toast.getTitle(duration), x + 30, y + 7, toast.nameColor(duration));
			drawStringNoShadow(mc.font, toast.getMessage(duration), x + 30, y + 18, toast.descriptionColor(duration));
		}

		GL11.glDepthMask(true);
		Lighting.enableInventoryLight();
		GL11.glColor4f(1F, 1F, 1F, 1F);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_DEPTH_TEST);

		ItemStack icon = toast.getIcon(duration);

		if (icon != null) {
			ItemModelDispatcher.getInstance().getDispatch(icon).renderGui(
				Tessellator.instance, null, icon, x + 8, y + 8, 1F, 1F, 1F
			);
		}

		GL11.glDisable(GL11.GL_DEPTH_TEST);
	}

	@SuppressWarnings("Java8ListSort")
	static class ToastEntry {
		/**
		 * Sorts by ascending start time, so the oldest toast is drawn at the top of the stack.
		 */
		public static final Comparator<ToastEntry> TOAST_SORTER = (o1, o2) -> (int)(o1.startTime - o2.startTime);

		public final long startTime;
		public final IToastable toast;

		public ToastEntry(IToastable toast, long startTime) {
			this.toast = toast;
			this.startTime = startTime;
		}
	}
}
