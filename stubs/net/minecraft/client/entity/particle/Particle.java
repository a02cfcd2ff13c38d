// Stand-in for the host game's particle base: position, motion, age and colour, moved with plain block collision and drawn as one camera-facing quad.
package net.minecraft.client.entity.particle;

import java.util.Random;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.Nullable;

public class Particle {
	protected final Random random = new Random();

	public World world;
	public double x, y, z;
	public double xo, yo, zo;
	public double xd, yd, zd;
	public boolean onGround = false;
	public boolean noPhysics = false;
	public boolean removed = false;
	public int age = 0;
	public int lifetime;
	public float size;
	public float gravity = 0.0F;
	public float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F;
	@Nullable
	public IconCoordinate tex = TextureRegistry.getTexture("minecraft:particle/puff_0");

	public Particle(World world, double x, double y, double z, double xa, double ya, double za) {
		this.world = world;
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
		this.xd = xa;
		this.yd = ya;
		this.zd = za;
		this.size = (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
		this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
	}

	public void tick() {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		if (this.age++ >= this.lifetime) {
			this.remove();
		}
		this.yd -= 0.04D * this.gravity;
		this.move(this.xd, this.yd, this.zd);
		this.xd *= 0.98D;
		this.yd *= 0.98D;
		this.zd *= 0.98D;
		if (this.onGround) {
			this.xd *= 0.7D;
			this.zd *= 0.7D;
		}
	}

	public void remove() {
		this.removed = true;
	}

	/**
	 * Moves by the given amounts one axis at a time; an axis whose target cell holds an opaque
	 * cube is not moved along, and a blocked downward move sets onGround.
	 */
	public void move(double dx, double dy, double dz) {
		if (this.noPhysics || this.world == null) {
			this.x += dx;
			this.y += dy;
			this.z += dz;
			return;
		}
		if (blocked(this.x, this.y + dy, this.z)) {
			this.onGround = dy < 0.0D;
			this.yd = 0.0D;
		} else {
			this.y += dy;
			this.onGround = false;
		}
		if (blocked(this.x + dx, this.y, this.z)) {
			this.xd = 0.0D;
		} else {
			this.x += dx;
		}
		if (blocked(this.x, this.y, this.z + dz)) {
			this.zd = 0.0D;
		} else {
			this.z += dz;
		}
	}

	private boolean blocked(double px, double py, double pz) {
		return this.world.isBlockOpaqueCube(MathHelper.floor(px), MathHelper.floor(py), MathHelper.floor(pz));
	}

	public float getBrightness(float partialTick) {
		if (this.world == null) {
			return 1.0F;
		}
		return this.world.getLightBrightness(MathHelper.floor(this.x), MathHelper.floor(this.y), MathHelper.floor(this.z));
	}

	public int getLightmapCoord(float partialTick) {
		if (this.world == null) {
			return LightmapHelper.getLightmapCoord(15, 15);
		}
		int ix = MathHelper.floor(this.x);
		int iy = MathHelper.floor(this.y);
		int iz = MathHelper.floor(this.z);
		return this.world.getLightmapCoord(ix, iy, iz, this.world.getBlockLightValue(ix, iy, iz));
	}

	/**
	 * Adds one quad facing the camera. xOff, yOff and zOff are the camera position, taken off the
	 * interpolated particle position. rotX and rotZ are the cosine and sine of the view yaw, rotY
	 * the cosine of the pitch, rotYZ and rotXZ the yaw terms times the sine of the pitch
	 * (-rotZ * sin and rotX * sin).
	 */
	public void render(Tessellator t, float partialTick, double xOff, double yOff, double zOff, float rotX, float rotY, float rotZ, float rotXZ, float rotYZ) {
		if (this.tex == null) {
			return;
		}
		float u0 = (float) this.tex.getIconUMin();
		float u1 = (float) this.tex.getIconUMax();
		float v0 = (float) this.tex.getIconVMin();
		float v1 = (float) this.tex.getIconVMax();
		float r = 0.1F * this.size;
		float px = (float) (this.xo + (this.x - this.xo) * partialTick - xOff);
		float py = (float) (this.yo + (this.y - this.yo) * partialTick - yOff);
		float pz = (float) (this.zo + (this.z - this.zo) * partialTick - zOff);
		float br = 1.0F;
		if (LightmapHelper.isLightmapEnabled()) {
			t.setLightmapCoord(getLightmapCoord(partialTick));
		} else {
			br = getBrightness(partialTick);
		}
		t.setColorOpaque_F(this.rCol * br, this.gCol * br, this.bCol * br);
		t.addVertexWithUV(px - rotX * r - rotYZ * r, py - rotY * r, pz - rotZ * r - rotXZ * r, u1, v1);
		t.addVertexWithUV(px - rotX * r + rotYZ * r, py + rotY * r, pz - rotZ * r + rotXZ * r, u1, v0);
		t.addVertexWithUV(px + rotX * r + rotYZ * r, py + rotY * r, pz + rotZ * r + rotXZ * r, u0, v0);
		t.addVertexWithUV(px + rotX * r - rotYZ * r, py - rotY * r, pz + rotZ * r - rotXZ * r, u0, v1);
	}
}
