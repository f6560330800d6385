/*
 * Checks the two builders that compose a service out of resource handlers. The simple builder
 * sends a path to its nearest registered ancestor, and the pattern builder sends it to the first
 * glob that matches. Each test registers recording Handler instances and sends requests through
 * send. It reads either the status code or, for failures, the RudiException error code via
 * errorCode. When no handler is registered for the root, the service answers a retrieve on the
 * root itself with 200, rejects other commands there with 400, and gives 404 for paths nothing
 * covers.
 */
package de.garnerix.fw.rudi.services.composed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import de.garnerix.fw.rudi.core.IPath;
import de.garnerix.fw.rudi.core.IResponse;
import de.garnerix.fw.rudi.core.ISerializable;
import de.garnerix.fw.rudi.core.exception.RudiException;
import de.garnerix.fw.rudi.core.impl.Requests;
import de.garnerix.fw.rudi.core.impl.Responses;
import de.garnerix.fw.rudi.core.path.Paths;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ServiceCompositionTest {

	/** Answers with its status code and remembers the paths it was handed. */
	private static final class Handler implements IResourceHandler {
		final int status;
		/**
		 * Each call appends its args array as passed, so a test can read calls.get(0) to see the
		 * path remainder the composition handed on, for example [42] for /media/albums/42 under
		 * /media/albums.
		 */
		final List<IPath[]> calls = new ArrayList<>();

		Handler(int status) {
			this.status = status;
		}

		@Override
		public Observable<IResponse<ISerializable>> handleRequest(
				de.garnerix.fw.rudi.core.IRequest<de.garnerix.fw.util.structser.stapi.IPullDeserializer> request, IPath... args) {
			calls.add(args);
			return Observable.just(Responses.<ISerializable>from(status));
		}
	}

	/**
	 * Wraps a command name and a path string into a request; actionRequest returns the response
	 * stream, which the tests read with blockingFirst.
	 */
	private static Observable<IResponse<ISerializable>> send(IComposedRudiService service, String command, String path) {
		return service.actionRequest(Requests.from(command, Paths.from(path)));
	}

	/**
	 * Blocks on the first item and expects the stream to fail with a RudiException, returning its
	 * error code; an item arriving instead fails the test.
	 */
	private static int errorCode(Observable<?> response) {
		return assertThrows(RudiException.class, response::blockingFirst).getErrorCode();
	}

	@Test
	public void simpleCompositionHandsRequestsToTheNearestRegisteredAncestor() {
		final Handler media = new Handler(201);
		final Handler albums = new Handler(202);
		final IComposedRudiService service = ServiceComposition.simpleBuilder().addHandler(Paths.from("/media"), media)
				.addHandler(Paths.from("/media/albums"), albums).build();

		// /media/albums/42 has both /media and /media/albums as registered ancestors; the deeper
		// one wins, and only the remainder 42 is passed on as the single path argument.
		assertEquals(202, send(service, "retrieve", "/media/albums/42").blockingFirst().getStatusCode());
		assertArrayEquals(new IPath[] { Paths.from("42") }, albums.calls.get(0));
		assertEquals(201, send(service, "retrieve", "/media/tracks").blockingFirst().getStatusCode());
		assertArrayEquals(new IPath[] { Paths.from("tracks") }, media.calls.get(0));

		// Nothing is registered on the root here, so the service answers retrieve itself with 200,
		// refuses update with 400, and returns 404 for /radio, which no registered path covers.
		assertEquals(200, send(service, "retrieve", "/").blockingFirst().getStatusCode());
		assertEquals(400, errorCode(send(service, "update", "/")));
		assertEquals(404, errorCode(send(service, "retrieve", "/radio")));
		// getResourceCount counts the two handlers only, while getResources also lists the root;
		// getHandler matches registered paths exactly, so the sub-path /media/albums/42 gives
		// null.
		assertEquals(2, service.getResourceCount());
		assertEquals(Set.of(Paths.ROOT, Paths.from("/media"), Paths.from("/media/albums")), Set.copyOf(service.getResources()));
		assertSame(albums, service.getHandler(Paths.from("/media/albums")));
		assertNull(service.getHandler(Paths.from("/media/albums/42")));
	}

	@Test
	public void patternCompositionHandsRequestsToTheFirstMatchWithItsGroups() {
		final Handler tracks = new Handler(201);
		final Handler any = new Handler(202);
		final IComposedRudiService service = ServiceComposition.pathPatternBuilder()
				.addHandler(Paths.getGlobPathPattern("/media/*/tracks/**"), tracks)
				.addHandler(Paths.getGlobPathPattern("/media/**"), any).build();

		// /media/a1/tracks/t/9 matches both globs, and the earlier registration wins; each
		// wildcard adds one argument, * giving a1 and ** giving t/9.
		assertEquals(201, send(service, "retrieve", "/media/a1/tracks/t/9").blockingFirst().getStatusCode());
		assertArrayEquals(new IPath[] { Paths.from("a1"), Paths.from("t/9") }, tracks.calls.get(0));
		assertEquals(202, send(service, "delete", "/media/a1").blockingFirst().getStatusCode());
		// The uppercase RETRIEVE still reaches the root listing, so the command name is matched
		// here without regard to case.
		assertEquals(200, send(service, "RETRIEVE", "/").blockingFirst().getStatusCode());
		assertEquals(400, errorCode(send(service, "insert", "/")));
		assertEquals(404, errorCode(send(service, "retrieve", "/radio")));
		assertEquals(2, service.getResourceCount());
		assertEquals(List.of(Paths.from("/media"), Paths.ROOT), service.getResources());
		assertSame(any, service.getHandler(Paths.from("/media/x")));
	}

	@Test
	public void aHandlerForTheRootReplacesTheListing() {
		final Handler root = new Handler(204);
		final IComposedRudiService simple = ServiceComposition.simpleBuilder().addHandler(Paths.ROOT, root).build();
		final IComposedRudiService patterns = ServiceComposition.pathPatternBuilder()
				.addHandler(Paths.getGlobPathPattern("/"), root).build();

		// With a handler on the root, update no longer fails with 400: both builders pass it to
		// the handler, which then counts as the only resource and records one call per service.
		assertEquals(204, send(simple, "update", "/").blockingFirst().getStatusCode());
		assertEquals(204, send(patterns, "update", "/").blockingFirst().getStatusCode());
		assertEquals(1, simple.getResourceCount());
		assertEquals(1, patterns.getResourceCount());
		assertEquals(2, root.calls.size());
	}
}
