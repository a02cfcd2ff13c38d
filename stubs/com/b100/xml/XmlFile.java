// Stand-in for the b100 XML library's XmlFile: a parsed document's root element.
package com.b100.xml;

import com.b100.xml.element.XmlTag;

public class XmlFile {
	private final XmlTag<?> rootElement;

	public XmlFile(XmlTag<?> rootElement) {
		this.rootElement = rootElement;
	}

	public XmlTag<?> getRootElement() {
		return rootElement;
	}
}
