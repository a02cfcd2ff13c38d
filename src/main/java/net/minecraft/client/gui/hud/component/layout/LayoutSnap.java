/*
 * Positions a HUD component against another component, or against a point on the screen when it
 * has no parent, so that the component's own anchor point coincides with the parent's anchor
 * point. Position queries recurse through the parent's layout, so a chain of snapped components is
 * resolved from its root outward. The parent is stored in settings by its key and looked up in the
 * component registry when the string is read back.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;

public class LayoutSnap extends Layout {
    private HudComponent parent;
    private ComponentAnchor parentAnchor;
    private ComponentAnchor anchor;

    public LayoutSnap(HudComponent parent, ComponentAnchor parentAnchor, ComponentAnchor anchor) {
        this.parent = parent;
        this.parentAnchor = parentAnchor;
        this.anchor = anchor;
    }

    public HudComponent getParent() {
        return this.parent;
    }

    public ComponentAnchor getParentAnchor() {
        return this.parentAnchor;
    }

    public ComponentAnchor getAnchor() {
        return this.anchor;
    }

    public void setParent(HudComponent parent) {
        this.parent = parent;
    }

    public void setParentAnchor(ComponentAnchor parentAnchor) {
        this.parentAnchor = parentAnchor;
    }

    public void setAnchor(ComponentAnchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getComponentX(Minecraft mc, HudComponent component, int xSizeScreen) {
        // With no parent, the parent anchor's own fractional position on the screen is the target,
        // and the padding is added the same way LayoutAbsolute adds it.
        if (this.parent == null) {
            int sp = (int) (mc.gameSettings.screenPadding.value * mc.resolution.getScaledHeightScreenCoords() / 8f);
            return (int) (xSizeScreen * this.parentAnchor.xPosition) - component.getAnchorX(this.anchor) + sp;
        }
        // The padding is not added here because the parent's position already includes it. For
        // example, a parent at 10 whose anchor offset is 50, with this component's anchor offset
        // at 0, places this component at 60.
        return (
            this.parent.getLayout().getComponentX(mc, this.parent, xSizeScreen) -
            component.getAnchorX(this.anchor) +
            this.parent.getAnchorX(this.parentAnchor)
        );
    }

    @Override
    public int getComponentY(Minecraft mc, HudComponent component, int ySizeScreen) {
        if (this.parent == null) {
            int sp = (int) (mc.gameSettings.screenPadding.value * mc.resolution.getScaledHeightScreenCoords() / 8f);
            return (int) (ySizeScreen * this.parentAnchor.yPosition) - component.getAnchorY(this.anchor) + sp;
        }
        return (
            this.parent.getLayout().getComponentY(mc, this.parent, ySizeScreen) -
            component.getAnchorY(this.anchor) +
            this.parent.getAnchorY(this.parentAnchor)
        );
    }

    @Override
    public Layout copy() {
        // The copy shares the same parent component rather than duplicating it.
        return new LayoutSnap(this.parent, this.parentAnchor, this.anchor);
    }

    @Override
    public String toSettingsString() {
        // Produces text such as "null,TOP_LEFT,TOP_LEFT" when there is no parent; otherwise the
        // first field is the parent's key.
        return (this.parent == null ? "null" : this.parent.getKey()) + "," + this.parentAnchor.name() + "," + this.anchor.name();
    }

    @Override
    public void fromSettingsString(String settings) {
        String[] parts = settings.split(",");
        if (parts[0].equals("null")) {
            this.parent = null;
        } else {
            // The key is resolved against the components that are registered at the moment the
            // string is parsed.
            this.parent = HudComponents.INSTANCE.getComponent(parts[0]);
        }
        this.parentAnchor = ComponentAnchor.valueOf(parts[1]);
        this.anchor = ComponentAnchor.valueOf(parts[2]);
    }
}
