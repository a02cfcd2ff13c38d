/*
 * Draws a collapsible group of options: a header strip of TOP_SPACING pixels with an arrow, an
 * optional item icon and a translated title, followed by child components stacked vertically.
 * Mouse coordinates are relative to the category's top-left corner. Each child receives them
 * shifted by the left margin and by the child's accumulated top offset. A click on the header
 * toggles collapse. A click on a child makes it the target of later move and release events.
 * filter builds a new category holding only the children that match a search term.
 */
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

public class OptionsCategory implements OptionsComponent {
    /**
     * These are static, so all categories share one client reference and one item renderer.
     */
    private static final Minecraft mc = Minecraft.getMinecraft();
    private static final ItemElement renderItem = new ItemElement(mc);
    private static final int PADDING = 2;
    private static final int TOP_SPACING = 24;
    private static final int COMPONENT_LEFT_MARGIN = 16;

    private final String translationKey;
    private final List<OptionsComponent> components = new ArrayList<>();

    /**
     * Set on a click that hits a child and never cleared in this class, so moves and releases keep
     * going to the last child clicked.
     */
    private OptionsComponent clickedComponent = null;
    private int clickedComponentY = 0;
    private boolean collapsed = false;

    private ItemStack icon = null;

    public OptionsCategory(String translationKey) {
        this.translationKey = translationKey;
    }

    public OptionsCategory(String translationKey, ItemStack icon) {
        this.translationKey = translationKey;
        this.icon = icon;
    }

    /**
     * Ignores null and returns this, so calls can be chained.
     */
    public OptionsCategory withComponent(OptionsComponent component) {
        if (component != null) {
            components.add(component);
        }
        return this;
    }

    @Override
    public void init(Minecraft mc) {
        for (OptionsComponent component : components) {
            component.init(mc);
        }
    }

    @Override
    public void tick() {
        for (OptionsComponent component : components) {
            component.tick();
        }
    }

    @Override
    public int getHeight() {
        // A collapsed category is only the 24-pixel header; an expanded one with two 20-pixel
        // children gives 64.
        int height = TOP_SPACING;

        if (!collapsed) {
            for (OptionsComponent component : components) {
                height += component.getHeight();
            }
        }

        return height;
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        I18n i18n = I18n.getInstance();

        int textColor = 0x7f7f7f;
        // The header text turns yellow while the pointer is inside the header strip.
        if (relativeMouseX >= 0 && relativeMouseX < width && relativeMouseY >= 0 && relativeMouseY < TOP_SPACING) {
            textColor = 0xffffa0;
        }

        mc.font.render(Tessellator.instance, collapsed ? "▷" : "▽", x, y + PADDING + 10)
                .setShadow()
                .setColor(textColor)
                .call();

        // The title starts 10 pixels in, after the arrow, or 30 pixels in when an icon takes the
        // space between them.
        int xOffset = 10;
        if (icon != null) {
            renderItem.render(icon, x + 11, y + PADDING + 5);
            xOffset += 20;
        }

        mc.font.render(Tessellator.instance, i18n.translateKey(translationKey), x + xOffset, y + PADDING + 10)
                .setShadow()
                .setColor(textColor)
                .call();

        if (!collapsed) {
            int componentY = TOP_SPACING;
            for (OptionsComponent component : components) {
                // For example, mouse (20, 50) relative to the category becomes (4, 26) for a first
                // child at componentY 24.
                component.render(x + COMPONENT_LEFT_MARGIN, y + componentY, width - COMPONENT_LEFT_MARGIN, relativeMouseX - COMPONENT_LEFT_MARGIN, relativeMouseY - componentY);
                componentY += component.getHeight();
            }
        }
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        // No return after toggling; the child loop below only matches rows at y 24 or more, so a
        // header click never reaches a child.
        if (relativeMouseX >= 0 && relativeMouseX < width && relativeMouseY >= 0 && relativeMouseY < TOP_SPACING) {
            collapsed = !collapsed;
            mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
        }

        int componentY = TOP_SPACING;
        for (OptionsComponent component : components) {
            if (relativeMouseX >= COMPONENT_LEFT_MARGIN && relativeMouseX < width && relativeMouseY >= componentY && relativeMouseY < componentY + component.getHeight()) {
                component.onMouseClick(mouseButton, x + COMPONENT_LEFT_MARGIN, componentY, width - COMPONENT_LEFT_MARGIN, relativeMouseX - COMPONENT_LEFT_MARGIN, relativeMouseY - componentY);
                clickedComponent = component;
                clickedComponentY = componentY;
                // Only the first child under the pointer gets the click.
                return;
            }

            componentY += component.getHeight();
        }
    }

    @Override
    public void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (clickedComponent != null) {
            clickedComponent.onMouseMove(x + COMPONENT_LEFT_MARGIN, clickedComponentY, width - COMPONENT_LEFT_MARGIN, relativeMouseX - COMPONENT_LEFT_MARGIN, relativeMouseY - clickedComponentY);
        }
    }

    @Override
    public void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (clickedComponent != null) {
            clickedComponent.onMouseRelease(mouseButton, x + COMPONENT_LEFT_MARGIN, clickedComponentY, width - COMPONENT_LEFT_MARGIN, relativeMouseX - COMPONENT_LEFT_MARGIN, relativeMouseY - clickedComponentY);
        }
    }

    @Override
    public void onKeyPress(int keyCode, char character) {
        // Key presses go to every child, even when the category is collapsed.
        for (OptionsComponent component : components) {
            component.onKeyPress(keyCode, character);
        }
    }

    public OptionsCategory filter(String term) {
        // The copy has no icon and starts expanded, and it holds the same component instances, so
        // changes made in a filtered view act on the real options.
        OptionsCategory category = new OptionsCategory(translationKey);
        for (OptionsComponent component : components) {
            if (component.matchesSearchTerm(term)) {
                category.withComponent(component);
            }
        }

        // Returns null rather than an empty category when nothing matches.
        if (category.components.isEmpty()) {
            return null;
        }

        return category;
    }

    @Override
    public void onClose() {
        for (OptionsComponent component : components) {
            component.onClose();
        }
    }

    @Override
    public boolean matchesSearchTerm(String term) {
        // A category never matches by itself; search reaches its children through filter instead.
        return false;
    }
}
