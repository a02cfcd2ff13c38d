package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.hud.component.layout.Layout;

/**
 * A HUD component whose layout can be replaced, so it can be moved and its place saved.
 */
public abstract class HudComponentMovable extends HudComponent {
    public HudComponentMovable(String key, int xSize, int ySize, Layout layout) {
        super(key, xSize, ySize, layout);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }
}
