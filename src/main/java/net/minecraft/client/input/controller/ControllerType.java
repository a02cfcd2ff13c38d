package net.minecraft.client.input.controller;

import java.util.Locale;

import net.minecraft.client.input.glfw.GlfwGamepad;

/**
 * The family of a gamepad, which picks its button labels, glyph sheet and setup layout.
 */
public enum ControllerType {
	XBOX_ONE("Standard gamepad", "xbox_one", Layout.XBOX),
	PS3("Symbol gamepad (3rd generation)", "ps3", Layout.SYMBOL),
	PS4("Symbol gamepad (4th generation)", "ps4", Layout.SYMBOL),
	PS5("Symbol gamepad (5th generation)", "ps5", Layout.SYMBOL),
	SWITCH("Pro gamepad", "switch", Layout.NINTENDO);

	private static final String VENDOR_SYMBOL = "4c05";
	private static final String VENDOR_PRO = "7e05";

	private final String printableName;
	private final String assetName;
	private final Layout layout;

	ControllerType(String printableName, String assetName, Layout layout) {
		this.printableName = printableName;
		this.assetName = assetName;
		this.layout = layout;
	}

	public String getPrintableName() {
		return printableName;
	}

	/**
	 * File name, without extension, of the type's sheet in the controller texture folder.
	 */
	public String getAssetName() {
		return assetName;
	}

	public Layout getLayout() {
		return layout;
	}

	/**
	 * Chosen from the USB vendor and product ids inside the GUID GLFW reports (bytes 4-5 and 8-9,
	 * little endian). Anything not recognised gets the standard layout, which GLFW's gamepad
	 * mapping follows.
	 */
	public static ControllerType fromController(GlfwGamepad gamepad) {
		String guid = gamepad.getGuid() == null ? "" : gamepad.getGuid().toLowerCase(Locale.ROOT);
		if (guid.length() < 20) return XBOX_ONE;
		String vendor = guid.substring(8, 12);
		String product = guid.substring(16, 20);
		if (vendor.equals(VENDOR_PRO)) return SWITCH;
		if (vendor.equals(VENDOR_SYMBOL)) {
			switch (product) {
				case "6802":
					return PS3;
				case "e60c":
				case "f20d":
					return PS5;
				default:
					return PS4;
			}
		}
		return XBOX_ONE;
	}

	public enum Layout {
		XBOX,
		SYMBOL,
		NINTENDO
	}
}
