/*
 * A single instance, built eagerly, registers three components. That registration order is both
 * the drawing order and the order of the saved string. getComponents filters the list by
 * isEnabled. toSettingsString and fromSettingsString write and read back each component's layout.
 * On load, hasSnapLoop rejects any layout that would make a chain of snap parents lead back to its
 * own component.
 */
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.gui.hud.component.layout.LayoutAbsolute;
import net.minecraft.client.gui.hud.component.layout.LayoutSnap;

/**
 * Registry of the HUD components, in drawing order. Their layouts are saved to and read from one
 * settings line: entries "key/type/layout" joined by ';'.
 */
public class HudComponents {
    public static final HudComponents INSTANCE = new HudComponents();
    /**
     * The built-in layout, captured before the saved one is loaded.
     */
    public static String DEFAULT_LAYOUT;

    private static final String ENTRY_SEPARATOR = ";";
    private static final String FIELD_SEPARATOR = "/";
    private static final String TYPE_SNAP = "snap";
    private static final String TYPE_ABSOLUTE = "absolute";

    private final List<HudComponent> components = new ArrayList<>();

    private HudComponents() {
        // The hotbar is registered first, and register returns it, so the health component can
        // take it as its snap parent.
        HudComponent hotbar = this.register(new HudComponentHotbar("hotbar",
                new LayoutSnap(null, ComponentAnchor.BOTTOM_CENTER, ComponentAnchor.BOTTOM_CENTER)));
        this.register(new HudComponentHealth("health",
                new LayoutSnap(hotbar, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT)));
        this.register(new HudComponentLog("log",
                new LayoutSnap(null, ComponentAnchor.BOTTOM_RIGHT, ComponentAnchor.BOTTOM_RIGHT)));
    }

    private HudComponent register(HudComponent component) {
        this.components.add(component);
        return component;
    }

    /**
     * The components that are enabled in the running game, in drawing order.
     */
    public List<HudComponent> getComponents() {
        Minecraft mc = Minecraft.getMinecraft();
        List<HudComponent> enabled = new ArrayList<>();
        for (HudComponent component : this.components) {
            // With no Minecraft instance available, isEnabled cannot be asked, so every component
            // is returned.
            if (mc == null || component.isEnabled(mc)) {
                enabled.add(component);
            }
        }
        return enabled;
    }

    /**
     * A linear search by key; the first match wins, and null is returned when none matches.
     */
    public HudComponent getComponent(String key) {
        for (HudComponent component : this.components) {
            if (component.getKey().equals(key)) {
                return component;
            }
        }
        return null;
    }

    public String toSettingsString() {
        StringBuilder builder = new StringBuilder();
        for (HudComponent component : this.components) {
            Layout layout = component.getLayout();
            String type;
            // Layouts of any other type are left out of the string, so on loading such components
            // simply keep the layout they have.
            if (layout instanceof LayoutSnap) {
                type = TYPE_SNAP;
            } else if (layout instanceof LayoutAbsolute) {
                type = TYPE_ABSOLUTE;
            } else {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(ENTRY_SEPARATOR);
            }
            // Reading splits each entry into at most three parts, so a layout string may itself
            // contain '/'. A ';' inside it would split the entry in two.
            builder.append(component.getKey()).append(FIELD_SEPARATOR).append(type).append(FIELD_SEPARATOR).append(layout.toSettingsString());
        }
        return builder.toString();
    }

    /**
     * Gives each movable component the layout saved for it. Unknown keys and broken entries are
     * skipped, and a layout that would snap a component to itself through its parents is refused.
     */
    public void fromSettingsString(String settings) {
        // An empty settings string yields one empty entry, which the part count check then skips.
        for (String entry : settings.split(ENTRY_SEPARATOR)) {
            String[] parts = entry.split(FIELD_SEPARATOR, 3);
            if (parts.length != 3) {
                continue;
            }
            HudComponent component = this.getComponent(parts[0]);
            if (!(component instanceof HudComponentMovable movable)) {
                continue;
            }
            Layout layout;
            if (parts[1].equals(TYPE_SNAP)) {
                // A placeholder layout of the named type; fromSettingsString below fills in its
                // fields.
                layout = new LayoutSnap(null, ComponentAnchor.TOP_LEFT, ComponentAnchor.TOP_LEFT);
            } else if (parts[1].equals(TYPE_ABSOLUTE)) {
                layout = new LayoutAbsolute(0.0F, 0.0F, ComponentAnchor.TOP_LEFT);
            } else {
                continue;
            }
            try {
                // A parse failure discards only this entry, and the component keeps its current
                // layout.
                layout.fromSettingsString(parts[2]);
            } catch (RuntimeException e) {
                continue;
            }
            Layout previous = movable.getLayout();
            movable.setLayout(layout);
            // The new layout must be set before the check, since hasSnapLoop walks layouts through
            // the components; if a loop is found, the previous layout is put back.
            if (this.hasSnapLoop(movable)) {
                movable.setLayout(previous);
            }
        }
    }

    private boolean hasSnapLoop(HudComponent start) {
        HudComponent current = start;
        // A chain with no repeats has at most size steps, so a walk that goes past that has met
        // some component twice. It then counts as a loop even when the loop does not pass through
        // start. E.g. with A snapped to B and B to A, starting at A, the second step reaches A
        // again and gives true.
        for (int i = 0; i <= this.components.size(); i++) {
            // The chain ends, with no loop, at a layout that is not a snap or a snap with no
            // parent.
            if (!(current.getLayout() instanceof LayoutSnap snap) || snap.getParent() == null) {
                return false;
            }
            current = snap.getParent();
            if (current == start) {
                return true;
            }
        }
        return true;
    }
}
