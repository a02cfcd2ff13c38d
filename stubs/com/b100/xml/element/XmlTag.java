// Stand-in for the b100 XML library's XmlTag: a named element holding content of type T.
package com.b100.xml.element;

public abstract class XmlTag<T> {
	private final String name;

	protected XmlTag(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public abstract T content();

	public XmlContentTag getAsContentTag() {
		if (this instanceof XmlContentTag) return (XmlContentTag) this;
		throw new ClassCastException("Tag '" + name + "' holds text, not tags");
	}

	public XmlStringTag getAsStringTag() {
		if (this instanceof XmlStringTag) return (XmlStringTag) this;
		throw new ClassCastException("Tag '" + name + "' holds tags, not text");
	}
}
