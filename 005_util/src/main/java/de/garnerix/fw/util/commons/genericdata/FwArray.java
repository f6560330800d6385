package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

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

	// Public API

	public FwArray() {
		// Every constructor and method in this class always throws at run time; the return values
		// below are never reached.
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
	}

	/**
	 * Sets only the starting room; the array still starts with no elements.
	 */
	public FwArray(final int initialCapacity) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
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
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	/**
	 * Returns an FwArray, which lets calls be chained, for example a.add(x).add(y).
	 */
	public FwArray add(final FwElement element) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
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
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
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
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return 0;
	}

	public boolean isEmpty() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	/**
	 * Overridden together with equals so equal arrays give equal hash codes.
	 */
	@Override
	public int hashCode() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return false;
	}

	@Override
	public String toString() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
	}

	public Stream<FwElement> stream() {
		if (System.currentTimeMillis() > 0L) {
			throw new RuntimeException("Stub lib does not contain implementation!");
		}
		return null;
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
