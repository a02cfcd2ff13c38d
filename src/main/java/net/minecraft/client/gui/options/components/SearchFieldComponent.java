/*
 * Draws a centred search text field with a clear button, and lists search results below it. Every
 * edit rebuilds the results from all registered options pages: one category per page, holding the
 * page's filtered categories and its loose components that match. The results stack below the
 * field and receive mouse and key events the way OptionsCategory children do. They are the same
 * component instances the pages hold, so editing a result changes the real option.
 */
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.TextFieldElement;
import net.minecraft.client.gui.options.data.OptionsPage;
import net.minecraft.client.gui.options.data.OptionsPageRegistry;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.core.sound.SoundCategory;

import org.lwjgl.input.Keyboard;

public class SearchFieldComponent implements OptionsComponent, TextFieldElement.ITextChangeListener {
    private static final Minecraft mc = Minecraft.getMinecraft();
    /**
     * Gap above and below the text field.
     */
    private static final int PADDING = 4;

    private final TextFieldElement textField;
    private final TextFieldEditor editor;
    private final List<OptionsComponent> components = new ArrayList<>();

    private OptionsComponent clickedComponent = null;
    private int clickedComponentY = 0;

    private ButtonElement clearButton;

    public SearchFieldComponent() {
        // The parent is whichever screen is current at construction; init sets it again.
        this.textField = new TextFieldElement(mc.currentScreen, mc.font, 0, 0, 150, 18, "", "Search...");
        this.textField.setMaxStringLength(20);
        // Every text change calls textChanged, which rebuilds the results.
        this.textField.setTextChangeListener(this);
        this.editor = new TextFieldEditor(textField);

        this.clearButton = new ButtonElement(0, 0, 0, 12, 20, "")
                .setTextures("minecraft:gui/screen/options/clear", "minecraft:gui/screen/options/clear_highlighted", null);
    }

    @Override
    public void init(Minecraft mc) {
        OptionsComponent.super.init(mc);

        // Points the field at the screen that is current when init runs.
        textField.parent = mc.currentScreen;
    }

    @Override
    public void tick() {
        textField.updateCursorCounter();

        for (OptionsComponent component : components) {
            component.tick();
        }
    }

    @Override
    public int getHeight() {
        // For example, an 18-high field gives 26 pixels before any results.
        int height = PADDING + textField.height + PADDING;
        for (OptionsComponent component : components) {
            height += component.getHeight();
        }
        return height;
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        // Centres the field: x + width/2 - 75 for the 150-wide field.
        textField.xPosition = x + width / 2 - textField.width / 2;
        textField.yPosition = y + PADDING;
        textField.drawTextBox();
        textField.updateCursor(mc, x + relativeMouseX, y + relativeMouseY);

        // Sits 1 pixel right of the field and 1 pixel higher, since the button is 20 high and the
        // field is 18.
        clearButton.xPosition = x + width / 2 + textField.width / 2 + 1;
        clearButton.yPosition = y + PADDING - 1;
        clearButton.drawButton(mc, x + relativeMouseX, y + relativeMouseY);

        int componentY = PADDING + textField.height + PADDING;
        for (OptionsComponent component : components) {
            // Results use the full width with no left margin; only y is shifted.
            component.render(x, y + componentY, width, relativeMouseX, relativeMouseY - componentY);
            componentY += component.getHeight();
        }
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        // The field always sees the click so it can take or drop focus; button 0 is always passed.
        textField.mouseClicked(x + relativeMouseX, y + relativeMouseY, 0);

        if (clearButton.mouseClicked(mc, x + relativeMouseX, y + relativeMouseY)) {
            mc.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
            // Setting the text here is followed by an explicit updateSearchResults call, which
            // empties the results.
            textField.setText("");
            updateSearchResults("");
            return;
        }

        int componentY = PADDING + textField.height + PADDING;
        for (OptionsComponent component : components) {
            // Hit testing uses the full width and starts below the field.
            if (relativeMouseX >= 0 && relativeMouseX < width && relativeMouseY >= componentY && relativeMouseY < componentY + component.getHeight()) {
                component.onMouseClick(mouseButton, x, componentY, width, relativeMouseX, relativeMouseY - componentY);
                clickedComponent = component;
                clickedComponentY = componentY;
                return;
            }

            componentY += component.getHeight();
        }
    }

    @Override
    public void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (clickedComponent != null) {
            clickedComponent.onMouseMove(x, clickedComponentY, width, relativeMouseX, relativeMouseY - clickedComponentY);
        }
    }

    @Override
    public void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (clickedComponent != null) {
            clickedComponent.onMouseRelease(mouseButton, x, clickedComponentY, width, relativeMouseX, relativeMouseY - clickedComponentY);
        }
    }

    @Override
    public void onKeyPress(int keyCode, char character) {
        // A focused field takes every key except escape. Escape only unfocuses the field, so
        // result components never receive it.
        if (textField.isFocused && keyCode != Keyboard.KEY_ESCAPE) {
            textField.textboxKeyTyped(character, keyCode);
        } else if (keyCode == Keyboard.KEY_ESCAPE) {
            textField.setFocused(false);
        } else {
            for (OptionsComponent component : components) {
                component.onKeyPress(keyCode, character);
            }
        }
    }

    @Override
    public boolean matchesSearchTerm(String term) {
        return false;
    }

    @Override
    public void textChanged(TextFieldElement textField) {
        updateSearchResults(textField.getText());
    }

    private void updateSearchResults(String searchTerm) {
        // Clears the results first, so an empty term shows no results.
        components.clear();
        if (searchTerm.isEmpty()) {
            return;
        }

        for (OptionsPage page : OptionsPageRegistry.getInstance().getPages()) {
            // The wrapper keeps the page's title key and icon.
            OptionsCategory pageCategory = new OptionsCategory(page.getTranslationKey(), page.getIcon());
            boolean hasComponents = false;

            for (OptionsComponent component : page.getComponents()) {
                // Nested categories are filtered child by child; any other component is tested
                // directly.
                if (component instanceof OptionsCategory) {
                    OptionsCategory category = (OptionsCategory) component;
                    // filter returns a new category on every call, so each keystroke resets the
                    // collapse state of the results.
                    OptionsCategory filtered = category.filter(searchTerm);
                    if (filtered != null) {
                        pageCategory.withComponent(filtered);
                        hasComponents = true;
                    }
                } else {
                    if (component.matchesSearchTerm(searchTerm)) {
                        pageCategory.withComponent(component);
                        hasComponents = true;
                    }
                }
            }

            // Pages with no matches are left out of the results.
            if (hasComponents) {
                components.add(pageCategory);
            }
        }
    }
}
