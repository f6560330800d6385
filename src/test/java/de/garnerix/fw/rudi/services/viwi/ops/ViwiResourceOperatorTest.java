/*
 * Checks ViwiResourceOperator, which applies ViWi params to a list of generic objects and delivers
 * a GenericListPage with totals and hints for the neighbouring pages. It filters by search
 * criteria, sorts, cuts out a page by offset or offset id and limit, and trims each object to the
 * requested fields. The fixture holds five albums whose ids derive from their names, so a test can
 * compute an expected offset id. ViwiParamsUtil, which fills defaults for absent params and
 * converts them back, is checked last.
 */
package de.garnerix.fw.rudi.services.viwi.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.garnerix.fw.rudi.core.exception.RudiException;
import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.ImmutableRequestHint;
import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.commons.genericdata.FwPrimitiveArray;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;

public class ViwiResourceOperatorTest {

	private static FwObject item(String name, String genre, int year) {
		// nameUUIDFromBytes gives the same UUID for the same name on every run, so a test can
		// compute Charlie's id itself.
		final UUID id = UUID.nameUUIDFromBytes(name.getBytes());
		return new FwObject().add("id", new FwPrimitive(id.toString()))
				.add("uri", new FwPrimitive("/media/albums/" + id)).add("name", new FwPrimitive(name))
				.add("genre", new FwPrimitive(genre)).add("year", new FwPrimitive(year));
	}

	/**
	 * The list is not in name order, so the default sort by name shows in results.
	 */
	private static final List<FwObject> ALBUMS = List.of(item("Echo", "rock", 1999), item("Alpha", "pop", 2001),
			item("Delta", "rock", 1985), item("Bravo", "jazz", 2010), item("Charlie", "rock", 2001));

	private static GenericListPage apply(ViwiParams params) {
		// blockingGet turns a failed result into a thrown exception, which the range tests catch
		// as a RudiException.
		return new ViwiResourceOperator(Optional.of(params), null).apply(ALBUMS).blockingGet();
	}

	private static List<String> names(GenericListPage page) {
		return page.getData().stream().map(o -> o.get("name").asPrimitive().asString()).collect(Collectors.toList());
	}

	private static List<String> search(FwObject criteria) {
		return names(apply(ImmutableViwiParams.builder().search(criteria).build()));
	}

	@Test
	public void searchSortAndPageAList() {
		// rock keeps Echo 1999, Delta 1985 and Charlie 2001, and -year orders them Charlie, Echo,
		// Delta. A limit of 2 takes the first two of a total of 3, giving 2 pages. The next hint
		// points at offset 2 for the one item left, there is no previous page, and the offset id
		// is that of the first item shown.
		final GenericListPage page = apply(ImmutableViwiParams.builder()
				.search(new FwObject().add("genre", new FwPrimitive("rock"))).sortBy("-year").limit(2).build());

		assertEquals(List.of("Charlie", "Echo"), names(page));
		assertEquals(3, page.getTotal());
		assertEquals(2, page.getTotalPages());
		assertEquals(Optional.of(0), page.getOffset());
		assertEquals(Optional.of(ImmutableRequestHint.builder(2, 1).build()), page.getNext());
		assertEquals(Optional.empty(), page.getPrevious());
		assertEquals(Optional.of(UUID.nameUUIDFromBytes("Charlie".getBytes())), page.getOffsetId());
	}

