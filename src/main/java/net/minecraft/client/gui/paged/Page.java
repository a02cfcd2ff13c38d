package net.minecraft.client.gui.paged;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.item.ItemStack;

/**
 * A page of a ScreenPaged: a title key, an icon for the page list and the components shown when
 * it is selected.
 */
public class Page {
    private final String translationKey;
    private final ItemStack icon;
    private final List<PageComponent> components = new ArrayList<>();

    public Page(String translationKey, ItemStack icon) {
        this.translationKey = translationKey;
        this.icon = icon;
    }

    public Page withComponent(PageComponent component) {
        this.components.add(component);
        return this;
    }

    /**
     * Runs each component's init; called whenever the page is shown.
     */
    public void initComponents(Minecraft mc) {
        for (PageComponent component : this.components) {
            component.init(mc);
        }
    }

    public List<PageComponent> getComponents() {
        return this.components;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public ItemStack getIcon() {
        return this.icon;
    }
}
