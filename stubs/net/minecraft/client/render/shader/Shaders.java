// Stand-in for the host game's shader switch: whether post-processing shaders may be used.
package net.minecraft.client.render.shader;

public class Shaders {
	public static boolean enableShaders = false;
}