	@Test
	public void searchMatchesFieldsWildcardsAndAcceptedValues() {
		// A long 2001 finds int 2001 values. $q searches any field. % is a wildcard at either end
		// or inside, yet ock% finds nothing, so a pattern must match the whole value. An array
		// lists accepted values, and several criteria must all hold; results come in name order.
		assertEquals(List.of("Alpha", "Charlie"), search(new FwObject().add("year", new FwPrimitive(2001L))));
		assertEquals(List.of("Bravo"), search(new FwObject().add("$q", new FwPrimitive("jazz"))));
		assertEquals(List.of("Echo"), search(new FwObject().add("$q", new FwPrimitive("%ho"))));
		assertEquals(List.of("Charlie", "Delta", "Echo"), search(new FwObject().add("genre", new FwPrimitive("r%k"))));
		assertEquals(List.of(), search(new FwObject().add("genre", new FwPrimitive("ock%"))));
		assertEquals(List.of("Alpha", "Bravo"),
				search(new FwObject().add("genre", new FwArray().add(new FwPrimitive("pop")).add(new FwPrimitive("jazz")))));
		assertEquals(List.of("Alpha", "Bravo"),
				search(new FwObject().add("genre", new FwPrimitiveArray(new String[] { "pop", "jazz" }))));
		assertEquals(List.of("Charlie"), search(new FwObject().add("genre", new FwPrimitive("rock"))
				.add("year", new FwPrimitive(2001))));
		// a nested object without an id does not match a wildcard
		final FwObject labelled = item("Foxtrot", "pop", 2020).add("label", new FwObject().add("name", new FwPrimitive("Fox")));
		assertEquals(List.of(), names(new ViwiResourceOperator(Optional.of(ImmutableViwiParams.builder()
				.search(new FwObject().add("label", new FwPrimitive("F%"))).build()), null).apply(List.of(labelled)).blockingGet()));
	}

	@Test
	public void sortByFieldDescendingChainedAndByDefault() {
		// Default order is by name; the year tie of Alpha and Charlie at 2001 keeps name order in
		// both directions, and genre,name gives jazz, pop, then the rock albums by name.
		assertEquals(List.of("Delta", "Echo", "Alpha", "Charlie", "Bravo"),
				names(apply(ImmutableViwiParams.builder().sortBy("year").build())));
		assertEquals(List.of("Bravo", "Alpha", "Charlie", "Echo", "Delta"),
				names(apply(ImmutableViwiParams.builder().sortBy("-year").build())));
		assertEquals(List.of("Bravo", "Alpha", "Charlie", "Delta", "Echo"),
				names(apply(ImmutableViwiParams.builder().sortBy("genre,name").build())));
		assertEquals(List.of("Alpha", "Bravo", "Charlie", "Delta", "Echo"), names(apply(ImmutableViwiParams.builder().build())));
	}

