package de.garnerix.fw.rudi.services.viwi.ops;

import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.services.context.IRequestContext;
import de.garnerix.fw.rudi.services.viwi.IViwiRefTracker;
import de.garnerix.fw.rudi.services.viwi.ImmutableListPage;
import de.garnerix.fw.rudi.services.viwi.ListPage;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.rudi.services.viwi.RequestHint;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.rudi.services.viwi.impl.XObjectImpl;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Viwi operator which acts as a {@link Function} on a given collection of
 * {@link FwObject} instances. It applies the needed Viwi optimization operations,
 * like filtering, expanding and sorting, on these objects.
 * The result is a {@link GenericListPage} object which contains the resulting
 * list of optimized {@link FwObject}s and meta data about limit, offset etc.
 */
public class ViwiResourceOperator implements Function<Collection<FwObject>, Single<GenericListPage>>
{
	/**
	 * Default comparator for {@link FwObject} which uses name and id fields
	 */
	private static final Comparator<FwObject> DEFAULT_XOBJECT_COMPARATOR =
		new ViwiOperators.ChainedFwObjectComparator("name,id");

	/**
	 * The Viwi parameters to use for operating the list of FwObjects
	 */
	private final IViwiParams params;
	/**
	 * Component which tracks objects of references the client is aware of
	 */
	private final IViwiRefTracker refTracker;
	/**
	 * Optional request context
	 */
	private final Optional<IRequestContext> optContext;

	/**
	 * Stores offset number during sequential read by stream filter
	 */
	private int offset = 0;
	/**
	 * Stores offset id if needed
	 */
	private UUID offsetId = null;

	/**
	 * Creates a new {@code ViwiResourceOperator} to operate on the given
	 * collection of {@code FwObject}s with the given optional Viwi operation
	 * parameters {@code optParams} and the currently used reference tracker
	 * {@code refTracker}.
	 *
	 * @param	optParams	the parameters for the operators to use for transformation
	 * @param	refTracker the reference tracker in use during creation of this operator
	 */
	public ViwiResourceOperator(final Optional<ViwiParams> optParams, final IViwiRefTracker refTracker)
	{
		// Without a request context, expansion receives an empty context.
		this(optParams, refTracker, Optional.empty());
	}

	/**
	 * Creates a new {@code ViwiResourceOperator} to operate on the given
	 * collection of {@code FwObject}s with the given optional Viwi operation
	 * parameters {@code optParams} and the currently used reference tracker
	 * {@code refTracker}.
	 *
	 * @param	optParams	the parameters for the operators to use for transformation
	 * @param	refTracker the reference tracker in use during creation of this operator
	 * @param	context optional request context
	 */
	public ViwiResourceOperator(final Optional<ViwiParams> optParams, final IViwiRefTracker refTracker, final Optional<IRequestContext> context)
	{
		// An absent params value is turned into the default settings before use.
		this(ViwiParamsUtil.extractParams(optParams), refTracker, context);
	}

	/**
	 * Creates a new {@code ViwiResourceOperator} to operate on the given
	 * collection of {@code FwObject}s with the given Viwi operation parameters
	 * {@code params} and the currently used reference tracker {@code refTracker}.
	 *
	 * @param	params	the parameters for the operators to use for transformation
	 * @param	refTracker the reference tracker in use during creation of this operator
	 */
	public ViwiResourceOperator(final IViwiParams params, final IViwiRefTracker refTracker)
	{
		this(params, refTracker, Optional.empty());
	}

	/**
	 * Creates a new {@code ViwiResourceOperator} to operate on the given
	 * collection of {@code FwObject}s with the given Viwi operation parameters
	 * {@code params} and the currently used reference tracker {@code refTracker}.
	 *
	 * @param	params	the parameters for the operators to use for transformation
	 * @param	refTracker the reference tracker in use during creation of this operator
	 * @param	context the optional request context 
	 */
	public ViwiResourceOperator(final IViwiParams params, final IViwiRefTracker refTracker, final Optional<IRequestContext> context)
	{
		// The operator keeps offset and offsetId as mutable state filled during paging, so one
		// instance describes one paging run.
		this.params = params;
		this.refTracker = refTracker;
		this.optContext = context;
	}

