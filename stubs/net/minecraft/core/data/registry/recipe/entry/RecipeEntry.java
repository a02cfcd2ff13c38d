// Stand-in for the host game's recipe entry: an input and the output it gives.
package net.minecraft.core.data.registry.recipe.entry;

public abstract class RecipeEntry<I, O> {
	protected final I input;
	protected final O output;

	protected RecipeEntry(I input, O output) {
		this.input = input;
		this.output = output;
	}

	public I getInput() {
		return this.input;
	}

	public O getOutput() {
		return this.output;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + this.input + " -> " + this.output + "]";
	}
}
