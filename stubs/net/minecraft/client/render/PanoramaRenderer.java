// Stand-in for the host game's title screen panorama: enabled only when the pack has the panorama
// image, which it then draws over the whole screen.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.opengl.GL11;

public class PanoramaRenderer {
	private static final String TEXTURE = "/assets/minecraft/textures/gui/title/background/panorama_0.png";
	private final Minecraft mc;

	public PanoramaRenderer(Minecraft mc) {
		this.mc = mc;
	}

	public boolean isEnabled() {
		return PanoramaRenderer.class.getResource(TEXTURE) != null;
	}

	public void draw() {
		int w = this.mc.resolution.getScaledWidthScreenCoords();
		int h = this.mc.resolution.getScaledHeightScreenCoords();
		this.mc.textureManager.loadTexture(TEXTURE).bind();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.addVertexWithUV(0.0D, h, 0.0D, 0.0D, 1.0D);
		t.addVertexWithUV(w, h, 0.0D, 1.0D, 1.0D);
		t.addVertexWithUV(w, 0.0D, 0.0D, 1.0D, 0.0D);
		t.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		t.draw();
	}
}