	@Override
	public Single<GenericListPage> apply(final Collection<FwObject> values)
	{
		return apply(values.stream());
	}

	/**
	 * Applies the configured parameter operations to the given stream of
	 * {@code FwObject} and returns the resulting list page as a generic list page.
	 *
	 * @param	stream the stream to apply the Viwi operators to
	 *
	 * @return	the resulting optimized list page
	 */
	public Single<GenericListPage> apply(final Stream<FwObject> stream)
	{
		// The search filter runs first and is collected so that size is the count of matching
		// objects, which drives both paging and the list page meta data.
		final List<FwObject> filtered = filter(stream).collect(Collectors.toList());
		final int size = filtered.size();

		// Sorting happens before paging so that pages are cut from the ordered list.
		final Stream<FwObject> sorted = sort(filtered.stream());

		final Stream<FwObject> paginated = limitToPage(sorted, size);
		// Field filtering runs after paging, so only the objects on the page are trimmed, and
		// expansion runs last on the trimmed objects.
		final Stream<FwObject> optimized = paginated.map(obj -> ViwiOperators.filter(obj, params.getFields()));
		final Stream<Single<FwObject>> expanded = expand(optimized);

		return toListPage(expanded, size);
	}

	/**
	 * Calculates the list page meta data (previous, next, offset, total pages)
	 * from the current offset, the configured limit and the given {@code size}.
	 *
	 * @param	size total number of objects
	 *
	 * @return	the list page meta data
	 */
	public ListPage calculateListPage(int size)
	{
		// A negative offset means starting from the last element; with size 10 and offset -1 the
		// start index is 9.
		final int startInd = offset > -1 ? offset : size - 1;
		final int limit = params.getLimit();

		Optional<RequestHint> previous = Optional.ofNullable(ViwiOperators.calculatePreviousListPageParams(startInd, limit, size));
		Optional<RequestHint> next = Optional.ofNullable(ViwiOperators.calculateNextListPageParams(startInd, limit, size));
		
		// The page count uses the absolute limit, because a negative limit pages backwards from
		// the start index.
		return ImmutableListPage.builder(size, ViwiOperators.calculateTotalPages(startInd, Math.abs(limit), size))
			.previous(previous)
			.next(next)
			.offset(Optional.ofNullable(ViwiOperators.offsetFromLimit(startInd, limit)))
			.offsetId(Optional.ofNullable(offsetId))
			.build();
	}

	/**
	 * Converts the given stream of {@code FwObject} representations into a list
	 * page using the configured limit and offset values and the given {@code size}.
	 *
	 * @param	pages stream of objects to convert to a list
	 * @param	size total number of objects in the stream
	 *
	 * @return	the resulting list page
	 */
	public Single<GenericListPage> toListPage(final Stream<Single<FwObject>> pages, final int size)
	{
		return toListPage(pages.collect(Collectors.toList()), size);
	}

	/**
	 * Converts the given list into a {@code ListPage} using the configured
	 * limit and offset values and the given {@code size}.
	 *
	 * @param	content the content of the page to convert to a list page
	 * @param	size total number of objects in the list
	 *
	 * @return	the resulting list page
	 */
	public Single<GenericListPage> toListPage(final List<Single<FwObject>> content, final int size)
	{
		ListPage page = calculateListPage(size);

		Single<List<FwObject>> flattenedContent;
		// Zipping zero sources produces no list, so an empty page is supplied directly.
		if (content.isEmpty()) {
			flattenedContent = Single.just(Collections.emptyList());
		} else {
			// The zip waits for every expansion, keeps the original order, and fails the whole
			// page if any single expansion fails.
			flattenedContent = Single.zip(content, objs -> {
				List<FwObject> l = new ArrayList<FwObject>(objs.length);
				for (Object obj : objs) {
					l.add((FwObject)obj);
				}
				
				return l;
			});
		}
		
		return flattenedContent.map(objects -> {
        	// A UUID offset that produced no elements means the referenced id was not among the
        	// matches, which is reported as 404.
        	if (objects.isEmpty() && params.getOffset().getId().isPresent())
        	{
        		throw RudiExceptions.from(404, "Element with id " + params.getOffset().getId().get() + " not found");
        	}
        	return new GenericListPage(objects, page);
        });		
	}


