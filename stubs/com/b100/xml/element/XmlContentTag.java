// Stand-in for the b100 XML library's XmlContentTag: an element holding child elements.
package com.b100.xml.element;

import java.util.Collections;
import java.util.List;

public class XmlContentTag extends XmlTag<List<XmlTag<?>>> {
	private final List<XmlTag<?>> content;

	public XmlContentTag(String name, List<XmlTag<?>> content) {
		super(name);
		this.content = Collections.unmodifiableList(content);
	}

	@Override
	public List<XmlTag<?>> content() {
		return content;
	}

	/**
	 * The first child with the name, or null.
	 */
	public XmlTag<?> get(String name) {
		for (XmlTag<?> tag : content) {
			if (tag.name().equals(name)) return tag;
		}
		return null;
	}
}
