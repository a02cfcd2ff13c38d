package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.lang.I18n;

import org.lwjgl.opengl.GL11;

/**
 * Shows the stitched texture atlases one at a time, scaled to fit the screen, under the atlas name
 * and size. Next steps to the following atlas, after the last one back to the first.
 */
public class ScreenTextureViewer extends Screen {
    private final List<String> atlasNames = new ArrayList<>();
    private int index = 0;

    public ScreenTextureViewer(Screen parent) {
        super(parent);
        // Atlases with no icons are never stitched and have no image to show.
        for (String name : TextureRegistry.stitcherMap.keySet()) {
            if (TextureRegistry.stitcherMap.get(name).getAtlasWidth() > 0) {
                this.atlasNames.add(name);
            }
        }
        this.atlasNames.sort(null);
    }

    @Override
    public void init() {
        I18n i18n = I18n.getInstance();
        this.buttons.add(new ButtonElement(1, this.width / 2 - 154, this.height - 28, 150, 20, i18n.translateKey("gui.texture_viewer.button.next")));
        this.buttons.add(new ButtonElement(0, this.width / 2 + 4, this.height - 28, 150, 20, i18n.translateKey("gui.texture_viewer.button.done")));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            this.mc.displayScreen(getParentScreen());
        } else if (button.id == 1 && !this.atlasNames.isEmpty()) {
            this.index = (this.index + 1) % this.atlasNames.size();
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        I18n i18n = I18n.getInstance();
        renderBackground();
        drawStringCenteredShadow(this.fontRenderer, i18n.translateKey("gui.texture_viewer.label.title"), this.width / 2, 8, 0xFFFFFF);
        if (!this.atlasNames.isEmpty()) {
            String name = this.atlasNames.get(this.index);
            AtlasStitcher atlas = TextureRegistry.stitcherMap.get(name);
            int atlasWidth = atlas.getAtlasWidth();
            int atlasHeight = atlas.getAtlasHeight();
            drawStringCenteredShadow(this.fontRenderer, i18n.translateKeyAndFormat("gui.texture_viewer.label.atlas", name, atlasWidth, atlasHeight), this.width / 2, 20, 0xFFFFFF);
            // The atlas keeps its proportions within the space between the labels and the buttons.
            double scale = Math.min((this.width - 20) / (double) atlasWidth, (this.height - 68) / (double) atlasHeight);
            double w = atlasWidth * scale;
            double h = atlasHeight * scale;
            double x = (this.width - w) / 2;
            double y = 32;
            drawRect((int) x, (int) y, (int) (x + w), (int) (y + h), 0xFF000000);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            atlas.bind();
            drawTexturedModalRectDouble(x, y, 0, 0, w, h, 1.0 / w, 1.0 / h);
            GL11.glDisable(GL11.GL_BLEND);
        }
        super.render(mx, my, partialTick);
    }
}
