package net.minecraft.client.gui.options.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.core.item.ItemStack;

/**
 * One page of the options screen: a title, an icon for the page list and its components in order.
 */
public class OptionsPage {
    private final String translationKey;
    private final ItemStack icon;
    private final List<OptionsComponent> components = new ArrayList<>();

    public OptionsPage(String translationKey, ItemStack icon) {
        this.translationKey = translationKey;
        this.icon = icon;
    }

    public OptionsPage withComponent(OptionsComponent component) {
        if (component != null) {
            this.components.add(component);
        }
        return this;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public ItemStack getIcon() {
        return this.icon;
    }

    public List<OptionsComponent> getComponents() {
        return this.components;
    }

    /**
     * Lets every component read the current settings before the page is shown.
     */
    public void initComponents(Minecraft mc) {
        for (OptionsComponent component : this.components) {
            component.init(mc);
        }
    }
}
