/*
 * Maps keys to values, and lookups of absent keys fall back to a value the subclass supplies
 * through getDefault.
 */
package net.minecraft.client.util.dispatch;

import java.util.HashMap;
import java.util.Map;

public abstract class Dispatcher<T, U> {
	protected final Map<T,U> dispatches = new HashMap<>();
	
	public void addDispatch(T key, U value) {
		dispatches.put(key, value);
	}
	
	public U getDispatch(T key) {
		// getOrDefault evaluates its argument first, so getDefault runs even when the key is
		// present.
		return dispatches.getOrDefault(key, this.getDefault());
	}
	
	public boolean hasDispatch(T key) {
		return dispatches.containsKey(key);
	}
	
	abstract protected U getDefault();
}
