/*
 * Holds the render settings for one world type: whether it shows clouds, sky, ground and aurora,
 * and at what height clouds sit. The setters return the same object, so one expression can build
 * an instance and configure it. Fog color, sunrise color and the per-tick player hook have plain
 * defaults that subclasses override.
 */
package net.minecraft.client.render.worldtype;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;

public class WorldTypeFX {
	public final WorldType worldType;
	private boolean hasClouds = true;
	private boolean hasSky = true;
	private boolean hasGround = true;
	private boolean hasAurora = false;
	/**
	 * Null means no explicit height was set, so getCloudHeight derives one from the world type's
	 * height range.
	 */
	private Float cloudHeight = null;
	
	public WorldTypeFX(WorldType worldType) {
		this.worldType = worldType;
	}
	
	public WorldTypeFX setHasClouds(boolean flag) {
		this.hasClouds = flag;
		return this;
	}
	
	public WorldTypeFX setHasSky(boolean flag) {
		this.hasSky = flag;
		return this;
	}
	
	public WorldTypeFX setHasGround(boolean flag) {
		this.hasGround = flag;
		return this;
	}
	
	public WorldTypeFX setHasAurora(boolean flag) {
		this.hasAurora = flag;
		return this;
	}
	
	public WorldTypeFX setCloudHeight(float cloudHeight) {
		this.cloudHeight = cloudHeight;
		return this;
	}
	
	public boolean hasClouds() {
		return this.hasClouds;
	}
	
	public boolean hasSky() {
		return this.hasSky;
	}
	
	public float getCloudHeight() {
		if(this.cloudHeight == null) {
			// For example, a max Y of 255 gives 255 + 1 - 20 = 236, so clouds sit 20 blocks above
			// the top of the build range.
			return worldType.getMaxY() + 1 - 20;
		} else {
			return this.cloudHeight;
		}
	}
	
	public boolean hasGround() {
		return this.hasGround;
	}
	
	public boolean hasAurora() {
		return this.hasAurora;
	}
	
	public Vec3 getFogColor(World world, double x, double y, double z, float celestialAngle, float partialTick) {
		// The base fog is plain white at every position and time.
		return Vec3.getTempVec3(1.0D, 1.0D, 1.0D);
	}

	public float[] getSunriseColor(float timeOfDay, float partialTick) {
		// Java zero-fills a new array, so all four components are 0.
		return new float[4];
	}

	/**
	 * The base version does nothing, so world types without special effects need not override it.
	 */
	public void playerAnimationTick(World world, Player player) {
		
	}
}
