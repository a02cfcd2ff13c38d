// Stand-in for the b100 XML library's XmlStringTag: an element holding only text.
package com.b100.xml.element;

public class XmlStringTag extends XmlTag<String> {
	private final String content;

	public XmlStringTag(String name, String content) {
		super(name);
		this.content = content;
	}

	@Override
	public String content() {
		return content;
	}

	public long getLong() {
		return Long.parseLong(content.trim());
	}
}
