/*
 * Builds small atlases from blank ARGB images and checks the layout AtlasStitcher.init computes:
 * the atlas size, where each icon lands and the UV values derived from those. PackOnly keeps init
 * from uploading anything, so these tests need no GL context. Icons are registered with getTexture
 * and given images with setImage before init, and afterwards their image storage has been dropped.
 * The last two tests check how TextureRegistry routes a key to an atlas and that one name keeps a
 * single icon.
 */
package net.minecraft.client.render.texture.stitcher;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import net.minecraft.core.util.collection.NamespaceID;

import org.junit.jupiter.api.Test;

class AtlasStitcherTest {
	/** Packs and measures as the game does, without uploading to GL. */
	private static class PackOnly extends AtlasStitcher {
		PackOnly() {
			// The folder given here becomes part of each icon's image source, as the
			// /assets/minecraft/textures/test/x.png check below shows.
			super("textures/test", false, false, null);
		}

		@Override
		public void setupTexture(BufferedImage img, boolean blur, boolean clamp, boolean mipmap) {
		}
	}

	private static IconCoordinate icon(AtlasStitcher atlas, String name, int width, int height) {
		IconCoordinate icon = atlas.getTexture(NamespaceID.getTemp("minecraft", "test/" + name), NamespaceID.getTemp("minecraft", name));
		icon.setImage(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
		return icon;
	}

	@Test
	void tallestFirstInRowsThenPowerOfTwoSizes() {
		AtlasStitcher atlas = new PackOnly();
		IconCoordinate big = icon(atlas, "big", 32, 32);
		IconCoordinate a = icon(atlas, "a", 16, 16);
		IconCoordinate b = icon(atlas, "b", 16, 16);
		IconCoordinate c = icon(atlas, "c", 16, 16);
		atlas.init();
		// Area 1792 gives sqrt 43, so the width is 64; the fourth icon starts a second row.
		assertEquals(64, atlas.getAtlasWidth());
		assertEquals(64, atlas.getAtlasHeight());
		// Big fills x 0 to 32 of the first row, and a and b follow at x 32 and 48; c no longer
		// fits in the 64 width, so it starts the next row at y 32, the height of the tallest icon.
		assertArrayEquals(new int[]{0, 0, 32, 0, 48, 0, 0, 32},
			new int[]{big.iconX, big.iconY, a.iconX, a.iconY, b.iconX, b.iconY, c.iconX, c.iconY});
		assertNull(a.getImageStorage());
	}

	@Test
	void anExactPowerOfTwoStillDoubles() {
		AtlasStitcher atlas = new PackOnly();
		icon(atlas, "only", 16, 16);
		atlas.init();
		// One 16 by 16 icon has area 256 and a square root of exactly 16, yet the atlas comes out
		// at 32.
		assertEquals(32, atlas.getAtlasWidth());
		assertEquals(32, atlas.getAtlasHeight());
	}

	@Test
	void uvsAreIconPixelsOverAtlasSize() {
		AtlasStitcher atlas = new PackOnly();
		icon(atlas, "big", 32, 32);
		icon(atlas, "a", 16, 16);
		IconCoordinate b = icon(atlas, "b", 16, 16);
		atlas.init();
		// b spans x 48 to 64 and y 0 to 16 in a 64 by 64 atlas, giving U 0.75 to 1.0 and V 0 to
		// 0.25; a sub-icon U of 0.5 maps to 0.75 + 0.5 × 0.25 = 0.875, and a V of 0.25 maps to
		// 0.25 × 0.25 = 0.0625.
		assertEquals(0.75, b.getIconUMin());
		assertEquals(1.0, b.getIconUMax());
		assertEquals(0.0, b.getIconVMin());
		assertEquals(0.25, b.getIconVMax());
		assertEquals(0.875, b.getSubIconU(0.5));
		assertEquals(0.0625, b.getSubIconV(0.25));
	}

	@Test
	void aKeyNamesItsAtlasAndOneIconPerName() {
		IconCoordinate stone = TextureRegistry.getTexture("minecraft:block/stone");
		assertSame(TextureRegistry.blockAtlas, stone.parentAtlas);
		assertSame(stone, TextureRegistry.getTexture("minecraft:block/stone"));
		assertEquals("/assets/minecraft/textures/block/stone.png", stone.getImageSource());
		assertTrue(TextureRegistry.hasTexture("minecraft:particle/firefly"));
		assertFalse(TextureRegistry.hasTexture("minecraft:block/no_such_texture"));
		// The first path segment picks the atlas, so a segment that no atlas owns is rejected with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> TextureRegistry.getTexture("minecraft:nowhere/stone"));
	}

	@Test
	void aRepeatedIdKeepsTheFirstIcon() {
		AtlasStitcher atlas = new PackOnly();
		IconCoordinate first = atlas.getTexture(NamespaceID.getTemp("minecraft", "test/x"), NamespaceID.getTemp("minecraft", "x"));
		// A second request with the same name but another path returns the first icon, and its
		// image source keeps the first path.
		assertSame(first, atlas.getTexture(NamespaceID.getTemp("minecraft", "other/x"), NamespaceID.getTemp("minecraft", "x")));
		assertEquals("/assets/minecraft/textures/test/x.png", first.getImageSource());
	}
}
