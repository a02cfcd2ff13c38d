/*
 * Poses a two-armed, two-legged mob model each frame from the entity's look angles, limb motion,
 * attack swing, riding and sneaking state, and draws any item it holds at a hand bone.
 * getAndSetupModelForLayer fetches the subclass's model and passes it to setupAnimations. That
 * method resets every bone and then applies rotations in a fixed order, with several later steps
 * adding onto values set by earlier ones. renderAdditional draws the held item of an IItemHolding
 * entity, and renderPreview shifts sneaking entities before the normal preview.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.IItemHolding;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;
import org.useless.dragonfly.models.entity.BoneTransform;
import org.useless.dragonfly.models.entity.StaticEntityModel;

public abstract class MobRendererBiped<T extends Mob> extends MobRenderer<T> {
    public MobRendererBiped(float shadowSize) {
        super(shadowSize);
    }

    /**
     * Returning null makes setupAnimations skip posing and return null.
     */
    @Nullable
    protected abstract StaticEntityModel getActiveModel(@NotNull T entity);

    @Override
    @Nullable
    protected StaticEntityModel getAndSetupModelForLayer(@NotNull T entity, float brightness, float partialTick, int layer) {
        return setupAnimations(entity, getActiveModel(entity), partialTick, layer);
    }

    /**
     * Returns the same model after posing it, or null when given null. Bones are looked up by
     * name, so the model must define each name used here.
     */
    @Nullable
    protected StaticEntityModel setupAnimations(@NotNull T entity, @Nullable StaticEntityModel model, float partialTick, int layer) {
        if(model == null) {
            return null;
        }

        // Bones must start from rest, since many steps below use += and -=; without the reset,
        // offsets such as sneaking would pile up every frame.
        model.resetBones();

        BoneTransform rightArm = model.getTransform("rightArm");
        BoneTransform leftArm = model.getTransform("leftArm");
        BoneTransform rightLeg = model.getTransform("rightLeg");
        BoneTransform leftLeg = model.getTransform("leftLeg");
        BoneTransform torso = model.getTransform("torso");
        BoneTransform waist = model.getTransform("waist");
        BoneTransform head = model.getTransform("head");

        // Common
        float bodyYaw = getBodyYaw(entity, partialTick);
        // Head yaw is made relative to the body, so the head bone turns only by the difference.
        float headYaw = getHeadYaw(entity, partialTick) - bodyYaw;
        float headPitch = getHeadPitch(entity, partialTick);

        float limbSwing = getLimbSwing(entity, partialTick);
        float limbYaw = getLimbYaw(entity, partialTick);
        float limbPitch = getLimbPitch(entity, partialTick);

        float swingProgress = entity.getSwingProgress(partialTick);

        // Head
        head.rotX = headPitch;
        head.rotY = headYaw;

        // Legs and Arms
        if (entity.getHeldObject() != null) {
            // With a held object, both arms take the same slow forward pose. limbPitch is then
            // fixed at 180, which freezes the sway at the end into a constant offset.
            double rotX = Math.cos(limbSwing / 2F * 0.6662F) * 2.0D * limbYaw * 0.125D - 0.65F;
            rightArm.rotX = rotX;
            leftArm.rotX = rotX;
            limbPitch = 180.0F;
        } else {
            // The π phase keeps the arms opposite each other. The legs below use the reverse
            // phases, so each arm swings against the leg on its side.
            rightArm.rotX = Math.cos(limbSwing * 0.6662F + Math.PI) * 2.0D * limbYaw * 0.5D;
            leftArm.rotX = Math.cos(limbSwing * 0.6662F) * 2.0D * limbYaw * 0.5D;
        }
        // rightArm.rotZ is done after specific states

        rightLeg.rotX = Math.cos(limbSwing * 0.6662F) * 1.4F * limbYaw;
        leftLeg.rotX = Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbYaw;

        // Riding adds to the arms but overwrites the legs, so walking motion does not reach the
        // legs while seated, and it spreads them ±18°.
        if (entity.vehicle != null) {
            rightArm.rotX += -36F * MathHelper.DEG_TO_RAD;
            leftArm.rotX += -36F * MathHelper.DEG_TO_RAD;
            rightLeg.rotX = -72F * MathHelper.DEG_TO_RAD;
            leftLeg.rotX = -72F * MathHelper.DEG_TO_RAD;
            rightLeg.rotY = 18F * MathHelper.DEG_TO_RAD;
            leftLeg.rotY = -18F * MathHelper.DEG_TO_RAD;
        }

        if(entity instanceof IItemHolding) {
            boolean hasItem = ((IItemHolding)entity).getHeldItem() != null;
            // The item arm keeps half its swing and is raised 18° so the item points forward.
            if (hasItem) {
                if(((IItemHolding)entity).isLeftHanded()) {
                    leftArm.rotX = leftArm.rotX * 0.5F - (18F * MathHelper.DEG_TO_RAD);
                } else {
                    rightArm.rotX = rightArm.rotX * 0.5F - (18F * MathHelper.DEG_TO_RAD);
                }
            }
        }

        // Body
        if (entity.getHeldObject() != null) {
            // With a held object, both arms share one bob driven by the swing progress.
            double rotX = Math.sin(Math.sqrt(swingProgress) * Math.PI * -2) * 0.4F;
            rightArm.rotX += rotX;
            leftArm.rotX += rotX;
        } else if(entity instanceof IItemHolding && ((IItemHolding)entity).isLeftHanded()) {
            // Left-handed attackers twist the torso the opposite way and swing the left arm.
            torso.rotY = Math.sin(Math.sqrt(swingProgress) * Math.PI * -2) * 0.2F;
            // Easing is 1-(1-p)^4. At p 0.5 it gives 0.9375 and a swing arc of about sin(0.94π) ≈
            // 0.195, and at p 0 every swing term is zero.
            float easedProgress = 1.0F - swingProgress;
            easedProgress *= easedProgress;
            easedProgress *= easedProgress;
            easedProgress = 1.0F - easedProgress;
            double swingArc = Math.sin(easedProgress * Math.PI);
            double swingOffset = Math.sin(swingProgress * Math.PI) * -(headPitch - 0.7F) * 0.75D;
            // Swing arc and arm lift
            leftArm.rotX -= swingArc * 1.2D + swingOffset;
            // Lean into swing direction
            leftArm.rotY += torso.rotY * 2.0F;
            leftArm.rotZ = Math.sin(swingProgress * Math.PI) * 0.4F;
        } else {
            // Any entity with no held object that is not a left-handed IItemHolding lands here and
            // swings the right arm.
            torso.rotY = Math.sin(Math.sqrt(swingProgress) * Math.PI * 2) * 0.2F;
            float easedProgress = 1.0F - swingProgress;
            easedProgress *= easedProgress;
            easedProgress *= easedProgress;
            easedProgress = 1.0F - easedProgress;
            double swingArc = Math.sin(easedProgress * Math.PI);
            double swingOffset = Math.sin(swingProgress * Math.PI) * -(headPitch - 0.7F) * 0.75D;
            // Swing arc and arm lift
            rightArm.rotX -= swingArc * 1.2D + swingOffset;
            // Lean into swing direction
            rightArm.rotY += torso.rotY * 2.0F;
            // rotZ is assigned rather than added, so the sway below must come after these
            // branches.
            rightArm.rotZ = Math.sin(swingProgress * Math.PI) * -0.4F;
        }

        // Sneaking lowers the head, torso and waist, moves the legs back and tilts the torso 0.5
        // rad, with extra arm lift when an object is held.
        if(entity.isSneaking()) {
            waist.posY -= 2.0F;
            leftLeg.posZ += 5.0F;
            rightLeg.posZ += 5.0F;
            head.posY -= 3.5F;
            torso.posY -= 3.5F;
            torso.rotX = 0.5F;
            rightArm.rotX -= 0.2F;
            leftArm.rotX -= 0.2F;
            if (entity.getHeldObject() != null) {
                rightArm.rotX -= 0.4F;
                leftArm.rotX -= 0.4F;
            }
        }

        // Subtle arm sway
        rightArm.rotZ += Math.cos(limbPitch * 0.09F) * 0.05F + 0.05F;
        // Each arm leans outward by 0.05 plus 0.05·cos, between 0 and 0.1 rad, mirrored between
        // the two arms.
        leftArm.rotZ -= Math.cos(limbPitch * 0.09F) * 0.05F + 0.05F;
        rightArm.rotX += Math.sin(limbPitch * 0.067F) * 0.05F;
        leftArm.rotX -= Math.sin(limbPitch * 0.067F) * 0.05F;
        return model;
    }

    @Override
    protected void renderAdditional(@NotNull Tessellator tessellator, @NotNull T entity, float partialTick) {
        // Draws only for IItemHolding entities that hold an item, within a pushed matrix
        // positioned at the hand's item bone when a model exists.
        if (entity instanceof IItemHolding) {
            IItemHolding itemHolder = (IItemHolding) entity;
            ItemStack itemstack = itemHolder.getHeldItem();
            StaticEntityModel model = getActiveModel(entity);

            if (itemstack != null) {
                GL11.glPushMatrix();

                if (((IItemHolding)entity).isLeftHanded()) {
                    if (model != null) {
                        model.translateToBone("leftItem");
                    }
                    // The left hand mirrors both X and Z, while the right mirrors only X; both
                    // then scale up by 16.
                    GL11.glScalef(-1.0F, 1.0F, -1.0F);
                    GL11.glScalef(16.0F, 16.0F, 16.0F);

                    // When the lightmap is on, brightness is passed as 1 so lighting is not
                    // applied twice; the final flag is true only for the left hand.
                    ItemModelDispatcher.getInstance().getDispatch(itemstack).render(
                            tessellator, entity, itemstack,
                            "thirdperson_lefthand", true, 1,
                            LightmapHelper.isLightmapEnabled() ? 1.0f : entity.getBrightness(partialTick), 1.0f, partialTick, true
                    );
                } else {
                    if (model != null) {
                        model.translateToBone("rightItem");
                    }
                    GL11.glScalef(-1.0F, 1.0F, 1.0F);
                    GL11.glScalef(16.0F, 16.0F, 16.0F);

                    ItemModelDispatcher.getInstance().getDispatch(itemstack).render(
                            tessellator, entity, itemstack,
                            "thirdperson_righthand", true, 1,
                            LightmapHelper.isLightmapEnabled() ? 1.0f : entity.getBrightness(partialTick), 1.0f, partialTick, false
                    );
                }

                GL11.glPopMatrix();
            }
        }
    }

    @Override
    public void renderPreview(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
        // A sneaking entity's preview is shifted by 0.125 up and 0.25 along Z before the inherited
        // preview render runs.
        if (entity.isSneaking()) {
            GL11.glTranslatef(0.0F, 0.125F, 0.25F);
        }
        super.renderPreview(tessellator, entity, x, y, z, yaw, partialTick);
    }
}
