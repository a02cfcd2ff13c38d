// Stand-in for the host game's texture pack error: an unchecked exception with a message and cause.
package net.minecraft.client.render.texturepack;

public class TexturePackException extends RuntimeException {
	public TexturePackException(String message) {
		super(message);
	}

	public TexturePackException(String message, Throwable cause) {
		super(message, cause);
	}
}