	/**
	 * Filters the given collection of {@code FwObject} by applying the
	 * configured search criteria. All remaining elements which fulfil these
	 * criteria are returned.
	 *
	 * @param	orig values to filter
	 *
	 * @return	filtered list containing only the elements which matched the search criteria
	 */
	public List<FwObject> filter(final Collection<FwObject> orig)
	{
		return filter(orig.stream()).collect(Collectors.toList());
	}

	/**
	 * Filters the given stream of {@code FwObject} by applying the
	 * configured search criteria. All remaining elements which fulfil these
	 * criteria are returned.
	 *
	 * @param	orig stream to filter
	 *
	 * @return	filtered stream containing only the elements which matched the search criteria
	 */
	public Stream<FwObject> filter(final Stream<FwObject> orig)
	{
		// Every object is tested against the same search criteria; an empty criteria object is
		// passed on as is.
		return orig.filter(obj -> ViwiOperators.fulfils(obj, params.getSearchCriteria()));
	}

	/**
	 * Expands the given collection of {@code FwObject}s with the configured depth.
	 * The result is a list of {@code Objects} where all references and
	 * references of references (recursive up to the specified depth) have been
	 * replaced with the complete objects they refer to.
	 *
	 * @param	refs the collection of references to expand
	 *
	 * @return	the list of {@code Single} of extended objects
	 */
	public List<Single<FwObject>> expand(final Collection<FwObject> refs)
	{
		return expand(refs.stream()).collect(Collectors.toList());
	}

	/**
	 * Expands the given stream of {@code FwObject}s with the configured depth.
	 * The result is a stream of {@code FwObject}s where all references and
	 * references of references (recursive up to the specified depth) have been
	 * replaced with the complete objects they refer to.
	 *
	 * @param	refs the stream of references to expand
	 *
	 * @return	the stream of {@code Single} of extended objects
	 */
	public Stream<Single<FwObject>> expand(final Stream<FwObject> refs)
	{
		// Every object goes through expansion with the configured level and fields, even when the
		// level is 0.
		return refs.map(obj -> ViwiOperators.expand(obj, params.getExpansionLevel(), params.getExpansionFields(), refTracker, optContext));
	}


	/**
	 * Sorts the given collection of {@code FwObject} according to the
	 * "sortBy" configuration. If no comparator has been specified, the objects
	 * will be sorted by the attributes "name" and "id" as default.
	 * The result is a sorted list of the given collection.
	 *
	 * @param	orig collection to sort
	 *
	 * @return	the sorted list
	 */
	public List<FwObject> sort(final Collection<FwObject> orig)
	{
		return sort(orig.stream()).collect(Collectors.toList());
	}

	/**
	 * Sorts the given stream of {@code FwObject} according to the
	 * "sortBy" configuration. If no comparator has been specified, the objects
	 * will be sorted by the attributes "name" and "id" as default.
	 * The result is a sorted stream of the given objects.
	 *
	 * @param	orig stream to sort
	 *
	 * @return	the stream of sorted objects
	 */
	public Stream<FwObject> sort(final Stream<FwObject> orig)
	{
		// A sort key containing a comma is treated as a list of keys compared in order; without
		// sortBy the order is name, then id.
		return params.getSortBy() == null ?
			orig.sorted(DEFAULT_XOBJECT_COMPARATOR) :
			orig.sorted(params.getSortBy().contains(",") ?
				new ViwiOperators.ChainedFwObjectComparator(params.getSortBy()) :
				new ViwiOperators.FwObjectComparator(params.getSortBy()));
	}


	/**
	 * Optimizes the given collection of {@code FwObject} according to the
	 * "fields" parameter configuration. If no fields have been
	 * configured, all fields will be used. All remaining fields are unaltered
	 * while all other fields are dropped for the objects in the resulting
	 * collection.
	 *
	 * @param	orig the collection of objects to filter
	 *
	 * @return	the optimized list
	 */
	public List<FwObject> filterFields(final Collection<FwObject> orig)
	{
		return filterFields(orig.stream()).collect(Collectors.toList());
	}

