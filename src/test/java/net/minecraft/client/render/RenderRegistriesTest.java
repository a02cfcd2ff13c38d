/*
 * After a headless start, checks that every block in Blocks.blocksList has a model dispatch and
 * every entity class in EntityDispatcher.classToIdMap has a renderer, with spot checks on stone
 * and the coal torch. It then spawns particles by name over WorldClient.EMPTY_WORLD. An unknown
 * name returns null, and 400 ticks empty the engine.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.HeadlessClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.ParticleAsh;
import net.minecraft.client.entity.particle.ParticleFirefly;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.block.model.BlockModelStandard;
import net.minecraft.client.render.block.model.BlockModelTorch;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderRegistriesTest {
	@TempDir
	File gameDir;

	private Minecraft start() {
		Minecraft mc = HeadlessClient.start(this.gameDir);
		return mc;
	}

	@Test
	void everyBlockHasAModelAndEveryEntityARenderer() {
		start();
		BlockModelDispatcher models = BlockModelDispatcher.getInstance();
		for (Block<?> block : Blocks.blocksList) {
			// blocksList has empty slots, which are skipped. The block's key is the failure
			// message, so a failure names the block.
			if (block != null) assertTrue(models.hasDispatch(block), block.getKey());
		}
		assertInstanceOf(BlockModelStandard.class, models.getDispatch(Blocks.STONE));
		assertInstanceOf(BlockModelTorch.class, models.getDispatch(Blocks.TORCH_COAL));
		for (Class<? extends Entity> entityClass : EntityDispatcher.classToIdMap.keySet()) {
			assertNotNull(EntityRenderDispatcher.instance.getRenderer(entityClass), entityClass.getSimpleName());
		}
	}

	@Test
	void particlesSpawnByNameAndTickOut() {
		Minecraft mc = start();
		// The empty world gives the particles a world to live in without loading a save.
		mc.particleEngine.setWorld(WorldClient.EMPTY_WORLD);
		assertInstanceOf(ParticleAsh.class, mc.particleEngine.spawnParticle("ashmote", 0.5, 100.0, 0.5, 0.0, 0.0, 0.0, 0));
		assertInstanceOf(ParticleFirefly.class, mc.particleEngine.spawnParticle("fireflyBlue", 0.5, 100.0, 0.5, 0.0, 0.0, 0.0, 0));
		assertNull(mc.particleEngine.spawnParticle("no_such_particle", 0.5, 100.0, 0.5, 0.0, 0.0, 0.0, 0));
		// The unknown name added nothing, so only the ash and firefly particles count.
		assertEquals(2, mc.particleEngine.countParticles());
		// The test expects 400 ticks to outlast both particles, leaving the engine empty.
		for (int i = 0; i < 400; i++) mc.particleEngine.tick();
		assertEquals(0, mc.particleEngine.countParticles());
	}
}
