package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponentMovable;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.gui.hud.component.layout.LayoutAbsolute;
import net.minecraft.core.lang.I18n;

/**
 * Draws every HUD component through its preview where its layout puts it. A component pressed
 * with the mouse follows the cursor and, when released, gets an absolute layout at the drop point.
 * Done saves the layouts with the options (the hudLayout line), from which the in-game HUD reads
 * them at the next start.
 */
public class ScreenHudDesigner extends Screen {
    private HudComponentMovable dragged;
    private int grabX;
    private int grabY;

    public ScreenHudDesigner(Screen parent) {
        super(parent);
    }

    @Override
    public void init() {
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 2 - 10, I18n.getInstance().translateKey("gui.hud_designer.button.done")));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            this.mc.gameSettings.saveOptions();
            this.mc.displayScreen(getParentScreen());
        }
    }

    /**
     * The screen padding, as the in-game HUD computes it.
     */
    private int padding() {
        return (int) (this.mc.gameSettings.screenPadding.value * this.height / 8.0F);
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        // The buttons have the click first, so a component dropped over Done does not cover it.
        super.mouseClicked(mx, my, buttonNum);
        if (buttonNum == 0 && this.clickedButton == null) {
            int sp = padding();
            // Components drawn later lie on top, so they are hit first.
            List<HudComponent> components = HudComponents.INSTANCE.getComponents();
            for (int i = components.size() - 1; i >= 0; i--) {
                HudComponent component = components.get(i);
                int x = component.getLayout().getComponentX(this.mc, component, this.width - sp * 2);
                int y = component.getLayout().getComponentY(this.mc, component, this.height - sp * 2);
                if (component instanceof HudComponentMovable movable && mx >= x && my >= y
                        && mx < x + component.getAnchorX(ComponentAnchor.BOTTOM_RIGHT) && my < y + component.getAnchorY(ComponentAnchor.BOTTOM_RIGHT)) {
                    this.dragged = movable;
                    this.grabX = mx - x;
                    this.grabY = my - y;
                    return;
                }
            }
        }
    }

    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        if (this.dragged != null && buttonNum == 0) {
            this.dragged.setLayout(layoutAt(this.dragged, mx - this.grabX, my - this.grabY));
            this.dragged = null;
        }
        super.mouseReleased(mx, my, buttonNum);
    }

    /**
     * An absolute layout that puts the component's top-left corner at x, y, kept on the screen. Its
     * anchor is the one of the screen third the component's centre lies in, so the component keeps
     * to that edge or corner on other screen sizes.
     */
    private Layout layoutAt(HudComponent component, int x, int y) {
        int sp = padding();
        x = Math.max(0, Math.min(x, this.width - component.getAnchorX(ComponentAnchor.BOTTOM_RIGHT)));
        y = Math.max(0, Math.min(y, this.height - component.getAnchorY(ComponentAnchor.BOTTOM_RIGHT)));
        int column = Math.max(0, Math.min(2, (x + component.getAnchorX(ComponentAnchor.CENTER)) * 3 / this.width));
        int row = Math.max(0, Math.min(2, (y + component.getAnchorY(ComponentAnchor.CENTER)) * 3 / this.height));
        // The anchors are declared row by row, left to right.
        ComponentAnchor anchor = ComponentAnchor.values()[row * 3 + column];
        // Half a pixel is added so that the layout, which truncates, gives back the same pixel.
        return new LayoutAbsolute(
            (x + component.getAnchorX(anchor) - sp + 0.5F) / (this.width - sp * 2),
            (y + component.getAnchorY(anchor) - sp + 0.5F) / (this.height - sp * 2),
            anchor);
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
        int sp = padding();
        for (HudComponent component : HudComponents.INSTANCE.getComponents()) {
            Layout layout = component == this.dragged ? layoutAt(component, mx - this.grabX, my - this.grabY) : component.getLayout();
            component.renderPreview(this.mc, this, layout, this.width - sp * 2, this.height - sp * 2);
        }
        drawStringCenteredShadow(this.fontRenderer, I18n.getInstance().translateKey("gui.hud_designer.label.title"), this.width / 2, 20, 0xFFFFFF);
        super.render(mx, my, partialTick);
    }
}
