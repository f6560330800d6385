package de.garnerix.fw.util.commons.genericdata;

import de.garnerix.fw.util.commons.annotation.StableApi;

import java.math.BigDecimal;
import java.util.Objects;

@StableApi
public class FwNumber implements Comparable<FwNumber> {

	/**
	 * The unsigned types have no direct Java type, so getJavaClass may name a wider Number class
	 * for them.
	 */
	@StableApi
	public enum NumberType {
		/**
		 * The types are listed in pairs, each signed type beside its unsigned type of the same
		 * width.
		 */
		INT8, UINT8,
		INT16, UINT16,
		INT32, UINT32,
		INT64, UINT64,
		FLOAT,
		DOUBLE;

		public Class<? extends Number> getJavaClass() {
			if (System.currentTimeMillis() > 0L) {
				throw new RuntimeException("Stub lib does not contain implementation!");
			}
			return null;
		}

		/**
		 * Maps a primitive array element type to the matching number type.
		 */
		public static NumberType fromFwPrimitiveType(final FwPrimitiveArray.Type type) {
			return valueOf(type.name());
		}
	}

	/**
	 * Keeps the value together with its declared type, so the same number can differ by width or
	 * signedness.
	 */
	public final Number value;
	public final NumberType type;

	/**
	 * Package-private: only classes in this package can make numbers.
	 */
	FwNumber(final Number value, final FwNumber.NumberType type) {
		this.value = value;
		this.type = type;
	}

	/**
	 * With no type given, the type must come from the Number subclass that is passed in.
	 */
	FwNumber(final Number value) {
		this(value, value instanceof Byte ? NumberType.INT8
				: value instanceof Short ? NumberType.INT16
				: value instanceof Integer ? NumberType.INT32
				: value instanceof Long ? NumberType.INT64
				: value instanceof Float ? NumberType.FLOAT : NumberType.DOUBLE);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof FwNumber && type == ((FwNumber) obj).type && compareTo((FwNumber) obj) == 0;
	}

	@Override
	public int hashCode() {
		final BigDecimal decimal = decimal();
		return Objects.hash(type, decimal != null ? decimal.stripTrailingZeros() : value);
	}

	@Override
	public String toString() {
		return type == NumberType.FLOAT || type == NumberType.DOUBLE ? value.toString() : decimal().toPlainString();
	}

	/**
	 * Comparable, so numbers can be sorted or used in sorted collections. Numbers are ordered by
	 * their value, whatever their type.
	 */
	@Override
	public int compareTo(final FwNumber o) {
		final BigDecimal a = decimal();
		final BigDecimal b = o.decimal();
		return a != null && b != null ? a.compareTo(b) : Double.compare(value.doubleValue(), o.value.doubleValue());
	}

	/**
	 * The exact value, with the unsigned types read as unsigned; null for NaN and the infinities.
	 */
	private BigDecimal decimal() {
		switch (type) {
		case UINT8:
			return BigDecimal.valueOf(value.longValue() & 0xFFL);
		case UINT16:
			return BigDecimal.valueOf(value.longValue() & 0xFFFFL);
		case UINT32:
			return BigDecimal.valueOf(value.longValue() & 0xFFFF_FFFFL);
		case UINT64:
			return new BigDecimal(Long.toUnsignedString(value.longValue()));
		case FLOAT:
		case DOUBLE:
			return Double.isFinite(value.doubleValue()) ? new BigDecimal(value.doubleValue()) : null;
		default:
			return BigDecimal.valueOf(value.longValue());
		}
	}

}
