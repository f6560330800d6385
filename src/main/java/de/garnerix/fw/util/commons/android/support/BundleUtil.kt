/*
 * Extension functions for Android Bundle that read typed values, lists and arrays while tolerating
 * the form in which a value was stored. List getters try a checked ArrayList or the matching
 * primitive array first, then fall back to any other numeric array converted element by element.
 * The get* functions return null for an absent key. Some of them also return null for an
 * unrecognised type, and some throw. The expect* functions turn every null into an
 * IllegalArgumentException. The array functions convert list results, and the put* functions write
 * the forms the getters check first.
 */
@file:JvmName("BundleUtil")

package de.garnerix.fw.util.commons.android.support

import android.os.Bundle
import android.os.Parcelable
import de.garnerix.fw.util.commons.android.stapi.BundleUtil

fun Bundle.toReadableString(): String = BundleUtil.toString(this)

fun Bundle.equalContent(other: Bundle): Boolean = BundleUtil.equals(this, other)

/**
 * Conversion narrows silently: a stored IntArray [300] yields the byte 44, because 300.toByte()
 * keeps only the low eight bits.
 */
fun Bundle.getByteList(key: String): List<Byte>? = getByteArray(key)?.asList()
	?: getNumberList(key) { value: Number -> value.toByte() }

/**
 * The ArrayList<Int> form is tried first because putIntegerList stores that form.
 */
fun Bundle.getIntegerList(key: String): List<Int>? = getCheckedArrayList<Int>(key)
	?: getIntArray(key)?.asList()
	?: getNumberList(key) { it.toInt() }

fun Bundle.getLongList(key: String): List<Long>? = getLongArray(key)?.asList()
	?: getNumberList(key) { it.toLong() }

fun Bundle.getFloatList(key: String): List<Float>? = getFloatArray(key)?.asList()
	?: getNumberList(key) { it.toFloat() }

fun Bundle.getDoubleList(key: String): List<Double>? = getDoubleArray(key)?.asList()
	?: getNumberList(key) { it.toDouble() }

/**
 * Strings go through toBoolean, so only "true" in any letter case gives true. Numbers go through
 * toInt before the zero test, so a DoubleArray [0.5] yields [false].
 */
fun Bundle.getBooleanList(key: String): List<Boolean>? = getBooleanArray(key)?.asList()
	?: getStringList(key)?.map { it.toBoolean() }
	?: getNumberList(key) { it.toInt() }?.map { it != 0 }

/**
 * Any other stored type gives null here rather than an exception.
 */
fun Bundle.getStringList(key: String): List<String>? = getCheckedArrayList<String>(key)
	?: getStringArray(key)?.asList()
	?: if (isEmptyBundleList(key)) emptyList() else null

/**
 * A list or array holding a Parcelable that is not a Bundle throws in asBundle. Because
 * isEmptyBundleList calls this function, the string and number list getters also throw on such a
 * value.
 */
fun Bundle.getBundleList(key: String): List<Bundle>? = getCheckedArrayList<Parcelable>(key)?.map { it.asBundle() }
	?: getParcelableArray(key)?.map { it.asBundle() }

// Accepts any stored numeric array type and converts each element with the given mapping.
private fun <R : Number> Bundle.getNumberList(key: String, mapping: (Number) -> R): List<R>? = getByteArray(key)?.map { mapping(it) }
	?: getIntArray(key)?.map { mapping(it) }
	?: getCheckedArrayList<Int>(key)?.map { mapping(it) }
	?: getLongArray(key)?.map { mapping(it) }
	?: getFloatArray(key)?.map { mapping(it) }
	?: getDoubleArray(key)?.map { mapping(it) }
	?: if (isEmptyBundleList(key))emptyList()
	else get(key)?.let {
		// Only reached for a present value that matched no numeric form. For an absent key, get
		// returns null, the let block is skipped, and the result is null.
		throw IllegalArgumentException("Not a number array: $key")
	}

/**
 * A key that exists but holds an unconvertible type can also end here with the "not found"
 * message, for example an IntArray read through expectStringList.
 */
