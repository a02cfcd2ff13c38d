/*
 * Lists the languages that I18n reports and treats a press on a row, or on any of its buttons, as
 * picking that language. The list is fetched in init, and getEntries also fetches it if init has
 * not run yet. Picking the language already in use does nothing. Any other pick stores the
 * setting, reloads I18n with it and calls onUpdate last.
 */
package net.minecraft.client.gui.options.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.lang.I18n;

/**
 * The languages that can be picked; clicking one switches the game to it and stores it in the
 * settings.
 */
public class LanguagePackListComponent extends EntryListComponent<String> {
    private static final String[] NO_LABELS = {};

    private List<String> languages;

    @Override
    public void init(Minecraft mc) {
        this.languages = I18n.getInstance().getAvailableLanguages();
    }

    @Override
    protected List<String> getEntries() {
        if (this.languages == null) {
            this.languages = I18n.getInstance().getAvailableLanguages();
        }
        return this.languages;
    }

    @Override
    protected String getEntryName(String entry) {
        return entry;
    }

    @Override
    protected String[] getButtonLabels(String entry) {
        // Rows have no buttons, and every row shares one empty array.
        return NO_LABELS;
    }

    @Override
    protected void buttonPressed(String entry, int buttonIndex) {
        this.rowClicked(entry);
    }

    @Override
    protected void rowClicked(String entry) {
        // Returning early skips a reload when the choice is already active; isHighlighted uses the
        // same comparison.
        if (entry.equals(this.mc.gameSettings.language.value)) {
            return;
        }
        this.mc.gameSettings.language.set(entry);
        I18n.getInstance().reload(entry);
        this.mc.gameSettings.language.onUpdate();
    }

    @Override
    protected boolean isHighlighted(String entry) {
        return entry.equals(this.mc.gameSettings.language.value);
    }
}
