/*
 * Chat screen variant with a leave-bed button, where both Escape and that button send a
 * PacketUpdatePlayerState with value 3 over the multiplayer send queue. init adds the button and
 * sets up the emote picker before running ScreenChat.init, which builds the picker again. The
 * parent's Escape check skips this class, so Escape does not close the screen here.
 */
package net.minecraft.client.gui.chat;

import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.net.packet.PacketUpdatePlayerState;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;

public class ScreenSleepMP extends ScreenChat {
    @Override
    public void init() {
        Keyboard.enableRepeatEvents(true);

        I18n i18n = I18n.getInstance();
        this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height - 40,
                i18n.translateKey("gui.sleeping.multiplayer.leave_bed")));

        int emotePickerYCells = (int) MathHelper.clamp(Math.ceil(ChatEmotes.getEmotes().size() / 5.0D),
                0.0D, // min
                4.0D // max
        );
        this.emotePicker = new GuiElementChatEmotePicker(mc, this, 5, emotePickerYCells);
        this.showEmotePicker = false;

        super.init();
    }

    @Override
    public void removed() {
        // Unlike ScreenChat.removed, this leaves the HUD chat scroll as it is.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // The parent sends Escape on to the editor and suggestions without closing the screen; the
        // check below then calls leaveBed.
        super.keyPressed(eventCharacter, eventKey, mx, my);

        if (eventKey == Keyboard.KEY_ESCAPE) {
            leaveBed();
        }
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        super.render(mx, my, partialTick);
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 1) {
            leaveBed();
        } else {
            super.buttonClicked(button);
        }
    }

    private void leaveBed() {
        // Only a local multiplayer player has a send queue; for any other player nothing is sent.
        if (mc.thePlayer instanceof PlayerLocalMultiplayer) {
            PacketHandlerClient sendQueue = ((PlayerLocalMultiplayer) mc.thePlayer).sendQueue;
            sendQueue.addToSendQueue(new PacketUpdatePlayerState(3));
        }
    }
}
