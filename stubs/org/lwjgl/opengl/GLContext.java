// Stand-in for the legacy (LWJGL 2) GLContext: the capabilities of the current context, read from LWJGL 3.
package org.lwjgl.opengl;

public class GLContext {
	public static ContextCapabilities getCapabilities() {
		return new ContextCapabilities(GL.getCapabilities());
	}
}
