package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.HudComponent;

/**
 * Computes where a HUD component's top-left corner goes on a screen of the given size.
 */
public abstract class Layout {
    public abstract int getComponentX(Minecraft mc, HudComponent component, int xSizeScreen);

    public abstract int getComponentY(Minecraft mc, HudComponent component, int ySizeScreen);

    public abstract Layout copy();

    public abstract String toSettingsString();

    public abstract void fromSettingsString(String settings);
}
