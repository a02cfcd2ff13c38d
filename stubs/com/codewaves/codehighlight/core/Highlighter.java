// Stand-in for the code highlighting library's Highlighter: a small Java tokenizer that hands keywords, literals, strings, numbers and comments to a style renderer.
package com.codewaves.codehighlight.core;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Highlighter<T> {
	public static final String STYLE_KEYWORD = "keyword";
	public static final String STYLE_LITERAL = "literal";
	public static final String STYLE_STRING = "string";
	public static final String STYLE_NUMBER = "number";
	public static final String STYLE_COMMENT = "comment";

	private static final Set<String> JAVA_KEYWORDS = Set.of(
		"abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
		"continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float",
		"for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", "native",
		"new", "package", "private", "protected", "public", "return", "short", "static", "strictfp",
		"super", "switch", "synchronized", "this", "throw", "throws", "transient", "try", "void",
		"volatile", "while", "var", "record", "yield");
	private static final Set<String> JAVA_LITERALS = Set.of("true", "false", "null");

	private static final Pattern JAVA_TOKENS = Pattern.compile(
		"(?<comment>//[^\\n]*|/\\*(?s:.*?)(?:\\*/|$))"
			+ "|(?<string>\"(?:\\\\.|[^\"\\\\\\n])*\"?|'(?:\\\\.|[^'\\\\\\n])*'?)"
			+ "|(?<number>\\b(?:0[xX][0-9a-fA-F_]+|\\d[\\d_]*(?:\\.\\d*)?(?:[eE][+-]?\\d+)?)[lLfFdD]?)"
			+ "|(?<word>[A-Za-z_$][A-Za-z0-9_$]*)");

	private final StyleRendererFactory<T> factory;

	public Highlighter(StyleRendererFactory<T> factory) {
		this.factory = factory;
	}

	/**
	 * Hands the code to a new renderer piece by piece, every character once and in order. Only
	 * "java" is known; any other language gives the text unstyled.
	 */
	public HighlightResult<T> highlight(String languageName, String code) {
		StyleRenderer<T> renderer = factory.create(languageName);
		// The library ships grammars for many languages, while this stub tokenizes Java alone with
		// one regular expression and passes any other language through as a single unstyled piece.
		if (!"java".equalsIgnoreCase(languageName)) {
			renderer.onAbsorb(code);
			return new HighlightResult<>(languageName, renderer.getResult());
		}
		Matcher matcher = JAVA_TOKENS.matcher(code);
		int last = 0;
		while (matcher.find()) {
			String style;
			if (matcher.group("comment") != null) {
				style = STYLE_COMMENT;
			} else if (matcher.group("string") != null) {
				style = STYLE_STRING;
			} else if (matcher.group("number") != null) {
				style = STYLE_NUMBER;
			} else {
				String word = matcher.group("word");
				style = JAVA_KEYWORDS.contains(word) ? STYLE_KEYWORD : JAVA_LITERALS.contains(word) ? STYLE_LITERAL : null;
			}
			if (style == null) continue;
			if (matcher.start() > last) {
				renderer.onAbsorb(code.substring(last, matcher.start()));
			}
			renderer.onPushStyle(style);
			renderer.onAbsorb(matcher.group());
			renderer.onPopStyle();
			last = matcher.end();
		}
		if (last < code.length()) {
			renderer.onAbsorb(code.substring(last));
		}
		return new HighlightResult<>(languageName, renderer.getResult());
	}
}
