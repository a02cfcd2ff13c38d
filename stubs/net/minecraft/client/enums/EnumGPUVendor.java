// Stand-in for the host game's EnumGPUVendor: the graphics vendor read from the GL vendor string.
package net.minecraft.client.enums;

import java.util.Locale;

public enum EnumGPUVendor {
	UNKNOWN,
	INTEL,
	NVIDIA,
	AMD;

	public static EnumGPUVendor fromVendorString(String vendor) {
		if (vendor == null) return UNKNOWN;
		String v = vendor.toLowerCase(Locale.ROOT);
		if (v.contains("intel")) return INTEL;
		if (v.contains("nvidia")) return NVIDIA;
		if (v.contains("amd") || v.contains("ati technologies") || v.contains("advanced micro devices")) return AMD;
		return UNKNOWN;
	}
}
