/*
 * Prompt for a server address. The field starts with the last address used. Connect, or Return,
 * saves the trimmed text as the new last address, resolves it with ServerAddress and opens
 * ScreenConnecting with the resulting IP and port. Connect is enabled only while the field is
 * non-blank.
 */
package net.minecraft.client.gui;

import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.ServerAddress;

import org.lwjgl.input.Keyboard;

public class ScreenConnectToIp extends Screen {
    private TextFieldElement textField;

    public ScreenConnectToIp(Screen guiscreen) {
        super(guiscreen);
    }

    public void tick() {
        this.textField.updateCursorCounter();
    }

    public void init() {
        I18n stringtranslate = I18n.getInstance();
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 96 + 12, stringtranslate.translateKey("gui.connect_to_ip.button.connect")));
        this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height / 4 + 120 + 12, stringtranslate.translateKey("gui.connect_to_ip.button.cancel")));
        // The setting stores colons as underscores, so a saved "host_25565" shows as "host:25565";
        // buttonClicked does the reverse before saving.
        String lastServer = this.mc.gameSettings.lastServer.value.replaceAll("_", ":");
        // Button 0 is Connect; index 0 holds because init adds it first.
        this.buttons.get(0).enabled = lastServer.length() > 0;
        this.textField = new TextFieldElement(this, this.fontRenderer, this.width / 2 - 100, this.height / 4 - 10 + 50 + 18, 200, 20, lastServer, "");
        this.textField.isFocused = true;
        this.textField.setMaxStringLength(128);
    }

    public void removed() {
        Keyboard.enableRepeatEvents(false);
    }

    protected void buttonClicked(ButtonElement button) {
        if (button.enabled) {
            if (button.id == 1) {
                this.mc.displayScreen(this.parentScreen);
            } else if (button.id == 0) {
                String serverUrl = this.textField.getText().trim();
                this.mc.gameSettings.lastServer.value = serverUrl.replaceAll(":", "_");
                // The address is written to the options before the connection screen opens.
                this.mc.gameSettings.saveOptions();
                ServerAddress address = ServerAddress.resolveServerIP(serverUrl);
                this.mc.displayScreen(new ScreenConnecting(this.mc, address.getIP(), address.getPort()));
            }

        }
    }

    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Backspace is kept from the base class so it deletes text; Escape still reaches it.
        if (eventKey != Keyboard.KEY_BACK) {
            super.keyPressed(eventCharacter, eventKey, mx, my);
        }

        this.textField.textboxKeyTyped(eventCharacter, eventKey);
        // Return goes through buttonClicked, which ignores it while Connect is disabled.
        if (eventCharacter == '\r') {
            this.buttonClicked(this.buttons.get(0));
        }

        // Recomputed after every key, so the enabled state reflects the text after this keystroke.
        this.buttons.get(0).enabled = this.textField.getText().trim().length() > 0;
    }

    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        this.textField.mouseClicked(mx, my, buttonNum);
    }

    public void render(int mx, int my, float partialTick) {
        I18n i18n = I18n.getInstance();
        this.renderBackground();
        this.drawStringCenteredShadow(this.fontRenderer, i18n.translateKey("gui.connect_to_ip.label.title"), this.width / 2, this.height / 4 - 60 + 20, 16777215);
        this.drawStringShadow(this.fontRenderer, i18n.translateKey("gui.connect_to_ip.label.enter_ip"), this.width / 2 - 140, this.height / 4 - 60 + 60 + 36, 10526880);
        this.textField.drawTextBox();
        this.textField.updateCursor(this.mc, mx, my);
        super.render(mx, my, partialTick);
    }
}
