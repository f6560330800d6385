package de.garnerix.fw.android.rsi.client.stapi;

import android.net.Uri;
import android.os.Bundle;

import de.garnerix.fw.android.rsi.client.rx.impl.async.CompletableWrapperKt;
import de.garnerix.fw.android.rsi.client.rx.impl.async.ObservableWrapperKt;
import de.garnerix.fw.android.rsi.client.rx.impl.async.SingleWrapperKt;
import de.garnerix.fw.android.rsi.commons.model.ListPage;
import de.garnerix.fw.android.rsi.commons.model.ResourceUpdate;
import de.garnerix.fw.android.rsi.commons.model.ViwiParams;
import de.garnerix.fw.util.commons.async.ICompletable;
import de.garnerix.fw.util.commons.async.IObservable;
import de.garnerix.fw.util.commons.async.ISingle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * The {@link IViwiProxy} that {@link ViwiProxyFactory} creates: CREATED until it is started and
 * connected, CONNECTED while the admin offers a ViWi service at its path, DISCONNECTED when that
 * service goes, and STOPPED for good after {@link #stop()}. Calls go to the connected service and
 * fail with IllegalStateException, on subscription, while there is none; the {@link ProxyConfig}
 * changes that as its fields describe.
 */
final class ViwiProxy implements IViwiProxy {

    private final IRsiAdmin admin;
    private final Uri path;
    private final ProxyConfig config;
    private final BehaviorSubject<State> states = BehaviorSubject.createDefault(State.CREATED);
    private volatile State state = State.CREATED;
    private volatile Optional<IViwiService> service = Optional.empty();
    private Disposable connection;

    ViwiProxy(IRsiAdmin admin, Uri path, ProxyConfig config) {
        this.admin = admin;
        this.path = path;
        this.config = config;
    }

    private synchronized void setState(State next) {
        if (state != State.STOPPED && state != next) {
            state = next;
            states.onNext(next);
        }
    }

    @Override
    public synchronized void start() {
        if (connection != null || state == State.STOPPED) {
            return;
        }
        connection = ObservableWrapperKt.toRx(admin.connectViwiService(path)).subscribe(found -> {
            service = found;
            if (found.isPresent()) {
                setState(State.CONNECTED);
            } else if (state == State.CONNECTED) {
                setState(State.DISCONNECTED);
            }
        }, error -> setState(State.DISCONNECTED));
    }

    @Override
    public synchronized void stop() {
        if (connection != null) {
            connection.dispose();
        }
        service = Optional.empty();
        setState(State.STOPPED);
        states.onComplete();
    }

    @Override
    public IObservable<State> getConnectionStateObservable() {
        return ObservableWrapperKt.toIntf(states);
    }

    @Override
    public State getCurrentConnectionState() {
        return state;
    }

    @Override
    public Optional<ServiceInfo> getOptionalServiceInfo() {
        return service.map(IViwiService::getServiceInfo);
    }

    @Override
    public ServiceInfo getServiceInfo() {
        return getOptionalServiceInfo().orElseThrow(() -> new IllegalStateException("Proxy for " + path + " is " + state));
    }

    /**
     * Runs the call on the connected service when it is subscribed, and applies the config; without
     * a service, a list call may give its empty value instead.
     */
    private <T> Observable<T> call(Function<IViwiService, Observable<T>> call, Optional<T> empty) {
        Observable<T> result = Observable.defer(() -> {
            final Optional<IViwiService> current = state == State.CONNECTED ? service : Optional.empty();
            if (current.isPresent()) {
                return call.apply(current.get());
            } else if (config.emitEmptyListPage && empty.isPresent()) {
                return Observable.just(empty.get());
            }
            return Observable.error(new IllegalStateException("Proxy for " + path + " is " + state));
        });
        if (config.retryForAll) {
            result = result.retryWhen(errors -> errors.flatMap(e -> states.skip(1).filter(s -> s == State.CONNECTED).take(1)));
        }
        if (config.timeout.isPresent()) {
            result = result.timeout(config.timeout.get(), TimeUnit.MILLISECONDS);
        }
        return config.completeOnError ? result.onErrorComplete() : result;
    }

    private <T> IObservable<T> observable(Function<IViwiService, IObservable<T>> call) {
        return ObservableWrapperKt.toIntf(call(s -> ObservableWrapperKt.toRx(call.apply(s)), Optional.empty()));
    }

    private <T> ISingle<T> single(Function<IViwiService, ISingle<T>> call, Optional<T> empty) {
        return SingleWrapperKt.toIntf(call(s -> SingleWrapperKt.toRx(call.apply(s)).toObservable(), empty).firstOrError());
    }

    private ICompletable completable(Function<IViwiService, ICompletable> call) {
        return CompletableWrapperKt.toIntf(call(s -> CompletableWrapperKt.toRx(call.apply(s)).toObservable(), Optional.empty())
                .ignoreElements());
    }

    private static ListPage emptyPage() {
        return new ListPage(List.of());
    }

    @Override
    public ISingle<List<Uri>> retrieveResources() {
        return single(IViwiService::retrieveResources, Optional.empty());
    }

    @Override
    public IObservable<ListPage> retrieveList(Uri path, ViwiParams params) {
        return ObservableWrapperKt.toIntf(call(s -> ObservableWrapperKt.toRx(s.retrieveList(path, params)), Optional.of(emptyPage())));
    }

    @Override
    public IObservable<ResourceUpdate> subscribeList(Uri path, ViwiParams params) {
        return ObservableWrapperKt.toIntf(call(s -> ObservableWrapperKt.toRx(s.subscribeList(path, params)),
                Optional.of(new ResourceUpdate(emptyPage()))));
    }

    @Override
    public ISingle<ListPage> pollList(Uri path, ViwiParams params) {
        return single(s -> s.pollList(path, params), Optional.of(emptyPage()));
    }

    @Override
    public IObservable<Bundle> retrieveElement(Uri path, ViwiParams params) {
        return observable(s -> s.retrieveElement(path, params));
    }

    @Override
    public IObservable<Bundle> subscribeElement(Uri path, ViwiParams params) {
        return observable(s -> s.subscribeElement(path, params));
    }

    @Override
    public ISingle<Bundle> pollElement(Uri path, ViwiParams params) {
        return single(s -> s.pollElement(path, params), Optional.empty());
    }

    @Override
    public ISingle<Uri> insertElement(Uri path, Bundle value) {
        return single(s -> s.insertElement(path, value), Optional.empty());
    }

    @Override
    public ICompletable updateElement(Uri path, Bundle values) {
        return completable(s -> s.updateElement(path, values));
    }

    @Override
    public ICompletable deleteElement(Uri path) {
        return completable(s -> s.deleteElement(path));
    }

    @Override
    public ICompletable deleteFields(Uri path, List<String> fields) {
        return completable(s -> s.deleteFields(path, fields));
    }

    @Override
    public ICompletable updateList(Uri path, ViwiParams params, Bundle values) {
        return completable(s -> s.updateList(path, params, values));
    }

    @Override
    public ICompletable deleteList(Uri path, ViwiParams params) {
        return completable(s -> s.deleteList(path, params));
    }
}
