// Stand-in for the host game's view frustum: the six clip planes taken from the current GL projection and modelview matrices.
package net.minecraft.client.render.culling;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import java.nio.FloatBuffer;

public class Frustum {
	private static final Frustum INSTANCE = new Frustum();
	private static final FloatBuffer projection = BufferUtils.createFloatBuffer(16);
	private static final FloatBuffer modelview = BufferUtils.createFloatBuffer(16);

	/** Six planes (a, b, c, d), normalised, pointing inwards. */
	private final float[][] planes = new float[6][4];

	/**
	 * Reads the GL matrices now in force and returns the frustum they give.
	 */
	public static Frustum getFrustum() {
		INSTANCE.calculate();
		return INSTANCE;
	}

	private void calculate() {
		projection.clear();
		modelview.clear();
		GL11.glGetFloatv(GL11.GL_PROJECTION_MATRIX, projection);
		GL11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modelview);
		float[] p = new float[16];
		float[] m = new float[16];
		projection.get(p);
		modelview.get(m);
		float[] c = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0.0F;
				for (int k = 0; k < 4; k++) {
					sum += m[col * 4 + k] * p[k * 4 + row];
				}
				c[col * 4 + row] = sum;
			}
		}
		for (int i = 0; i < 6; i++) {
			int axis = i / 2;
			float sign = i % 2 == 0 ? 1.0F : -1.0F;
			for (int j = 0; j < 4; j++) {
				this.planes[i][j] = c[j * 4 + 3] + sign * c[j * 4 + axis];
			}
			float len = (float) Math.sqrt(this.planes[i][0] * this.planes[i][0] + this.planes[i][1] * this.planes[i][1] + this.planes[i][2] * this.planes[i][2]);
			if (len > 0.0F) {
				for (int j = 0; j < 4; j++) {
					this.planes[i][j] /= len;
				}
			}
		}
	}

	/**
	 * Whether any part of the box, given in the coordinates the matrices were set up for, can be
	 * seen.
	 */
	public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		for (float[] plane : this.planes) {
			double x = plane[0] >= 0 ? maxX : minX;
			double y = plane[1] >= 0 ? maxY : minY;
			double z = plane[2] >= 0 ? maxZ : minZ;
			if (plane[0] * x + plane[1] * y + plane[2] * z + plane[3] < 0.0) {
				return false;
			}
		}
		return true;
	}
}
