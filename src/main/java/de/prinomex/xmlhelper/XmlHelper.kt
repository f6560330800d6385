package de.prinomex.xmlhelper

import java.util.ArrayList
import java.util.HashMap

import org.xmlpull.v1.XmlPullParser

/**
 * Reads an xml tag from the current position of the given parser
 *
 * @param parser Parser, whose current position is a start tag
 */
fun readTag(parser: XmlPullParser): XmlElement {
    // Depth 0 means no tag has been entered yet, so leading prolog events are skipped.
    if (parser.depth == 0) {
        // At document level: move forward to the first start tag
        while (parser.eventType != XmlPullParser.START_TAG && parser.eventType != XmlPullParser.END_DOCUMENT) parser.next()
    }

    // Any other event ends in the exception below. This includes END_DOCUMENT for input without a
    // tag.
    if (parser.eventType == XmlPullParser.START_TAG) {
        val name = parser.name
        val attr: MutableMap<String, String> =
                HashMap(parser.attributeCount)
        for (i in 0 until parser.getAttributeCount()) {
            attr[parser.getAttributeName(i)] = parser.getAttributeValue(i)
        }

        var result: XmlElement
        // Moves past the start tag to inspect the content.
        parser.next()
        when (skipWhitespace(parser)) {
            // An empty tag, or one holding only whitespace, yields a primitive with a null value.
            XmlPullParser.END_TAG -> // Empty value tag
                result = XmlPrimitive(name, attr, null)

            XmlPullParser.START_TAG -> {
                // Containing tag
                val tags = ArrayList<XmlElement>()
                // Each nested readTag leaves the parser past that child's end tag. The loop then
                // resumes at the next sibling or at this tag's end tag.
                do {
                    tags.add(readTag(parser))
                } while (skipWhitespace(parser) != XmlPullParser.END_TAG)

                // A list is built only when child names repeat. One child, or all-distinct names,
                // gives an XmlObject keyed by name.
                if (tags.map { it.name }.distinct().size == tags.size) {
                    // Child names are distinct here, so toMap drops no child.
                    result = XmlObject(name, attr, tags.map { it.name to it }.toMap())
                } else {
                    // Probably a list of elements with the same name
                    result = XmlListImpl(name, attr, tags)
                }
            }
            // The value keeps the text exactly as the parser reports it. Surrounding whitespace is
            // not trimmed.
            XmlPullParser.TEXT ->
                result = XmlPrimitive(name, attr, parser.getText())
            else ->
                throw IllegalArgumentException("Unexpected type: " + parser.eventType)
        }
        // skip to end tag
        while (parser.eventType != XmlPullParser.END_TAG) parser.next()
        // Steps past the end tag, so the caller sees the next sibling or the parent's end.
        parser.next()
        return result
    }

    // The exception message holds the event type found instead of a start tag.
    throw IllegalArgumentException("Not a start tag: " + parser.eventType)
}

/**
 * Returns the first event that is not blank text, and leaves the parser on it.
 */
private fun skipWhitespace(parser: XmlPullParser): Int {
    // Only blank text is skipped. Any other event type stops the loop.
    while (parser.eventType == XmlPullParser.TEXT && parser.text.isBlank()) parser.next()
    return parser.eventType
}
