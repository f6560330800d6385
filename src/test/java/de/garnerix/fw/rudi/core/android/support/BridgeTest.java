/*
 * Runs a composed in-process service through serializableToAndroid and then back through
 * androidToSerializable, so every request and response crosses the Android bridge in both
 * directions. The albums handler reads the request body into a map, adds the path argument, the
 * command and the auth header, and answers with status 201, the merged body and an etag header.
 * The locked handler always fails with 409. The tests check the status, headers and body that
 * arrive, the root listing of resources, and how errors are passed on.
 */
package de.garnerix.fw.rudi.core.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.rudi.core.IRequest;
import de.garnerix.fw.rudi.core.IResponse;
import de.garnerix.fw.rudi.core.IRudiClientApi;
import de.garnerix.fw.rudi.core.ISerializable;
import de.garnerix.fw.rudi.core.exception.RudiException;
import de.garnerix.fw.rudi.core.exception.RudiExceptions;
import de.garnerix.fw.rudi.core.impl.Requests;
import de.garnerix.fw.rudi.core.impl.Responses;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.rudi.services.composed.ServiceComposition;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;
import de.garnerix.fw.util.structser.stapi.FieldData;
import de.garnerix.fw.util.structser.stapi.IPullDeserializer;
import de.garnerix.fw.util.structser.stapi.IPullStructIterator;
import de.garnerix.fw.util.structser.stapi.SerializerException;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	/**
	 * Builds a body that writes each map entry as a string field of one struct, in the map's
	 * iteration order. SerializerException is checked and the lambda cannot throw it, so it is
	 * rethrown wrapped in IllegalStateException.
	 */
	private static ISerializable struct(Map<String, String> fields) {
		return s -> {
			try {
				s.beginStruct(fields.size());
				for (Map.Entry<String, String> field : fields.entrySet()) {
					s.beginField(new FieldData(field.getKey()));
					s.putString(field.getValue());
					s.endField();
				}
				s.endStruct();
			} catch (SerializerException e) {
				throw new IllegalStateException(e);
			}
		};
	}

	/**
	 * Reads a struct whose field values are all strings back into a map. The iterator and
	 * getString share the same deserializer, so each value is read straight after its field key.
	 */
	private static Map<String, String> read(IPullDeserializer in) throws SerializerException {
		final Map<String, String> fields = new HashMap<>();
		final IPullStructIterator it = IPullStructIterator.createPullStructIterator(in);
		while (it.hasNextField()) {
			fields.put(it.getNextField().key, in.getString());
		}
		return fields;
	}

	/**
	 * The client sees only serializable requests and pull-deserializer responses, even though the
	 * handlers are registered on the other side of the Android adapter.
	 */
	private final IRudiClientApi client = AndroidRudiApiAdapterKt.androidToSerializable(AndroidRudiApiAdapterKt.serializableToAndroid(
			ServiceComposition.simpleBuilder()
					.addHandler(Paths.from("/media/albums"), (request, args) -> Observable.fromCallable(() -> read(request.getBody().get()))
							.map(body -> {
								// For /media/albums/42, args[0] is the segment after the handler's
								// path, so "42" is stored as the id.
								body.put("id", args[0].toString());
								body.put("command", request.getCommand());
								// Optional.get throws when the request has no auth header, so such
								// a request fails inside the observable instead of producing a
								// response.
								body.put("auth", request.getHeader("auth").get().asPrimitive().asString());
								// The etag header value 7 lets the caller check that headers
								// survive the bridge as well as the body.
								return new Responses.Builder<ISerializable>(201).setBody(struct(body))
										.addHeader("etag", new FwPrimitive(7)).build();
							}))
					.addHandler(Paths.from("/media/locked"), (request, args) -> Observable.error(RudiExceptions.from(409, "locked")))
					.build(),
			new ServiceInfo.Builder(Uri.parse("/media")).type(ServiceInfo.Type.RSI).build()));

	@Test
	public void requestsAndResponsesCrossTheBridge() throws Exception {
		final IRequest<ISerializable> request = new Requests.Builder<ISerializable>("insert", Paths.from("/media/albums/42"))
				.setBody(struct(Map.of("name", "Alpha"))).addHeader("auth", new FwPrimitive("token")).build();

		// blockingFirst waits for the single response, or rethrows the error that the observable
		// signals.
		final IResponse<IPullDeserializer> response = client.actionRequest(request).blockingFirst();

		assertEquals(201, response.getStatusCode());
		assertEquals(Optional.of(new FwPrimitive(7)), response.getHeader("etag"));
		// The expected map is the request's name field plus the three fields added by the handler.
		assertEquals(Map.of("name", "Alpha", "id", "42", "command", "insert", "auth", "token"), read(response.getBody().get()));
	}

	@Test
	public void theRootListsTheResources() throws Exception {
		// A retrieve on the root path is answered with an array of strings naming the registered
		// handler paths.
		final IPullDeserializer body = client.actionRequest(Requests.from("retrieve", Paths.ROOT)).blockingFirst().getBody().get();

		final List<String> names = new ArrayList<>();
		final int count = body.beginArray();
		for (int i = 0; i < count; i++) {
			body.beginEntry();
			names.add(body.getString());
			body.endEntry();
		}
		body.endArray();
		// The names are sorted before comparing because this code does not fix the order of the
		// listing.
		assertEquals(List.of("/media/albums", "/media/locked"), names.stream().sorted().collect(java.util.stream.Collectors.toList()));
	}

	@Test
	public void errorsReachTheSubscriber() {
		// The handler's 409 reaches the subscriber as a RudiException. A path with no handler,
		// such as /radio, gives 404.
		assertEquals(409, assertThrows(RudiException.class,
				() -> client.actionRequest(Requests.from("retrieve", Paths.from("/media/locked"))).blockingFirst()).getErrorCode());
		assertEquals(404, assertThrows(RudiException.class,
				() -> client.actionRequest(Requests.from("retrieve", Paths.from("/radio"))).blockingFirst()).getErrorCode());
	}
}
