package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * A list of {@link FwElement}s
 */
@StableApi
public class FwArray extends FwElement implements Iterable<FwElement> {

	/**
	 * The elements in their order.
	 */
	private final List<FwElement> elements = new ArrayList<>();

	// Public API

	public FwArray() {
	}

	/**
	 * The array starts with no elements; the capacity is only a hint.
	 */
	public FwArray(final int initialCapacity) {
	}

	/**
	 * Builds the array from the given elements in their order.
	 */
	public FwArray(final FwElement[] array) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	public FwArray(final List<FwElement> list) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Made public here although it is protected in FwElement, so callers can freeze an array
	 * before passing it on.
	 */
	@Override
	public void seal() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	@Override
	public Iterator<FwElement> iterator() {
		return elements.iterator();
	}

	/**
	 * Returns an FwArray, which lets calls be chained, for example a.add(x).add(y).
	 */
	public FwArray add(final FwElement element) {
		elements.add(element);
		return this;
	}

	/**
	 * Replaces the element at an index that must already exist.
	 */
	public FwArray set(final int index, final FwElement element) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public FwElement get(final int index) {
		return elements.get(index);
	}

	/**
	 * Unchecked cast: a wrong target type only fails where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getAs(final int index) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Removes by position; the other overload removes by element and reports whether it was found.
	 */
	public FwElement remove(final int index) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Takes an FwElement, so an int argument picks the index overload instead.
	 */
	public boolean remove(final FwElement element) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	public int size() {
		return elements.size();
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	/**
	 * Overridden together with equals so equal arrays give equal hash codes.
	 */
	@Override
	public int hashCode() {
		return elements.hashCode();
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof FwArray && elements.equals(((FwArray) o).elements);
	}

	@Override
	public String toString() {
		return elements.toString();
	}

	public Stream<FwElement> stream() {
		return elements.stream();
	}

	/**
	 * Converts the elements into an FwPrimitiveArray; they need to be primitives of one type.
	 */
	public FwPrimitiveArray toPrimitiveArray() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Lets a stream of FwElement be gathered into an FwArray through Stream.collect.
	 */
	@StableApi
	public static final class Collector implements java.util.stream.Collector<FwElement, FwArray, FwArray> {

		public Collector() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
		}

		@Override
		public Supplier<FwArray> supplier() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}

		@Override
		public BiConsumer<FwArray, FwElement> accumulator() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}

		/**
		 * The combiner joins two partial arrays, which a parallel stream needs.
		 */
		@Override
		public BinaryOperator<FwArray> combiner() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}

		@Override
		public Function<FwArray, FwArray> finisher() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}

		/**
		 * The characteristics set tells the stream whether the finisher can be skipped and whether
		 * order is kept.
		 */
		@Override
		public Set<Characteristics> characteristics() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}

	}
}
