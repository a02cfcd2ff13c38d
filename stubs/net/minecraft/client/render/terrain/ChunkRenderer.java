// Stand-in for the host game's chunk section renderer: a GL display list of the blocks of one 16x16x16 section, each drawn through its block model.
package net.minecraft.client.render.terrain;

import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;

public class ChunkRenderer {
	public static final int SIZE = 16;
	private static int nextId = 0;

	public final int id = nextId++;
	public final int x, y, z;
	/** Set by culling: whether the section is inside the view frustum. */
	public boolean visible = true;
	public boolean dirty = true;
	private int displayList;
	private boolean empty = true;

	public ChunkRenderer(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distanceToCameraSquared(ICamera camera) {
		double dx = this.x + SIZE / 2.0 - camera.getX();
		double dy = this.y + SIZE / 2.0 - camera.getY();
		double dz = this.z + SIZE / 2.0 - camera.getZ();
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean isEmpty() {
		return this.empty;
	}

	/**
	 * Compiles every block of the section through the model the block model dispatcher gives it.
	 */
	public void rebuild(World world) {
		this.dirty = false;
		if (this.displayList == 0) {
			this.displayList = GL11.glGenLists(1);
		}
		Tessellator t = Tessellator.instance;
		GL11.glNewList(this.displayList, GL11.GL_COMPILE);
		t.startDrawingQuads();
		t.setTranslation(-this.x, -this.y, -this.z);
		for (int bx = 0; bx < SIZE; bx++) {
			for (int by = 0; by < SIZE; by++) {
				for (int bz = 0; bz < SIZE; bz++) {
					int wx = this.x + bx, wy = this.y + by, wz = this.z + bz;
					Block<?> block = Blocks.getBlock(world.getBlockId(wx, wy, wz));
					if (block != null) {
						BlockModelDispatcher.getInstance().getDispatch(block).render(t, world, wx, wy, wz);
					}
				}
			}
		}
		t.setTranslation(0.0, 0.0, 0.0);
		this.empty = t.draw() == 0;
		GL11.glEndList();
	}

	/**
	 * Draws the compiled section with the camera at the origin.
	 */
	public void draw(double cameraX, double cameraY, double cameraZ) {
		GL11.glPushMatrix();
		GL11.glTranslated(this.x - cameraX, this.y - cameraY, this.z - cameraZ);
		GL11.glCallList(this.displayList);
		GL11.glPopMatrix();
	}

	public void delete() {
		if (this.displayList != 0) {
			GL11.glDeleteLists(this.displayList, 1);
			this.displayList = 0;
		}
	}

	@Override
	public String toString() {
		return "ChunkRenderer[" + this.x + ", " + this.y + ", " + this.z + "]";
	}
}
