/*
 * Probes the GL context once for optional features and stores the results in static flags. It also
 * reports GL errors after rendering steps. checkError throws on unstable builds; otherwise it logs
 * each distinct label only once, so a repeated failure at the same call site does not flood the
 * log.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.shader.Shaders;
import net.minecraft.core.Global;

import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;
import org.slf4j.Logger;

public class OpenGLHelper {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Labels already reported, keyed by the info text rather than the error code, so each label
	 * logs only its first failure.
	 */
	private static final Set<String> errors = new HashSet<>();
	public static boolean enableOcclusionCheck = false;
	public static boolean enableSphericalFog = false;
	public static boolean gl20 = false;
	public static boolean gl31 = false;

	public static void testCapabilities(Minecraft minecraft) {
		LOGGER.info("");
		LOGGER.info("=== GPU VENDOR INFO ===");
		LOGGER.info(GL11.glGetString(GL11.GL_VERSION));
		LOGGER.info(GL11.glGetString(GL11.GL_VENDOR));
		LOGGER.info(GL11.glGetString(GL11.GL_RENDERER));
		LOGGER.info("");
		ContextCapabilities capabilities = GLContext.getCapabilities();
		LOGGER.info("GL_ARB_framebuffer_object: {}", capabilities.GL_ARB_framebuffer_object);
		LOGGER.info("GL_ARB_occlusion_query: {}", capabilities.GL_ARB_occlusion_query);
		LOGGER.info("GL_NV_fog_distance: {}", capabilities.GL_NV_fog_distance);
		// These flags are set before the options check, so they are filled in even when shaders
		// are turned off.
		enableOcclusionCheck = capabilities.GL_ARB_occlusion_query;
		enableSphericalFog = capabilities.GL_NV_fog_distance;
		gl20 = capabilities.OpenGL20;
		gl31 = capabilities.OpenGL31;
		LOGGER.info("");

		if (minecraft.gameSettings.disableShaders.value) {
			Shaders.enableShaders = false;
			LOGGER.warn("Shaders disabled in options file!");
			return;
		}

		// Shaders need both framebuffer objects and OpenGL 2.0.
		Shaders.enableShaders = capabilities.GL_ARB_framebuffer_object && capabilities.OpenGL20;
		LOGGER.info("Shaders enabled: {}", Shaders.enableShaders);
		LOGGER.info("");
	}

	public static void checkError(String info) {
		// glGetError returns one pending error flag per call, so each check sees at most one
		// error.
		int errorCode = GL11.glGetError();
		if (errorCode != GL11.GL_NO_ERROR) {
			if (Global.BUILD_CHANNEL.isUnstableBuild()) {
				String error = errorCode + " (" + getErrorDescription(errorCode) + "): " + info;
				throw new RuntimeException("OpenGL Error " + error);
			} else if (!errors.contains(info)) {
				errors.add(info);
				String error = errorCode + " (" + getErrorDescription(errorCode) + "): " + info;
				LOGGER.error("########## GL ERROR ##########");
				LOGGER.error("OpenGL Error {}", error);
			}
		}
	}

	public static String getErrorDescription(int error) {
		if (error == GL11.GL_INVALID_ENUM) return "Invalid Enum";
		else if (error == GL11.GL_INVALID_VALUE) return "Invalid Value";
		else if (error == GL11.GL_INVALID_OPERATION) return "Invalid Operation";
		else if (error == GL30.GL_INVALID_FRAMEBUFFER_OPERATION) return "Invalid Framebuffer Operation";
		else if (error == GL11.GL_OUT_OF_MEMORY) return "Out of Memory";
		else if (error == GL11.GL_STACK_UNDERFLOW) return "Stack Underflow";
		else if (error == GL11.GL_STACK_OVERFLOW) return "Stack Overflow";
		else return "Unknown Error";
	}

	/**
	 * Ignores bits above the low 24; 0xFF8000 gives red 1.0, green about 0.502 and blue 0.
	 */
	public static void glColor1i(int rgb) {
		float r = (rgb >> 16 & 255) / 255.0F;
		float g = (rgb >> 8 & 255) / 255.0F;
		float b = (rgb & 255) / 255.0F;
		GL11.glColor3f(r, g, b);
	}
}
