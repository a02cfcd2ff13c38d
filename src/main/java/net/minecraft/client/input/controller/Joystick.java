package net.minecraft.client.input.controller;

import net.minecraft.client.option.OptionFloat;

/**
 * One analog stick with its click button. Tilts inside the dead zone read as 0; outside it the
 * tilt is rescaled so that the edge of the dead zone reads 0 and full tilt reads 1.
 */
public class Joystick {
	private final String name;
	private final int axisX;
	private final int axisY;
	private final IJoystickListener listener;
	public final Button button;
	private final OptionFloat deadzone;

	private float x;
	private float y;

	public Joystick(String name, int axisX, int axisY, IJoystickListener listener, Button button, OptionFloat deadzone) {
		this.name = name;
		this.axisX = axisX;
		this.axisY = axisY;
		this.listener = listener;
		this.button = button;
		this.deadzone = deadzone;
	}

	public void update() {
		button.update();
		float rawX = listener.getAxisValue(axisX);
		float rawY = listener.getAxisValue(axisY);
		float magnitude = (float) Math.sqrt(rawX * rawX + rawY * rawY);
		float zone = Math.max(0.0F, Math.min(0.99F, deadzone.value));
		if (magnitude <= zone) {
			x = 0.0F;
			y = 0.0F;
			return;
		}
		float scaled = Math.min(1.0F, (magnitude - zone) / (1.0F - zone));
		x = rawX / magnitude * scaled;
		y = rawY / magnitude * scaled;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Button getButton() {
		return button;
	}

	@Override
	public String toString() {
		return name;
	}
}