fun Bundle.expectByteList(key: String): List<Byte> = getByteList(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectIntegerList(key: String): List<Int> = getIntegerList(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectLongList(key: String): List<Long> = getLongList(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectFloatList(key: String): List<Float> = getFloatList(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectDoubleList(key: String): List<Double> = getDoubleList(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectBooleanList(key: String): List<Boolean> = getBooleanList(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectStringList(key: String): List<String> = getStringList(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectBundleList(key: String): List<Bundle> = getBundleList(key) ?: throw IllegalArgumentException("Key $key not found")

/**
 * This tries the array form before the list form, the reverse order of getStringList, and returns
 * the same contents.
 */
fun Bundle.getStringArraySafe(key: String): Array<String>? = getStringArray(key)
	?: getCheckedArrayList<String>(key)?.toTypedArray()
	?: if (isEmptyBundleList(key)) emptyArray() else null

/**
 * These delegate to the list getters, so they accept the same stored forms and throw in the same
 * cases.
 */
fun Bundle.getBundleArraySafe(key: String): Array<Bundle>? = getBundleList(key)?.toTypedArray()

fun Bundle.getByteArraySafe(key: String): ByteArray? = getByteList(key)?.toByteArray()

fun Bundle.getIntegerArraySafe(key: String): IntArray? = getIntegerList(key)?.toIntArray()

fun Bundle.getLongArraySafe(key: String): LongArray? = getLongList(key)?.toLongArray()

fun Bundle.getFloatArraySafe(key: String): FloatArray? = getFloatList(key)?.toFloatArray()

fun Bundle.getDoubleArraySafe(key: String): DoubleArray? = getDoubleList(key)?.toDoubleArray()

fun Bundle.getBooleanArraySafe(key: String): BooleanArray? = getBooleanList(key)?.toBooleanArray()

/**
 * Same failure rules as the matching expect*List function, plus one copy into a primitive array.
 */
fun Bundle.expectByteArray(key: String): ByteArray = expectByteList(key).toByteArray()

fun Bundle.expectIntegerArray(key: String): IntArray = expectIntegerList(key).toIntArray()

fun Bundle.expectLongArray(key: String): LongArray = expectLongList(key).toLongArray()

fun Bundle.expectFloatArray(key: String): FloatArray = expectFloatList(key).toFloatArray()

fun Bundle.expectDoubleArray(key: String): DoubleArray = expectDoubleList(key).toDoubleArray()

fun Bundle.expectBooleanArray(key: String): BooleanArray = expectBooleanList(key).toBooleanArray()

fun Bundle.expectStringArray(key: String): Array<String> = expectStringList(key).toTypedArray()

fun Bundle.expectBundleArray(key: String): Array<Bundle> = expectBundleList(key).toTypedArray()

/**
 * Any stored Number is narrowed or widened, so a stored Long 300 gives 44. A String is parsed with
 * toByte, so "300" throws NumberFormatException because it is out of the byte range.
 */
fun Bundle.getByteSafe(key: String): Byte? = getNumber(key, { it.toByte() }, { it.toByte() })

fun Bundle.getIntegerSafe(key: String): Int? = getNumber(key, { it.toInt() }, { it.toInt() })

fun Bundle.getLongSafe(key: String): Long? = getNumber(key, { it.toLong() }, { it.toLong() })

fun Bundle.getFloatSafe(key: String): Float? = getNumber(key, { it.toFloat() }, { it.toFloat() })

fun Bundle.getDoubleSafe(key: String): Double? = getNumber(key, { it.toDouble() }, { it.toDouble() })

/**
 * Numbers are truncated toward zero before the test, so 0.9 gives false and -1 gives true.
 */
fun Bundle.getBooleanSafe(key: String): Boolean? = when (val value = get(key)) {
	null -> null
	is Boolean -> value
	is String -> value.toBoolean()
	is Number -> value.toInt() != 0
	else ->
		throw IllegalArgumentException("Not a boolean: $key")
}

/**
 * A present value of the wrong type throws "Not a number" from getNumber rather than the "not
 * found" message.
 */
fun Bundle.expectByte(key: String): Byte = getByteSafe(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectInteger(key: String): Int = getIntegerSafe(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectLong(key: String): Long = getLongSafe(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectFloat(key: String): Float = getFloatSafe(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectDouble(key: String): Double = getDoubleSafe(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectBoolean(key: String): Boolean = getBooleanSafe(key) ?: throw IllegalArgumentException("Key $key not found")

/**
 * There is no conversion here: a present non-String value is treated as not found.
 */
fun Bundle.expectString(key: String): String = getString(key) ?: throw IllegalArgumentException("Key $key not found")

fun Bundle.expectBundle(key: String): Bundle = getBundle(key) ?: throw IllegalArgumentException("Key $key not found")

/**
 * Strings, bundles and integers are stored as ArrayLists, which the matching getters check first.
 */
fun Bundle.putStringList(key: String, list: List<String>) = putStringArrayList(key, list.getArrayList())

fun Bundle.putBundleList(key: String, list: List<Bundle>) = putParcelableArrayList(key, list.getArrayList())

/**
 * These element types are stored as primitive arrays. The getters read those back directly and
 * also convert between numeric types.
 */
fun Bundle.putByteList(key: String, list: List<Byte>) = putByteArray(key, list.toByteArray())

fun Bundle.putIntegerList(key: String, list: List<Int>) = putIntegerArrayList(key, list.getArrayList())

fun Bundle.putLongList(key: String, list: List<Long>) = putLongArray(key, list.toLongArray())

fun Bundle.putFloatList(key: String, list: List<Float>) = putFloatArray(key, list.toFloatArray())

fun Bundle.putDoubleList(key: String, list: List<Double>) = putDoubleArray(key, list.toDoubleArray())

fun Bundle.putBooleanList(key: String, list: List<Boolean>) = putBooleanArray(key, list.toBooleanArray())

/**
 * This is read back by the getParcelableArray branch of getBundleList.
 */
fun Bundle.putBundleArray(key: String, array: Array<Bundle>) = putParcelableArray(key, array)

/**
 * Returns the receiver itself when it is already an ArrayList. Otherwise it copies the list into a
 * new ArrayList.
 */
private fun <T> List<T>.getArrayList(): ArrayList<T> = this as? ArrayList<T> ?: ArrayList(this)

// Bundle's list getters do not check the elements, so a list of another element type is taken as absent.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Bundle.getCheckedArrayList(key: String): List<T>? = (get(key) as? ArrayList<*>)?.takeIf { list -> list.all { it is T } } as List<T>?

// An empty list may have been stored as an empty bundle list; treat it as an empty list of any type.
private fun Bundle.isEmptyBundleList(key: String): Boolean = getBundleList(key)?.isEmpty() ?: false

/**
 * Used for both stored list and array forms, so one non-Bundle element fails the whole read.
 */
private fun Parcelable.asBundle(): Bundle = this as? Bundle ?: throw IllegalArgumentException("Not an instance of Bundle: $this")

/**
 * Numbers and strings take separate mappings because strings must be parsed. The result is null
 * only for an absent key, and any other type throws.
 */
private fun <R : Number> Bundle.getNumber(key: String, numberMapping: (Number) -> R, stringMapping: (String) -> R) = when (val value = get(key)) {
	null -> null
	is Number -> numberMapping(value)
	is String -> stringMapping(value)
	else ->
		throw IllegalArgumentException("Not a number: $key")
}
