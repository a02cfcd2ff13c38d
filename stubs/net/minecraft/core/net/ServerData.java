// Stand-in for the host game's saved server entry and what its last ping told.
package net.minecraft.core.net;

public class ServerData {
	public String name;
	public String address;
	public boolean showIp;
	public boolean isUp;
	public int protocolVersion = -1;
	public String version = "";
	public String motd = "";
	public int currentPlayers = -1;
	public int maxPlayers = -1;
	public long latency = -1L;

	public ServerData(String name, String address, boolean showIp) {
		this.name = name;
		this.address = address;
		this.showIp = showIp;
	}

	public ServerAddress getServerAddress() {
		return ServerAddress.resolveServerIP(this.address);
	}
}
