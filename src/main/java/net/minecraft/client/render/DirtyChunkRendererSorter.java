/*
 * Orders chunk renderers so that an ascending sort puts ones not marked visible before visible
 * ones. Within each group, farther chunks come before nearer ones, measured as squared distance to
 * the camera given at construction. Equal distances fall back to id, with the higher id first.
 */
package net.minecraft.client.render;

import java.util.Comparator;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.terrain.ChunkRenderer;

public class DirtyChunkRendererSorter implements Comparator<ChunkRenderer> {
    private final ICamera activeCamera;

    public DirtyChunkRendererSorter(ICamera activeCamera) {
        this.activeCamera = activeCamera;
    }

    @Override
    public int compare(ChunkRenderer cr1, ChunkRenderer cr2) {
        boolean cr1InFrustum = cr1.visible;
        boolean cr2InFrustum = cr2.visible;

        // This check comes first so that a renderer compared with itself yields 0, since the id
        // tiebreak below never returns 0.
        if (cr1.equals(cr2))
            return 0;
        if (cr1InFrustum && !cr2InFrustum)
            return 1;
        if (cr2InFrustum && !cr1InFrustum)
            return -1;

        // Nearer chunks are ordered after farther ones
        double cr1Distance = (cr1.distanceToCameraSquared(activeCamera));
        double cr2Distance = (cr2.distanceToCameraSquared(activeCamera));

        if (cr1Distance < cr2Distance)
            return 1;
        if (cr1Distance > cr2Distance)
            return -1;
        else
            return cr1.id >= cr2.id ? -1 : 1;
    }
}
