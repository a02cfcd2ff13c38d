// Stand-in for the b100 utility library's Condition: a test on one value.
package com.b100.utils.interfaces;

@FunctionalInterface
public interface Condition<T> {
	boolean isTrue(T value);
}
