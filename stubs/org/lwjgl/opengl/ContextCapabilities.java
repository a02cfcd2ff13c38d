// Stand-in for the legacy (LWJGL 2) ContextCapabilities: the flags the game reads, copied from LWJGL 3's GLCapabilities.
package org.lwjgl.opengl;

public class ContextCapabilities {
	public final boolean GL_ARB_framebuffer_object;
	public final boolean GL_ARB_occlusion_query;
	public final boolean GL_NV_fog_distance;
	public final boolean OpenGL20;
	public final boolean OpenGL31;

	ContextCapabilities(GLCapabilities caps) {
		this.GL_ARB_framebuffer_object = caps.GL_ARB_framebuffer_object;
		this.GL_ARB_occlusion_query = caps.GL_ARB_occlusion_query;
		this.GL_NV_fog_distance = caps.GL_NV_fog_distance;
		this.OpenGL20 = caps.OpenGL20;
		this.OpenGL31 = caps.OpenGL31;
	}
}
