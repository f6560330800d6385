/*
 * Robolectric tests of the admin. The first checks that the shared instance counts starts and
 * shutdowns and that tracing output changes with it. The second registers a ViWi and an RSI
 * service and checks connect, track, resolve and version queries, both while the registrations
 * last and after they end. The traced helper captures what one trace log line writes to standard
 * error.
 */
package de.garnerix.fw.android.rsi.client.rx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.client.stapi.ServiceUpdate;
import de.garnerix.fw.android.rsi.commons.model.Request;
import de.garnerix.fw.android.rsi.commons.model.TrackingFilter;
import de.garnerix.fw.rudi.core.android.support.AndroidRudiApiAdapterKt;
import de.garnerix.fw.rudi.core.impl.Responses;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.rudi.services.composed.ServiceComposition;
import de.garnerix.fw.util.commons.stapi.SemVer;
import de.garnerix.fw.util.commons.tracing.stapi.TraceClient;
import de.garnerix.fw.util.commons.tracing.stapi.TraceLevels;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RsiAdminTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Swaps System.err for an in-memory stream while one INFO line is logged. It restores the
	 * original in finally, so a failing log call cannot leave stderr redirected. The trimmed
	 * capture lets tests compare the exact line format.
	 */
	private static String traced() {
		final ByteArrayOutputStream err = new ByteArrayOutputStream();
		final PrintStream original = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			TraceClient.createTraceChannel("test.admin").log(TraceLevels.INFO, "ping");
		} finally {
			System.setErr(original);
		}
		return err.toString().trim();
	}

	@Test
	public void sharedAdminStartsTracingAndClosesOnTheLastShutdown() {
		// The assertions below expect the start name as the prefix of each traced line while this
		// admin runs.
		final IRsiAdmin admin = RsiAdmin.start(context, "example");
		assertSame(admin, RsiAdmin.getInstance());
		// A second start without a name must hand back the same instance rather than create
		// another.
		assertSame(admin, RsiAdmin.start(context));
		assertEquals("example INFO test.admin: ping", traced());
		final TestObserver<ServiceInfo> registration = admin.registerViwiService(IViwiService.fromResources(
				new ServiceInfo.Builder(Uri.parse("/shared")).build())).test();

		// Two starts were made, so the first shutdown must leave the instance and the registration
		// alive. Only the second shutdown clears getInstance and completes the registration
		// stream, and after it the traced line loses the name prefix.
		RsiAdmin.shutdown(context);
		assertSame(admin, RsiAdmin.getInstance());
		registration.assertNotComplete();
		RsiAdmin.shutdown(context);
		assertNull(RsiAdmin.getInstance());
		registration.assertComplete();
		assertEquals("INFO test.admin: ping", traced());
	}

	@Test
	public void servicesAreRegisteredConnectedTrackedResolvedAndCalled() {
		final IRsiAdmin admin = RsiAdminFactory.createInstance(context);
		final ServiceInfo mediaInfo = new ServiceInfo.Builder(Uri.parse("/media")).versions("1.2.0").type(ServiceInfo.Type.VIWI).build();
		final MemoryResource albums = new MemoryResource("/albums");
		albums.put("Alpha");
		final ServiceInfo carInfo = new ServiceInfo.Builder(Uri.parse("/car/one")).versions("2.0.0").type(ServiceInfo.Type.RSI).build();
		final IRsiService car = AndroidRudiApiAdapterKt.serializableToAndroid(ServiceComposition.simpleBuilder()
				.addHandler(Paths.from("/car/one"), (request, args) -> Observable.just(Responses.from(204))).build(), carInfo);

		// Connection and tracking are subscribed before the service is registered. The test
		// therefore reads index 1 of the connection values as the connected service, and later
		// index 2 as the empty value after it is gone.
		final TestObserver<Optional<IViwiService>> connection = admin.connectViwiService(Uri.parse("/media")).test();
		final TestObserver<ServiceUpdate> tracking = admin.trackService(Uri.parse("/media")).test();
		final TestObserver<ServiceInfo> media = admin.registerViwiService(IViwiService.fromResources(mediaInfo, albums)).test();
		final Disposable carRegistration = admin.registerRsiService(car).subscribe();

		media.assertValue(mediaInfo);
		assertEquals(mediaInfo, connection.values().get(1).get().getServiceInfo());
		assertEquals(1, connection.values().get(1).get().retrieveList(Uri.parse("/media/albums"), null).blockingFirst().getTotal());
		// Asking for 1.1.0 is answered against the registered 1.2.0, while asking for 2.0.0 or
		// 1.3.0 yields an empty Optional. /media is a ViWi service, so connecting it as RSI gives
		// empty too.
		assertTrue(admin.connectViwiService(Uri.parse("/media"), SemVer.from("1.1.0")).blockingFirst().isPresent());
		assertEquals(Optional.empty(), admin.connectViwiService(Uri.parse("/media"), SemVer.fromStrings("2.0.0", "1.3.0")).blockingFirst());
		assertEquals(Optional.empty(), admin.connectRsiService(Uri.parse("/media")).blockingFirst());
		assertEquals(carInfo, admin.resolveRsiService(carInfo).blockingFirst().get().getServiceInfo());
		assertEquals(Optional.empty(), admin.resolveViwiService(carInfo).blockingFirst());
		assertEquals(204, admin.connectRsiService(Uri.parse("/car/one"), new SemVer(2, 0, 0)).blockingFirst().get()
				.actionRequest(new Request(Request.Command.RETRIEVE, Uri.parse("/car/one"))).blockingFirst().getStatusCode());
		// A filter for all instances of /car must report the service registered at /car/one as
		// ADDED.
		assertEquals(new ServiceUpdate(ServiceUpdate.Type.ADDED, carInfo),
				admin.trackServices(TrackingFilter.allInstancesOf("/car")).blockingFirst());
		assertArrayEquals(new String[] { "1.2.0" }, admin.getRsiVersion("/media").blockingGet());
		// Asking for the version of a path where no service is registered is expected to fail with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> admin.getRsiVersion("/radio").blockingGet());

		// Ending both registrations must emit the REMOVED update and an empty connection, and
		// after that the RSI service must no longer resolve.
		media.dispose();
		carRegistration.dispose();
		assertEquals(Optional.empty(), connection.values().get(2));
		tracking.assertValues(new ServiceUpdate(ServiceUpdate.Type.ADDED, mediaInfo), new ServiceUpdate(ServiceUpdate.Type.REMOVED, mediaInfo));
		assertEquals(Optional.empty(), admin.resolveRsiService(carInfo).blockingFirst());
		RsiAdminFactory.closeInstance(admin, context);
	}
}
