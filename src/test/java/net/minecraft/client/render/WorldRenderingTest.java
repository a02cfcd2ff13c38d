/*
 * Each test starts a headless client in its own temporary game folder and opens a world of the
 * chosen type group with seed 5 through play. It then checks one rendering query on the live
 * world: how the light at the top solid block of a flat world is packed, what fog colour the hell
 * type gives, and whether random display updates around a firefly lantern make particles.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldRenderingTest {
	@TempDir
	File gameDir;

	private Minecraft play(WorldTypeGroups.Group group) {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		mc.startWorld("World", "World", 5L, group);
		return mc;
	}

	@Test
	void worldLightPacksAsTheLightmapReadsIt() {
		Minecraft mc = play(WorldTypeGroups.FLAT);
		int y = mc.currentWorld.findTopSolidBlock(3, 3);
		// The world's packed value for the top solid block, with 7 as its last argument, must
		// equal the helper's packing of 15 and 7, so the world and the lightmap reader agree on
		// one layout.
		assertEquals(LightmapHelper.getLightmapCoord(15, 7), mc.currentWorld.getLightmapCoord(3, y, 3, 7));
	}

	@Test
	void fogColourComesFromTheWorldTypeEffects() {
		Minecraft mc = play(WorldTypeGroups.HELL);
		// The hell type's effects are the plain ones, whose fog is white.
		Vec3 fog = mc.currentWorld.getFogColor(new EntityCameraFirstPerson(mc, mc.thePlayer), 1.0F);
		assertEquals(1.0, fog.x);
		assertEquals(1.0, fog.y);
		assertEquals(1.0, fog.z);
	}

	@Test
	void fireflyLanternSpawnsFireflies() {
		Minecraft mc = play(WorldTypeGroups.FLAT);
		int y = mc.currentWorld.findTopSolidBlock(3, 3);
		mc.currentWorld.setBlock(3, y, 3, Blocks.LANTERN_FIREFLY_GREEN.id());
		// Display updates are random, so one call may spawn nothing; a hundred calls on the
		// lantern's block give the particle count many chances to rise above zero.
		for (int i = 0; i < 100; i++) mc.currentWorld.randomDisplayUpdates(3, y, 3);
		assertTrue(mc.particleEngine.countParticles() > 0);
	}
}
