/*
 * Checks how XmlElement.fromInputStream turns a document into elements. A tag whose children have
 * distinct names becomes an XmlObject looked up by child name. Repeated child names make an
 * XmlList, and a tag with only text becomes an XmlPrimitive.
 */
package de.prinomex.xmlhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;

public class XmlElementTest {

	private static XmlElement parse(String xml) {
		// Encodes the test document as UTF-8 bytes for the stream parser.
		return XmlElement.fromInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void nestedTagsWithDistinctNamesGiveAnObjectByName() {
		final XmlElement root = parse("<?xml version=\"1.0\"?>\n<filter id=\"1\">\n  <fields>\n    <field>a</field>\n"
				+ "  </fields>\n  <empty/>\n  <blank>  </blank>\n</filter>");

		assertTrue(root instanceof XmlObject);
		final XmlObject filter = (XmlObject) root;
		assertEquals("filter", filter.getName());
		assertEquals(Map.of("id", "1"), filter.getAttributes());
		final XmlObject fields = (XmlObject) filter.get("fields");
		assertEquals(new XmlPrimitive("field", Map.of(), "a"), fields.get("field"));
		// A self-closing tag and a tag holding only whitespace both give a primitive with a null
		// value.
		assertNull(((XmlPrimitive) filter.get("empty")).getValue());
		assertNull(((XmlPrimitive) filter.get("blank")).getValue());
		// An absent child name gives null rather than an exception.
		assertNull(filter.get("missing"));
	}

	@Test
	public void repeatedTagsGiveAListInDocumentOrder() {
		// Both children are named signal, so the root becomes a list of them in document order.
		final XmlElement root = parse("<signals><signal id=\"1\"/><signal id=\"2\">x</signal></signals>");

		assertTrue(root instanceof XmlList);
		final XmlList list = (XmlList) root;
		assertEquals(2, list.size());
		assertEquals("1", list.get(0).getAttributes().get("id"));
		assertEquals("x", ((XmlPrimitive) list.get(1)).getValue());
	}

	@Test
	public void textOnlyTagGivesAPrimitiveWithItsText() {
		// Primitives compare by name, attributes and text.
		assertEquals(new XmlPrimitive("name", Map.of("lang", "de"), "Wert"), parse("<name lang=\"de\">Wert</name>"));
	}

	@Test
	public void streamWithoutStartTagIsRefused() {
		// An empty stream, or one holding only the XML declaration, has no start tag and is
		// refused.
		assertThrows(IllegalArgumentException.class, () -> parse(""));
		assertThrows(IllegalArgumentException.class, () -> parse("<?xml version=\"1.0\"?>"));
	}
}
