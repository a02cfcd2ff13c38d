/*
 * Immediate-mode drawing primitives for subclasses. The filled and gradient rectangles switch GL
 * blending and texturing themselves and put them back afterwards, resetting the colour to white.
 * The textured quads draw with whatever texture is bound, except the icon and texture-file
 * methods, which bind their own first. The text helpers skip null text and pass the colour through
 * withAlpha; drawRect does not.
 */
package net.minecraft.client.gui;

import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

import org.lwjgl.opengl.GL11;

/**
 * Drawing helpers shared by screens and elements. Coordinates are GUI units with the origin at the
 * top left. Colours are ARGB; a colour whose alpha byte is 0 is drawn opaque.
 */
public class Gui {
    /**
     * Depth used by the gradient and textured quads; drawRect ignores it and draws at depth 0.
     */
    protected float zLevel = 0.0F;

    /**
     * Only the top six bits are tested, so alpha values 0 to 3 count as unset: 0xFFFFFF and
     * 0x03FFFFFF both become 0xFFFFFFFF, while 0x04FFFFFF is kept.
     */
    private static int withAlpha(int color) {
        if ((color & 0xFC000000) == 0) {
            return color | 0xFF000000;
        }
        return color;
    }

    /**
     * Fills the rectangle between two corners; the corners may be given in either order.
     */
    public void drawRect(int minX, int minY, int maxX, int maxY, int argb) {
        // After the swaps, drawRect(10, 0, 5, 4) fills x 5 to 10 and y 0 to 4.
        if (minX > maxX) {
            int t = minX;
            minX = maxX;
            maxX = t;
        }
        if (minY > maxY) {
            int t = minY;
            minY = maxY;
            maxY = t;
        }
        // Each channel is shifted down, masked to 0..255 and scaled to 0..1; 0x80FFFFFF gives
        // alpha 128/255, about 0.5. The colour is used as given, so alpha 0 adds nothing to the
        // screen.
        float a = (float) (argb >> 24 & 255) / 255.0F;
        float r = (float) (argb >> 16 & 255) / 255.0F;
        float g = (float) (argb >> 8 & 255) / 255.0F;
        float b = (float) (argb & 255) / 255.0F;
        Tessellator tessellator = Tessellator.instance;
        // With blending on and texturing off, the quad is plain translucent colour. The last three
        // calls restore texturing, switch blending off and reset the colour to white, so later
        // textured draws are not tinted.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(r, g, b, a);
        tessellator.startDrawingQuads();
        tessellator.addVertex(minX, maxY, 0.0D);
        tessellator.addVertex(maxX, maxY, 0.0D);
        tessellator.addVertex(maxX, minY, 0.0D);
        tessellator.addVertex(minX, minY, 0.0D);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * A negative width or height still works, because drawRect swaps the corners.
     */
    public void drawRectWidthHeight(int x, int y, int width, int height, int argb) {
        drawRect(x, y, x + width, y + height, argb);
    }

    /**
     * Vertical gradient from topColor at minY to bottomColor at maxY.
     */
    public void drawGradientRect(int minX, int minY, int maxX, int maxY, int topColor, int bottomColor) {
        // The corners are used as given; they are not reordered as in drawRect.
        float a1 = (float) (topColor >> 24 & 255) / 255.0F;
        float r1 = (float) (topColor >> 16 & 255) / 255.0F;
        float g1 = (float) (topColor >> 8 & 255) / 255.0F;
        float b1 = (float) (topColor & 255) / 255.0F;
        float a2 = (float) (bottomColor >> 24 & 255) / 255.0F;
        float r2 = (float) (bottomColor >> 16 & 255) / 255.0F;
        float g2 = (float) (bottomColor >> 8 & 255) / 255.0F;
        float b2 = (float) (bottomColor & 255) / 255.0F;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        // Alpha test is off so that faint parts of the gradient are kept, and smooth shading
        // blends the colour from the top edge to the bottom edge.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        // The colour set before each pair of vertices applies to both, so the top edge gets
        // topColor and the bottom edge gets bottomColor.
        GL11.glColor4f(r1, g1, b1, a1);
        GL11.glVertex3f(maxX, minY, this.zLevel);
        GL11.glVertex3f(minX, minY, this.zLevel);
        GL11.glColor4f(r2, g2, b2, a2);
        GL11.glVertex3f(minX, maxY, this.zLevel);
        GL11.glVertex3f(maxX, maxY, this.zLevel);
        GL11.glEnd();
        // Restores flat shading, the alpha test, texturing and a white colour.
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void drawStringShadow(FontRenderer fontRenderer, String text, int x, int y, int color) {
        if (text == null) return;
        fontRenderer.render(Tessellator.instance, text, x, y).setShadow().setColor(withAlpha(color)).call();
    }

    /**
     * Any CharSequence is accepted and converted to a String before drawing.
     */
    public void drawStringNoShadow(FontRenderer fontRenderer, CharSequence text, int x, int y, int color) {
        if (text == null) return;
        fontRenderer.render(Tessellator.instance, text.toString(), x, y).setColor(withAlpha(color)).call();
    }

    public void drawStringCenteredShadow(FontRenderer fontRenderer, String text, int x, int y, int color) {
        if (text == null) return;
        fontRenderer.renderCentered(Tessellator.instance, text, x, y).setShadow().setColor(withAlpha(color)).call();
    }

    public void drawStringCenteredNoShadow(FontRenderer fontRenderer, String text, int x, int y, int color) {
        if (text == null) return;
        fontRenderer.renderCentered(Tessellator.instance, text, x, y).setColor(withAlpha(color)).call();
    }

    /**
     * Draws the text with a shadow, cut to maxWidth: characters that would pass it are replaced by
     * "...".
     */
    public void drawStringConstrained(FontRenderer fontRenderer, String text, int x, int y, int maxWidth, int color) {
        if (text == null) return;
        // Characters are dropped from the end one at a time, and each cut is measured again with
        // "...". If every character were 6 wide, "abcdefgh" (48) with maxWidth 30 becomes "ab...".
        // If even "..." alone is too wide, end reaches 0 and "..." is drawn anyway.
        if (fontRenderer.stringWidth(text) > maxWidth) {
            String ellipsis = "...";
            int end = text.length();
            while (end > 0 && fontRenderer.stringWidth(text.substring(0, end) + ellipsis) > maxWidth) {
                end--;
            }
            text = text.substring(0, end) + ellipsis;
        }
        drawStringShadow(fontRenderer, text, x, y, color);
    }

    /**
     * Draws a region of the bound texture, 256 units to a texture side.
     */
    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        // 1/256 maps texture units to the 0..1 range, so u = 128 samples from the middle of the
        // texture.
        float scale = 1.0F / 256.0F;
        drawTexturedModalRectDouble(x, y, u, v, width, height, scale, scale);
    }

    /**
     * Draws a region of the bound texture with the given UV scale per texture unit.
     */
    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height, double uScale, double vScale) {
        drawTexturedModalRectDouble(x, y, u, v, width, height, uScale, vScale);
    }

