/*
 * Pins down the ordering, equality and printing rules of the generic data values: single
 * primitives, objects of keyed values kept in insertion order, and arrays of primitives. The
 * arrays are checked against each other and against arrays of wrapped primitives. Numbers order by
 * value across kinds but are equal only when of the same kind, unless equalsIgnoreType is used.
 */
package de.garnerix.fw.util.commons.genericdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class GenericDataTest {

	@Test
	public void primitivesCompareNumbersByValueAndStringsByText() {
		// Ordering uses the numeric value across kinds, so a byte 5 sorts before a long of 40
		// billion, and the double 2.0 ties with the int 2.
		assertTrue(new FwPrimitive((byte) 5).compareTo(new FwPrimitive(40_000_000_000L)) < 0);
		// Tagged UINT8, the byte -56 reads as -56 + 256 = 200, which is above 100; the same value
		// prints as "200".
		assertTrue(new FwPrimitive((byte) -56, FwNumber.NumberType.UINT8).compareTo(new FwPrimitive(100)) > 0);
		assertEquals(0, new FwPrimitive(2.0).compareTo(new FwPrimitive(2)));
		// Strings compare by text, so "b" sorts after "ab" at the first character. False sorts
		// before true, and a String against a number throws.
		assertTrue(new FwPrimitive("b").compareTo(new FwPrimitive("ab")) > 0);
		assertTrue(new FwPrimitive(false).compareTo(new FwPrimitive(true)) < 0);
		assertThrows(IllegalArgumentException.class, () -> new FwPrimitive("1").compareTo(new FwPrimitive(1)));
	}

	@Test
	public void primitivesEqualByKindUnlessTypeIsIgnored() {
		assertEquals(new FwPrimitive(7), new FwPrimitive(7));
		assertEquals(new FwPrimitive(7).hashCode(), new FwPrimitive(7).hashCode());
		// equals and hashCode take the number kind into account, so int 7 and long 7 differ.
		// equalsIgnoreType compares only the value, even short against float, yet a String still
		// never matches a number.
		assertNotEquals(new FwPrimitive(7), new FwPrimitive(7L));
		assertTrue(new FwPrimitive(7).equalsIgnoreType(new FwPrimitive(7L)));
		assertTrue(new FwPrimitive((short) 7).equalsIgnoreType(new FwPrimitive(7.0f)));
		assertFalse(new FwPrimitive("7").equalsIgnoreType(new FwPrimitive(7)));
		assertEquals("200", new FwPrimitive((byte) -56, FwNumber.NumberType.UINT8).toString());
		// An enum primitive prints its name, not its number.
		assertEquals("x", new FwPrimitive(new FwEnum("x", 3)).toString());
		assertEquals("true", new FwPrimitive(true).toString());
	}

	@Test
	public void objectsKeepInsertionOrderAndCompareByContent() {
		final FwObject object = new FwObject().add("b", new FwPrimitive(1)).add("a", new FwPrimitive(2));
		// add returns the object itself for chaining. For a key already present it replaces the
		// value while the key keeps its first position, as the key order b, a shows.
		assertSame(object, object.add("b", new FwPrimitive(3)));

		assertEquals(List.of("b", "a"), object.keySet().stream().map(k -> k.key).collect(Collectors.toList()));
		// Lookup accepts an ObjectKey or a plain String, and an absent key gives null.
		assertEquals(new FwPrimitive(3), object.get(new ObjectKey("b")));
		assertNull(object.get("c"));
		assertEquals("{b=3, a=2}", object.toString());
		final FwObject reordered = new FwObject().add("a", new FwPrimitive(2)).add("b", new FwPrimitive(3));
		// Objects with the same entries are equal and hash alike, whatever their order.
		assertEquals(reordered, object);
		assertEquals(reordered.hashCode(), object.hashCode());
		assertEquals(new FwPrimitive(2), object.remove("a"));
		assertFalse(object.has("a"));
		assertEquals(1, object.size());
		assertTrue(FwNull.INSTANCE.isNull());
	}

	@Test
	public void primitiveArraysMatchByElements() {
		final FwPrimitiveArray array = new FwPrimitiveArray(new int[] { 1, 2, 3 });

		assertTrue(array.contains(new FwPrimitive(2)));
		// contains needs the same number kind, so a long 2 is not found in an int array, while a
		// boxed Integer 3 is.
		assertFalse(array.contains(new FwPrimitive(2L)));
		assertTrue(array.contains((Object) 3));
		// Against an array of wrapped primitives, both the length and each element must match.
		assertTrue(array.equalsComplexArray(new FwArray().add(new FwPrimitive(1)).add(new FwPrimitive(2)).add(new FwPrimitive(3))));
		assertFalse(array.equalsComplexArray(new FwArray().add(new FwPrimitive(1))));
		// Arrays compare at the first differing element, so 2 < 3 gives a negative result; with an
		// equal prefix the longer array is greater.
		assertTrue(array.compareTo(new FwPrimitiveArray(new int[] { 1, 3 })) < 0);
		assertTrue(array.compareTo(new FwPrimitiveArray(new int[] { 1, 2 })) > 0);
		// copyOfRange takes from inclusive and to exclusive, so 1 to 3 of {1, 2, 3} is {2, 3}. A
		// from above to throws IllegalArgumentException, and a to past the length throws rather
		// than padding.
		assertEquals(new FwPrimitiveArray(new int[] { 2, 3 }), FwPrimitiveArray.copyOfRange(array, 1, 3));
		// An array of longs with the same values is not equal to one of ints.
		assertNotEquals(new FwPrimitiveArray(new long[] { 1, 2, 3 }), array);
		assertThrows(IllegalArgumentException.class, () -> FwPrimitiveArray.copyOfRange(array, 2, 1));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> FwPrimitiveArray.copyOfRange(array, 1, 4));
	}
}
