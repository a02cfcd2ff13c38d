package net.minecraft.client.gui;

/**
 * An empty screen: only the background.
 */
public class ScreenBlank extends Screen {
    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
        super.render(mx, my, partialTick);
    }
}
