package net.minecraft.client.render.entity;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;

/**
 * Draws any entity as its bounding box by passing it to renderOffsetAABB. The box is offset by the
 * camera-relative position minus the entity's previous position, inside a pushed and popped
 * matrix.
 */
public class EntityRendererDefault extends EntityRenderer<Entity> {
    @Override
    public void render(@NotNull Tessellator tessellator, @NotNull Entity entity, double x, double y, double z, float yaw, float partialTick) {
        GL11.glPushMatrix();
        renderOffsetAABB(tessellator, entity.bb, x - entity.xo, y - entity.yo, z - entity.zo);
        GL11.glPopMatrix();
    }
}
