// Stand-in for the host game's global constants: version, build channel and the running client.
package net.minecraft.core;

public class Global {
	public static final String VERSION = System.getProperty("game.version", "1.0.0");
	public static final BuildChannel BUILD_CHANNEL = BuildChannel.fromName(System.getProperty("game.buildChannel", "release"));
	public static MinecraftAccessor accessor;

	public enum BuildChannel {
		RELEASE,
		DEVELOPMENT;

		public boolean isUnstableBuild() {
			return this != RELEASE;
		}

		public static BuildChannel fromName(String name) {
			for (BuildChannel channel : values()) {
				if (channel.name().equalsIgnoreCase(name)) return channel;
			}
			return RELEASE;
		}
	}
}
