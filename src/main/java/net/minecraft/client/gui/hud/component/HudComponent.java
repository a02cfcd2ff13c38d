package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;

/**
 * A part of the in-game HUD with a fixed size, placed on screen by its layout.
 */
public abstract class HudComponent {
    private final String key;
    protected final int xSize;
    protected final int ySize;
    protected Layout layout;

    public HudComponent(String key, int xSize, int ySize, Layout layout) {
        this.key = key;
        this.xSize = xSize;
        this.ySize = ySize;
        this.layout = layout;
    }

    public String getKey() {
        return this.key;
    }

    public Layout getLayout() {
        return this.layout;
    }

    /**
     * Offset of the anchor point from the component's left edge.
     */
    public int getAnchorX(ComponentAnchor anchor) {
        return (int) (anchor.xPosition * this.xSize);
    }

    /**
     * Offset of the anchor point from the component's top edge.
     */
    public int getAnchorY(ComponentAnchor anchor) {
        return (int) (anchor.yPosition * this.ySize);
    }

    public abstract boolean isEnabled(Minecraft mc);

    public abstract boolean isVisible(Minecraft mc);

    public abstract void render(Minecraft mc, HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick);

    public abstract void renderPreview(Minecraft mc, Gui gui, Layout layout, int xSizeScreen, int ySizeScreen);
}
