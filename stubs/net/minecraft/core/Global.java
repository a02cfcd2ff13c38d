// Stand-in for the host game's global constants: version, build channel and the running client.
package net.minecraft.core;

public class Global {
	public static final String VERSION = "1.0.0";
	public static final BuildChannel BUILD_CHANNEL = BuildChannel.RELEASE;
	public static MinecraftAccessor accessor;

	public enum BuildChannel {
		RELEASE,
		DEVELOPMENT;

		public boolean isUnstableBuild() {
			return this != RELEASE;
		}
	}
}