    /**
     * Draws width by height on screen from a uvWidth by uvHeight region of the bound texture at
     * (u, v), 256 units to a texture side.
     */
    public void drawTexturedModalRect(double x, double y, int u, int v, int width, int height, int uvWidth, int uvHeight) {
        // The sampled region can differ in size from the drawn one; width 32 with uvWidth 16
        // stretches the region to twice its size.
        double scale = 1.0 / 256.0;
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x, y + height, this.zLevel, u * scale, (v + uvHeight) * scale);
        tessellator.addVertexWithUV(x + width, y + height, this.zLevel, (u + uvWidth) * scale, (v + uvHeight) * scale);
        tessellator.addVertexWithUV(x + width, y, this.zLevel, (u + uvWidth) * scale, v * scale);
        tessellator.addVertexWithUV(x, y, this.zLevel, u * scale, v * scale);
        tessellator.draw();
    }

    public void drawTexturedModalRectDouble(double x, double y, double u, double v, double width, double height, double uScale, double vScale) {
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        // The region sampled is as large, in texture units, as the quad drawn, and then scaled by
        // uScale and vScale.
        tessellator.addVertexWithUV(x, y + height, this.zLevel, u * uScale, (v + height) * vScale);
        tessellator.addVertexWithUV(x + width, y + height, this.zLevel, (u + width) * uScale, (v + height) * vScale);
        tessellator.addVertexWithUV(x + width, y, this.zLevel, (u + width) * uScale, v * vScale);
        tessellator.addVertexWithUV(x, y, this.zLevel, u * uScale, v * vScale);
        tessellator.draw();
    }

    /**
     * Draws an atlas icon stretched over the rectangle.
     */
    public void drawGuiIcon(int x, int y, int width, int height, IconCoordinate icon) {
        if (icon == null) return;
        // Binding the icon's atlas replaces whatever texture was bound before.
        icon.parentAtlas.bind();
        Tessellator tessellator = Tessellator.instance;
        double uMin = icon.getIconUMin();
        double uMax = icon.getIconUMax();
        double vMin = icon.getIconVMin();
        double vMax = icon.getIconVMax();
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x, y + height, this.zLevel, uMin, vMax);
        tessellator.addVertexWithUV(x + width, y + height, this.zLevel, uMax, vMax);
        tessellator.addVertexWithUV(x + width, y, this.zLevel, uMax, vMin);
        tessellator.addVertexWithUV(x, y, this.zLevel, uMin, vMin);
        tessellator.draw();
    }

    /**
     * Draws a whole texture file over the rectangle.
     */
    public void drawGuiTexture(TextureManager textureManager, int x, int y, int width, int height, String texturePath) {
        // Binds the texture returned for the path, then maps the whole 0..1 UV range over the
        // rectangle.
        textureManager.loadTexture(texturePath).bind();
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x, y + height, this.zLevel, 0.0D, 1.0D);
        tessellator.addVertexWithUV(x + width, y + height, this.zLevel, 1.0D, 1.0D);
        tessellator.addVertexWithUV(x + width, y, this.zLevel, 1.0D, 0.0D);
        tessellator.addVertexWithUV(x, y, this.zLevel, 0.0D, 0.0D);
        tessellator.draw();
    }
}
