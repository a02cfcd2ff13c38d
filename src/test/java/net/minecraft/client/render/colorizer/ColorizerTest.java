/*
 * Checks Colorizer's per-channel blending, its white result when no colour map is loaded, and how
 * update fills the private current map from one map or from a blend of two.
 */
package net.minecraft.client.render.colorizer;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ColorizerTest {
	@Test
	void blendMixesEachChannelAndDropsAlpha() {
		// Each channel is mixed on its own: 0xFF at half weight gives 0x7F, so pure red and pure
		// blue become 0x7F007F, and the result carries no alpha byte.
		assertEquals(0x7F007F, Colorizer.blendColor(0xFFFF0000, 0xFF0000FF, 0.5F));
		assertEquals(0x123456, Colorizer.blendColor(0xFF123456, 0xFFABCDEF, 0.0F));
		assertEquals(0xABCDEF, Colorizer.blendColor(0xFF123456, 0xFFABCDEF, 1.0F));
	}

	@Test
	void withoutAColourMapLookupsGiveWhite() {
		Colorizer colorizer = new Colorizer("grass");
		assertFalse(colorizer.isEnabled());
		assertEquals(0xFFFFFFFF, colorizer.getColor(0.5, 1.0));
		assertEquals(0xFFFFFFFF, colorizer.getDefaultColor(0.5, 1.0));
	}

	@Test
	void updateCopiesOneMapAndBlendsTwo() throws Exception {
		Colorizer colorizer = new Colorizer("grass");
		ColorMap red = new ColorMap(), blue = new ColorMap();
		java.util.Arrays.fill(red.buffer, 0xFF0000);
		java.util.Arrays.fill(blue.buffer, 0x0000FF);
		// currentColor is private, so the result of update is read through reflection; index 12345
		// is just one cell of the uniformly filled buffers.
		java.lang.reflect.Field current = Colorizer.class.getDeclaredField("currentColor");
		current.setAccessible(true);
		colorizer.update(red);
		assertEquals(0xFF0000, ((ColorMap) current.get(colorizer)).buffer[12345]);
		colorizer.update(red, blue, 0.5F);
		assertEquals(0x7F007F, ((ColorMap) current.get(colorizer)).buffer[12345]);
	}
}
