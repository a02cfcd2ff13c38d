// Stand-in for the host game's search query: "scope:text" with optional quotes for an exact match.
package net.minecraft.core.data.registry.recipe;

import net.minecraft.core.util.collection.Pair;

import java.util.Locale;

public class SearchQuery {
	public static final String SCOPE_ALL = "all";

	public final String rawQuery;
	public final boolean strict;
	public final Pair<String, String> query;

	private SearchQuery(String rawQuery, boolean strict, Pair<String, String> query) {
		this.rawQuery = rawQuery;
		this.strict = strict;
		this.query = query;
	}

	public static SearchQuery resolve(String text) {
		String raw = text == null ? "" : text;
		String rest = raw.trim();
		String scope = SCOPE_ALL;
		int colon = rest.indexOf(':');
		if (colon > 0 && rest.substring(0, colon).chars().allMatch(Character::isLetter)) {
			scope = rest.substring(0, colon).toLowerCase(Locale.ROOT);
			rest = rest.substring(colon + 1).trim();
		}
		boolean strict = rest.length() >= 2 && rest.startsWith("\"") && rest.endsWith("\"");
		if (strict) rest = rest.substring(1, rest.length() - 1);
		return new SearchQuery(raw, strict, Pair.of(scope, rest));
	}
}
