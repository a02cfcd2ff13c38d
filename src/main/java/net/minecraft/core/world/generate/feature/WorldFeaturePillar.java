/*
 * Places a vertical column of one block type through the open gap around a start point, with a
 * cross-section that tapers along a cosine curve between random bottom and top radii. Each
 * horizontal layer is drawn as a filled disc into a reused boolean buffer, which is redrawn only
 * when the radius changes and is then copied into the world. Some pillars keep only one half, and
 * an optional pass turns netherrack cells inside into flowing lava.
 */
package net.minecraft.core.world.generate.feature;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public class WorldFeaturePillar extends WorldFeature {

    /**
     * Caps any radius, so the buffer is 17 by 17 with its centre at index 8.
     */
    private static final int MAX_RADIUS = 8;
    /**
     * Radii are traced in quarter-block steps.
     */
    private static final int CIRCLE_SCALE = 4;

    private static int diameter(int radius) {
        return radius * 2 + 1;
    }

    private final int blockId;
    private final boolean doLava;
    private boolean[] buffer;

    public WorldFeaturePillar(int blockId, boolean doLava) {
        this.buffer = new boolean[diameter(MAX_RADIUS) * diameter(MAX_RADIUS)];
        this.blockId = blockId;
        this.doLava = doLava;
    }

    @Override
    public boolean place(World world, Random random, int x, int y, int z) {
        int y0, y1;

        // Each scan stops at the first solid cell or at the world's height bounds; if the start
        // cell is solid, both ends stay at y.
        for(y0 = y; isEmpty(world, x, y0, z); --y0);
        for(y1 = y; isEmpty(world, x, y1, z); ++y1);

        // Five extra blocks at each end sink the pillar into the floor and ceiling, so length is
        // always at least 10.
        y0 -= 5;
        y1 += 5;

        final int length = y1 - y0;

        float r = random.nextFloat();
        // Top radius is 1 to 6 because nextFloat is below 1; bottom radius lies between the top
        // radius and 7.
        int initRadiusTop = 1 + (int) (r * (MAX_RADIUS - 2));
        r = random.nextFloat();
        int initRadiusBottom = initRadiusTop + (int) (r * (MAX_RADIUS - initRadiusTop));
        // Reuses the second float, e.g. r 0.5, top 4, bottom 6 gives 0.5*4*0.75 = 1.5, truncated
        // to 1.
        int initRadiusMin = (int) (r * Math.min(initRadiusBottom, initRadiusTop) * 0.75f);

        // One pillar in eight keeps only its lower half and one in eight only its upper half; the
        // zeroed radius makes the cut end taper to nothing.
        int randomSkip = random.nextInt(8);
        if (randomSkip == 0)
            initRadiusTop = initRadiusMin = 0;
        else if (randomSkip == 1)
            initRadiusBottom = initRadiusMin = 0;

        float bufferedRadius = initRadiusBottom;
        bufferCircle(random, initRadiusBottom);
        for (int dy = 0; dy <= length; dy++) {
            final float p = dy / (float) (length);
            if (randomSkip == 0 && p > 0.5f)
                break;
            if (randomSkip == 1 && p < 0.5f)
                continue;

            float lerpedRadius = MathHelper.lerp(initRadiusBottom, initRadiusTop, p);
            // Scales from 1.0 at both ends down to 0.25 at the midpoint (cos of pi is -1), giving
            // a waist.
            final float radMod = (MathHelper.cos(2f * p * (float) Math.PI) / 2.0f + 0.5f) * 0.75f + 0.25f;
            // Rounds down to quarter steps, e.g. lerp 5 times scale 0.6 gives 3.0*4 = 12, so 3.0.
            float currentRadius = ((int) (lerpedRadius * radMod * CIRCLE_SCALE)) / (float) CIRCLE_SCALE;

            if (currentRadius < initRadiusMin)
                currentRadius = initRadiusMin;

            if (currentRadius != bufferedRadius) {
                bufferCircle(random, currentRadius);
                bufferedRadius = currentRadius;
            }

            // Buffer cell (dx, dz) lands at offset dx - 8, dz - 8 from the start column.
            for (int dx = 0; dx < diameter(MAX_RADIUS); dx++)
                for (int dz = 0; dz < diameter(MAX_RADIUS); dz++)
                    if (getBufferPoint(dx, dz))
                        world.setBlockWithNotify(x - MAX_RADIUS + dx, y0 + dy, z - MAX_RADIUS + dz, blockId);
        }

        if (this.doLava) {
            final int largerRadius = Math.max(initRadiusTop, initRadiusBottom);
            final int numFeatures = 8 + random.nextInt(20);
            for (int i = 0; i < numFeatures; i++) {
                final int rx = random.nextInt(diameter(largerRadius));
                final int rz = random.nextInt(diameter(largerRadius));
                // length is at least 10, so nextInt never gets zero.
                final int ry = random.nextInt(length);
                if (world.getBlockId(x - largerRadius + rx, y0 + ry, z - largerRadius + rz) == Blocks.COBBLE_NETHERRACK.id()) {
                    world.setBlockWithNotify(x - largerRadius + rx, y0 + ry, z - largerRadius + rz, Blocks.FLUID_LAVA_FLOWING.id());
                    // The flag is raised only around this single tick call and cleared right after
                    // it.
                    world.scheduledUpdatesAreImmediate = true;
                    Blocks.FLUID_LAVA_FLOWING.updateTick(world, x - largerRadius + rx, y0 + ry, z - largerRadius + rz, random);
                    world.scheduledUpdatesAreImmediate = false;
                }
            }
        }

        return true;
    }

    /**
     * Cells outside the world height count as not empty, which ends the scans in place.
     */
    private boolean isEmpty(World world, int x, int y, int z) {
        if (y < 0 || y >= world.getHeightBlocks()) {
            return false;
        }
        return !Blocks.solid[world.getBlockId(x, y, z)];
    }

    // Midpoint circle algorithm, traced at CIRCLE_SCALE times the buffer resolution
    private void bufferCircle(Random rand, float r) {
        final int c = MAX_RADIUS;

        Arrays.fill(this.buffer, false);

        // A radius of 0.5 or less leaves the buffer empty, so that layer places no blocks.
        if (r <= 0.5)
            return;

        // Radius in quarter-block units, e.g. 3.25 becomes 13.
        final int ir = (int) (r * CIRCLE_SCALE);

        int x = 0;
        int y = ir;
        int p = 1 - ir;

        // Each traced point is divided back to block units before plotting.
        plotPoints(c, c, x / CIRCLE_SCALE, y / CIRCLE_SCALE);
        while (x < y) {
            x++;
            if (p < 0) {
                p += 2 * x + 1;
            } else {
                y--;
                p += 2 * (x - y) + 1;
            }
            plotPoints(c, c, x / CIRCLE_SCALE, y / CIRCLE_SCALE);
        }
    }

    private void drawLine(int x0, int x1, int y, boolean value) {
        for (int x = x0; x <= x1; x++)
            setBufferPoint(x, y, value);
    }

    /**
     * Four horizontal spans cover all eight octant points, so the disc is filled, not just
     * outlined.
     */
    private void plotPoints(int cx, int cy, int x, int y) {
        drawLine(cx - x, cx + x, cy - y, true);
        drawLine(cx - x, cx + x, cy + y, true);
        drawLine(cx - y, cx + y, cy - x, true);
        drawLine(cx - y, cx + y, cy + x, true);
    }

    private void setBufferPoint(int x, int y, boolean value) {
        // Row-major with x as the row and a stride of 17.
        buffer[x * diameter(MAX_RADIUS) + y] = value;
    }

    private boolean getBufferPoint(int x, int y) {
        return buffer[x * diameter(MAX_RADIUS) + y];
    }
}
