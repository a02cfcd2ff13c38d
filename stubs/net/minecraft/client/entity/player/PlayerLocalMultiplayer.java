// Stand-in for the host game's multiplayer local player: its actions and chat go to the server.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Session;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.net.packet.PacketChat;
import net.minecraft.core.world.World;

public class PlayerLocalMultiplayer extends PlayerLocal {
	public final PacketHandlerClient sendQueue;

	public PlayerLocalMultiplayer(Minecraft mc, World world, Session session, PacketHandlerClient sendQueue) {
		super(mc, world, session, 0);
		this.sendQueue = sendQueue;
	}

	@Override
	public void sendChatMessage(String message) {
		this.messageHistory.add(message);
		this.sendQueue.addToSendQueue(new PacketChat(message));
	}
}
