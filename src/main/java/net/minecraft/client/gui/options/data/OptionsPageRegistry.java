/*
 * Keeps one shared list of option pages. register skips a page already in the list, as judged by
 * equals. getPages returns a read-only view that also shows pages registered later.
 */
package net.minecraft.client.gui.options.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pages listed on the options screen, in the order they were registered.
 */
public class OptionsPageRegistry {
    private static final OptionsPageRegistry INSTANCE = new OptionsPageRegistry();

    private final List<OptionsPage> pages = new ArrayList<>();

    public static OptionsPageRegistry getInstance() {
        return INSTANCE;
    }

    public void register(OptionsPage page) {
        if (!this.pages.contains(page)) {
            this.pages.add(page);
        }
    }

    public List<OptionsPage> getPages() {
        return Collections.unmodifiableList(this.pages);
    }
}
