/*
 * Draws the normal HUD first, then lays a grey status bar over the bottom 20 scaled pixels of the
 * screen. The player's health is printed in red at its centre, followed by a percent sign.
 */
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.tessellator.Tessellator;

/**
 * The regular HUD with a status bar across the bottom of the screen showing health in large
 * numbers.
 */
public class HudIngameDoom extends HudIngame {
	private static final int BAR_HEIGHT = 20;

	public HudIngameDoom(Minecraft minecraft) {
		super(minecraft);
	}

	@Override
	public void renderGameOverlay(float partialTicks, boolean flag, int mouseX, int mouseY) {
		super.renderGameOverlay(partialTicks, flag, mouseX, mouseY);
		// The bar needs a player, but the base overlay above is still drawn without one.
		if (this.mc.thePlayer == null) {
			return;
		}
		int width = this.mc.resolution.getScaledWidthScreenCoords();
		int height = this.mc.resolution.getScaledHeightScreenCoords();
		this.drawRect(0, height - BAR_HEIGHT, width, height, 0xFF3A3A3A);
		// A one-pixel lighter strip along the bar's top edge.
		this.drawRect(0, height - BAR_HEIGHT, width, height - BAR_HEIGHT + 1, 0xFF8A8A8A);
		// Health is cast to int, so a fractional value is cut down, e.g. 17.5 shows as "17%".
		String health = (int) this.mc.thePlayer.getHealth() + "%";
		this.fontRenderer.render(Tessellator.instance, health, width / 2 - this.fontRenderer.stringWidth(health) / 2, height - BAR_HEIGHT / 2 - 4)
			.setShadow().setColor(0xFF2020).call();
	}
}
