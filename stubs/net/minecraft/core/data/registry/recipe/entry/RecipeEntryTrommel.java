// Stand-in for the host game's trommel recipe: one input sifted into a weighted bag of outputs.
package net.minecraft.core.data.registry.recipe.entry;

import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.data.registry.recipe.RecipeSymbol;

public class RecipeEntryTrommel extends RecipeEntry<RecipeSymbol, WeightedRandomBag<RecipeSymbol>> {
	public RecipeEntryTrommel(RecipeSymbol input, WeightedRandomBag<RecipeSymbol> output) {
		super(input, output);
	}
}
