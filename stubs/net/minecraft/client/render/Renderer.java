// Stand-in for the host game's frame renderer: draws straight to the window, so the render size is
// the framebuffer's. After the world is drawn it applies the post-processing channel multipliers
// and brightness as one full-screen multiplying quad.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class Renderer {
	private final Minecraft mc;
	public final PostProcessingManager postProcessing;

	public Renderer(Minecraft mc) {
		this.mc = mc;
		this.postProcessing = new PostProcessingManager(mc);
	}

	public int getRenderWidth() {
		return this.mc.gameWindow.getWidthPixels();
	}

	public int getRenderHeight() {
		return this.mc.gameWindow.getHeightPixels();
	}

	public void beginRenderGame(float partialTick) {
		GL11.glViewport(0, 0, this.getRenderWidth(), this.getRenderHeight());
	}

	public void endRenderGame(float partialTick) {
	}

	public void beginRenderWorld(float partialTick) {
		GL11.glViewport(0, 0, this.getRenderWidth(), this.getRenderHeight());
	}

	public void endRenderWorld(float partialTick) {
		GL11.glViewport(0, 0, this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());
		this.postProcessing.update();
		if (this.postProcessing.enabled) {
			this.applyPostProcessing();
		}
	}

	/**
	 * Multiplies every pixel by the channel multipliers times (1 + brightness). The blend
	 * dst * src + src * dst doubles the quad's colour, so multipliers up to 2 can be drawn.
	 */
	private void applyPostProcessing() {
		PostProcessingManager p = this.postProcessing;
		float scale = (1.0F + p.brightness) * 0.5F;
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_CURRENT_BIT);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_FOG);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR);
		GL11.glColor4f(p.rMod * scale, p.gMod * scale, p.bMod * scale, 1.0F);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(-1.0F, -1.0F);
		GL11.glVertex2f(1.0F, -1.0F);
		GL11.glVertex2f(1.0F, 1.0F);
		GL11.glVertex2f(-1.0F, 1.0F);
		GL11.glEnd();
		GL11.glPopAttrib();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPopMatrix();
	}
}
