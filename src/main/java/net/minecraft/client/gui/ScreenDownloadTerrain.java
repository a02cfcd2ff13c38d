/*
 * Shows a "downloading terrain" screen while connected to a server: it has no buttons, takes no
 * key input, and on each tick runs the client packet handler so incoming data is processed.
 */
package net.minecraft.client.gui;

import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.packet.PacketKeepAlive;

public class ScreenDownloadTerrain extends Screen {
    private PacketHandlerClient netHandler;
    private int updateCounter = 0;

    public ScreenDownloadTerrain(PacketHandlerClient handler) {
        netHandler = handler;
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
    }

    @Override
	public void init() {
        buttons.clear();
    }

    @Override
	public void tick() {
        updateCounter++;
        // Sends a keep-alive packet every 20 ticks, on ticks 20, 40, 60 and so on.
        if (updateCounter % 20 == 0) {
            netHandler.addToSendQueue(new PacketKeepAlive());
        }

        if (netHandler != null) {
            netHandler.tick();
        }
    }

    @Override
	protected void buttonClicked(ButtonElement button) {
    }

    @Override
	public void render(int mx, int my, float partialTick) {
        renderTexturedBackground();
        I18n i18n = I18n.getInstance();
        drawStringCenteredShadow(fontRenderer, i18n.translateKey("gui.downloading_terrain.label.title"), width / 2, height / 2 - 50, 16777215);
        super.render(mx, my, partialTick);
    }
}
