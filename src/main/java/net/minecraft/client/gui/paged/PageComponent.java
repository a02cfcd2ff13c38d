package net.minecraft.client.gui.paged;

import net.minecraft.client.Minecraft;

/**
 * One entry of a page. Position and width are passed on every call, and mouse coordinates are
 * relative to the entry's top-left.
 */
public interface PageComponent {
    default void init(Minecraft mc) {
    }

    int getHeight();

    void render(int x, int y, int width, int relativeMouseX, int relativeMouseY);

    default void tick() {
    }

    void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY);

    void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY);

    void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY);

    void onKeyPress(int keyCode, char character);
}
