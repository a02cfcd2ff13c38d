package net.minecraft.client.gui.guidebook;

import java.util.List;

import net.minecraft.core.item.ItemStack;

/**
 * A chapter of the guidebook: its pages in order, and the entries it lists on the index pages.
 */
public abstract class GuidebookSection {
	private final String translationKey;
	private final ItemStack iconStack;
	private final int color;
	private final int titleColor;

	public GuidebookSection(String translationKey, ItemStack iconStack, int color, int titleColor) {
		this.translationKey = translationKey;
		this.iconStack = iconStack;
		this.color = color;
		this.titleColor = titleColor;
	}

	public String getTranslationKey() {
		return this.translationKey;
	}

	public ItemStack getIconStack() {
		return this.iconStack;
	}

	public int getColor() {
		return this.color;
	}

	public int getTitleColor() {
		return this.titleColor;
	}

	public abstract List<GuidebookPage> getPages();

	public abstract List<Index> getIndices();

	/**
	 * One line of the index: a name and the page it leads to.
	 */
	public static class Index {
		private final String name;
		private final GuidebookPage page;

		public Index(String name, GuidebookPage page) {
			this.name = name;
			this.page = page;
		}

		public String getName() {
			return this.name;
		}

		public GuidebookPage getPage() {
			return this.page;
		}
	}
}
