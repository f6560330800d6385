/*
 * Routes each IViwiService call to one of several IViwiResource objects, chosen by the resource
 * name in the request URI. The constructor indexes the resources by their path string. Each
 * operation except retrieveResources defers its work, checks its arguments, resolves the target
 * through parseUri and then delegates, passing the element id for element operations. Missing
 * arguments and absent element ids become RsiException 400, and unknown resources become 404, all
 * raised inside the deferred source so subscribers receive them as errors.
 */
package de.garnerix.fw.android.rsi.client.rx.impl;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import de.garnerix.fw.android.rsi.client.rx.IViwiResource;
import de.garnerix.fw.android.rsi.client.rx.IViwiService;
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.commons.RsiException;
import de.garnerix.fw.android.rsi.commons.Util;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Supports distributed resource handling based on one ViwiService
 */
public class ComposedViwiService implements IViwiService {

  /**
   * Keyed by each resource's path as a string; parseUri looks keys up both with and without a
   * leading slash.
   */
  private final Map<String, IViwiResource> resources;
  private final ServiceInfo serviceInfo;

  public ComposedViwiService(@NonNull ServiceInfo serviceInfo, @NonNull IViwiResource ... resources) {

    // Only the varargs array itself is checked, which is null when a caller passes an explicit
    // null; individual elements are used as they are.
    if (resources == null) {
      throw new IllegalArgumentException("no resources given");
    }

    this.serviceInfo = Objects.requireNonNull(serviceInfo, "serviceInfo must not be null");
    // Sized to the number of resources given; if two resources share a path, the later one
    // replaces the earlier.
    this.resources = new HashMap<>(resources.length);
    for (var r : resources) {
      this.resources.put(r.getPath().toString(), r);
    }


  }

  @NonNull
  @Override
  public ServiceInfo getServiceInfo() {
    return this.serviceInfo;
  }

  @NonNull
  @Override
  public Single<List<Uri>> retrieveResources() {
    // Emits the registered keys parsed back into Uris, in HashMap iteration order rather than
    // constructor order.
    return Single.create(emitter -> {
      emitter.onSuccess(
          this.resources.keySet().stream()
              .map(Uri::parse)
              .collect(Collectors.toList())
      );
    });
  }

  @NonNull
  @Override
  public Observable<Bundle> retrieveElement(@NonNull Uri uri, ViwiParams params) {
    // Deferring runs the argument checks and lookup anew on each subscription, so failures arrive
    // as onError instead of being thrown from this call.
    return Observable.defer(() -> {
      requireNonNull(uri, "uri must not be null");
      var target = this.parseUri(uri);

      // An element id is required here; a URI naming only the resource fails with 400 before the
      // resource is called.
      return target.first.retrieveElement(
          target.second.orElseThrow(() -> new RsiException(400, "Uri does not contain an element id")),
          params
      );
    });

  }

  @NonNull
  @Override
  public Single<Bundle> pollElement(@NonNull Uri uri, @Nullable ViwiParams params) {
    return Single.defer(() -> {
      requireNonNull(uri, "uri must not be null");

      var target = this.parseUri(uri);
      return target.first.pollElement(target.second.orElseThrow(() -> new RsiException(400, "Uri does not contain an element id")), params);
    });
  }

  @NonNull
  @Override
  public Observable<ListPage> retrieveList(@NonNull Uri uri, ViwiParams params) {
    return Observable.defer(() -> {
      requireNonNull(uri, "resource must not be null");

      var target = this.parseUri(uri);

      // List operations ignore any element id in the URI and hand only the params to the resource.
      return target.first.retrieveList(params);
    });
  }

  @NonNull
  @Override
  public Observable<ResourceUpdate> subscribeList(@NonNull Uri uri, ViwiParams params) {
    return Observable.defer(() -> {
      requireNonNull(uri, "resource must not be null");

      var target = this.parseUri(uri);

      return target.first.subscribeList(params);
    });
  }

