// Stand-in for the host game's weighted bag: entries with weights, drawn at random by weight.
package net.minecraft.core;

import net.minecraft.core.data.registry.recipe.RecipeSymbol;
import net.minecraft.core.item.ItemStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class WeightedRandomBag<T> {
	private final List<T> entries = new ArrayList<>();
	private final List<Double> weights = new ArrayList<>();
	private double totalWeight = 0.0;

	public void addEntry(T entry, double weight) {
		this.entries.add(entry);
		this.weights.add(weight);
		this.totalWeight += weight;
	}

	public List<T> getEntries() {
		return this.entries;
	}

	public T getRandom(Random random) {
		if (this.entries.isEmpty()) return null;
		double r = random.nextDouble() * this.totalWeight;
		for (int i = 0; i < this.entries.size(); i++) {
			r -= this.weights.get(i);
			if (r < 0.0) return this.entries.get(i);
		}
		return this.entries.get(this.entries.size() - 1);
	}

	public double getAsPercentage(Object entry) {
		if (this.totalWeight <= 0.0) return 0.0;
		double weight = 0.0;
		for (int i = 0; i < this.entries.size(); i++) {
			T e = this.entries.get(i);
			boolean same = Objects.equals(e, entry)
				|| (e instanceof RecipeSymbol && entry instanceof ItemStack && ((RecipeSymbol) e).matches((ItemStack) entry));
			if (same) weight += this.weights.get(i);
		}
		return weight / this.totalWeight * 100.0;
	}
}
