// Stand-in for the host game's chunk section renderer: a GL display list of the exposed block faces of one 16x16x16 section, drawn as plain shaded quads.
package net.minecraft.client.render.terrain;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.tessellator.Tessellator;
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
	 * Compiles every face of a block that borders air into the display list.
	 */
	public void rebuild(World world) {
		this.dirty = false;
		if (this.displayList == 0) {
			this.displayList = GL11.glGenLists(1);
		}
		Tessellator t = Tessellator.instance;
		GL11.glNewList(this.displayList, GL11.GL_COMPILE);
		t.startDrawingQuads();
		for (int bx = 0; bx < SIZE; bx++) {
			for (int by = 0; by < SIZE; by++) {
				for (int bz = 0; bz < SIZE; bz++) {
					int wx = this.x + bx, wy = this.y + by, wz = this.z + bz;
					int id = world.getBlockId(wx, wy, wz);
					if (id != 0) {
						this.addBlock(t, world, id, wx, wy, wz, bx, by, bz);
					}
				}
			}
		}
		this.empty = t.draw() == 0;
		GL11.glEndList();
	}

	private void addBlock(Tessellator t, World world, int id, int wx, int wy, int wz, int bx, int by, int bz) {
		int h = id * 0x9E3779B1;
		float r = 0.35F + ((h >>> 24) & 0xFF) / 255.0F * 0.6F;
		float g = 0.35F + ((h >>> 16) & 0xFF) / 255.0F * 0.6F;
		float b = 0.35F + ((h >>> 8) & 0xFF) / 255.0F * 0.6F;
		if (world.getBlockId(wx, wy + 1, wz) == 0) {
			t.setColorOpaque_F(r, g, b);
			t.addVertex(bx, by + 1, bz);
			t.addVertex(bx, by + 1, bz + 1);
			t.addVertex(bx + 1, by + 1, bz + 1);
			t.addVertex(bx + 1, by + 1, bz);
		}
		if (wy > 0 && world.getBlockId(wx, wy - 1, wz) == 0) {
			t.setColorOpaque_F(r * 0.5F, g * 0.5F, b * 0.5F);
			t.addVertex(bx, by, bz);
			t.addVertex(bx + 1, by, bz);
			t.addVertex(bx + 1, by, bz + 1);
			t.addVertex(bx, by, bz + 1);
		}
		if (world.getBlockId(wx, wy, wz - 1) == 0) {
			t.setColorOpaque_F(r * 0.8F, g * 0.8F, b * 0.8F);
			t.addVertex(bx, by, bz);
			t.addVertex(bx, by + 1, bz);
			t.addVertex(bx + 1, by + 1, bz);
			t.addVertex(bx + 1, by, bz);
		}
		if (world.getBlockId(wx, wy, wz + 1) == 0) {
			t.setColorOpaque_F(r * 0.8F, g * 0.8F, b * 0.8F);
			t.addVertex(bx, by, bz + 1);
			t.addVertex(bx + 1, by, bz + 1);
			t.addVertex(bx + 1, by + 1, bz + 1);
			t.addVertex(bx, by + 1, bz + 1);
		}
		if (world.getBlockId(wx - 1, wy, wz) == 0) {
			t.setColorOpaque_F(r * 0.6F, g * 0.6F, b * 0.6F);
			t.addVertex(bx, by, bz);
			t.addVertex(bx, by, bz + 1);
			t.addVertex(bx, by + 1, bz + 1);
			t.addVertex(bx, by + 1, bz);
		}
		if (world.getBlockId(wx + 1, wy, wz) == 0) {
			t.setColorOpaque_F(r * 0.6F, g * 0.6F, b * 0.6F);
			t.addVertex(bx + 1, by, bz);
			t.addVertex(bx + 1, by + 1, bz);
			t.addVertex(bx + 1, by + 1, bz + 1);
			t.addVertex(bx + 1, by, bz + 1);
		}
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
