/*
 * Function object that parses a String with toLong; malformed input throws NumberFormatException.
 */
package de.garnerix.fw.util.commons.android.support

internal object StringToLongParser : (String) -> Long {
    override fun invoke(s: String): Long = s.toLong()
}
