package net.minecraft.client.render.entity;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;
import org.useless.dragonfly.models.entity.StaticEntityModel;

/**
 * Draws any entity with one fixed StaticEntityModel. It binds a fixed texture path, moves to the
 * entity's camera-relative position, resets the model's bones and renders the model, all inside a
 * pushed matrix.
 */
public class EntityRendererGeneric<T extends Entity> extends EntityRenderer<T> {
    @NotNull
    public final StaticEntityModel entityModel;


    public EntityRendererGeneric(@NotNull StaticEntityModel entityModel, float shadowSize) {
        super(shadowSize);

        this.entityModel = entityModel;
    }

    @Override
    public void render(@NotNull Tessellator tessellator, @NotNull T entity, double x, double y, double z, float yaw, float partialTick) {
        GL11.glPushMatrix();
        bindTexture("/assets/minecraft/textures/entity/creeper/0.png");
        GL11.glTranslated(x, y, z);

        // Bones are reset before each render so the model is drawn from its reset pose every
        // frame.
        entityModel.resetBones();
        entityModel.render(tessellator);

        GL11.glPopMatrix();
    }
}
