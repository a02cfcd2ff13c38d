// Stand-in for the host game's GL allocation helper: direct buffers and GL texture names.
package net.minecraft.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

public class GLAllocation {
	public static FloatBuffer createDirectFloatBuffer(int count) {
		return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public static int generateTexture() {
		return GL11.glGenTextures();
	}

	public static void deleteTexture(int id) {
		GL11.glDeleteTextures(id);
	}
}
