/*
 * Implements the operations behind list and object responses: paging metadata, field filtering,
 * reference expansion, search matching and sorting. calculateListPage validates the offset against
 * the total, turns an offset of -1 into the last index, and derives the previous and next request
 * hints and a page count from that start index. transform first narrows an object to the requested
 * fields with filter and then hands the result to expand, which walks the element tree
 * asynchronously and resolves bare references through an IViwiRefTracker. fulfils and the two
 * comparators work on FwObject values apart from paging and expansion; fulfils turns failures into
 * a 500 error, and FwObjectComparator turns them into a zero comparison.
 */
package de.garnerix.fw.rudi.services.viwi.ops;

import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.services.context.IRequestContext;
import de.garnerix.fw.rudi.services.queries.SearchOperations;
import de.garnerix.fw.rudi.services.viwi.IViwiRefTracker;
import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.ListPageBuilder;
import de.garnerix.fw.rudi.services.viwi.ListPageT;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.rudi.services.viwi.impl.XObjectImpl;
import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwNull;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray;
import de.garnerix.fw.util.commons.genericdata.ObjectKey;
import de.garnerix.fw.util.commons.tracing.stapi.ITraceChannel;
import de.garnerix.fw.util.commons.tracing.stapi.TraceClient;
import de.garnerix.fw.util.commons.tracing.stapi.TraceLevels;

import io.reactivex.rxjava3.core.Single;

