// Stand-in for the host game's "animation" section of a .mcmeta file: frame order, timing and tile size.
package net.minecraft.client.render.texture.meta;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AnimationProperties {
	/** Ticks each frame shows unless the frame gives its own time. */
	public int frametime = 1;
	/** Tile proportions; the tile width is the image width. */
	public int width = 1;
	public int height = 1;
	public boolean interpolate;
	public boolean random;
	/** The frame sequence, or null to play every tile in order. */
	public List<Frame> frames;

	/**
	 * Reads the section; a frame given as a bare number uses the section's frametime.
	 */
	static AnimationProperties fromJson(JsonObject o) {
		AnimationProperties p = new AnimationProperties();
		if (o.has("frametime")) p.frametime = Math.max(1, o.get("frametime").getAsInt());
		if (o.has("interpolate")) p.interpolate = o.get("interpolate").getAsBoolean();
		if (o.has("random")) p.random = o.get("random").getAsBoolean();
		boolean hasWidth = o.has("width");
		boolean hasHeight = o.has("height");
		if (hasWidth) p.width = o.get("width").getAsInt();
		if (hasHeight) p.height = o.get("height").getAsInt();
		if (hasWidth && !hasHeight) p.height = p.width;
		if (hasHeight && !hasWidth) p.width = p.height;
		if (o.has("frames") && o.get("frames").isJsonArray()) {
			JsonArray array = o.getAsJsonArray("frames");
			p.frames = new ArrayList<>();
			for (JsonElement element : array) {
				if (element.isJsonObject()) {
					JsonObject f = element.getAsJsonObject();
					int time = f.has("time") ? f.get("time").getAsInt() : p.frametime;
					p.frames.add(new Frame(f.get("index").getAsInt(), time));
				} else {
					p.frames.add(new Frame(element.getAsInt(), p.frametime));
				}
			}
		}
		return p;
	}

	public static class Frame {
		public final int index;
		public final int time;

		public Frame(int index, int time) {
			this.index = index;
			this.time = time;
		}
	}
}
