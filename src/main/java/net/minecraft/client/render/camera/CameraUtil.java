/*
 * Static helpers that query the world from a camera's interpolated position: one casts a block ray
 * along the view direction, the other tests whether the camera's eye is below the surface of a
 * fluid block of a given material.
 */
package net.minecraft.client.render.camera;

import net.minecraft.core.block.BlockLogicFluid;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.World;

public abstract class CameraUtil {

	public static HitResult traceRay(ICamera camera, World world, double distance, float partialTick) {
		Vec3 pos = camera.getPosition(partialTick);
		Vec3 rot = camera.getRotationVector(partialTick);

		// The ray covers exactly distance blocks only if the rotation vector has unit length.
		Vec3 endPos = pos.add(rot.x * distance, rot.y * distance, rot.z * distance);
		return world.checkBlockCollisionBetweenPoints(pos, endPos);
	}

	public static boolean isUnderLiquid(ICamera camera, World world, Material material, float partialTick) {
		double cameraY = camera.getY(partialTick);

		int x = MathHelper.floor(camera.getX(partialTick));
		int y = MathHelper.floor_float(MathHelper.floor(cameraY));
		int z = MathHelper.floor(camera.getZ(partialTick));

		int id = world.getBlockId(x, y, z);
		// Id 0 is rejected before blocksList is indexed, so that cell is never treated as liquid.
		if (id != 0 && Blocks.blocksList[id].getMaterial() == material) {
			// The + 1 is the bottom of the block above the camera, then subtract the wave
			// height
			float volumeOffset = BlockLogicFluid.getWaterVolume(world.getBlockMetadata(x, y, z)) - 0.2F;
			// Example: if getWaterVolume gave 0.3, the offset would be 0.1, and at y = 64 the
			// surface would be 64.9.
			float surfaceY = y + 1 - volumeOffset;

			return cameraY < surfaceY;
		}
		return false;
	}
}
