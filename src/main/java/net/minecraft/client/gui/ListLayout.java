package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Places elements in a row or column. The first element sits at the anchor point, which is the
 * parent screen's size times the alignment plus the offset; each next one follows after the
 * element size and the margin.
 */
public class ListLayout {
    private final Screen parent;
    public final List<GuiElement> elements = new ArrayList<>();
    private double alignX;
    private double alignY;
    private boolean vertical = true;
    private int elementWidth = -1;
    private int elementHeight = -1;
    private int offsetX;
    private int offsetY;
    private int margin;

    public ListLayout(Screen parent) {
        this.parent = parent;
    }

    public ListLayout setAlign(double alignX, double alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public ListLayout setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    /**
     * Every element is resized to this size when positions are updated. A negative size keeps the
     * element's own.
     */
    public ListLayout setElementSize(int width, int height) {
        this.elementWidth = width;
        this.elementHeight = height;
        return this;
    }

    public ListLayout setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public ListLayout setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public ListLayout addElement(GuiElement element) {
        this.elements.add(element);
        return this;
    }

    public void updateElementPositions() {
        int x = (int) (this.parent.width * this.alignX) + this.offsetX;
        int y = (int) (this.parent.height * this.alignY) + this.offsetY;
        for (GuiElement element : this.elements) {
            if (this.elementWidth >= 0) {
                element.setWidth(this.elementWidth);
            }
            if (this.elementHeight >= 0) {
                element.setHeight(this.elementHeight);
            }
            element.setX(x);
            element.setY(y);
            if (this.vertical) {
                y += element.getHeight() + this.margin;
            } else {
                x += element.getWidth() + this.margin;
            }
        }
    }
}
