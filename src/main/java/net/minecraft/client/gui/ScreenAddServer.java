/*
 * Form for adding a saved server: a name field, an IP field and a toggle for whether the IP is
 * shown. On Save it appends a ServerData to the given SavedServerList, writes the list to file and
 * returns to the parent screen. Save starts disabled and is re-enabled by keyPressed once the IP
 * field holds non-blank text. Key repeat is turned on in init and off again in removed.
 */
package net.minecraft.client.gui;

import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.SavedServerList;
import net.minecraft.core.net.ServerData;

import org.lwjgl.input.Keyboard;

public class ScreenAddServer extends Screen {
    private ButtonElement buttonSave;
    private ButtonElement buttonCancel;
    private ButtonElement buttonShowIp;
    private TextFieldElement ipTextField;
    private TextFieldElement serverNameTextField;
    private SavedServerList serverList;
    /**
     * Stored in the new ServerData and flipped by button 2; starts on.
     */
    private boolean showIp = true;

    public ScreenAddServer(Screen guiscreen, SavedServerList serverList) {
        super(guiscreen);
        this.serverList = serverList;
    }

    /**
     * Advances both fields' cursor counters once per tick.
     */
    public void tick() {
        this.ipTextField.updateCursorCounter();
        this.serverNameTextField.updateCursorCounter();
    }

    public void init() {
        I18n stringtranslate = I18n.getInstance();
        // Enables held-key repeat for typing; removed undoes it. While it is on, the base class
        // won't open the console from here.
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        // Layout hangs off a quarter of the height: with height 240, Save is at y 168, Cancel at
        // 192, the name field at 68, the IP field at 118 and the show-IP toggle at 142.
        this.buttons.add(this.buttonSave = new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 96 + 12, stringtranslate.translateKey("gui.add_server.button.save")));
        this.buttons.add(this.buttonCancel = new ButtonElement(1, this.width / 2 - 100, this.height / 4 + 120 + 12, stringtranslate.translateKey("gui.add_server.button.cancel")));
        this.serverNameTextField = new TextFieldElement(this, this.fontRenderer, this.width / 2 - 100, this.height / 4 - 10 + 18, 200, 20, "", "");
        // The name field starts focused and holds up to 32 characters; the IP field holds up to
        // 128.
        this.serverNameTextField.isFocused = true;
        this.serverNameTextField.setMaxStringLength(32);
        this.ipTextField = new TextFieldElement(this, this.fontRenderer, this.width / 2 - 100, this.height / 4 - 10 + 50 + 18, 200, 20, "", "");
        this.ipTextField.setMaxStringLength(128);
        this.buttons.add(this.buttonShowIp = new ButtonElement(2, this.width / 2 - 100, this.height / 4 - 10 + 50 + 18 + 20 + 4, 200, 20, getShowIpLabel()));
        this.buttonSave.enabled = false;
    }

    private String getShowIpLabel() {
        return I18n.getInstance().translateKeyAndFormat("gui.add_server.button.show_ip", showIp ? I18n.getInstance().translateKey("gui.add_server.button.show_ip.on") : I18n.getInstance().translateKey("gui.add_server.button.show_ip.off"));
    }

    public void removed() {
        Keyboard.enableRepeatEvents(false);
    }

    protected void buttonClicked(ButtonElement button) {
        // Disabled buttons do nothing, so Save can't run while it is disabled.
        if (button.enabled) {
            if (button.id == 1) {
                this.mc.displayScreen(this.parentScreen);
            } else if (button.id == 0) {
                String serverName = this.serverNameTextField.getText().trim();
                String ipText = this.ipTextField.getText().trim();
                // A blank or whitespace-only name gets a fixed default; the IP is stored trimmed.
                if (serverName.isEmpty()) {
                    serverName = "Minecraft Server";
                }

                this.serverList.servers.add(new ServerData(serverName, ipText, showIp));
                this.serverList.writeToFile();
                this.mc.displayScreen(this.parentScreen);
            } else if (button.id == 2) {
                showIp = !showIp;
                buttonShowIp.displayString = getShowIpLabel();
            }

        }
    }

    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Backspace is kept from the base class so it deletes text instead of going back; Escape
        // still reaches it.
        if (eventKey != Keyboard.KEY_BACK) {
            super.keyPressed(eventCharacter, eventKey, mx, my);
        }

        if (eventKey == Keyboard.KEY_TAB) {
            // If neither field is focused, Tab focuses the name field; otherwise both flags flip,
            // which swaps focus when exactly one is focused.
            if (!this.ipTextField.isFocused && !this.serverNameTextField.isFocused) {
                this.serverNameTextField.isFocused = true;
            } else {
                this.ipTextField.isFocused = !this.ipTextField.isFocused;
                this.serverNameTextField.isFocused = !this.serverNameTextField.isFocused;
            }

        } else {
            // Return saves before the key is passed to the focused field.
            if (eventKey == Keyboard.KEY_RETURN && this.buttonSave.enabled) {
                this.buttonClicked(this.buttonSave);
            }

            if (this.ipTextField.isFocused) {
                this.ipTextField.textboxKeyTyped(eventCharacter, eventKey);
            }

            if (this.serverNameTextField.isFocused) {
                this.serverNameTextField.textboxKeyTyped(eventCharacter, eventKey);
            }

            // Save is enabled exactly when the IP field holds non-blank text; the name may be empty.
            this.buttonSave.enabled = this.ipTextField.getText().trim().length() > 0;
        }
    }

    public void mouseClicked(int mx, int my, int buttonNum) {
        // The fields get every mouse button, after the buttons have had the click.
        super.mouseClicked(mx, my, buttonNum);
        this.ipTextField.mouseClicked(mx, my, buttonNum);
        this.serverNameTextField.mouseClicked(mx, my, buttonNum);
    }

    public void render(int mx, int my, float partialTick) {
        I18n stringtranslate = I18n.getInstance();
        this.renderBackground();
        this.drawStringCenteredShadow(this.fontRenderer, stringtranslate.translateKey("gui.add_server.label.title"), this.width / 2, this.height / 4 - 60 + 20, 16777215);
        // Each label sits 14 pixels above its field; super.render draws the buttons last, over
        // everything else.
        this.drawStringShadow(fontRenderer, stringtranslate.translateKey("gui.add_server.label.server_name"), this.serverNameTextField.xPosition, this.serverNameTextField.yPosition - 14, 10526880);
        this.drawStringShadow(fontRenderer, stringtranslate.translateKey("gui.add_server.label.ip_address"), this.ipTextField.xPosition, this.ipTextField.yPosition - 14, 10526880);
        this.ipTextField.drawTextBox();
        this.ipTextField.updateCursor(this.mc, mx, my);
        this.serverNameTextField.drawTextBox();
        this.serverNameTextField.updateCursor(this.mc, mx, my);
        super.render(mx, my, partialTick);
    }
}
