package net.minecraft.client.option;

/**
 * How much of the HUD is hidden: 0 shows everything, 1 hides the info overlays, 2 also hides
 * chat, 3 also hides the vignette.
 */
public class OptionImmersiveMode extends OptionRange {
	public OptionImmersiveMode(GameSettings gameSettings) {
		super(gameSettings, "immersiveMode", 0, 4);
	}

	public boolean drawOverlays() {
		return this.value < 1;
	}

	public boolean drawChat() {
		return this.value < 2;
	}

	public boolean drawVignette() {
		return this.value < 3;
	}
}
