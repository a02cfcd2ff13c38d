/*
 * Draws one 15 by 15 controller icon taken from a sprite sheet chosen by the controller's type.
 * drawGlyph binds the sheet, using a fixed sheet when no controller is given, and then copies the
 * cell whose top-left corner the Glyph enum stores. The enum lays its cells out in a grid that
 * starts at (0, 118), with eight cells per row across three rows.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public class ControllerGlyphElement extends Gui {

    /**
     * Size of a cell on the sheet and also the size drawn on screen, because drawGlyph passes
     * these same values as the draw size.
     */
    public static final int GLYPH_WIDTH = 15;
    public static final int GLYPH_HEIGHT = 15;

    /**
     * Top-left corner of the glyph grid on the sheet.
     */
    private static final int GLYPH_U = 0;
    private static final int GLYPH_V = 118;

    @NotNull
    private final Minecraft minecraft;

    public ControllerGlyphElement(@NotNull Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void drawGlyph(@Nullable ControllerInput controller, @NotNull Glyph glyph, int x, int y) {
        if (controller == null) {
            // A null controller falls back to the fixed sheet; otherwise the file name comes from
            // the asset name of the controller's type.
            minecraft.textureManager.loadTexture("/assets/minecraft/textures/gui/controller/xbox_one.png").bind();
        } else {
            minecraft.textureManager.loadTexture("/assets/minecraft/textures/gui/controller/" + controller.getType().getAssetName() + ".png").bind();
        }
        // Turns texturing on before drawing, in case earlier drawing left it off.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        drawTexturedModalRect(x, y, glyph.getU(), glyph.getV(), GLYPH_WIDTH, GLYPH_HEIGHT);
    }

    /**
     * Each constant stores its column times GLYPH_WIDTH and its row times GLYPH_HEIGHT. For
     * example, STICK_RIGHT_DOWN is column 6 of row 2, so u = 0 + 15 * 6 = 90 and v = 118 + 15 * 2
     * = 148.
     */
    public enum Glyph {
        BUTTON_A(GLYPH_U, GLYPH_V),
        BUTTON_B(GLYPH_U + GLYPH_WIDTH, GLYPH_V),
        BUTTON_X(GLYPH_U + GLYPH_WIDTH * 2, GLYPH_V),
        BUTTON_Y(GLYPH_U + GLYPH_WIDTH * 3, GLYPH_V),
        D_PAD_UP(GLYPH_U + GLYPH_WIDTH * 4, GLYPH_V),
        D_PAD_RIGHT(GLYPH_U + GLYPH_WIDTH * 5, GLYPH_V),
        D_PAD_DOWN(GLYPH_U + GLYPH_WIDTH * 6, GLYPH_V),
        D_PAD_LEFT(GLYPH_U + GLYPH_WIDTH * 7, GLYPH_V),
        SHOULDER_LEFT(GLYPH_U, GLYPH_V + GLYPH_HEIGHT),
        SHOULDER_RIGHT(GLYPH_U + GLYPH_WIDTH, GLYPH_V + GLYPH_HEIGHT),
        TRIGGER_LEFT(GLYPH_U + GLYPH_WIDTH * 2, GLYPH_V + GLYPH_HEIGHT),
        TRIGGER_RIGHT(GLYPH_U + GLYPH_WIDTH * 3, GLYPH_V + GLYPH_HEIGHT),
        STICK_LEFT_PRESS(GLYPH_U + GLYPH_WIDTH * 4, GLYPH_V + GLYPH_HEIGHT),
        STICK_RIGHT_PRESS(GLYPH_U + GLYPH_WIDTH * 5, GLYPH_V + GLYPH_HEIGHT),
        BUTTON_START(GLYPH_U + GLYPH_WIDTH * 6, GLYPH_V + GLYPH_HEIGHT),
        BUTTON_BACK(GLYPH_U + GLYPH_WIDTH * 7, GLYPH_V + GLYPH_HEIGHT),
        STICK_LEFT_UP(GLYPH_U, GLYPH_V + GLYPH_HEIGHT * 2),
        STICK_LEFT_RIGHT(GLYPH_U + GLYPH_WIDTH, GLYPH_V + GLYPH_HEIGHT * 2),
        STICK_LEFT_DOWN(GLYPH_U + GLYPH_WIDTH * 2, GLYPH_V + GLYPH_HEIGHT * 2),
        STICK_LEFT_LEFT(GLYPH_U + GLYPH_WIDTH * 3, GLYPH_V + GLYPH_HEIGHT * 2),
        STICK_RIGHT_UP(GLYPH_U + GLYPH_WIDTH * 4, GLYPH_V + GLYPH_HEIGHT * 2),
        STICK_RIGHT_RIGHT(GLYPH_U + GLYPH_WIDTH * 5, GLYPH_V + GLYPH_HEIGHT * 2),
        STICK_RIGHT_DOWN(GLYPH_U + GLYPH_WIDTH * 6, GLYPH_V + GLYPH_HEIGHT * 2),
        STICK_RIGHT_LEFT(GLYPH_U + GLYPH_WIDTH * 7, GLYPH_V + GLYPH_HEIGHT * 2),
        ;

        private final int u;
        private final int v;

        Glyph(int u, int v) {
            this.u = u;
            this.v = v;
        }

        public int getU() {
            return u;
        }

        public int getV() {
            return v;
        }
    }

}
