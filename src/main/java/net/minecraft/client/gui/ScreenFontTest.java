package net.minecraft.client.gui;

public class ScreenFontTest extends ScreenTitled {
    public ScreenFontTest(Screen parent) {
        super(parent, "gui.font_test");
    }
}
