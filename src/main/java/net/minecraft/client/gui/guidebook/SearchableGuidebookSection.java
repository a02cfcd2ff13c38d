package net.minecraft.client.gui.guidebook;

import java.util.List;

import net.minecraft.core.data.registry.recipe.SearchQuery;
import net.minecraft.core.item.ItemStack;

/**
 * A section whose pages can be filtered by the guidebook's search field.
 */
public abstract class SearchableGuidebookSection extends GuidebookSection {
	public SearchableGuidebookSection(String translationKey, ItemStack iconStack, int color, int titleColor) {
		super(translationKey, iconStack, color, titleColor);
	}

	public abstract List<GuidebookPage> searchPages(SearchQuery query);
}
