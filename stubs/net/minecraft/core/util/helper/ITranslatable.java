// Stand-in for the host game's interface of values that name their own translation key.
package net.minecraft.core.util.helper;

public interface ITranslatable {
	String getTranslationKey();
}
