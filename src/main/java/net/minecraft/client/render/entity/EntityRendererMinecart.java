/*
 * Draws a minecart aligned to its track. It interpolates the position, asks the cart for its rail
 * point and for points 0.3 ahead and behind, and derives the render offset, yaw and pitch from
 * them. It then applies a hurt wobble and, for non-zero types, a chest or furnace block scaled to
 * 0.75. Finally it draws the cart model at 1/16 scale. drawDebugVec draws a coloured line for a
 * given vector.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.Global;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.vehicle.EntityMinecart;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class EntityRendererMinecart extends EntityRenderer<EntityMinecart> {
    public EntityRendererMinecart() {
        super(0.5f);
    }
    
    @Override
    public void render(@NotNull Tessellator tessellator, @NotNull EntityMinecart minecart, double x, double y, double z, float yaw, float partialTick) {
        // Normal rescaling stays on while scaling so lighting normals are renormalised; it is
        // turned off again at the end.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glPushMatrix();

        double lerpX = MathHelper.lerp(minecart.xo, minecart.x, partialTick);
        double lerpY = MathHelper.lerp(minecart.yo, minecart.y, partialTick);
        double lerpZ = MathHelper.lerp(minecart.zo, minecart.z, partialTick);
        Vec3 vec3 = minecart.getPos(lerpX, lerpY, lerpZ);
        double lerpXRot = MathHelper.lerp(minecart.xRotO, minecart.xRot, partialTick);
        
        double renderX = x, renderY = y, renderZ = z, renderYaw = yaw;
        boolean doAFlip = false;
        // When getPos returns null, the given position and yaw and the interpolated pitch are used
        // unchanged, and doAFlip stays false.
        if (vec3 != null) {
            double scalar = 0.3;
            Vec3 forVec = minecart.getPosOffs(lerpX, lerpY, lerpZ, scalar);
            Vec3 backVec = minecart.getPosOffs(lerpX, lerpY, lerpZ, -scalar);

            // A missing sample falls back to the centre point so a direction can still be formed;
            // if both fall back, the direction is zero.
            if (forVec == null) {
                forVec = vec3;
            }

            if (backVec == null) {
                backVec = vec3;
            }
            
            // Shifts the drawn position by the gap between the track point and the interpolated
            // entity position; height uses the mean of the ahead and behind samples.
            renderX += (vec3.x - lerpX);
            renderY += ((forVec.y + backVec.y) / 2.0D) - lerpY;
            renderZ += (vec3.z - lerpZ);
            // Back sample minus forward sample, so this vector points backward along the track.
            Vec3 velVec = backVec.add(-forVec.x, -forVec.y, -forVec.z);

            // A zero-length vector leaves yaw and pitch as they were, so normalize is never called
            // on zero. Otherwise yaw is atan2(z, x) in degrees, and pitch is the atan of the
            // normalised vertical part multiplied by 73.
            if (velVec.length() != 0.0D) {
                velVec = velVec.normalize();
                renderYaw = Math.toDegrees(Math.atan2(velVec.z, velVec.x));
                lerpXRot = Math.atan(velVec.y) * 73.0D;
            }

            Vec3 realVecVec = Vec3.getTempVec3(minecart.xd, minecart.yd, minecart.zd);
            // True when the cart's velocity points against the backward track vector; the contents
            // are then turned 180°.
            doAFlip = velVec.dotProduct(realVecVec) < 0.0D;
        }

        GL11.glTranslated(renderX, renderY, renderZ);
        GL11.glRotated(180.0D - renderYaw, 0, 1, 0.0D);
        GL11.glRotated(-lerpXRot, 0.0D, 0.0D, 1.0D);

        // Hurt wobble: with h = timeSinceHit - partialTick, the roll is
        // sin(h)·h·damage/10·hurtDirection degrees about X. For example, h 5 and damage 10 give
        // about -4.8 degrees times the direction. It stops once h reaches 0.
        double hurtAngle = (double)minecart.timeSinceHit - (double)partialTick;
        double currentDamage = (double)minecart.currentDamage - (double)partialTick;

        if (currentDamage < 0.0D) {
            currentDamage = 0.0D;
        }

        if (hurtAngle > 0.0D) {
            GL11.glRotated(Math.sin(hurtAngle) * hurtAngle * currentDamage / 10.0D * (double)minecart.hurtDirection, 1.0D, 0.0D, 0.0D);
        }

        // Type 0 draws no contents. Types 1 and 2 draw a chest or furnace, and other non-zero
        // types only apply and undo the transform.
        if (minecart.getType() != 0) {
            TextureRegistry.blockAtlas.bind();
            float scale = 0.75F;
            GL11.glScalef(scale, scale, scale);
            // Contents are scaled by 0.75, raised 5/16 and turned 90°. These steps are undone in
            // reverse order afterwards so the cart model keeps the outer transform.
            GL11.glTranslatef(0.0F, 5.0F / 16.0F, 0.0F);
            GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
            float brightness = 1.0f;

            // With the lightmap, the cart's lightmap coordinate is set; without it, brightness
            // comes from the entity unless fullbright is on, in which case it stays 1.
            if (LightmapHelper.isLightmapEnabled()) {
                LightmapHelper.setLightmapCoord(minecart.getLightmapCoord(partialTick));
            }
            else if (!Global.accessor.isFullbrightEnabled()) {
                brightness = minecart.getBrightness(partialTick);
            }
            
            GL11.glPushMatrix();
            if (doAFlip) {
                GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
            }

            switch (minecart.getType()) {
                case 1:
                    Block<?> block;
                    // Bit 0 of the meta selects the painted chest, and the full meta is passed on
                    // to the block model.
                    if ((minecart.getMeta() & 1) != 0) {
                        block = Blocks.CHEST_PLANKS_OAK_PAINTED;
                    }
                    else {
                        block = Blocks.CHEST_PLANKS_OAK;
                    }
                    ((BlockModel)BlockModelDispatcher.getInstance().getDispatch(block))
                            .renderStandalone(tessellator, minecart.getMeta(), brightness, 1.0F, null);
                    break;
                case 2:
                    // The active furnace model is shown while any fuel remains.
                    if (minecart.getFuel() > 0) {
                        ((BlockModel)BlockModelDispatcher.getInstance().getDispatch(Blocks.FURNACE_STONE_ACTIVE))
                                .renderStandalone(tessellator, 0, brightness, 1.0F, null);
                    }
                    else {
                        ((BlockModel)BlockModelDispatcher.getInstance().getDispatch(Blocks.FURNACE_STONE_IDLE))
                                .renderStandalone(tessellator, 0, brightness, 1.0F, null);
                    }
                    break;
            }
            GL11.glPopMatrix();

            GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -5.0F / 16.0F, 0.0F);
            GL11.glScalef(1.0F / scale, 1.0F / scale, 1.0F / scale);
        }

        bindTexture("/assets/minecraft/textures/entity/cart.png");
        float modelScale 
                = 0.0625F;
        // Scales model units down to 1/16, and the negated Z mirrors the model along that axis.
        GL11.glScalef(modelScale, modelScale, -modelScale);
        getModel("main").render(tessellator);
        GL11.glPopMatrix();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    /**
     * Draws a 10-pixel-wide line from pos to pos + vec·scale in the given colour, with texturing
     * and lighting off and then re-enabled; it does nothing if either vector is null.
     */
    private static void drawDebugVec(Tessellator tessellator, Vec3 pos, Vec3 vec, double scale, float r, float g, float b, float a) {
        if (pos == null || vec == null) {
            return;
        }
        GL11.glLineWidth(10.0f);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.startDrawing(GL11.GL_LINES);
        tessellator.setColorRGBA_F(r, g, b, a);
        tessellator.addVertex(pos.x, pos.y, pos.z);
        tessellator.addVertex(pos.x + vec.x * scale, pos.y + vec.y * scale, pos.z + vec.z * scale);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
    }
}
