package de.prinomex.xmlhelper

import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Represents an xml element
 */
sealed class XmlElement(open val name: String, open val attributes: Map<String, String>) {

    companion object {

        /**
         * Tries to parse a stream of xml data into an [XmlElement]
         */
        @JvmStatic
        fun fromInputStream(stream: InputStream): XmlElement = stream.use {
            fromReader(InputStreamReader(it))
        }

        /**
         * Tries to parse the data referenced by the given [XmlPullParser] into an [XmlElement]
         *
         * The parser should point to a valid start tag, otherwise an [IllegalArgumentException] is thrown.
         * The [XmlPullParser] is _not_ closed after this call!
         */
        @JvmStatic
        fun fromXmlParser(parser: XmlPullParser): XmlElement = readTag(parser)

        /**
         * Tries to parse a [Reader] into an [XmlElement]
         */
        @JvmStatic
        fun fromReader(reader: Reader): XmlElement = reader.use {
            readTag(XmlPullParserFactory.newInstance().newPullParser().apply {
                // Some parsers reject this feature. The error is ignored and the parser's default
                // is kept.
                try {
                    setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                } catch (e: Exception) {/* ignore */
                }
                setInput(it)
            })
        }
    }
}

/**
 * A tag without child tags; [value] is its text, or null for an empty tag
 */
data class XmlPrimitive(override val name: String, override val attributes: Map<String, String>, val value: String?) :
        XmlElement(name, attributes)

/**
 * A tag whose child tags all have distinct names, read by name as `xml["fields"]`
 */
data class XmlObject(override val name: String, override val attributes: Map<String, String>, val children: Map<String, XmlElement>) :
        XmlElement(name, attributes) {
    operator fun get(childName: String): XmlElement? = children[childName]
}

/**
 * A tag whose child tags repeat a name, read as the list of its child elements
 */
sealed class XmlList(name: String, attributes: Map<String, String>) : XmlElement(name, attributes), List<XmlElement>

data class XmlListImpl(override val name: String, override val attributes: Map<String, String>, val elements: List<XmlElement>) :
        XmlList(name, attributes), List<XmlElement> by elements
