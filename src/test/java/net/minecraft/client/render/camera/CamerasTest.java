/*
 * One flat world with seed 5 is started once for the whole class, with the player placed high at
 * (8.5, 200, 8.5) and the world renderer updated, and every test reads that shared client. Because
 * the client and its perspective setting are shared, a test that changes the setting has to leave
 * it as it found it. The cycling test steps it three times modulo 3, so it ends back at 0, and
 * leaveWorld also resets it to 0 before leaving the world. The tests check the camera each
 * perspective value selects, the rear camera's distance and the order DirtyChunkRendererSorter
 * gives.
 */
package net.minecraft.client.render.camera;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.render.DirtyChunkRendererSorter;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.terrain.ChunkRenderer;
import net.minecraft.core.world.type.WorldTypeGroups;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CamerasTest {
	@TempDir
	static File gameDir;
	static Minecraft mc;

	@BeforeAll
	static void startWorld() {
		mc = HeadlessClient.start(gameDir);
		mc.startWorld("Flat", "Flat", 5L, WorldTypeGroups.FLAT);
		mc.thePlayer.setPos(8.5, 200.0, 8.5);
		mc.worldRenderer.updateRenderer();
	}

	@AfterAll
	static void leaveWorld() {
		mc.gameSettings.thirdPersonView.value = 0;
		mc.changeWorld(null);
	}

	@Test
	void perspectiveOptionCyclesTheCameras() throws Exception {
		assertInstanceOf(EntityCameraFirstPerson.class, mc.activeCamera);
		// setupCamera is called through reflection with a partial tick of 1.0; the test relies on
		// that call replacing mc.activeCamera to match the option.
		Method setupCamera = WorldRenderer.class.getDeclaredMethod("setupCamera", float.class);
		setupCamera.setAccessible(true);
		Class<?>[] expected = {EntityCameraThirdPersonRear.class, EntityCameraThirdPersonFront.class, EntityCameraFirstPerson.class};
		for (Class<?> camera : expected) {
			// The value steps 0 to 1 to 2 and back to 0, matching rear, front and first person in
			// the expected array.
			mc.gameSettings.thirdPersonView.value = (mc.gameSettings.thirdPersonView.value + 1) % 3;
			setupCamera.invoke(mc.worldRenderer, 1.0F);
			assertInstanceOf(camera, mc.activeCamera);
		}
	}

	@Test
	void rearCameraSitsBehindTheEyeInOpenAir() {
		ICamera eye = new EntityCameraFirstPerson(mc, mc.thePlayer);
		ICamera rear = new EntityCameraThirdPersonRear(mc, mc.thePlayer);
		double dx = rear.getX(0.5F) - eye.getX(0.5F), dy = rear.getY(0.5F) - eye.getY(0.5F), dz = rear.getZ(0.5F) - eye.getZ(0.5F);
		// Both cameras are read at partial tick 0.5, and the straight-line distance between them
		// must be 4.5 within 0.001, which depends on nothing blocking the rear camera; the player
		// placed at y 200 gives that open air.
		assertEquals(4.5, Math.sqrt(dx * dx + dy * dy + dz * dz), 1.0E-3);
	}

	@Test
	void dirtySorterPutsVisibleThenNearerLast() {
		ICamera camera = new EntityCameraFirstPerson(mc, mc.thePlayer);
		ChunkRenderer near = new ChunkRenderer(0, 192, 0);
		ChunkRenderer far = new ChunkRenderer(64, 192, 64);
		ChunkRenderer hiddenNear = new ChunkRenderer(0, 192, 0);
		// This renderer sits at the same spot as near but is marked not visible, and it still
		// sorts first, so visibility is decided before distance.
		hiddenNear.visible = false;
		ChunkRenderer sameDistance = new ChunkRenderer(0, 192, 0);
		List<ChunkRenderer> list = new ArrayList<>(List.of(near, hiddenNear, sameDistance, far));
		list.sort(new DirtyChunkRendererSorter(camera));
		// Equal distances: the higher id sorts first, so the older renderer is rebuilt first.
		assertEquals(List.of(hiddenNear, far, sameDistance, near), list);
	}
}
