package net.minecraft.client.net.handler;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import net.minecraft.client.gui.ScreenSelectServer;
import net.minecraft.core.net.NetworkManager;
import net.minecraft.core.net.ServerAddress;
import net.minecraft.core.net.ServerData;
import net.minecraft.core.net.handler.PacketHandler;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketDisconnect;
import net.minecraft.core.net.packet.PacketPingHandshake;

public class PingPacketHandler extends PacketHandler {
   private boolean disconnected = false;
   private final ScreenSelectServer screen;
   private final NetworkManager netManager;
   private final ServerData server;

   public PingPacketHandler(ScreenSelectServer gsd, ServerData server) throws IOException {
      this.screen = gsd;
      this.server = server;
      ServerAddress address = server.getServerAddress();
      Socket socket = new Socket(InetAddress.getByName(address.getIP()), address.getPort());
      this.netManager = new NetworkManager(socket, "Ping", this, true);
   }

   public void processReadPackets() {
      if (!this.disconnected) {
         this.netManager.processReadPackets();
      }

      this.netManager.wakeThreads();
   }

   public void addToSendQueue(Packet packet) {
      if (!this.disconnected) {
         this.netManager.addToSendQueue(packet);
      }
   }

   @Override
   public boolean isServerHandler() {
      return false;
   }

   @Override
   public void handleKickDisconnect(PacketDisconnect packet) {
      if (packet.reason.startsWith("§1")) {
         // Server info fields are separated by NUL characters
         String[] serverInfo = packet.reason.split("\u0000");
         // A line with fields missing leaves the entry down; the connection ends either way.
         if (serverInfo.length >= 6) {
            this.server.isUp = true;
            this.server.protocolVersion = this.parseIntWithDefault(serverInfo[1], -1);
            this.server.version = serverInfo[2];
            this.server.motd = serverInfo[3];
            this.server.currentPlayers = this.parseIntWithDefault(serverInfo[4], -1);
            this.server.maxPlayers = this.parseIntWithDefault(serverInfo[5], -1);
            this.server.latency = System.currentTimeMillis() - PacketPingHandshake.startTime;
            this.screen.handleIncomingServerInfo(this.server);
         }
         this.netManager.networkShutdown("disconnect.kicked", new Object[0]);
         this.disconnected = true;
      }
   }

   private int parseIntWithDefault(String s, int defaultValue) {
      try {
         return Integer.parseInt(s.trim());
      } catch (Exception exception) {
         return defaultValue;
      }
   }

   @Override
   public void handleErrorMessage(String message, Object[] args) {
      if (!this.disconnected) {
         this.disconnected = true;
      }
   }
}
