/*
 * Runs a full round trip on the Android RSI client under Robolectric. It starts an admin and
 * registers a ViWi service at /media that offers one read-only albums resource. A client then
 * connects to that path and polls the albums list with sort and limit params. The test checks the
 * names and the total of the page it gets back, then tears everything down in reverse order.
 */
package example;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.client.rx.IRsiAdmin;
import de.garnerix.fw.android.rsi.client.rx.IViwiResource;
import de.garnerix.fw.android.rsi.client.rx.IViwiService;
import de.garnerix.fw.android.rsi.client.rx.RsiAdmin;
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.commons.RsiException;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.rudi.services.android.Conversion;
import de.garnerix.fw.rudi.services.android.ViwiResourceOpsStrategyImpl;
import de.garnerix.fw.rudi.services.viwi.impl.ViwiUtils;
import de.garnerix.fw.rudi.services.viwi.impl.XObjectImpl;
import de.garnerix.fw.util.structser.android.SerializerUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example, as written there. */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExampleTest {

	/** A read-only ViWi resource of albums; the library applies the ViWi params to the list. */
	static class Albums implements IViwiResource {
		/**
		 * Built in the constructor from the admin and the XObjectImpl getter and constructor
		 * references; retrieveList hands it the albums and the converted params.
		 */
		private final ViwiResourceOpsStrategyImpl<XObjectImpl> ops;
		/**
		 * Fixed content: three albums named Alpha, Beta and Gamma, created once in the
		 * constructor.
		 */
		private final List<XObjectImpl> albums = new ArrayList<>();

		Albums(IRsiAdmin admin) {
			ops = new ViwiResourceOpsStrategyImpl<>(admin, XObjectImpl::getGeneric, XObjectImpl::new);
			for (String name : List.of("Alpha", "Beta", "Gamma")) {
				// Each album gets a fresh random UUID, so ids differ between runs, and only the
				// names are checked.
				albums.add(new XObjectImpl(ViwiUtils.makeXObject(Paths.from("/media"), Paths.from("albums"), UUID.randomUUID(), name)));
			}
		}

		@Override public Uri getPath() { return Uri.parse("/albums"); }

		/**
		 * Converts the Android params to the strategy's form and lets the strategy build the page.
		 * It then turns each album's generic data into a Bundle for the Android page.
		 */
		@Override public Observable<ListPage> retrieveList(ViwiParams params) {
			return ops.transformList(albums, Conversion.toRudiViwiParams(params))
					.map(page -> Conversion.toAndroidListPage(page, album -> SerializerUtil.toBundle(album.getGeneric())))
					.toObservable();
		}

		/**
		 * Single elements are not served and every write fails, with the 404 and 405 codes carried
		 * by RsiException.
		 */
		@Override public Observable<Bundle> retrieveElement(UUID id, ViwiParams params) { return Observable.error(new RsiException(404, "not here")); }
		@Override public Single<Uri> insertElement(Bundle element) { return Single.error(new RsiException(405, "read only")); }
		@Override public Completable updateElement(UUID id, Bundle element) { return Completable.error(new RsiException(405, "read only")); }
		@Override public Completable deleteElement(UUID id) { return Completable.error(new RsiException(405, "read only")); }
		@Override public Completable deleteFields(UUID id, List<String> fields) { return Completable.error(new RsiException(405, "read only")); }
		@Override public Completable updateList(ViwiParams params, Bundle element) { return Completable.error(new RsiException(405, "read only")); }
		@Override public Completable deleteList(ViwiParams params) { return Completable.error(new RsiException(405, "read only")); }
	}

	@Test
	public void example() {
		// The Robolectric application serves as the Context.
		final Context context = RuntimeEnvironment.getApplication();

		IRsiAdmin admin = RsiAdmin.start(context, "albums-app");
		IViwiService media = IViwiService.fromResources(
				new ServiceInfo.Builder(Uri.parse("/media")).versions("1.0.0").build(), new Albums(admin));
		// Subscribing starts the registration. The Disposable is kept so the service can be
		// withdrawn after the poll.
		Disposable registration = admin.registerViwiService(media).subscribe();

		// sorted by name, descending, two per page
		ViwiParams params = new ViwiParams(null, null, "-name", null, null, null, null, 2, null, null);
		// Waits for the first event in which the service is present, polls the relative path
		// albums on it and blocks until the page arrives.
		ListPage page = admin.connectViwiService(Uri.parse("/media"))
				.filter(Optional::isPresent).map(Optional::get).firstOrError()
				.flatMap(service -> service.pollList(Uri.parse("albums"), params))
				.blockingGet();

		// The service is withdrawn before the admin shuts down.
		registration.dispose();
		RsiAdmin.shutdown(context);

		// Sorted by "-name", the three albums run Gamma, Beta, Alpha. The limit of 2 keeps the
		// first two, while the total still counts all 3.
		assertEquals(List.of("Gamma", "Beta"), page.getData().stream().map(b -> b.getString("name")).collect(Collectors.toList()));
		assertEquals(3, page.getTotal());
	}
}
