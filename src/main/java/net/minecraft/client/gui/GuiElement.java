package net.minecraft.client.gui;

/**
 * An element with a position and size that a layout can move and resize.
 */
public interface GuiElement {
    void setX(int x);

    void setY(int y);

    void setWidth(int width);

    void setHeight(int height);

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    default void setPosition(int x, int y, int width, int height) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
    }
}
