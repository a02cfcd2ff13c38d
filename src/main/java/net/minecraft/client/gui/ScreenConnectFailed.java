/*
 * Error screen built from translation keys: the message and detail are translated once in the
 * constructor, and the current session ID is masked in the detail. A single Back button opens a
 * new main menu.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.core.lang.I18n;

public class ScreenConnectFailed extends Screen {
    private String errorMessage;
    private String errorDetail;

    public ScreenConnectFailed(String messageKey, String detailKey, Object[] detailArgs) {
        I18n stringtranslate = I18n.getInstance();
        this.errorMessage = stringtranslate.translateKey(messageKey);
        if (detailArgs != null) {
            this.errorDetail = stringtranslate.translateKeyAndFormat(detailKey, detailArgs);
        } else {
            this.errorDetail = stringtranslate.translateKey(detailKey);
        }

        Minecraft mc = Minecraft.getMinecraft();
        if (mc.session != null) {
            String authToken = mc.session.sessionId;
            // Every occurrence of the session ID in the detail is replaced by the placeholder; IDs
            // of length 0 or 1 are left alone.
            if (authToken != null && authToken.length() > 1 && this.errorDetail.contains(authToken)) {
                this.errorDetail = this.errorDetail.replace(authToken, "<AUTH TOKEN>");
            }
        }

    }

    public void tick() {
    }

    /**
     * Empty, so neither Backspace nor Escape leaves this screen; the Back button is the only way
     * out.
     */
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
    }

    public void init() {
        I18n stringtranslate = I18n.getInstance();
        this.buttons.clear();
        this.buttons.add(new ButtonElement(0, this.width / 2 - 100, this.height / 4 + 120 + 12, stringtranslate.translateKey("gui.connect_failed.button.back")));
    }

    protected void buttonClicked(ButtonElement button) {
        // Opens a new main menu because this screen is built without a parent.
        if (button.id == 0) {
            this.mc.displayScreen(new ScreenMainMenu());
        }

    }

    public void render(int mx, int my, float partialTick) {
        this.renderBackground();
        this.drawStringCenteredShadow(this.fontRenderer, this.errorMessage, this.width / 2, this.height / 2 - 50, 16777215);
        this.drawStringCenteredShadow(this.fontRenderer, this.errorDetail, this.width / 2, this.height / 2 - 10, 16777215);
        super.render(mx, my, partialTick);
    }
}
