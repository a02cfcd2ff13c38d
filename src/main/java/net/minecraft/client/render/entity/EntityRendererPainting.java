/*
 * Draws a wall painting as a grid of 16×16-pixel tiles, then, when the entity carries a border
 * item stack, a frame over it. render sets up the entity's transform at 1/16 scale so that all
 * later coordinates are in pixels. It calls renderArt for the picture, backing and edges, and then
 * renderBorder for the frame. Both tile loops call setupPaintingBrightness before each tile so
 * each tile takes the light of the block it covers, and each tile is drawn in its own batch
 * between which the GL colour changes. getIndex picks which of sixteen border pieces a tile uses.
 */
package net.minecraft.client.render.entity;

import java.util.Random;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.Global;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class EntityRendererPainting extends EntityRenderer<EntityPainting> {
    private final Random rand = new Random();
    /**
     * Backing icon shared by every painting; its full area textures each tile's back, and
     * one-sixteenth strips of it texture the edges.
     */
    private static final IconCoordinate paintingBack = TextureRegistry.getTexture("minecraft:art/backing");

    /**
     * Draws one front quad and one back quad per tile, plus edge quads on the outermost tiles,
     * with the icon's atlas bound once before the loop.
     */
    private void renderArt(Tessellator tessellator, EntityPainting entity, int sizeX, int sizeY, IconCoordinate iconCoordinate) {
        iconCoordinate.parentAtlas.bind();

        // Centres the painting on the origin, so a 32-pixel-wide painting spans x from -16 to 16.
        float negCenterX = (float)(-sizeX) / 2.0F;
        float negCenterY = (float)(-sizeY) / 2.0F;
        // The panel is one pixel thick, from z -0.5 to 0.5.
        float minZ = -0.5F;
        float maxZ = 0.5F;

        // Integer division drops any remainder, so a size that is not a multiple of 16 loses its
        // last partial tile, and a size under 16 draws nothing.
        int tilesX = sizeX / 16;
        int tilesY = sizeY / 16;

        for(int x = 0; x < tilesX; ++x) {
            for(int y = 0; y < tilesY; ++y) {
                float maxX = negCenterX + (float)((x + 1) * 16);
                float minX = negCenterX + (float)(x * 16);
                float maxY = negCenterY + (float)((y + 1) * 16);
                float minY = negCenterY + (float)(y * 16);

                setupPaintingBrightness(entity, (maxX + minX) / 2F, (maxY + minY) / 2F);

                // Sub-icon fractions run backwards across the tiles. For sizeX 32 (two tiles),
                // tile 0 gets U fractions 1.0 to 0.5 and tile 1 gets 0.5 to 0.0, and the vertex at
                // minX takes frontMinU, which mirrors the image for a face viewed from -Z.
                double frontMinU = iconCoordinate.getSubIconU((tilesX - x) / ((float)sizeX / 16.0F));
                double frontMaxU = iconCoordinate.getSubIconU((tilesX - x - 1) / ((float)sizeX / 16.0F));
                double frontMinV = iconCoordinate.getSubIconV((tilesY - y) / ((float)sizeY / 16.0F));
                double frontMaxV = iconCoordinate.getSubIconV((tilesY - y - 1) / ((float)sizeY / 16.0F));

                // Each tile repeats the whole backing icon on its back face rather than a slice of
                // it.
                double backMinU = paintingBack.getIconUMin();
                double backMaxU = paintingBack.getIconUMax();
                double backMinV = paintingBack.getIconVMin();
                double backMaxV = paintingBack.getIconVMax();

                // Front
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 0.0F, -1.0F);
                tessellator.addVertexWithUV(maxX, minY, minZ, frontMaxU, frontMinV);
                tessellator.addVertexWithUV(minX, minY, minZ, frontMinU, frontMinV);
                tessellator.addVertexWithUV(minX, maxY, minZ, frontMinU, frontMaxV);
                tessellator.addVertexWithUV(maxX, maxY, minZ, frontMaxU, frontMaxV);

                // Back
                tessellator.setNormal(0.0F, 0.0F, 1.0F);
                tessellator.addVertexWithUV(maxX, maxY, maxZ, backMinU, backMinV);
                tessellator.addVertexWithUV(minX, maxY, maxZ, backMaxU, backMinV);
                tessellator.addVertexWithUV(minX, minY, maxZ, backMaxU, backMaxV);
                tessellator.addVertexWithUV(maxX, minY, maxZ, backMinU, backMaxV);

                // Top
                if(y == tilesY - 1) {
                    tessellator.setNormal(0.0F, 1.0F, 0.0F);
                    // Top edge uses only the first sixteenth of the backing in V, matching the
                    // one-pixel panel thickness against a 16-pixel tile.
                    double subV = paintingBack.getSubIconV(1.0F/16.0F);
                    tessellator.addVertexWithUV(minX, maxY, minZ, backMaxU, backMinV);
                    tessellator.addVertexWithUV(minX, maxY, maxZ, backMaxU, subV);
                    tessellator.addVertexWithUV(maxX, maxY, maxZ, backMinU, subV);
                    tessellator.addVertexWithUV(maxX, maxY, minZ, backMinU, backMinV);
                }

                // Bottom
                if(y == 0) {
                    tessellator.setNormal(0.0F, -1.0F, 0.0F);
                    // Bottom edge takes the last sixteenth of the backing in V.
                    double subV = paintingBack.getSubIconV(15.0F/16.0F);
                    tessellator.addVertexWithUV(minX, minY, minZ, backMaxU, subV);
                    tessellator.addVertexWithUV(maxX, minY, minZ, backMinU, subV);
                    tessellator.addVertexWithUV(maxX, minY, maxZ, backMinU, backMaxV);
                    tessellator.addVertexWithUV(minX, minY, maxZ, backMaxU, backMaxV);
                }

                // Right
                if(x == tilesX - 1) {
                    tessellator.setNormal(-1.0F, 0.0F, 0.0F);
                    // Right edge takes the first sixteenth of the backing in U.
                    double subU = paintingBack.getSubIconU(1.0F/16.0F);
                    tessellator.addVertexWithUV(maxX, maxY, maxZ, backMinU, backMinV);
                    tessellator.addVertexWithUV(maxX, minY, maxZ, backMinU, backMaxV);
                    tessellator.addVertexWithUV(maxX, minY, minZ, subU, backMaxV);
                    tessellator.addVertexWithUV(maxX, maxY, minZ, subU, backMinV);
                }

                // Left
                if(x == 0) {
                    tessellator.setNormal(1.0F, 0.0F, 0.0F);
                    // Left edge takes the last sixteenth of the backing in U.
                    double subU = paintingBack.getSubIconU(15.0F/16.0F);
                    tessellator.addVertexWithUV(minX, maxY, maxZ, subU, backMinV);
                    tessellator.addVertexWithUV(minX, maxY, minZ, backMaxU, backMinV);
                    tessellator.addVertexWithUV(minX, minY, minZ, backMaxU, backMaxV);
                    tessellator.addVertexWithUV(minX, minY, maxZ, subU, backMaxV);
                }

                // Flushing per tile keeps the colour set by setupPaintingBrightness for this tile
                // from applying to the next.
                tessellator.draw();
            }
        }
    }

    /**
     * Turns a tile centre, given in pixels relative to the painting centre, into a world block
     * position and sets the GL colour from that block's light.
     */
    private void setupPaintingBrightness(EntityPainting entity, float centerX, float centerY) {
        // Y always shifts by the tile's vertical offset; the horizontal axis that takes the tile's
        // X offset depends on the facing.
        int worldX = MathHelper.floor(entity.x);
        int worldY = MathHelper.floor(entity.y + (double)(centerY / 16.0F));
        int worldZ = MathHelper.floor(entity.z);

        // Direction picks the axis and sign of the painting's width. For direction 0 at entity.x
        // 10.5 with a 32-pixel width, tile centres at -8 and 8 pixels map to floor(10.0) = 10 and
        // floor(11.0) = 11.
        if(entity.direction == 0) {
            worldX = MathHelper.floor(entity.x + (double)(centerX / 16.0F));
        }

        if(entity.direction == 1) {
            worldZ = MathHelper.floor(entity.z - (double)(centerX / 16.0F));
        }

        if(entity.direction == 2) {
            worldX = MathHelper.floor(entity.x - (double)(centerX / 16.0F));
        }

        if(entity.direction == 3) {
            worldZ = MathHelper.floor(entity.z + (double)(centerX / 16.0F));
        }

        float brightness = entity.world.getLightBrightness(worldX, worldY, worldZ);
        // With fullbright or the lightmap on, light comes from the lightmap coordinate and the
        // vertex colour is left white, so the light is not applied twice.
        if (Global.accessor.isFullbrightEnabled() || LightmapHelper.isLightmapEnabled()) {
            LightmapHelper.setLightmapCoord(entity.world.getLightmapCoord(worldX, worldY, worldZ, entity.world.getBlockLightValue(worldX, worldY, worldZ)));
            brightness = 1.0F;
        }
        GL11.glColor3f(brightness, brightness, brightness);
    }

    @Override
    public void render(@NotNull Tessellator tessellator, @NotNull EntityPainting entity, double x, double y, double z, float yaw, float partialTick) {
        this.rand.setSeed(187L);

        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        // Yaw turns the painting about the vertical axis to face its wall.
        GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
        // The 1/16 scale below shortens normals, and GL_RESCALE_NORMAL restores their unit length
        // for lighting.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);

        ArtType art = entity.art;
        // One unit becomes one pixel, so 16 units span one block.
        float scale = 0.0625F;
        GL11.glScalef(scale, scale, scale);
        renderArt(tessellator, entity, art.sizeX, art.sizeY, TextureRegistry.getTexture(art.texture));

        ItemStack borderStack = entity.getBorderStack();
        // No border stack means only the art is drawn.
        if(borderStack != null) {
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            bindTexture(EntityPainting.getBorder(borderStack));
            renderBorder(entity, entity.art.sizeX, entity.art.sizeY);
            GL11.glDisable(GL11.GL_BLEND);
        }

        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }

    /**
     * Draws the frame in the same tile grid as the art, picking one cell of a 4×4 border texture
     * per tile.
     */
    private void renderBorder(EntityPainting entity, int sizeX, int sizeY) {
        float negCenterX = -(float)sizeX / 2.0F;
        float negCenterY = -(float)sizeY / 2.0F;
        // minZ -0.6 puts the frame's front 0.1 pixel in front of the art's front at -0.5, so it is
        // not hidden by the art; maxZ matches the back.
        float minZ = -0.6F;
        float maxZ = 0.5F;

        int width = sizeX / 16;
        int height = sizeY / 16;

        for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
                float maxX = negCenterX + (float)((x + 1) * 16);
                float minX = negCenterX + (float)(x * 16);
                float maxY = negCenterY + (float)((y + 1) * 16);
                float minY = negCenterY + (float)(y * 16);

                // Outer tiles grow outward by 0.1 pixel (1.6/16), so the frame slightly overhangs
                // the painting's sides.
                if (x == width - 1) {
                    maxX += 1.6F / 16.0F;
                }
                if (x == 0) {
                    minX -= 1.6F / 16.0F;
                }
                if (y == height - 1) {
                    maxY += 1.6F / 16.0F;
                }
                if (y == 0) {
                    minY -= 1.6F / 16.0F;
                }

                setupPaintingBrightness(entity, (maxX + minX) / 2F, (maxY + minY) / 2F);
                // Coordinates are mirrored before lookup, so getIndex's x 0 is the last tile in
                // this loop and its y 0 is the top row.
                int index = getIndex(width - x - 1, height - y - 1, width, height);

                // index picks a cell in a 4×4 grid of quarter-size cells. For example, index 6
                // gives u 0.5 and v 0.25.
                float u = (float)(index % 4) / 4F;
                float v = (float)(index / 4) / 4F;
                // minU above maxU mirrors the cell horizontally, matching the art's mirrored
                // front.
                float minU = u + 0.25F;
                float maxU = u;
                float minV = (v + 0.25F);
                float maxV = v;

                // Front
                Tessellator tessellator = Tessellator.instance;
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 0.0F, -1.0F);
                tessellator.addVertexWithUV(maxX, minY, minZ, maxU, minV);
                tessellator.addVertexWithUV(minX, minY, minZ, minU, minV);
                tessellator.addVertexWithUV(minX, maxY, minZ, minU, maxV);
                tessellator.addVertexWithUV(maxX, maxY, minZ, maxU, maxV);

                // 1/64 of the texture is one sixteenth of a 0.25-wide cell, the strip used for the
                // frame's edge faces.
                float offset = 1.0F / 64.0F;

                // Bottom
                if(y == 0) {
                    minU = u;
                    maxU = u + 0.25F;
                    // Bottom edge samples the last strip of the cell in V.
                    minV = v + 0.25F - offset;
                    maxV = v + 0.25F;
                    tessellator.setNormal(0.0F, -1.0F, 0.0F);
                    tessellator.addVertexWithUV(maxX, minY, maxZ, minU, minV);
                    tessellator.addVertexWithUV(minX, minY, maxZ, maxU, minV);
                    tessellator.addVertexWithUV(minX, minY, minZ, maxU, maxV);
                    tessellator.addVertexWithUV(maxX, minY, minZ, minU, maxV);
                }

                // Top
                if(y == height - 1) {
                    minU = u;
                    maxU = u + 0.25F;
                    // Top edge samples the first strip in V, running toward the cell's top.
                    minV = v + offset;
                    maxV = v;
                    tessellator.setNormal(0.0F, 1.0F, 0.0F);
                    tessellator.addVertexWithUV(maxX, maxY, minZ, minU, minV);
                    tessellator.addVertexWithUV(minX, maxY, minZ, maxU, minV);
                    tessellator.addVertexWithUV(minX, maxY, maxZ, maxU, maxV);
                    tessellator.addVertexWithUV(maxX, maxY, maxZ, minU, maxV);
                }

                // Left
                if(x == 0) {
                    // Left edge samples the last strip of the cell in U.
                    minU = u + 0.25F - offset;
                    maxU = u + 0.25F;
                    minV = v;
                    maxV = v + 0.25F;
                    tessellator.setNormal(1.0F, 0.0F, 0.0F);
                    tessellator.addVertexWithUV(minX, maxY, minZ, maxU, minV);
                    tessellator.addVertexWithUV(minX, minY, minZ, maxU, maxV);
                    tessellator.addVertexWithUV(minX, minY, maxZ, minU, maxV);
                    tessellator.addVertexWithUV(minX, maxY, maxZ, minU, minV);
                }

                // Right
                if(x == width - 1) {
                    // Right edge samples the first strip in U, with U reversed.
                    minU = u + offset;
                    maxU = u;
                    minV = v;
                    maxV = v + 0.25F;
                    tessellator.setNormal(-1.0F, 0.0F, 0.0F);
                    tessellator.addVertexWithUV(maxX, maxY, maxZ, maxU, minV);
                    tessellator.addVertexWithUV(maxX, minY, maxZ, maxU, maxV);
                    tessellator.addVertexWithUV(maxX, minY, minZ, minU, maxV);
                    tessellator.addVertexWithUV(maxX, maxY, minZ, minU, minV);
                }

                tessellator.draw();
            }
        }
    }

    /**
     * Maps a tile to one of 16 cells. Grids two or more each way use the 3×3 block of cells 0–2,
     * 4–6 and 8–10 (corners 0, 2, 8, 10; edges 1, 4, 6, 9; centre 5). A one-wide column uses 3, 7
     * and 11, a one-high row uses 12, 13 and 14, and a single tile uses 15.
     */
    private int getIndex(int x, int y, int width, int height) {
        if(width == 1 && height == 1) {
            return 15;
        }
        // In one-wide columns, y 0 is the top piece, height-1 the bottom piece and anything
        // between the middle piece.
        if(width == 1) {
            if(y == 0) {
                return 3;
            }
            if(y == height - 1) {
                return 11;
            }
            return 7;
        }
        // In one-high rows, x 0 and width-1 take the end pieces.
        if(height == 1) {
            if(x == 0) {
                return 12;
            }
            if(x == width - 1) {
                return 14;
            }
            return 13;
        }
        // Corners are checked before plain edges, because a corner tile also matches the
        // single-edge tests below.
        if(x == 0 && y == 0) {
            return 0;
        }
        if(x == 0 && y == height - 1) {
            return 8;
        }
        if(x == width - 1 && y == 0) {
            return 2;
        }
        if(x == width - 1 && y == height - 1) {
            return 10;
        }
        if(x == 0) {
            return 4;
        }
        if(x == width - 1) {
            return 6;
        }
        if(y == 0) {
            return 1;
        }
        if(y == height - 1) {
            return 9;
        }
        return 5;
    }
}
