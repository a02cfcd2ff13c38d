/*
 * Places a HUD component at a fixed fraction of the screen size so that the component's chosen
 * anchor point lands on that spot, then adds the screen padding setting. The same three values,
 * the x fraction, the y fraction and the anchor, are exposed through getters and setters,
 * duplicated by copy and written to and read from a comma-separated settings string.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;

public class LayoutAbsolute extends Layout {
    private float xPosition;
    private float yPosition;
    private ComponentAnchor anchor;

    public LayoutAbsolute(float xPosition, float yPosition, ComponentAnchor anchor) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.anchor = anchor;
    }

    public float getXPosition() {
        return this.xPosition;
    }

    public float getYPosition() {
        return this.yPosition;
    }

    public ComponentAnchor getAnchor() {
        return this.anchor;
    }

    public void setXPosition(float xPosition) {
        this.xPosition = xPosition;
    }

    public void setYPosition(float yPosition) {
        this.yPosition = yPosition;
    }

    public void setAnchor(ComponentAnchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getComponentX(Minecraft mc, HudComponent component, int xSizeScreen) {
        // The padding is the setting times the scaled screen height divided by 8, and it is added
        // on both axes. With xPosition 0.5 and a 400-wide screen, the base is 200, minus the
        // component's offset for the anchor.
        int sp = (int) (mc.gameSettings.screenPadding.value * mc.resolution.getScaledHeightScreenCoords() / 8f);
        return (int) (this.xPosition * xSizeScreen) - component.getAnchorX(this.anchor) + sp;
    }

    @Override
    public int getComponentY(Minecraft mc, HudComponent component, int ySizeScreen) {
        int sp = (int) (mc.gameSettings.screenPadding.value * mc.resolution.getScaledHeightScreenCoords() / 8f);
        return (int) (this.yPosition * ySizeScreen) - component.getAnchorY(this.anchor) + sp;
    }

    @Override
    public Layout copy() {
        // The new layout takes the same values, so it can be edited without changing this one.
        return new LayoutAbsolute(this.xPosition, this.yPosition, this.anchor);
    }

    @Override
    public String toSettingsString() {
        // Produces text such as "0.5,0.0,TOP_CENTER", which fromSettingsString reads back.
        return this.xPosition + "," + this.yPosition + "," + this.anchor.name();
    }

    @Override
    public void fromSettingsString(String settings) {
        // Input that is not in this form throws: a bad number from parseFloat, an unknown name
        // from valueOf, or a missing field when indexing the parts.
        String[] parts = settings.split(",");
        this.xPosition = Float.parseFloat(parts[0]);
        this.yPosition = Float.parseFloat(parts[1]);
        this.anchor = ComponentAnchor.valueOf(parts[2]);
    }
}
