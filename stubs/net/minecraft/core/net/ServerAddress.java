// Stand-in for the host game's server address: host and port parsed from "host", "host:port" or "[v6]:port".
package net.minecraft.core.net;

public class ServerAddress {
	public static final int DEFAULT_PORT = 25565;

	private final String ip;
	private final int port;

	public ServerAddress(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIP() {
		return this.ip;
	}

	public int getPort() {
		return this.port;
	}

	public static ServerAddress resolveServerIP(String text) {
		String s = text.trim();
		String host = s;
		int port = DEFAULT_PORT;
		if (s.startsWith("[")) {
			int end = s.indexOf(']');
			if (end > 0) {
				host = s.substring(1, end);
				String rest = s.substring(end + 1);
				if (rest.startsWith(":")) port = parsePort(rest.substring(1));
			}
		} else {
			int colon = s.lastIndexOf(':');
			if (colon >= 0 && colon == s.indexOf(':')) {
				host = s.substring(0, colon);
				port = parsePort(s.substring(colon + 1));
			}
		}
		if (host.isEmpty()) host = "localhost";
		return new ServerAddress(host, port);
	}

	private static int parsePort(String s) {
		try {
			int p = Integer.parseInt(s.trim());
			return p > 0 && p <= 65535 ? p : DEFAULT_PORT;
		} catch (NumberFormatException e) {
			return DEFAULT_PORT;
		}
	}

	@Override
	public String toString() {
		return this.ip + ":" + this.port;
	}
}
