/*
 * Checks ViwiResourceOpsStrategyImpl against a real RsiAdmin. Each album embeds a short reference
 * to an artist, and the full artist record, which includes country, exists only in a
 * MemoryResource registered under /music/artists. So the presence of country shows whether a
 * reference was expanded from the service. The tests cover paging and sorting with expansion,
 * per-subscription results, filter, sorter and field trimming, and the stream operators that drop
 * repeated values and hold list updates to the update limit on a TestScheduler.
 */
package de.garnerix.fw.rudi.services.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.client.rx.IRsiAdmin;
import de.garnerix.fw.android.rsi.client.rx.IViwiService;
import de.garnerix.fw.android.rsi.client.rx.MemoryResource;
import de.garnerix.fw.android.rsi.client.rx.RsiAdminFactory;
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.ListPageT;
import de.garnerix.fw.rudi.services.viwi.XObject;
import de.garnerix.fw.rudi.services.viwi.impl.ViwiUtils;
import de.garnerix.fw.rudi.services.viwi.impl.XObjectImpl;
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;
import de.garnerix.fw.rudi.services.viwi.ops.ViwiParamsUtil;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViwiOperationsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final IRsiAdmin admin = RsiAdminFactory.createInstance(context);
	/**
	 * The strategy converts elements to generic data with getGeneric and back with the XObjectImpl
	 * constructor.
	 */
	private final ViwiResourceOpsStrategyImpl<XObjectImpl> ops = new ViwiResourceOpsStrategyImpl<>(admin, XObjectImpl::getGeneric, XObjectImpl::new);
	private final UUID bandId = UUID.randomUUID();
	/**
	 * The band object has only its id, URI and name, so it serves as the unexpanded reference
	 * embedded in every album.
	 */
	private final XObject band = ViwiUtils.makeXObject(Paths.from("/music"), Paths.from("artists"), bandId, "Band");

	private XObjectImpl album(String name, int year) {
		final XObjectImpl album = new XObjectImpl(ViwiUtils.makeXObject(Paths.from("/music"), Paths.from("albums"), UUID.randomUUID(), name));
		album.set("year", new FwPrimitive(year));
		// Every album embeds the same band reference under artist, so one registered record can
		// serve all expansions.
		album.set("artist", new XObjectImpl(band).getGeneric());
		return album;
	}

	private Disposable registerArtists() {
		// The resource's path under the /music service, together with the band's id, must match
		// the reference's URI for expansion to find this record. The returned Disposable is not
		// kept, and closeAdmin tears down the admin after each test.
		final MemoryResource artists = new MemoryResource("/artists");
		final Bundle artist = new Bundle();
		artist.putString("id", bandId.toString());
		artist.putString("uri", band.getUri().toString());
		artist.putString("name", "Band");
		artist.putString("country", "UK");
		artists.elements.put(bandId, artist);
		return admin.registerViwiService(IViwiService.fromResources(new ServiceInfo.Builder(Uri.parse("/music")).build(), artists))
				.subscribe();
	}

	private static FwObject artistOf(XObjectImpl album) {
		return album.get("artist").asObject();
	}

	@After
	public void closeAdmin() {
		RsiAdminFactory.closeInstance(admin, context);
		// One test installs a scheduler handler, and reset keeps it from leaking into later tests.
		RxJavaPlugins.reset();
	}

	@Test
	public void referencesAreExpandedFromTheRegisteredService() throws Throwable {
		registerArtists();
		final List<XObjectImpl> albums = List.of(album("Alpha", 2001), album("Beta", 1999), album("Gamma", 2010));

		// Sorting by -year is descending: Gamma 2010, Alpha 2001, Beta 1999. A limit of 2 keeps
		// Gamma and Alpha, while the total still counts all 3.
		final ListPageT<XObjectImpl> page = ops.transformList(albums, Optional.of(ImmutableViwiParams.builder()
				.sortBy("-year").limit(2).expansionLevel(1).build())).blockingGet();
		assertEquals(List.of("Gamma", "Alpha"), page.getData().stream().map(XObject::getName).collect(Collectors.toList()));
		assertEquals(3, page.getTotal());
		assertEquals("UK", artistOf(page.getData().get(0)).get("country").asPrimitive().asString());

		// With no params nothing is expanded, so the embedded artist still lacks country.
		final XObjectImpl plain = ops.transformElement(albums.get(0), Optional.empty()).blockingGet();
		assertFalse(artistOf(plain).has("country"));
		final IViwiParams expand = new ViwiParamsUtil.Builder().expansionLevel(1).build();
		assertTrue(artistOf(ops.expander(expand).apply(albums.get(1)).blockingGet()).has("country"));
		assertTrue(artistOf(ops.transformElement(albums.get(1), Optional.of(ImmutableViwiParams.builder()
				.expansionLevel(1).build())).blockingGet()).has("country"));
		// An empty list without params still produces a plain ListPageT.
		assertEquals(ListPageT.class, ops.transformList(List.of(), Optional.empty()).blockingGet().getClass());
	}

	@Test
	public void eachSubscriptionToAStreamKeepsItsOwnResults() {
		// the first subscriber's element waits for the artist's service, the second one's has nothing to expand
		final AtomicBoolean first = new AtomicBoolean(true);
		// defer builds a new source for each subscriber, so the first subscriber gets an album
		// that needs expansion and later ones get the band itself, which has no artist to expand.
		final Observable<XObjectImpl> expanded = Observable.defer(() -> Observable.just(first.getAndSet(false) ? album("Alpha", 2001) : new XObjectImpl(band)))
				.compose(ViwiUtils.applyViwiParamsOnElement(Optional.of(ImmutableViwiParams.builder().expansionLevel(1).build()), ops));

		// The first subscriber takes the album and has no value until the artists service exists.
		// The second receives its value at once, and registering the service then releases the
		// first one.
		final TestObserver<XObjectImpl> waiting = expanded.test();
		expanded.test().assertValueCount(1);
		registerArtists();
		waiting.awaitCount(1).assertValueCount(1);
	}

	@Test
	public void filterSorterAndFieldsWorkOnTypedObjects() throws Throwable {
		final XObjectImpl alpha = album("Alpha", 2001);
		final XObjectImpl beta = album("Beta", 1999);
		// The params keep only year 1999, sort ascending by year and trim elements to the year
		// field.
		final IViwiParams params = new ViwiParamsUtil.Builder().addSearchCriterion("year", new FwPrimitive(1999))
				.sortBy("year").fields(List.of("year")).build();

		assertFalse(ops.filter(params).test(alpha));
		assertTrue(ops.filter(params).test(beta));
		final List<XObjectImpl> sorted = new ArrayList<>(List.of(alpha, beta));
		sorted.sort(ops.sorter(params));
		assertEquals(List.of(beta, alpha), sorted);
		// Default params carry no sort key, so any two elements compare as equal.
		assertEquals(0, ops.sorter(ViwiParamsUtil.defaultParams()).compare(alpha, beta));
		// Trimming kept name although only year was listed, and dropped the unlisted artist field.
		final XObjectImpl trimmed = ops.filterFields(params).apply(alpha);
		assertEquals("Alpha", trimmed.getName());
		assertTrue(trimmed.has("year"));
		assertFalse(trimmed.has("artist"));
	}

	@Test
	public void streamsDropRepeatedValuesAndKeepToTheUpdateLimit() {
		final TestScheduler scheduler = new TestScheduler();
		// The single scheduler is replaced so that the 100 ms update limit advances only when the
		// code moves the TestScheduler.
		RxJavaPlugins.setSingleSchedulerHandler(s -> scheduler);
		final XObjectImpl alpha = album("Alpha", 2001);
		final XObjectImpl older = new XObjectImpl(alpha);
		older.set("year", new FwPrimitive(1990));

		final PublishSubject<XObjectImpl> elements = PublishSubject.create();
		final TestObserver<XObjectImpl> element = elements.compose(ViwiUtils.applyViwiParamsOnElement(Optional.empty(), ops)).test();
		elements.onNext(alpha);
		// A new object with the same content counts as a repeat and is dropped, so only one value
		// arrives.
		elements.onNext(new XObjectImpl(alpha.getGeneric()));
		element.assertValueCount(1);

		final PublishSubject<List<XObjectImpl>> lists = PublishSubject.create();
		final TestObserver<ListPageT<XObjectImpl>> list = lists.compose(ViwiUtils.<XObjectImpl, XObjectImpl>applyViwiParamsOnList(
				Optional.of(ImmutableViwiParams.builder().updatelimit(100).autosubscribe(true).build()), ops)).test();
		lists.onNext(List.of(alpha));
		lists.onNext(List.of(album("Beta", 1999)));
		lists.onNext(List.of(older));
		// The first list is emitted at once. Beta and older arrive inside the 100 ms window, and
		// after the window only the latest, older, is emitted, which gives 2 values with year
		// 1990.
		list.assertValueCount(1);
		scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS);
		list.assertValueCount(2);
		assertEquals(1990, list.values().get(1).getData().get(0).get("year").asPrimitive().asNumber().value.intValue());
		// The same content as the last emitted page is dropped even after the window passes, so
		// the count stays at 2.
		lists.onNext(List.of(older));
		scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS);
		list.assertValueCount(2);
	}
}
