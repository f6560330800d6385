/*
 * Checks the Bundle extension helpers of this package. Each test fills a fresh Bundle through the
 * bundle builder, using plain put calls or the list and array writers. It then reads the keys back
 * through the expect, get...Safe and get...List readers. The cases pin down which conversions
 * happen between the stored and the requested type, which mismatches and missing keys raise
 * exceptions, and how Bundles are printed and compared by content.
 */
package de.garnerix.fw.util.commons.android.support

import android.net.Uri
import android.os.Bundle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies a working android.os.Bundle on the JVM, where the plain Android stub
 * classes would throw on every call.
 */
@RunWith(RobolectricTestRunner::class)
class BundleUtilTest {

    /**
     * Creates an empty Bundle, runs fill with it as receiver and returns it, so nested Bundles can
     * be written inline.
     */
    private fun bundle(fill: Bundle.() -> Unit) = Bundle().apply(fill)

    @Test
    fun putAndGetListsArraysNumbersAndBooleans() {
        val b = bundle {
            putStringList("s", listOf("a", "b"))
            putIntegerList("i", listOf(1, 2))
            putLongList("l", listOf(3L))
            putDoubleList("d", listOf(0.5))
            putBooleanList("z", listOf(true))
            putBundleList("bl", listOf(bundle { putInt("x", 1) }))
            putBundleArray("ba", arrayOf(bundle { putInt("x", 2) }))
            putString("n", "12")
        }

        assertEquals(listOf("a", "b"), b.expectStringList("s"))
        // A list stored with putStringList reads back as an array, and a list of Integers reads
        // back as an IntArray.
        assertArrayEquals(arrayOf("a", "b"), b.getStringArraySafe("s"))
        assertArrayEquals(intArrayOf(1, 2), b.expectIntegerArray("i"))
        assertEquals(listOf(3L), b.expectLongList("l"))
        assertEquals(listOf(0.5), b.getDoubleList("d"))
        assertEquals(listOf(true), b.expectBooleanList("z"))
        assertEquals(1, b.expectBundleList("bl")[0].getInt("x"))
        assertEquals(2, b.expectBundleArray("ba")[0].getInt("x"))
        // The String "12" is parsed whether an Integer or a Long is asked for.
        assertEquals(12, b.expectInteger("n"))
        assertEquals(12L, b.getLongSafe("n"))
        // For a missing key the get readers give null, while the expect readers throw.
        assertNull(b.getIntegerList("missing"))
        assertNull(b.getIntegerSafe("missing"))
    }

    @Test
    fun numbersAndBooleansAreConvertedFromOtherTypes() {
        val b = bundle {
            putIntArray("ints", intArrayOf(300, -1))
            putLongArray("longs", longArrayOf(7L))
            putStringArrayList("flags", arrayListOf("TRUE", "x"))
            putIntArray("bits", intArrayOf(0, 2))
            putParcelableArrayList("empty", arrayListOf<Bundle>())
            putLong("long", 5_000_000_000L)
            putDouble("half", 0.5)
            putString("yes", "True")
        }

        // Narrowing keeps the low bits: 300 as a byte is 300 - 256 = 44, and -1 stays -1.
        assertEquals(listOf<Byte>(44, -1), b.getByteList("ints"))
        // A LongArray also reads as Integers or Floats, so 7L becomes 7 and 7.0f.
        assertEquals(listOf(7), b.getIntegerList("longs"))
        assertEquals(listOf(7.0f), b.getFloatList("longs"))
        // Strings equal to "true" in any case read as true and text such as "x" as false; integers
        // 0 and 2 read as false and true, as do 1 and 0 the other way round.
        assertEquals(listOf(true, false), b.getBooleanList("flags"))
        assertEquals(listOf(false, true), b.getBooleanList("bits"))
        // apply stores the list in b itself and passes b on to the reader.
        assertEquals(listOf(true, false), b.apply { putIntegerList("numbers", listOf(1, 0)) }.getBooleanList("numbers"))
        // An empty list has no element whose type could clash, so it reads as an empty list of any
        // element type.
        assertEquals(emptyList<Int>(), b.getIntegerList("empty"))
        assertEquals(emptyList<String>(), b.getStringList("empty"))
        // 5_000_000_000 is beyond Int range and keeps its low 32 bits: 5_000_000_000 -
        // 4_294_967_296 = 705_032_704.
        assertEquals(705032704, b.getIntegerSafe("long"))
        // A Double of 0.5 reads as false, while the String "True" reads as true.
        assertFalse(b.expectBoolean("half"))
        assertTrue(b.expectBoolean("yes"))
    }

    @Test
    fun wrongTypesAndMissingKeysAreRefused() {
        val b = bundle {
            putString("text", "x")
            putBundle("nested", Bundle())
            putParcelableArrayList("uris", arrayListOf(Uri.parse("/a")))
        }

        // A missing key makes an expect reader throw with the message "Key <key> not found".
        assertEquals("Key gone not found", assertThrows(IllegalArgumentException::class.java) { b.expectIntegerList("gone") }.message)
        assertThrows(IllegalArgumentException::class.java) { b.expectString("nested") }
        assertThrows(IllegalArgumentException::class.java) { b.getIntegerList("text") }
        // Unparsable text gives the NumberFormatException from parsing. The assertion names that
        // exact subclass of IllegalArgumentException.
        assertThrows(NumberFormatException::class.java) { b.getIntegerSafe("text") }
        assertThrows(IllegalArgumentException::class.java) { b.getDoubleSafe("nested") }
        assertThrows(IllegalArgumentException::class.java) { b.getBooleanSafe("nested") }
        // A list whose elements are Uris is refused when a list of Bundles is asked for.
        assertThrows(IllegalArgumentException::class.java) { b.getBundleList("uris") }
    }

    @Test
    fun bundlesArePrintedAndComparedByContent() {
        fun sample() = bundle {
            putInt("b", 1)
            putString("a", "x")
            putBundle("c", bundle { putIntArray("d", intArrayOf(1, 2)) })
            putBundleList("e", listOf(bundle { putBoolean("f", true) }))
        }

        // Keys are printed sorted (a, b, c, e, although b went in first), nested Bundles are
        // printed recursively, and arrays and lists are printed by their elements.
        assertEquals("Bundle{a=x, b=1, c=Bundle{d=[1, 2]}, e=[Bundle{f=true}]}", sample().toReadableString())
        assertTrue(sample().equalContent(sample()))
        // Content comparison looks into nested Bundles and compares arrays element by element in
        // order, so [1, 2] against [2, 1] fails. Lists of Bundles are compared by content, and a
        // missing key makes two Bundles unequal.
        assertFalse(sample().equalContent(sample().apply { putBundle("c", bundle { putIntArray("d", intArrayOf(2, 1)) }) }))
        assertFalse(sample().equalContent(sample().apply { putBundleList("e", listOf(Bundle())) }))
        assertFalse(sample().equalContent(sample().apply { remove("a") }))
    }
}