	@Test
	public void pagingByOffsetBackwardsAndByOffsetId() {
		// In name order the list is Alpha, Bravo, Charlie, Delta, Echo; offset 4 with limit 2
		// holds only Echo, there are 3 pages of 2, the previous hint is (2, 2) and there is no
		// next.
		final GenericListPage last = apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(4)).limit(2).build());
		assertEquals(List.of("Echo"), names(last));
		assertEquals(3, last.getTotalPages());
		assertEquals(Optional.of(ImmutableRequestHint.builder(2, 2).build()), last.getPrevious());
		assertEquals(Optional.empty(), last.getNext());

		// A negative limit counts backwards so the page ends at offset 4: Delta and Echo, starting
		// at offset 3, with the previous hint (1, 2) covering Bravo and Charlie.
		final GenericListPage backwards = apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(4)).limit(-2).build());
		assertEquals(List.of("Delta", "Echo"), names(backwards));
		assertEquals(Optional.of(3), backwards.getOffset());
		assertEquals(Optional.of(ImmutableRequestHint.builder(1, 2).build()), backwards.getPrevious());

		final UUID charlie = UUID.nameUUIDFromBytes("Charlie".getBytes());
		// An offset id starts the page at that element, Charlie at index 2; the previous hint (0,
		// 2) covers Alpha and Bravo and the next hint (4, 1) the single element left.
		final GenericListPage fromId = apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(charlie)).limit(2).build());
		assertEquals(List.of("Charlie", "Delta"), names(fromId));
		assertEquals(Optional.of(2), fromId.getOffset());
		assertEquals(Optional.of(charlie), fromId.getOffsetId());
		assertEquals(Optional.of(ImmutableRequestHint.builder(0, 2).build()), fromId.getPrevious());
		assertEquals(Optional.of(ImmutableRequestHint.builder(4, 1).build()), fromId.getNext());

		// a negative limit ends the page at the element with the offset id
		final GenericListPage upToId = apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(charlie)).limit(-2).build());
		assertEquals(List.of("Bravo", "Charlie"), names(upToId));
		// Bravo and Charlie start at index 1, which becomes the page offset.
		assertEquals(Optional.of(1), upToId.getOffset());

		// Offset -1 is accepted and yields only the last element Echo.
		assertEquals(List.of("Echo"), names(apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(-1)).build())));
	}

	@Test
	public void pagingOutOfRangeFailsWithRudiErrors() {
		// Offset -2 is a bad request (400), while offset 5, equal to the list size, and an unknown
		// id both find no element (404).
		assertEquals(400, assertThrows(RudiException.class,
				() -> apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(-2)).build())).getErrorCode());
		assertEquals(404, assertThrows(RudiException.class,
				() -> apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(5)).build())).getErrorCode());
		assertEquals(404, assertThrows(RudiException.class,
				() -> apply(ImmutableViwiParams.builder().offset(ImmutableOffset.copyOf(UUID.randomUUID())).build())).getErrorCode());
	}

	@Test
	public void fieldsKeepIdentityAndSliceArrays() {
		final FwObject album = item("Alpha", "pop", 2001)
				.add("tracks", new FwArray().add(new FwPrimitive("t1")).add(new FwPrimitive("t2")).add(new FwPrimitive("t3")))
				.add("tags", new FwPrimitiveArray(new String[] { "a", "b", "c", "d" }));
		// id, uri and name are kept ahead of the requested fields though not asked for. A
		// $offset/$limit suffix slices an array up to its end, so tracks asks for five from index
		// 1 and gets t2 and t3.
		final FwObject filtered = new ViwiResourceOperator(Optional.of(ImmutableViwiParams.builder()
				.fields(List.of("year", "tracks($offset:1,$limit:5)", "tags($offset:1,$limit:2)")).build()), null)
				.apply(List.of(album)).blockingGet().getData().get(0);

		assertEquals(List.of("id", "uri", "name", "year", "tracks", "tags"),
				filtered.keySet().stream().map(k -> k.key).collect(Collectors.toList()));
		assertEquals(new FwArray().add(new FwPrimitive("t2")).add(new FwPrimitive("t3")), filtered.get("tracks"));
		assertEquals(new FwPrimitiveArray(new String[] { "b", "c" }), filtered.get("tags"));
		assertFalse(filtered.has("genre"));
	}

	@Test
	public void paramsUtilFillsDefaultsAndKeepsTheRequest() {
		// Absent params give defaults: limit Integer.MAX_VALUE, the DEFAULT_OFFSET constant and
		// isDefault true, the same as an empty Builder.
		final IViwiParams defaults = ViwiParamsUtil.extractParams(Optional.empty());
		assertTrue(defaults.isDefault());
		assertEquals(Integer.MAX_VALUE, defaults.getLimit());
		assertEquals(ViwiParamsUtil.DEFAULT_OFFSET, defaults.getOffset());
		assertTrue(new ViwiParamsUtil.Builder().build().isDefault());

		// Each addSearchCriterion adds one entry, and sortBy with true writes the name with a
		// leading minus. An expansion level of 7 is brought down to MAX_EXPAND_LEVEL, and -2 from
		// a request becomes 0.
		final IViwiParams params = new ViwiParamsUtil.Builder().addSearchCriterion("genre", new FwPrimitive("rock"))
				.addSearchCriterion("year", new FwPrimitive(2001)).sortBy("name", true).expansionLevel(7).build();
		assertFalse(params.isDefault());
		assertEquals(2, params.getSearchCriteria().size());
		assertEquals("-name", params.getSortBy());
		assertEquals(ViwiParamsUtil.MAX_EXPAND_LEVEL, params.getExpansionLevel());
		assertEquals(0, ViwiParamsUtil.extractParams(Optional.of(ImmutableViwiParams.builder().expansionLevel(-2).build()))
				.getExpansionLevel());

		// toSerializable gives back the request params they were extracted from, while params
		// built from scratch carry no offset.
		final ViwiParams request = ImmutableViwiParams.builder().limit(5).build();
		assertEquals(request, ViwiParamsUtil.toSerializable(ViwiParamsUtil.extractParams(Optional.of(request))));
		assertEquals(Optional.empty(), ViwiParamsUtil.toSerializable(params).getOffset());
	}
}
