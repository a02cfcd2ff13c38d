// Stand-in for the host game's checked exception for malformed arguments.
package net.minecraft.core.util;

public class HardIllegalArgumentException extends Exception {
	public HardIllegalArgumentException(String message) {
		super(message);
	}
}
