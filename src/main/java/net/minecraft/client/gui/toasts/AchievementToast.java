/*
 * Supplies the toast HUD with an achievement notice: a title plus the achievement name, or, in
 * informational mode, only the achievement description, along with the achievement's icon item.
 * Its own clock starts in onToastStart, so that call must come before getAnimationProgress.
 * Progress runs from 0 to 1 over three seconds, and the HUD ends the toast once progress passes 1.
 */
package net.minecraft.client.gui.toasts;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AchievementToast implements IToastable {
	private static final double ANIMATION_DURATION_MILLIS = 3000D;

	private long startTime;

	private final Minecraft mc = Minecraft.getMinecraft();
	private final Achievement achievement;
	private final boolean informational;

	public AchievementToast(Achievement achievement, boolean informational) {
		this.achievement = achievement;
		this.informational = informational;
	}

	@Override
	public boolean messageOnly(long runtime) {
		return informational;
	}

	@Override
	public String getTitle(long runtime) {
		return I18n.getInstance().translateKey("gui.achievement.label.get");
	}

	@Override
	public int nameColor(long runtime) {
		return 0xFFFFFF00;
	}

	@Override
	public String getMessage(long runtime) {
		// Informational toasts are message-only, so they show the description without the title;
		// unlock toasts show the title with the achievement name under it.
		return informational ? achievement.getDescription() : achievement.getStatName();
	}

	@Override
	public int descriptionColor(long runtime) {
		return 0xFFFFFFFF;
	}

	@Override
	public double getAnimationProgress(long runtime) {
		// The passed runtime is ignored and replaced by the time since onToastStart, so the clock
		// held here decides timing rather than the HUD's entry time.
		runtime = System.currentTimeMillis() - startTime;

		double progress = runtime / ANIMATION_DURATION_MILLIS;

		// Informational toasts stay fully shown until the achievement is unlocked
		if (informational && !mc.statsCounter.isUnlocked(achievement)) {
			progress = Math.min(progress, 0.5D);
			// Moving startTime back to 1500 ms ago holds the next raw progress at about 1500 /
			// 3000 = 0.5. Once the achievement unlocks, the toast resumes from the midpoint
			// instead of jumping to the end.
			startTime = (long) (System.currentTimeMillis() - 1500D);
		}

		return progress;
	}

	@Override
	public String getTexture(long runtime) {
		return "minecraft:gui/toast";
	}

	@Override
	public void onToastStart() {
		Random rand = new Random();

		startTime = System.currentTimeMillis();

		// The unlock sound plays only for real unlock toasts, never for informational ones.
		if (!informational) {
			mc.sndManager.playSound("random.achievement", SoundCategory.GUI_SOUNDS, 1F, 1F);
		}
	}

	@Override
	public void onToastEnd() {
		new Random();
	}

	@Override
	public boolean isEquivalentToast(@NotNull IToastable toast) {
		if (toast instanceof AchievementToast) {
			AchievementToast achievementToast = (AchievementToast)toast;
			// Equivalence needs the same Achievement instance and the same mode, so an
			// informational toast and an unlock toast for one achievement count as different
			// toasts.
			return achievement == achievementToast.achievement && informational == ((AchievementToast) toast).informational;
		}
		return false;
	}

	@Override
	@Nullable
	public ItemStack getIcon(long runtime) {
		// The icon is the default stack of the item whose id the achievement stores.
		return Item.getItem(achievement.iconItemId).getDefaultStack();
	}
}
