/*
 * Draws the fishing bobber sprite and, while it has an owner, a black line from the owner's rod
 * tip to the bobber. The rod-tip position is interpolated by partialTick from the owner's previous
 * and current state. In first person it comes from a hand offset turned by pitch, yaw and arm
 * swing; in third person it is recomputed from the body rotation. The line is a 17-vertex strip
 * that sags along a parabola between its ends.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.entity.EntityFishingBobber;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;

public class EntityRendererFishingBobber extends EntityRendererSprite<EntityFishingBobber> {
    public EntityRendererFishingBobber() {
        super(TextureRegistry.getTexture("minecraft:particle/bobber"));
    }

    @Override
    public void render(@NotNull Tessellator tessellator, @NotNull EntityFishingBobber entity, double x, double y, double z, float yaw, float partialTick) {
        super.render(tessellator, entity, x, y, z, yaw, partialTick);

        if (entity.owner != null) {
            float swingProgress = entity.owner.getSwingProgress(partialTick);
            // sin(sqrt(p)·π) is 0 at the start and end of a swing and peaks at p = 0.25, where
            // sqrt gives 0.5.
            float swingOffset = MathHelper.sin(MathHelper.sqrt_float(swingProgress) * (float) Math.PI);
            // First-person rod-tip offset from the owner, then rotated by interpolated pitch and
            // yaw (converted from degrees to radians) and by the swing.
            Vec3 vec3 = Vec3.getTempVec3(-0.5,0.03,0.8);
            vec3.rotateAroundX(-(entity.owner.xRotO + (entity.owner.xRot - entity.owner.xRotO) * partialTick) * (float) Math.PI / 180.0f);
            vec3.rotateAroundY(-(entity.owner.yRotO + (entity.owner.yRot - entity.owner.yRotO) * partialTick) * (float) Math.PI / 180.0f);
            vec3.rotateAroundY(swingOffset * 0.5f);
            vec3.rotateAroundX(-swingOffset * 0.7f);

            double xp = entity.owner.xo + (entity.owner.x - entity.owner.xo) * partialTick + vec3.x;
            double yp = entity.owner.yo + (entity.owner.y - entity.owner.yo) * partialTick + vec3.y;
            double zp = entity.owner.zo + (entity.owner.z - entity.owner.zo) * partialTick + vec3.z;

            // In any third-person mode the first-person result is discarded. The tip is placed
            // 0.35 and 0.85 along the axes of the interpolated body rotation, and 0.45 below the
            // owner's position.
            if (renderDispatcher.settings.thirdPersonView.value > 0) {
                float bodyRotRad = (entity.owner.yBodyRotO + (entity.owner.yBodyRot - entity.owner.yBodyRotO) * partialTick) * (float) Math.PI / 180.0F;
                double sinRot = MathHelper.sin(bodyRotRad), cosRot = MathHelper.cos(bodyRotRad);
                xp = (entity.owner.xo + (entity.owner.x - entity.owner.xo) * partialTick) - cosRot * 0.35 - sinRot * 0.85;
                yp = entity.owner.yo + (entity.owner.y - entity.owner.yo) * partialTick - 0.45;
                zp = (entity.owner.zo + (entity.owner.z - entity.owner.zo) * partialTick) - sinRot * 0.35 + cosRot * 0.85;
            }

            double xh = entity.xo + (entity.x - entity.xo) * partialTick;
            // The +0.25 lifts the bobber end, matching the 0.25 added to every vertex below.
            double yh = entity.yo + (entity.y - entity.yo) * partialTick + 0.25;
            double zh = entity.zo + (entity.z - entity.zo) * partialTick;
            // Vector from the bobber to the rod tip; the strip starts at the bobber's
            // camera-relative position x, y, z and moves along it.
            double xa = (float) (xp - xh);
            double ya = (float) (yp - yh);
            double za = (float) (zp - zh);

            // Texturing and lighting are off so the line keeps its flat black colour; both are
            // re-enabled after drawing.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_LIGHTING);
            tessellator.startDrawing(GL11.GL_LINE_STRIP);
            tessellator.setColorOpaque_I(0);
            int steps = 16;

            for (int step = 0; step <= steps; step++) {
                float progress = (float) step / (float) steps;
                // Height follows (p²+p)/2, which is 0 at p=0 and 1 at p=1 but lower in between
                // (0.375 at p=0.5), so the line sags.
                tessellator.addVertex(x + xa * progress, y + ya * (progress * progress + progress) * 0.5 + 0.25, z + za * progress);
            }

            tessellator.draw();
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
    }
}
