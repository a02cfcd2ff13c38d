package net.minecraft.client.input;

/**
 * Spreads mouse movement over several frames for the smooth camera: each call hands out the
 * given share of the movement not yet handed out.
 */
public class MouseFilter {
	private float pending;
	private float lastOutput;

	public float getSmoothedDelta(float delta, float smoothing) {
		pending += delta;
		float share = Math.min(1.0F, Math.max(0.0F, smoothing));
		float output = pending * share;
		pending -= output;
		// Averaging with the previous output softens sudden starts and stops.
		lastOutput = (lastOutput + output) * 0.5F;
		return lastOutput;
	}

	public void reset() {
		pending = 0.0F;
		lastOutput = 0.0F;
	}
}
