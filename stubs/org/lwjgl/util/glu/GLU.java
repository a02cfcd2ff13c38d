// Stand-in for the legacy (LWJGL 2) GLU: perspective projection applied to the current GL matrix.
package org.lwjgl.util.glu;

import org.lwjgl.opengl.GL11;

public class GLU {
	/**
	 * Multiplies the current matrix by a perspective projection with the vertical field of view
	 * fovy (degrees), the aspect ratio width / height and the two clip distances.
	 */
	public static void gluPerspective(float fovy, float aspect, float zNear, float zFar) {
		double f = 1.0 / Math.tan(Math.toRadians(fovy) / 2.0);
		double depth = zNear - zFar;
		double[] m = new double[16];
		m[0] = f / aspect;
		m[5] = f;
		m[10] = (zFar + zNear) / depth;
		m[11] = -1.0;
		m[14] = 2.0 * zFar * zNear / depth;
		GL11.glMultMatrixd(m);
	}
}
