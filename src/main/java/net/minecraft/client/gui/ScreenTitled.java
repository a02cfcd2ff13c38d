package net.minecraft.client.gui;

import net.minecraft.core.lang.I18n;

/**
 * Shows its title and a Done button that returns to the parent screen. The texts are the language
 * keys {@code <key>.label.title} and {@code <key>.button.done}.
 */
public class ScreenTitled extends Screen {
    private final String key;

    public ScreenTitled(Screen parent, String key) {
        super(parent);
        this.key = key;
    }

    @Override
    public void init() {
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 120, I18n.getInstance().translateKey(this.key + ".button.done")));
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
        drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey(this.key + ".label.title"), this.width / 2, 20, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }
}
