// Stand-in for the host game's player look settings: handedness and which skin layers show.
package net.minecraft.core.entity.player;

public class PlayerConfig {
	public boolean leftHand, cape, hat, jacket, sleeveLeft, sleeveRight, pantLeft, pantRight;

	public void setLeftHand(boolean v) { this.leftHand = v; }

	public void setCape(boolean v) { this.cape = v; }

	public void setHat(boolean v) { this.hat = v; }

	public void setJacket(boolean v) { this.jacket = v; }

	public void setSleeveLeft(boolean v) { this.sleeveLeft = v; }

	public void setSleeveRight(boolean v) { this.sleeveRight = v; }

	public void setPantLeft(boolean v) { this.pantLeft = v; }

	public void setPantRight(boolean v) { this.pantRight = v; }
}
