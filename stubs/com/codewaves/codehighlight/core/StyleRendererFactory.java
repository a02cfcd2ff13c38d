// Stand-in for the code highlighting library's StyleRendererFactory: makes a renderer for one highlight call.
package com.codewaves.codehighlight.core;

@FunctionalInterface
public interface StyleRendererFactory<T> {
	StyleRenderer<T> create(String languageName);
}
