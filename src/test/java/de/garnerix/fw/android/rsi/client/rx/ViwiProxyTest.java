/*
 * Robolectric tests of a ViWi proxy over an admin. The proxy's state follows whether a service is
 * registered at its path, and calls are forwarded only while it is connected. ProxyConfig changes
 * how calls behave while nothing is connected. Each test gets a fresh admin and resource, and the
 * After method closes the admin.
 */
package de.garnerix.fw.android.rsi.client.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.client.stapi.IViwiProxy.State;
import de.garnerix.fw.android.rsi.client.stapi.ProxyConfig;
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViwiProxyTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final IRsiAdmin admin = RsiAdminFactory.createInstance(context);
	private final MemoryResource albums = new MemoryResource("/albums");
	private final ServiceInfo info = new ServiceInfo.Builder(Uri.parse("/proxied")).build();

	/**
	 * Registers the in-memory albums resource under /proxied. Disposing the returned Disposable
	 * ends the registration.
	 */
	private Disposable register() {
		return admin.registerViwiService(IViwiService.fromResources(info, albums)).subscribe();
	}

	@After
	public void closeAdmin() {
		RsiAdminFactory.closeInstance(admin, context);
	}

	@Test
	public void proxyFollowsTheServiceAndForwardsCalls() {
		final IViwiProxy proxy = ViwiProxyFactory.createInstance(admin, Uri.parse("/proxied"));
		final TestObserver<State> states = proxy.getConnectionState().test();
		proxy.start();
		// Started but with no service registered, the proxy stays CREATED and its calls throw
		// IllegalStateException.
		assertEquals(State.CREATED, proxy.getCurrentConnectionState());
		assertThrows(IllegalStateException.class, () -> proxy.retrieveList(Uri.parse("albums"), null).blockingFirst());

		final Disposable registration = register();
		assertEquals(State.CONNECTED, proxy.getCurrentConnectionState());
		assertEquals(Optional.of(info), proxy.getOptionalServiceInfo());
		// Calls use both the full /proxied/albums path and the relative albums path, and both
		// reach the same resource. The inserted URI ends in the new element id.
		final Uri element = proxy.insertElement(Uri.parse("/proxied/albums"), new Bundle()).blockingGet();
		final UUID id = UUID.fromString(element.getLastPathSegment());
		final Bundle name = new Bundle();
		name.putString("name", "Alpha");
		proxy.updateElement(Uri.parse("albums/" + id), name).blockingAwait();
		assertEquals("Alpha", proxy.retrieveElement(Uri.parse("albums/" + id), null).blockingFirst().getString("name"));
		assertEquals(1, proxy.pollList(Uri.parse("albums"), new ViwiParams()).blockingGet().getTotal());
		proxy.deleteElement(Uri.parse("albums/" + id)).blockingAwait();
		assertEquals(0, albums.elements.size());

		registration.dispose();
		// Once the service goes away, the state becomes DISCONNECTED and calls and getServiceInfo
		// throw again.
		assertEquals(State.DISCONNECTED, proxy.getCurrentConnectionState());
		assertThrows(IllegalStateException.class, () -> proxy.deleteList(Uri.parse("albums"), new ViwiParams()).blockingAwait());
		assertThrows(IllegalStateException.class, proxy::getServiceInfo);

		// After stop, registering again and calling start do not reconnect. The state stays
		// STOPPED and the state stream completes.
		proxy.stop();
		register();
		proxy.start();
		assertEquals(State.STOPPED, proxy.getCurrentConnectionState());
		assertThrows(IllegalStateException.class, () -> proxy.retrieveResources().blockingGet());
		states.assertValues(State.CREATED, State.CONNECTED, State.DISCONNECTED, State.STOPPED).assertComplete();
	}

	@Test
	public void configAppliesEachOfItsValues() {
		final Bundle alpha = albums.put("Alpha");
		final UUID id = albums.elements.keySet().iterator().next();
		// The config flags are positional, and this test only shows their effect. With this
		// combination, a list call gives an empty page and an element call waits until the service
		// appears.
		final IViwiProxy waiting = ViwiProxyFactory.createInstance(admin, Uri.parse("/proxied"), new ProxyConfig(true, false, true));
		waiting.start();
		assertEquals(List.of(), waiting.retrieveList(Uri.parse("albums"), null).blockingFirst().getData());
		final TestObserver<Bundle> later = waiting.retrieveElement(Uri.parse("albums/" + id), null).test();
		later.assertEmpty();

		// With the other combination, retrieveResources fails with NoSuchElementException, while
		// deleteElement completes even though no service is present.
		final IViwiProxy quiet = ViwiProxyFactory.createInstance(admin, Uri.parse("/proxied"), new ProxyConfig(false, true, false));
		quiet.start();
		quiet.retrieveResources().test().assertError(java.util.NoSuchElementException.class);
		quiet.deleteElement(Uri.parse("albums/" + id)).test().assertComplete();

		register();
		// The element call made before registration receives its value once the service is
		// registered.
		later.assertValue(alpha);

		// The fourth config argument limits the wait. With no service at /nothing, the blocking
		// subscribe fails with a RuntimeException whose cause is a TimeoutException.
		final IViwiProxy impatient = ViwiProxyFactory.createInstance(admin, Uri.parse("/nothing"), new ProxyConfig(true, false, false, 50));
		impatient.start();
		final Throwable e = assertThrows(RuntimeException.class,
				() -> impatient.subscribeList(Uri.parse("albums"), null).blockingFirst());
		assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof TimeoutException);
		List.of(waiting, quiet, impatient).forEach(IViwiProxy::stop);
	}
}
