// Stand-in for the code highlighting library's StyleRenderer: receives the styled pieces of the highlighted text.
package com.codewaves.codehighlight.core;

public interface StyleRenderer<T> {
	void onPushStyle(String style);

	void onPopStyle();

	void onAbsorb(String text);

	T getResult();
}