import java.net.URI;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ViwiOperators {

	/**
	 * Lowest accepted offset; -1 asks for a page that starts at the last element, because
	 * calculateListPage maps it to totalSize - 1.
	 */
	static final int ALLOWED_MIN_VALUE_OFFSET = -1;
	/**
	 * Search key whose value is matched against every property of the subject instead of against
	 * one named property.
	 */
	static final String VIWI_PROP_FREE_SEARCH = "$q";

	/**
	 * Matches a field with a nested slice, such as items($offset:2,$limit:5); spaces are not
	 * allowed, and both numbers must be unsigned digit runs.
	 */
	private static final Pattern NESTED_LIMIT = Pattern.compile(
			"(?<field>[a-zA-Z0-9]+)" + "(\\(\\$offset:(?<offset>[0-9]+),\\$limit:(?<limit>[0-9]+)\\))");
	private static final ITraceChannel CHANNEL = TraceClient.createTraceChannel("rudi.fw.op");

	private ViwiOperators() {

	}

	/**
	 * Rejects offsets below -1 with 400 and offsets at or past the end with 404; with a total of
	 * 0, any offset of -1 or more passes, so an empty result still gets a page.
	 */
	public static void checkOffsetAndLimitValues(final int offset, final int limit, final int total) {

		if (offset < ALLOWED_MIN_VALUE_OFFSET) {
			throw RudiExceptions.from(400, "offset param is < -1");
		} else if (offset >= total && total > 0) {
			throw RudiExceptions.from(404, "offset: " + offset + " is out of bounds");
		}
	}

	/**
	 * Returns the lowest index covered by a page: the offset itself for a forward limit, or
	 * counted back from the start index for a negative limit. For example, offset 9 with limit -3
	 * covers 9, 8 and 7 and gives 7, clamped at 0. A zero limit gives null.
	 */
	public static Integer offsetFromLimit(final int offset, final int limit) {

		Integer result;
		if (limit > 0) {
			result = offset;
		} else if (limit < 0) {
			result = Math.max(0, offset + limit + 1);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Computes the envelope (metadata and batch of objects in this batch) for the
	 * list response.
	 *
	 * @param objectList The objects from the backend.
	 * @param params     Query params.
	 * @param totalSize  Total number of objects in the query.
	 * @param offset     Offset in the query.
	 * @param <T>        Type of the objects in the objectList.
	 * @return Viwi List Page
	 */
	public static <T extends XObject> ListPageT<T> calculateListPage(final List<T> objectList,
			final IViwiParams params, final int totalSize, final int offset) {

		final int limit = params.getLimit();
		checkOffsetAndLimitValues(offset, limit, totalSize);
		// An offset of -1 starts at the last element, so 10 results give start index 9; all hints
		// and the page count are computed from this index, not from the raw offset.
		final int startIndex = offset > -1 ? offset : totalSize - 1;
		final RequestHint previousListPageParams = calculatePreviousListPageParams(startIndex, limit,
				totalSize);
		final RequestHint nextListPageParams = calculateNextListPageParams(startIndex, limit, totalSize);
		// The page count uses the absolute limit, so a backward page of -3 counts pages the same
		// way as a forward page of 3.
		final int totalPages = calculateTotalPages(startIndex, Math.abs(limit), totalSize);

		ListPageBuilder<T> builder = new ListPageBuilder<T>(objectList).totalSize(totalSize).totalPages(totalPages)
				.previous(previousListPageParams).next(nextListPageParams);
		// Offset and offsetId are set only when the page has objects; offsetId is the id of the
		// first object, and offset is the lowest covered index from offsetFromLimit.
		if (!objectList.isEmpty()) {
			builder = builder.offsetId(objectList.get(0).getId())
					.offset(ViwiOperators.offsetFromLimit(startIndex, limit));
		}
		return builder.build();
	}

	/**
	 * Divides the totalSize amount of list elements by the number of elements per
	 * page.
	 *
	 * @param offset    Element index of this search
	 * @param limit     Number of items per page
	 * @param totalSize The total size of the query to be calculated
	 * @return calculated total number of pages, 1 if limit is 0, 2 if offset is
	 *         above 0 and limit covers totalSize
	 */
	public static int calculateTotalPages(final int offset, final int limit, final int totalSize) {

		checkOffsetAndLimitValues(offset, limit, totalSize);
		// For example, a total of 10 with limit 3 gives ceil(10 / 3) = 4, while an empty total
		// with a nonzero limit gives 0.
		int result;

		// A zero limit also yields no previous or next hint, so the whole result counts as a
		// single page.
		if (limit == 0) {
			result = 1;
		} else if (offset > 0 && limit >= totalSize) {
			result = 2;
		} else {
			// rounding up so that a partially filled page counts as a full page
			result = (int) Math.ceil((double) totalSize / limit);
		}
		return result;
	}

	/**
	 * Builds the hint for the page before the current one, expressed with a forward limit, or
	 * returns null when nothing precedes the page or the limit is 0.
	 */
	public static RequestHint calculatePreviousListPageParams(final int offset, final int limit, final int totalSize) {

		checkOffsetAndLimitValues(offset, limit, totalSize);
		// For a negative limit the page runs backward from the offset, so its lowest index, offset
		// + limit + 1, is where the previous page must end; for example, offset 9 with limit -3
		// gives 7.
		final int localOffset = limit >= 0 ? offset : offset + limit + 1;
		if (localOffset <= 0 || limit == 0) {
			return null;
		} else {
			// The previous page ends just before localOffset and is clipped at 0. Forward offset 5
			// with limit 3 gives offset 2 and limit 3, while offset 2 with limit 3 gives offset 0
			// and limit 2. Backward offset 9 with limit -3 gives offset 4 and limit 3.
			final int newOffset = limit >= 0 ? Math.max(localOffset - limit, 0) : Math.max(localOffset + limit, 0);
			final int newLimit = Math.min(localOffset - newOffset, totalSize);
			return ImmutableRequestHint.builder(newOffset, newLimit).build();
		}
	}

	/**
	 * Builds the hint for the page after the current one, with a limit no larger than what
	 * remains, or returns null at the end of the result or for a zero limit.
	 */
	public static RequestHint calculateNextListPageParams(final int offset, final int limit, final int totalSize) {

		checkOffsetAndLimitValues(offset, limit, totalSize);
		// A backward page already holds the offset and the indexes below it, so the next page
		// starts right after the offset; for example, offset 5 with limit -3 gives 6.
		final int newOffset = limit >= 0 ? offset + limit : offset + 1;
		// Integer.MAX_VALUE is tested separately because offset + limit would overflow to a
		// negative value and slip past the size test.
		if (newOffset >= totalSize || limit == Integer.MAX_VALUE || limit == 0) {
			return null;
		} else {
			// The last page is shortened to what remains; for example, offset 5, limit 3 and total
			// 10 give offset 8 and limit 2.
			final int newLimit = Math.min(totalSize - newOffset, Math.abs(limit));
			return ImmutableRequestHint.builder(newOffset, newLimit).build();
		}
	}

	// ** expansion **
	public static Single<FwObject> transform(final FwObject data, final IViwiParams params,
			final IViwiRefTracker refTrackerForExpand) {

		return transform(data, params, refTrackerForExpand, Optional.empty());
	}

	public static Single<FwObject> transform(final FwObject data, final IViwiParams params,
			final IViwiRefTracker refTrackerForExpand, final Optional<IRequestContext> context) {

		CHANNEL.log(TraceLevels.TRACE, "Transform %1 with params %2", data, params);
		// Filtering runs before expansion, so expansion only walks the fields that survive the
		// field list.
		return expand(filter(data, params.getFields()), params.getExpansionLevel(), params.getExpansionFields(),
				refTrackerForExpand, context);
	}

	public static Single<FwObject> transform(final FwObject data, final Optional<ViwiParams> params,
			final IViwiRefTracker refTrackerForExpand) {

		return transform(data, ViwiParamsUtil.extractParams(params), refTrackerForExpand);
	}

	public static Single<FwObject> expand(final FwObject data, final int maxLevel, final List<String> expansionFields,
			final IViwiRefTracker refTracker) {

		return expand(data, maxLevel, expansionFields, refTracker, Optional.empty());
	}

	public static Single<FwObject> expand(final FwObject data, final int maxLevel, final List<String> expansionFields,
			final IViwiRefTracker refTracker, final Optional<IRequestContext> context) {

		// A null field list is treated as empty, and the walk starts at level 0, where bare
		// references are never resolved; a root object therefore always comes back as an object,
		// which asObject relies on.
		return expandProp(data, 0, maxLevel, expansionFields == null ? Collections.emptyList() : expansionFields,
				refTracker, context).map(expanded -> {
					CHANNEL.log(TraceLevels.TRACE, "Expand '%1' result: %2", data, expanded);
					return expanded.asObject();
				});
	}

	/**
	 * Rebuilds one element of the tree at currentLevel, where maxLevel is the depth up to which
	 * bare references are resolved; the result is a Single so that tracked references can be
	 * fetched asynchronously and combined.
	 */
	private static Single<FwElement> expandProp(final FwElement property, final int currentLevel, final int maxLevel,
			final List<String> expansionFields, final IViwiRefTracker refTracker, final Optional<IRequestContext> ctx) {

		if (property.isPrimitive() || property.isPrimitiveArray()) {
			return Single.just(property);
		} else if (property.isArray()) {
			// An empty array gets a new empty array directly, because Single.zip over no sources
			// would signal an error instead of emitting.
			if (property.asArray().isEmpty()) {
				return Single.just(new FwArray(0));
			} else {
				// Array elements stay on the same level as the array and keep the expansion field
				// list; zip puts the results back in source order.
				return Single.zip(property.asArray().stream()
						.map(element -> expandProp(element, currentLevel, maxLevel, expansionFields, refTracker, ctx))
						.collect(Collectors.toList()), (final Object[] elements) -> {
							final FwArray array = new FwArray(elements.length);
							for (final Object o : elements) {
								array.add((FwElement) o);
							}
							return array;
						});
			}
		} else if (property.isObject()) {
			final FwObject node = property.asObject();
			if (node.isEmpty()) {
				return Single.just(new FwObject(0));
			} else {
				// An object counts as reference-like when it has uri, id and name keys, and as a
				// bare reference when those are its only three keys.
				final boolean isRef = node.has(XObjectImpl.KEY_URI) && node.has(XObjectImpl.KEY_ID)
						&& node.has(XObjectImpl.KEY_NAME);
				// Bare references are resolved only below the root and only when a tracker is
				// present; otherwise they are rebuilt like any other object.
				if (refTracker != null && currentLevel > 0 && node.size() == 3 && isRef) {
					final URI uri = URI.create(node.get(XObjectImpl.KEY_URI).asPrimitive().asString());
					// beyond the max level of expansion we just return the
					// object that effectively represent a ref object
					if (currentLevel <= maxLevel) {
						// The resolved object gets the remaining depth; for example, maxLevel 2 at
						// level 1 fetches it with expansion level 1.
						final ViwiParamsUtil.Builder paramBuilder = new ViwiParamsUtil.Builder()
								.expansionLevel(maxLevel - currentLevel);
						return refTracker
								.trackRef(uri, paramBuilder.build(), ctx)
								.cast(FwElement.class);
					} else {
						return Single.just(node);
					}
				} else {
					// Passing through a reference-like object counts as one level down, so nested
					// references are measured from the nearest enclosing resource.
					final int childLevel = isRef ? currentLevel + 1 : currentLevel;
					// Below a reference-like object that is already past maxLevel, only the keys
					// listed in expansionFields are kept.
					final List<Single<Map.Entry<ObjectKey, FwElement>>> children = node.stream().filter(entry -> {
						return !isRef || currentLevel <= maxLevel ? true
								: expansionFields.contains(entry.getKey().key);
					}).map(entry -> {
						// A listed key raises the depth limit to at least the child's level. For
						// example, a reference-like root at level 0 with maxLevel 0 and owner
						// listed passes owner level 1 with limit 1, so a bare owner reference is
						// fetched with expansion level 0.
						final int newLevel = expansionFields.contains(entry.getKey().key) ? Math.max(maxLevel, childLevel)
								: maxLevel;
						// Children get an empty field list, so expansionFields only affects the
						// keys of the object it was passed with.
						return expandProp(entry.getValue(), childLevel, newLevel, Collections.emptyList(), refTracker, ctx)
								.map(expanded -> (Map.Entry<ObjectKey, FwElement>) new AbstractMap.SimpleEntry<>(entry.getKey(), expanded));
					}).collect(Collectors.toList());

					if (children.isEmpty()) {
						// With no kept children the result is just the id, uri and name copy; zip
						// over no sources would fail instead of emitting.
						return Single.just(emptyCopy(node));
					} else {
						return Single.zip(children, (final Object[] expanded) -> {
							final FwObject r = emptyCopy(node);
							for (final Object o : expanded) {
								final Map.Entry<ObjectKey, FwElement> e = (Map.Entry<ObjectKey, FwElement>) o;
								r.add(e.getKey(), e.getValue());
							}
							return r;
						});
					}
				}
			}
		}
		else
		{
			// Elements of any other kind come back as the shared null element.
			return Single.just(FwNull.INSTANCE);
		}
	}

	/**
	 * Returns the subject itself when no field list is given; otherwise builds a new object that
	 * starts with the subject's id, uri and name and adds the requested fields.
	 */
	public static FwObject filter(final FwObject subject, final List<String> filter) {

		final FwObject result;
		if (filter != null && !filter.isEmpty()) {
			try {
				result = emptyCopy(subject);
				// fixed properties
				for (final String s : filter) {
					final Matcher m = NESTED_LIMIT.matcher(s);
					// A nested entry keeps only a slice of an array field; for example,
					// items($offset:2,$limit:5) on a 10-element array copies indexes 2 to 6, while
					// non-array fields are copied whole.
					if (m.matches()) {
						final String field = m.group("field");
						// A digit run too long for an int makes valueOf throw, and the catch below
						// turns that into a 500.
						final int offset = Integer.valueOf(m.group("offset"));
						final int limit = Integer.valueOf(m.group("limit"));
						if (subject.has(field)) {
							if (offset >= 0 && limit >= 0) {
								if (subject.get(field).isArray()) {
									final FwArray source = subject.get(field).asArray();
									final int resultingLimit = Math.min(source.size(), limit);
									final FwArray resultingArr = new FwArray(resultingLimit);
									// An offset at or past the end of the source gives an empty
									// array.
									for (int i = offset; i < Math.min(source.size(), offset + resultingLimit); i++) {
										resultingArr.add(source.get(i));
									}
									result.add(field, resultingArr);
								} else if (subject.get(field).isPrimitiveArray()) {
									final FwPrimitiveArray source = subject.get(field).asPrimitiveArray();
									// Both bounds are clamped to the array size, so the copy never
									// runs past the end.
									result.add(field, FwPrimitiveArray.copyOfRange(source,
											Math.min(source.size(), offset), Math.min(source.size(), offset + limit)));
								} else {
									result.add(field, subject.get(field));
								}
							} else {
								result.add(field, subject.get(field));
							}
						}
					} else {
						// Plain names are copied only when present, so unknown fields are dropped
						// without an error.
						if (subject.has(s)) {
							result.add(s, subject.get(s));
						}
					}
				}
				for (final Map.Entry<ObjectKey, FwElement> e : subject.entrySet()) {
					if (filter.contains(e.getKey().key)) {
						result.add(e.getKey(), e.getValue());
					}
				}
			} catch (final Exception e) {
				// Any failure while filtering is logged and reported as a 500 error.
				CHANNEL.log(TraceLevels.ERROR, "Error on filtering '%1' on '%2': %3", subject, filter, e);
				throw RudiExceptions.from(500, "Error on filtering response obj: " + e.getMessage());
			}
		} else {
			result = subject;
		}
		return result;
	}

	/**
	 * Checks whether the subject meets every criterion in search; any exception from the
	 * comparison is logged and rethrown as a 500 error.
	 */
	public static boolean fulfils(final FwObject subject, final FwObject search) {

		try {
			return matchesCriteria(subject, search);
		} catch (final Exception e) {
			CHANNEL.log(TraceLevels.ERROR, "Error on applying search criteria '%1' on '%2': %3", search, subject, e);
			throw RudiExceptions.from(500, "Error on applying search criteria: " + e.getMessage());
		}
	}

	private static boolean matchesCriteria(final FwObject subject, final FwObject search) {

		// No criteria means every subject matches.
		if (search == null || search.isEmpty()) {
			return true;
		} else {
			for (final Map.Entry<ObjectKey, FwElement> e : search.entrySet()) {
				final String propName = e.getKey().key;
				// The free-search key matches when compareElements accepts any one property value
				// of the subject; the scan stops at the first hit.
				if (propName.equals(VIWI_PROP_FREE_SEARCH)) {
					boolean found = false;
					for (final Map.Entry<ObjectKey, FwElement> se : subject.entrySet()) {
						found = SearchOperations.compareElements(se.getValue(), e.getValue(), true);
						if (found) {
							break;
						}
					}
					if (!found) {
						return false;
					}
				} else {
					// Every other key is compared against the subject's property of the same name,
					// and the first mismatch rejects the subject.
					if (!SearchOperations.compareElements(subject.get(propName), e.getValue(), true)) {
						return false;
					}
				}
			}
			return true;
		}
	}

	/**
	 * Starts a result object with only the id, uri and name of the node, each rebuilt as a string
	 * primitive and sized for all of the node's keys, since callers add the rest.
	 */
	private static FwObject emptyCopy(final FwObject node) {

		final FwObject result = new FwObject(node.size());
		if (node.has(XObjectImpl.KEY_ID)) {
			result.add(XObjectImpl.KEY_ID, new FwPrimitive(node.get(XObjectImpl.KEY_ID).asPrimitive().asString()));
		}
		if (node.has(XObjectImpl.KEY_URI)) {
			result.add(XObjectImpl.KEY_URI, new FwPrimitive(node.get(XObjectImpl.KEY_URI).asPrimitive().asString()));
		}
		if (node.has(XObjectImpl.KEY_NAME)) {
			result.add(XObjectImpl.KEY_NAME, new FwPrimitive(node.get(XObjectImpl.KEY_NAME).asPrimitive().asString()));
		}
		return result;
	}

	/**
	 * Orders objects by one field given as a name, with a leading minus for descending order; for
	 * example, -name sorts by name from high to low, and a null field leaves all objects equal.
	 */
	public static class FwObjectComparator implements Comparator<FwObject> {

		private final String field;
		private final boolean ascending;

		public FwObjectComparator(final String f) {

			if (f == null) {
				field = null;
				ascending = true;
			} else if (f.startsWith("-")) {
				ascending = false;
				field = f.substring(1);
			} else {
				ascending = true;
				field = f;
			}
		}

		@Override
		public int compare(final FwObject o1, final FwObject o2) {

			int result;
			if (field == null) {
				result = 0;
			} else {
				final FwElement v1 = o1.get(field);
				final FwElement v2 = o2.get(field);
				try {
					// A pair of values that cannot be compared is logged and treated as equal, so
					// the sort can continue.
					result = ascending ? compare(v1, v2) : compare(v2, v1);
				} catch (final Exception e) {
					CHANNEL.log(TraceLevels.ERROR, "Unable to compare '%1' and '%2': %3", o1, o2, e);
					result = 0;
				}
			}
			return result;
		}

		/**
		 * Missing values sort before present ones. Primitives and primitive arrays use their own
		 * order, objects are compared by their names, and arrays element by element with the
		 * shorter first on a tie, so [1, 2] comes before [1, 2, 0]. Mixed kinds throw
		 * IllegalArgumentException.
		 */
		private static int compare(final FwElement o1, final FwElement o2) {

			int result;
			if (o1 == null) {
				result = o2 == null ? 0 : -1;
			} else if (o2 == null) {
				result = 1;
			} else if (o1.isPrimitive() && o2.isPrimitive()) {
				final FwPrimitive fh1 = o1.asPrimitive();
				final FwPrimitive fh2 = o2.asPrimitive();
				result = fh1.compareTo(fh2);
			} else if (o1.isObject() && o2.isObject()) {
				// compare both objects names
				result = compare(o1.asObject().get(XObjectImpl.KEY_NAME), o2.asObject().get(XObjectImpl.KEY_NAME));
			} else if (o1.isArray() && o2.isArray()) {
				final int minSize = Math.min(o1.asArray().size(), o2.asArray().size());
				int res = 0;
				for (int i = 0; i < minSize; i++) {
					res = compare(o1.asArray().get(i), o2.asArray().get(i));
					if (res != 0) {
						break;
					}
				}
				result = res != 0 ? res : Integer.compare(o1.asArray().size(), o2.asArray().size());
			} else if (o1.isPrimitiveArray() && o2.isPrimitiveArray()) {
				final FwPrimitiveArray fh1 = o1.asPrimitiveArray();
				final FwPrimitiveArray fh2 = o2.asPrimitiveArray();
				result = fh1.compareTo(fh2);
			} else {
				throw new IllegalArgumentException(
						"Cant compare " + o1.getClass().getSimpleName() + " and " + o2.getClass().getSimpleName());
			}
			return result;
		}
	}

	/**
	 * Sorts by several comma-separated field specs in turn; for example, -priority,name sorts by
	 * priority descending and breaks ties by name ascending. Spaces around commas are kept as part
	 * of the field names.
	 */
	public static class ChainedFwObjectComparator implements Comparator<FwObject> {

		private final List<Comparator<FwObject>> comparators;

		public ChainedFwObjectComparator(final String fields) {

			final String[] prop = fields.split(",");
			comparators = new ArrayList<>(prop.length);
			for (final String n : prop) {
				comparators.add(new FwObjectComparator(n));
			}
		}

		@Override
		public int compare(final FwObject o1, final FwObject o2) {

			// The first comparator that finds a difference decides, and objects equal on all
			// fields compare as 0.
			for (final Comparator<FwObject> c : comparators) {
				final int r = c.compare(o1, o2);
				if (r != 0) {
					return r;
				}
			}
			return 0;
		}
	}
}
