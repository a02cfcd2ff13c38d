package net.minecraft.client.gui.toasts;

import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Something the toast HUD can show. Every getter receives how long the toast has been shown, in
 * milliseconds. An animation progress of 1 or more ends the toast.
 */
public interface IToastable {
	boolean messageOnly(long runtime);

	String getTitle(long runtime);

	int nameColor(long runtime);

	String getMessage(long runtime);

	int descriptionColor(long runtime);

	double getAnimationProgress(long runtime);

	String getTexture(long runtime);

	void onToastStart();

	void onToastEnd();

	boolean isEquivalentToast(@NotNull IToastable toast);

	@Nullable
	ItemStack getIcon(long runtime);
}
