/*
 * Draws a dropped item that bobs and spins above its position, leaving the actual geometry to the
 * model dispatch for the stack's item. The shadow has size 0.15 and opacity 0.75. Nothing is drawn
 * when the entity has no stack or the stack has no item.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;

public class EntityRendererItem extends EntityRenderer<EntityItem>
{
    public EntityRendererItem() {
        super(0.15f);
        shadowOpacity = 0.75F;
    }

    @Override
    public void render(@NotNull Tessellator tessellator, @NotNull EntityItem entity, double x, double y, double z, float yaw, float partialTick)
    {
        // With the lightmap enabled, brightness stays 1.0; otherwise it is taken from the entity's
        // light level.
        float brightness = 1.0F;
        if (!LightmapHelper.isLightmapEnabled()) {
            brightness = entity.getBrightness(partialTick);
        }

        ItemStack itemstack = entity.item;
        if (itemstack == null)
        {
            return;
        }
        else
        {
            Item item = itemstack.getItem();

            if (item == null) {
                return;
            }

            GL11.glPushMatrix();

            // Height oscillates between 0 and 0.2 with a period of 20π ticks; bobOffset shifts the
            // phase per entity.
            float bobbingOffset = MathHelper.sin(((float)entity.age + partialTick) / 10.0F + entity.bobOffset) * 0.1F + 0.1F;
            // Converts (age/20 + bobOffset) radians to degrees, giving one full turn about every
            // 40π (about 126) ticks.
            float yw = (float)Math.toDegrees(((float)entity.age + partialTick) / 20.0F + entity.bobOffset);
            // Copies drawn grow with stack size: 1 for a single item, 2 for 2–5, 3 for 6–20 and 4
            // above 20.
            byte renderCount = 1;

            if (entity.item.stackSize > 1)
            {
                renderCount = 2;
            }

            if (entity.item.stackSize > 5)
            {
                renderCount = 3;
            }

            if (entity.item.stackSize > 20)
            {
                renderCount = 4;
            }

            GL11.glTranslated(x, y + (double)bobbingOffset, z);

            // The dispatch receives the 3D-items setting, copy count, age, spin angle and
            // brightness, and draws relative to the translated origin.
            ItemModelDispatcher.getInstance().getDispatch(item).renderItemEntity(tessellator, itemstack, Minecraft.getMinecraft().gameSettings.items3D.value, renderCount, entity.age, yw, brightness, 1.0F, partialTick);

            GL11.glPopMatrix();
        }
    }
}