	/**
	 * Optimizes the given stream of {@code FwObject} according to the
	 * "fields" parameter configuration. If no fields have been
	 * configured, all fields will be used. All remaining fields are unaltered
	 * while all other fields are dropped for the objects in the resulting
	 * stream.
	 *
	 * @param	orig the stream of objects to filter
	 *
	 * @return	the optimized stream
	 */
	public Stream<FwObject> filterFields(final Stream<FwObject> orig)
	{
		return orig.map(obj -> ViwiOperators.filter(obj, params.getFields()));
	}


	/**
	 * Limits the given collection of {@code FwObject} to the "page" as
	 * configured by the limit and offset settings.
	 *
	 * @param	orig collection to limit to page
	 *
	 * @return	limited list page
	 */
	public List<FwObject> limitToPage(final Collection<FwObject> orig)
	{
		return limitToPage(orig.stream(), orig.size()).collect(Collectors.toList());
	}

	/**
	 * Limits the given stream of {@code FwObject} to the "page" as
	 * configured by the limit and offset settings.
	 *
	 * @param	orig stream to limit to page
	 * @param	size the size of the given stream
	 *
	 * @return	limited list page
	 */
	public Stream<FwObject> limitToPage(final Stream<FwObject> orig, final int size)
	{
		Stream<FwObject> ret;
		boolean offsetChecked = false;
		final int limit = params.getLimit();

		// With a UUID offset, elements are dropped until the one with that id is reached, and its
		// position becomes the numeric offset.
		if (params.getOffset().getType().equals(Offset.Type.UUID))
		{
			// A UUID-type offset without an id is rejected with 400.
			String id = params.getOffset().getId().orElseThrow(() -> RudiExceptions.from(400, "offset id missing")).toString();
			offsetId = UUID.fromString(id);
			// The predicate keeps state across elements, so the stream must be sequential for the
			// position to be counted correctly.
			final List<FwObject> all = orig.sequential().collect(Collectors.toList());
			ret = all.stream()
					.filter(new Predicate<FwObject>() {
						private boolean firstElementFound = false;
						private int position = 0;
						
						@Override
						public boolean test(FwObject t) {
							if (firstElementFound) {
								return true;
							} else if (t.get(XObjectImpl.KEY_ID).asPrimitive().asString().equals(id)) {
								firstElementFound = true;
								offset = position;
								return true;
							} else {
								position++;
								return false;
							}
						}
					});
			// The filter runs here, so the position is known before the page is cut; a negative
			// limit takes the elements before it as well.
			final List<FwObject> fromOffset = ret.collect(Collectors.toList());
			ret = fromOffset.isEmpty() || limit >= 0 ? fromOffset.stream() : all.stream().skip(Math.max(0, offset + limit + 1));
						
		} else {
			// A count-type offset without a number is rejected with 400.
			offset = params.getOffset().getCount().orElseThrow(() -> RudiExceptions.from(400, "offset number missing"));
			ViwiOperators.checkOffsetAndLimitValues(offset, limit, size);
			offsetChecked = true;
			
			// A negative offset is resolved to the index of the last element.
			offset = offset > -1 ? offset : size - 1;

			// apply offset (either apply the offset or the start index, whichever is larger)
			int skip = limit >= 0 ? offset : Math.max(0, offset + limit + 1);
			
			ret = orig.skip(skip)
					.sequential()
					.peek(fw -> {
						// The id of the first element on the page is recorded as offsetId unless
						// one was already set.
						if (offsetId == null) {
							offsetId = UUID.fromString(fw.get(XObjectImpl.KEY_ID).asPrimitive().asString());
						}
					});
		}

		// if offset is out of range this will be handled as well in here.
		if (!offsetChecked)
		{
			ViwiOperators.checkOffsetAndLimitValues(offset, limit, size);
		}
		
		// A positive limit is cut to the remaining elements, so limit 5 with size 12 and offset 10
		// gives 2. A negative limit takes the elements up to and including the offset, so limit -3
		// with offset 9 gives 9 + 1 - 7 = 3.
		ret = ret.limit(limit >= 0 ? Math.min(limit, size - offset) : offset + 1 - Math.max(0, offset + limit + 1));
		
		return ret;
	}
}
