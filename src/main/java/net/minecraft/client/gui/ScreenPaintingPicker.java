/*
 * Shows every painting type in a vertical column centred on the player's selected painting. The
 * mouse wheel rotates which painting is in the centre. updateArtEntries works out each painting's
 * position and fade, and caches them in artEntries; it runs after init and after each wheel step.
 * drawPaintings draws from that cache each frame, and mouseClicked hit-tests against it. A left
 * click on a painting sets it as the painting type and closes the screen. All sizes are multiplied
 * by getScale, which depends on the screen height and on the tallest painting.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ScreenPaintingPicker extends Screen {

    private final Player player;
    private final List<ArtEntry> artEntries = new ArrayList<>();
    private ArtType centerArt = ArtType.Kebab;
    /**
     * Largest sizeY across all art types, computed once in the constructor. getScale divides by it
     * so that the tallest painting fits in 90% of the screen height.
     */
    private int tallestSize = 0;

    public ScreenPaintingPicker(Player player) {
        this.player = player;

        for (ArtType art : ArtType.values) {
            if (art.sizeY > this.tallestSize) {
                this.tallestSize = art.sizeY;
            }
        }
    }

    @Override
    public void init() {
        super.init();

        this.centerArt = this.player.getSelectedArt();
        this.updateArtEntries();
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        super.render(mx, my, partialTick);

        // LWJGL returns the wheel movement since the last call. Scrolling down moves to the next
        // art and scrolling up moves to the previous one, and the layout is rebuilt only when the
        // centre changes.
        float dWheel = Mouse.getDWheel();
        if (dWheel < 0) {
            this.centerArt = ArtType.getNext(this.centerArt);
            updateArtEntries();
        } else if (dWheel > 0) {
            this.centerArt = ArtType.getPrevious(this.centerArt);
            updateArtEntries();
        }

        drawPaintings(width, height, mx, my);
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);

        int scale = getScale(width, height);

        // Only the left button selects. Bounds are inclusive, and the first matching entry in list
        // order wins: the centre first, then the ones below, then the ones above.
        if (buttonNum == 0) {
            for (ArtEntry artEntry : this.artEntries) {
                if (mx >= artEntry.x && mx <= artEntry.x + artEntry.art.sizeX * scale && my >= artEntry.y && my <= artEntry.y + artEntry.art.sizeY * scale) {
                    this.mc.playerController.setPaintingType(artEntry.art);
                    this.mc.displayScreen(null);

                    return;
                }
            }
        }
    }

    private void updateArtEntries()
    {
        int centerX = width / 2;
        int centerY = height / 2;

        int scale = getScale(width, height);
        // Every painting is drawn with its left edge 32 scaled units left of the screen centre.
        int offsetX = 32 * scale;
        int artGap = 2;

        this.artEntries.clear();
        // The centre painting is vertically centred at full alpha and always sits first in the
        // list.
        this.artEntries.add(new ArtEntry(this.centerArt, centerX - offsetX, centerY - this.centerArt.sizeY * scale / 2, 1.0f));

        // Paintings below the centered one fade out towards the bottom edge
        ArtType currentArt = ArtType.getNext(this.centerArt);
        // The first painting below starts half the centre painting's height down, plus the gap and
        // 28 more pixels. The extra space holds the title and artist lines. For example, with
        // scale 2 and a centre sizeY of 32, dy starts at 32 + 2 + 28 = 62.
        int dy = this.centerArt.sizeY * scale / 2 + artGap + 28;
        // Walks forward until it wraps back to the centre art, so every other art type gets one
        // entry below the centre.
        while (currentArt != this.centerArt) {
            int pCenterY = dy;
            // The fade uses the painting's top-edge offset. With height 240 and dy 62, alpha is 1
            // - 62/120 ≈ 0.48, which then becomes about 0.36 after the 0.75 factor. Entries at
            // half the screen height or further get alpha 0 or less and are skipped when drawing.
            float alpha = 1 - pCenterY / (height / 2.0f);
            this.artEntries.add(new ArtEntry(currentArt, centerX - offsetX, centerY + dy, alpha * 0.75f));
            dy += currentArt.sizeY * scale + artGap;
            currentArt = ArtType.getNext(currentArt);
        }

        // Paintings above the centered one fade out towards the top edge
        currentArt = ArtType.getPrevious(this.centerArt);
        // Starts at the top edge of the centre painting and works upward, giving every other art
        // type a second entry above the centre.
        dy = -(this.centerArt.sizeY * scale / 2);
        while (currentArt != this.centerArt) {
            dy -= currentArt.sizeY * scale + artGap;
            // Despite its name, pCenterY is this painting's bottom edge. With height 240, scale 2,
            // a centre sizeY of 32 and a next sizeY of 16, dy becomes -32 - 34 = -66, pCenterY
            // becomes -34, and alpha is 1 - 34/120 ≈ 0.72, then about 0.54 after the 0.75 factor.
            int pCenterY = dy + currentArt.sizeY * scale;
            float alpha = 1 - -pCenterY / (height / 2.0f);
            this.artEntries.add(new ArtEntry(currentArt, centerX - offsetX, centerY + dy, alpha * 0.75f));
            currentArt = ArtType.getPrevious(currentArt);
        }
    }

    private void drawPaintings(int screenWidth, int screenHeight, int mouseX, int mouseY) {
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        int scale = getScale(screenWidth, screenHeight);
        int offsetX = 32 * scale;

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // The title and artist lines go just below the centre painting's bottom edge, 4 and 16
        // pixels down.
        drawStringShadow(this.fontRenderer, this.centerArt.title, centerX - offsetX, centerY + this.centerArt.sizeY / 2 * scale + 4, 0xFFFFFFFF);
        drawStringShadow(this.fontRenderer, this.centerArt.artist, centerX - offsetX, centerY + this.centerArt.sizeY / 2 * scale + 16, 0x7F7F7F7F);

        GL11.glEnable(GL11.GL_BLEND);
        // Standard alpha blending lets the faded entries show partly transparent.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        for (ArtEntry entry : this.artEntries)
        {
            if (entry.alpha > 0.0f)
            {
                // The colour is reset to opaque before each entry, so that the hover frame is
                // drawn solid white.
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                // The hovered entry gets a white frame one scaled unit wider on every side, drawn
                // with texturing off. The painting is then drawn over it at full alpha whatever
                // its fade.
                if (mouseX > entry.x && mouseX < entry.x + entry.art.sizeX * scale && mouseY > entry.y && mouseY < entry.y + entry.art.sizeY * scale)
                {
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    drawRectWidthHeight(entry.x - scale, entry.y - scale, (entry.art.sizeX + 2) * scale, (entry.art.sizeY + 2) * scale, 0xFFFFFFFF);
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                    drawPainting(entry.art, entry.x, entry.y, entry.art.sizeX, entry.art.sizeY, 1.0f);
                }
                else
                {
                    drawPainting(entry.art, entry.x, entry.y, entry.art.sizeX, entry.art.sizeY, entry.alpha);
                }
            }
        }
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * width and height are in painting units and are turned into pixels here with the current
     * scale.
     */
    private void drawPainting(ArtType art, int x, int y, int width, int height, float alpha) {
        int scale = getScale(this.width, this.height);

        drawTexturedIconPainting(x, y, width * scale, height * scale, TextureRegistry.getTexture(art.texture), alpha);
    }

    /**
     * Binds the icon's atlas and draws one textured quad from bottom-left to top-left, mapping the
     * icon's UV rectangle onto it. The alpha is applied through glColor4f.
     */
    public void drawTexturedIconPainting(int x, int y, int width, int height, IconCoordinate coordinate, float alpha) {
        coordinate.parentAtlas.bind();

        Tessellator tessellator = Tessellator.instance;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x + 0, y + height, this.zLevel, coordinate.getIconUMin(), coordinate.getIconVMax());
        tessellator.addVertexWithUV(x + width, y + height, this.zLevel, coordinate.getIconUMax(), coordinate.getIconVMax());
        tessellator.addVertexWithUV(x + width, y + 0, this.zLevel, coordinate.getIconUMax(), coordinate.getIconVMin());
        tessellator.addVertexWithUV(x + 0, y + 0, this.zLevel, coordinate.getIconUMin(), coordinate.getIconVMin());
        tessellator.draw();
    }

    /**
     * Takes the smaller of the height-fit scale and the GUI scale. For example, height 240 with
     * tallestSize 64 gives (int) 3.375 = 3, so a GUI scale of 2 would win.
     */
    public int getScale(int width, int height) {
        return Math.min((int) (height * 0.9f / tallestSize), this.mc.resolution.getScale());
    }

    /**
     * Holds one painting's computed position and fade from the last layout pass.
     */
    private static final class ArtEntry {
        public final ArtType art;
        public final int x;
        public final int y;
        public final float alpha;

        public ArtEntry(ArtType art, int x, int y, float alpha) {
            this.art = art;
            this.x = x;
            this.y = y;
            this.alpha = alpha;
        }
    }
}
