package net.minecraft.client.gui.paged;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages a ScreenPaged lists, in the order they were registered.
 */
public class PageRegistry {
    private final List<Page> pages = new ArrayList<>();

    public Page register(Page page) {
        this.pages.add(page);
        return page;
    }

    public List<Page> getPages() {
        return this.pages;
    }
}
