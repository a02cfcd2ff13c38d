// Stand-in for the host game's fixed-function lighting setup: two directional lights.
package net.minecraft.client.render;

import java.nio.FloatBuffer;

import net.minecraft.client.GLAllocation;

import org.lwjgl.opengl.GL11;

public class Lighting {
	private static final FloatBuffer buffer = GLAllocation.createDirectFloatBuffer(16);

	public static void disable() {
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_LIGHT0);
		GL11.glDisable(GL11.GL_LIGHT1);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
	}

	public static void enableLight() {
		enableLight(0.6F, 0.4F);
	}

	/**
	 * Two lights from opposite upper directions, each with the given diffuse strength, over a
	 * shared ambient level.
	 */
	public static void enableLight(float diffuse, float ambient) {
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_LIGHT0);
		GL11.glEnable(GL11.GL_LIGHT1);
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
		GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
		setLight(GL11.GL_LIGHT0, 0.2F, 1.0F, -0.7F, diffuse);
		setLight(GL11.GL_LIGHT1, -0.2F, 1.0F, 0.7F, diffuse);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glLightModelfv(GL11.GL_LIGHT_MODEL_AMBIENT, put(ambient, ambient, ambient, 1.0F));
	}

	public static void enableInventoryLight() {
		GL11.glPushMatrix();
		GL11.glRotatef(-30.0F, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(165.0F, 1.0F, 0.0F, 0.0F);
		enableLight();
		GL11.glPopMatrix();
	}

	private static void setLight(int light, float x, float y, float z, float diffuse) {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		GL11.glLightfv(light, GL11.GL_POSITION, put(x / len, y / len, z / len, 0.0F));
		GL11.glLightfv(light, GL11.GL_DIFFUSE, put(diffuse, diffuse, diffuse, 1.0F));
		GL11.glLightfv(light, GL11.GL_AMBIENT, put(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLightfv(light, GL11.GL_SPECULAR, put(0.0F, 0.0F, 0.0F, 1.0F));
	}

	private static FloatBuffer put(float a, float b, float c, float d) {
		buffer.clear();
		buffer.put(a).put(b).put(c).put(d);
		buffer.flip();
		return buffer;
	}
}