  @NonNull
  @Override
  public Single<ListPage> pollList(@NonNull Uri uri, @Nullable ViwiParams params) {
    return Single.defer(() -> {
      requireNonNull(uri, "resource must not be null");

      var target = this.parseUri(uri);

      return target.first.pollList(params);
    });
  }

  @NonNull
  @Override
  public Single<Uri> insertElement(@NonNull Uri uri, @NonNull Bundle element) {
    return Single.defer(() -> {
      requireNonNull(uri, "uri must not be null");
      requireNonNull(element, "element must not be null");

      var target = this.parseUri(uri);
      // Insert also ignores any element id; the resource itself yields the Uri of the new element.
      return target.first.insertElement(element);
    });
  }

  @NonNull
  @Override
  public Completable updateElement(@NonNull Uri uri, @NonNull Bundle element) {
    return Completable.defer(() -> {
      requireNonNull(uri, "uri must not be null");
      requireNonNull(element, "element must not be null");

      var target = this.parseUri(uri);
      return target.first.updateElement(target.second.orElseThrow(() -> new RsiException(400, "Uri does not contain an element id")), element);
    });
  }

  @NonNull
  @Override
  public Completable deleteElement(@NonNull Uri uri) {
    return Completable.defer(() -> {
      requireNonNull(uri, "uri must not be null");
      var target = this.parseUri(uri);
      return target.first.deleteElement(target.second.orElseThrow(() -> new RsiException(400, "Uri does not contain an element id")));
    });
  }

  @NonNull
  @Override
  public Completable deleteFields(@NonNull Uri uri, @NonNull List<String> fields) {
    return Completable.defer(() -> {
      requireNonNull(uri, "uri must not be null");
      requireNonNull(fields, "fields must not be null");

      var target = this.parseUri(uri);
      return target.first.deleteFields(target.second.orElseThrow(() -> new RsiException(400, "Uri does not contain an element id")), fields);
    });
  }

  @NonNull
  @Override
  public Completable updateList(@NonNull Uri uri, @NonNull ViwiParams viwiParams, Bundle update) {
    return Completable.defer(() -> {
      requireNonNull(uri, "uri must not be null");
      requireNonNull(viwiParams, "viwi params must not be null");
      // update carries no annotation but is still rejected with 400 when null.
      requireNonNull(update, "update object must not be null");

      var target = this.parseUri(uri);

      // The resource receives the params and update object only, so the selection of list entries
      // is decided from viwiParams.
      return target.first.updateList(viwiParams, update);
    });
  }

  @NonNull
  @Override
  public Completable deleteList(@NonNull Uri uri, @NonNull ViwiParams viwiParams) {
    return Completable.defer(() -> {
      requireNonNull(uri, "uri must not be null");
      requireNonNull(viwiParams, "viwi params must not be null");

      var target = this.parseUri(uri);
      return target.first.deleteList(viwiParams);
    });

  }

  /**
   * Returns the matching resource paired with the optional element id from the locator. For a
   * locator naming "media", a resource registered as "/media" is found by the first lookup, and
   * one registered as "media" by the second.
   */
  private Pair<IViwiResource, Optional<UUID>> parseUri(Uri uri) {
    var locator = Util.toViwiLocator(uri);

    var resource = this.resources.get("/" + locator.getResourceName());

    if (resource == null) {
      resource = this.resources.get(locator.getResourceName());
    }

    if (resource == null) {
      // Any name that matches neither key form ends the request here, with the full uri in the
      // message.
      throw new RsiException(404, "No resource found to handle this request uri: " + uri);
    }

    return new Pair<>(resource, locator.getElement());

  }

  // Rejects a missing argument as a bad request (400) instead of a NullPointerException
  private static <T> T requireNonNull(T o, String message) {
    if (o == null) {
      throw new RsiException(400, message);
    }
    return o;
  }

}
