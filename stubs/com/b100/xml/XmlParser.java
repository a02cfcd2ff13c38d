// Stand-in for the b100 XML library's XmlParser: the JDK's DOM parser, its elements turned into tags.
package com.b100.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import com.b100.xml.element.XmlContentTag;
import com.b100.xml.element.XmlStringTag;
import com.b100.xml.element.XmlTag;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlParser {
	/**
	 * Downloads and parses the XML document at the URL.
	 */
	public XmlFile parseWebsite(String url) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(url);
		return new XmlFile(toTag(document.getDocumentElement()));
	}

	/**
	 * An element with child elements becomes a content tag; one without becomes a string tag
	 * holding its text.
	 */
	private static XmlTag<?> toTag(Element element) {
		List<XmlTag<?>> children = new ArrayList<>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				children.add(toTag((Element) node));
			}
		}
		String name = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
		if (children.isEmpty()) {
			return new XmlStringTag(name, element.getTextContent());
		}
		return new XmlContentTag(name, children);
	}
}
