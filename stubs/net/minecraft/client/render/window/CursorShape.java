// Stand-in for the host game's CursorShape: the standard cursor shapes a screen can ask the window for.
package net.minecraft.client.render.window;

public enum CursorShape {
	ARROW,
	I_BEAM,
	CROSSHAIR,
	HAND,
	HORIZONTAL_RESIZE,
	VERTICAL_RESIZE
}
