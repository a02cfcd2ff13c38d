package net.minecraft.client.gui;

public class ScreenTextureViewer extends ScreenTitled {
    public ScreenTextureViewer(Screen parent) {
        super(parent, "gui.texture_viewer");
    }
}
