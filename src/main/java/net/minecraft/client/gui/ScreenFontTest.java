package net.minecraft.client.gui;

import net.minecraft.core.lang.I18n;

/**
 * Shows its title and a Done button that returns to the parent screen.
 */
public class ScreenFontTest extends Screen {
    public ScreenFontTest(Screen parent) {
        super(parent);
    }

    @Override
    public void init() {
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 120, I18n.getInstance().translateKey("gui.font_test.button.done")));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            this.mc.displayScreen(getParentScreen());
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
        drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.font_test.label.title"), this.width / 2, 20, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }
}
