// Stand-in for the legacy (LWJGL 2) Sys: reports the version of the LWJGL library in use.
package org.lwjgl;

public class Sys {
	public static String getVersion() {
		return Version.getVersion();
	}
}
