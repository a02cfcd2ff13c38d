/*
 * Describes the game's window: creation with an initial size, cursor shape, windowed or fullscreen
 * state, per-frame update and close check, sizes in screen coordinates and in framebuffer pixels,
 * focus, resize notice, vsync, crash display and native handle.
 */
package net.minecraft.client.render.window;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UnexpectedThrowable;

public interface GameWindow {
    void init(Minecraft mc, int width, int height);
    void setCursorShape(CursorShape shape);
    void setWindowSize(int width, int height);
    CursorShape getCursorShape();
    void toggleFullscreen();
    void updateWindowState();
    void displayCrashReport(UnexpectedThrowable unexpectedThrowable, int cause);
    int getFrequency();
    void update();
    boolean shouldClose();
    int getWidthScreenCoords();
    int getHeightScreenCoords();
    int getWidthPixels();
    int getHeightPixels();
    boolean isFocused();
    boolean wasResized();
    void setVsync(boolean vsync);
    long getHandle();
}
