// Stand-in for the code highlighting library's HighlightResult: what a renderer made of the text.
package com.codewaves.codehighlight.core;

public class HighlightResult<T> {
	private final String language;
	private final T result;

	public HighlightResult(String language, T result) {
		this.language = language;
		this.result = result;
	}

	public T getResult() {
		return result;
	}
}
