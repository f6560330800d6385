/*
 * Checks WakeupConditionParser, which reads a signals XML document into a map of SignalFilter
 * keyed by each signal's id. A filter carries the event type, service and resource paths, fields,
 * search criteria, the target user, and ViwiParams built from the fields and search. Both entry
 * points, an input stream and an Android XmlPullParser, must give equal maps, and malformed
 * documents are refused with IllegalArgumentException.
 */
package de.garnerix.fw.rudi.services.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.UserHandle;
import android.util.Xml;

import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class WakeupConditionParserTest {

	/**
	 * Signal 1 has every optional part, including an empty value element. Signals 2 and 3 differ
	 * only in the user text, which covers the "all" and unrecognized cases.
	 */
	private static final String SIGNALS = "<signals>\n"
			+ "  <signal id=\"1\" type=\"dataUpdate\" servicePath=\"/media\" resourcePath=\"albums\" user=\"10\">\n"
			+ "    <fields><field>name</field><field>year</field></fields>\n"
			+ "    <search>\n"
			+ "      <criterion fieldName=\"genre\"><value>rock</value><value>pop</value></criterion>\n"
			+ "      <criterion fieldName=\"year\"><value>2001</value><value/></criterion>\n"
			+ "    </search>\n"
			+ "  </signal>\n"
			+ "  <signal id=\"2\" type=\"serviceUpdate\" servicePath=\"/radio\" user=\"all\"/>\n"
			+ "  <signal id=\"3\" type=\"serviceUpdate\" servicePath=\"/radio\" user=\"nobody\"/>\n"
			+ "</signals>";

	private static Map<Integer, SignalFilter> parse(String xml) {
		return WakeupConditionParser.fromInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void signalsFileGivesTheFiltersById() {
		final Map<Integer, SignalFilter> filters = parse(SIGNALS);

		final SignalFilter albums = filters.get(1);
		assertEquals(EventType.DATA_UPDATE, albums.getType());
		assertEquals(Paths.from("/media"), albums.getServicePath());
		assertEquals(Paths.from("albums"), albums.getResourcePath());
		assertEquals(List.of("name", "year"), albums.getFields());
		// A criterion with several values becomes a string array. After the empty value is
		// dropped, year has one value and becomes a single primitive, kept as the string "2001"
		// and not a number.
		final FwObject search = new FwObject().add("genre", new FwPrimitiveArray(new String[] { "rock", "pop" }))
				.add("year", new FwPrimitive("2001"));
		assertEquals(search, albums.getSearch());
		assertEquals(UserHandle.of(10), albums.getUser());
		assertEquals(search, albums.getViwiParams().getSearchCriteria());
		assertEquals(List.of("name", "year"), albums.getViwiParams().getFields());
		// The filter's ViwiParams reuse the search and fields and always turn autosubscribe on.
		assertTrue(albums.getViwiParams().isAutosubscribe());

		// With no resource path, fields or search, the filter holds null, an empty list and an
		// empty object, and the user text "all" maps to UserHandle.ALL.
		assertEquals(new SignalFilter(2, EventType.SERVICE_UPDATE, Paths.from("/radio"), null, List.of(), new FwObject(0),
				UserHandle.ALL), filters.get(2));
		// A user text that is neither a number nor "all" gives a null user instead of an error.
		assertNull(filters.get(3).getUser());
	}

	@Test
	public void androidXmlParserGivesTheSameFilters() throws Exception {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(SIGNALS));

		// The same text parsed through Android's pull parser must give a map equal to the one from
		// the stream.
		assertEquals(parse(SIGNALS), WakeupConditionParser.fromXml(parser));
	}

	@Test
	public void invalidSignalsAreRefused() {
		// The cases are, in order: a wrong root element, a missing id, a missing type, a missing
		// servicePath and an unknown type. Each bad signal comes with a valid one, so the failure
		// can only come from the bad element.
		for (String xml : List.of("<filters><signal/><signal/></filters>",
				"<signals><signal type=\"dataUpdate\" servicePath=\"/a\"/><signal id=\"2\" type=\"dataUpdate\" servicePath=\"/a\"/></signals>",
				"<signals><signal id=\"1\" servicePath=\"/a\"/><signal id=\"2\" type=\"dataUpdate\" servicePath=\"/a\"/></signals>",
				"<signals><signal id=\"1\" type=\"dataUpdate\"/><signal id=\"2\" type=\"dataUpdate\" servicePath=\"/a\"/></signals>",
				"<signals><signal id=\"1\" type=\"push\" servicePath=\"/a\"/><signal id=\"2\" type=\"dataUpdate\" servicePath=\"/a\"/></signals>")) {
			assertThrows(xml, IllegalArgumentException.class, () -> parse(xml));
		}
	}
}
