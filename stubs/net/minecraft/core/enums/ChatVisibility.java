// Stand-in for the host game's chat visibility setting.
package net.minecraft.core.enums;

public enum ChatVisibility {
	SHOW_ALL,
	SHOW_WHEN_CHATTING,
	NEVER_SHOW
}
