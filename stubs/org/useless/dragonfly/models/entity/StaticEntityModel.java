// Stand-in for the model-format library's entity model: named bones with poses, each drawn as a small plain box.
package org.useless.dragonfly.models.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.opengl.GL11;

public class StaticEntityModel {
	private static final double PIXEL = 1.0 / 16.0;
	private static final double BONE_HALF_SIZE = 2.0 * PIXEL;

	private final Map<String, BoneTransform> transforms = new LinkedHashMap<>();

	/**
	 * The pose of the named bone, made on first use.
	 */
	public BoneTransform getTransform(String bone) {
		return this.transforms.computeIfAbsent(bone, k -> new BoneTransform());
	}

	public void resetBones() {
		for (BoneTransform transform : this.transforms.values()) {
			transform.reset();
		}
	}

	/**
	 * Moves the GL origin to the named bone and turns it by the bone's rotation.
	 */
	public void translateToBone(String bone) {
		BoneTransform t = this.getTransform(bone);
		GL11.glTranslated(t.posX * PIXEL, t.posY * PIXEL, t.posZ * PIXEL);
		GL11.glRotated(Math.toDegrees(t.rotZ), 0.0, 0.0, 1.0);
		GL11.glRotated(Math.toDegrees(t.rotY), 0.0, 1.0, 0.0);
		GL11.glRotated(Math.toDegrees(t.rotX), 1.0, 0.0, 0.0);
	}

	/**
	 * Draws one box at each posed bone, or a single box at the origin when no bone is known.
	 */
	public void render(Tessellator tessellator) {
		if (this.transforms.isEmpty()) {
			this.drawBox(tessellator);
			return;
		}
		for (String bone : this.transforms.keySet()) {
			GL11.glPushMatrix();
			this.translateToBone(bone);
			this.drawBox(tessellator);
			GL11.glPopMatrix();
		}
	}

	private void drawBox(Tessellator t) {
		double s = BONE_HALF_SIZE;
		t.startDrawingQuads();
		t.setNormal(0.0F, 1.0F, 0.0F);
		t.addVertex(-s, s, -s); t.addVertex(-s, s, s); t.addVertex(s, s, s); t.addVertex(s, s, -s);
		t.setNormal(0.0F, -1.0F, 0.0F);
		t.addVertex(-s, -s, -s); t.addVertex(s, -s, -s); t.addVertex(s, -s, s); t.addVertex(-s, -s, s);
		t.setNormal(0.0F, 0.0F, -1.0F);
		t.addVertex(-s, -s, -s); t.addVertex(-s, s, -s); t.addVertex(s, s, -s); t.addVertex(s, -s, -s);
		t.setNormal(0.0F, 0.0F, 1.0F);
		t.addVertex(-s, -s, s); t.addVertex(s, -s, s); t.addVertex(s, s, s); t.addVertex(-s, s, s);
		t.setNormal(-1.0F, 0.0F, 0.0F);
		t.addVertex(-s, -s, -s); t.addVertex(-s, -s, s); t.addVertex(-s, s, s); t.addVertex(-s, s, -s);
		t.setNormal(1.0F, 0.0F, 0.0F);
		t.addVertex(s, -s, -s); t.addVertex(s, s, -s); t.addVertex(s, s, s); t.addVertex(s, -s, s);
		t.draw();
	}
}
