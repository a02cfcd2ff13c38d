package net.minecraft.client.gui;

public class ScreenHudDesigner extends ScreenTitled {
    public ScreenHudDesigner(Screen parent) {
        super(parent, "gui.hud_designer");
    }
}
