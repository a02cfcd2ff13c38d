// Stand-in for the host game's registries of biomes, world types and recipes.
package net.minecraft.core.data.registry;

import net.minecraft.core.data.registry.recipe.entry.RecipeEntry;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.type.WorldType;

public class Registries {
	public static final Registry<Biome> BIOMES = new Registry<>();
	public static final Registry<WorldType> WORLD_TYPES = new Registry<>();
	public static final Registry<RecipeEntry<?, ?>> RECIPES_LOCAL_COPY = new Registry<>();
	public static Registry<RecipeEntry<?, ?>> RECIPES = RECIPES_LOCAL_COPY;
}
