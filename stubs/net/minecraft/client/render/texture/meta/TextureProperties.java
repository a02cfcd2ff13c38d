// Stand-in for the host game's "texture" section of a .mcmeta file: how a texture is filtered and wrapped.
package net.minecraft.client.render.texture.meta;

public class TextureProperties {
	public boolean blur;
	public boolean clamp;
	public boolean mipmap;
}
