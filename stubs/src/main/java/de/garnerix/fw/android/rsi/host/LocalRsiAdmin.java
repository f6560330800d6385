package de.garnerix.fw.android.rsi.host;

import android.net.Uri;

import de.garnerix.fw.android.rsi.client.rx.impl.async.ObservableWrapperKt;
import de.garnerix.fw.android.rsi.client.rx.impl.async.SingleWrapperKt;
import de.garnerix.fw.android.rsi.client.stapi.IRsiAdmin;
import de.garnerix.fw.android.rsi.client.stapi.IRsiService;
import de.garnerix.fw.android.rsi.client.stapi.IViwiService;
import de.garnerix.fw.android.rsi.client.stapi.ServiceInfo;
import de.garnerix.fw.android.rsi.client.stapi.ServiceUpdate;
import de.garnerix.fw.android.rsi.commons.model.TrackingFilter;
import de.garnerix.fw.rudi.core.path.IPathPattern;
import de.garnerix.fw.rudi.core.path.Paths;
import de.garnerix.fw.util.commons.async.IObservable;
import de.garnerix.fw.util.commons.async.ISingle;
import de.garnerix.fw.util.commons.stapi.SemVer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Stand-in for the platform's RSI admin service, which these machines lack: an in-process registry
 * of ViWi and RSI services, shared by the whole process. Each instance, as
 * {@code RsiAdminFactory.createInstance} hands it out, is one client of the registry; a
 * registration lasts while it is subscribed, and {@link #close()} ends the registrations of this
 * client. Connecting emits the service at a path (the one registered last), or none, and then each
 * change; tracking emits an ADDED update for each service already there and then every update.
 */
public final class LocalRsiAdmin implements IRsiAdmin {

    /** A registered service, whether it is a ViWi or an RSI service, and its registration stream. */
    private static final class Registration {
        final ServiceInfo info;
        final Object service;
        final boolean viwi;
        final ObservableEmitter<ServiceInfo> emitter;

        Registration(ServiceInfo info, Object service, boolean viwi, ObservableEmitter<ServiceInfo> emitter) {
            this.info = info;
            this.service = service;
            this.viwi = viwi;
            this.emitter = emitter;
        }
    }

    private static final List<Registration> REGISTRY = new CopyOnWriteArrayList<>();

    private static final Subject<ServiceUpdate> UPDATES = PublishSubject.<ServiceUpdate>create().toSerialized();

    private final List<Registration> own = new CopyOnWriteArrayList<>();

    /**
     * Ends the registrations that this client made.
     */
    public void close() {
        for (Registration registration : own) {
            unregister(registration);
            registration.emitter.onComplete();
        }
    }

    private void unregister(Registration registration) {
        own.remove(registration);
        if (REGISTRY.remove(registration)) {
            UPDATES.onNext(new ServiceUpdate(ServiceUpdate.Type.REMOVED, registration.info));
        }
    }

    private IObservable<ServiceInfo> register(Object service, ServiceInfo info, boolean viwi) {
        return ObservableWrapperKt.toIntf(Observable.create(emitter -> {
            final Registration registration = new Registration(info, service, viwi, emitter);
            own.add(registration);
            REGISTRY.add(registration);
            UPDATES.onNext(new ServiceUpdate(ServiceUpdate.Type.ADDED, info));
            emitter.setCancellable(() -> unregister(registration));
            emitter.onNext(info);
        }));
    }

    /**
     * Whether the info is of a service at the path with a version compatible with one of the given
     * versions; null versions accept any.
     */
    private static Predicate<ServiceInfo> at(Uri path, SemVer[] versions) {
        return info -> info.getServicePath().equals(path) && (versions == null || info.getMostCompatible(versions) != null);
    }

    @SuppressWarnings("unchecked")
    private static <T> Optional<T> find(Predicate<ServiceInfo> matches, boolean viwi) {
        return REGISTRY.stream().filter(r -> r.viwi == viwi && matches.test(r.info)).reduce((first, last) -> last)
                .map(r -> (T) r.service);
    }

    private static <T> IObservable<Optional<T>> connect(Uri path, SemVer[] versions, boolean viwi) {
        final Predicate<ServiceInfo> matches = at(path, versions);
        return ObservableWrapperKt.toIntf(UPDATES.filter(update -> update.getInfo().getServicePath().equals(path))
                .map(update -> LocalRsiAdmin.<T>find(matches, viwi))
                .startWith(Observable.fromCallable(() -> LocalRsiAdmin.<T>find(matches, viwi)))
                .distinctUntilChanged());
    }

    private static IObservable<ServiceUpdate> track(Predicate<ServiceInfo> matches) {
        return ObservableWrapperKt.toIntf(UPDATES.filter(update -> matches.test(update.getInfo()))
                .startWith(Observable.defer(() -> Observable.fromIterable(REGISTRY)).filter(r -> matches.test(r.info))
                        .map(r -> new ServiceUpdate(ServiceUpdate.Type.ADDED, r.info))));
    }

    private static <T> IObservable<Optional<T>> resolve(ServiceInfo info, boolean viwi) {
        return ObservableWrapperKt.toIntf(Observable.fromCallable(() -> LocalRsiAdmin.<T>find(info::equals, viwi)));
    }

    @Override
    public IObservable<Optional<IViwiService>> connectViwiService(Uri servicePath) {
        return connect(servicePath, null, true);
    }

    @Override
    public IObservable<Optional<IViwiService>> connectViwiService(Uri servicePath, SemVer version) {
        return connect(servicePath, new SemVer[] { version }, true);
    }

    @Override
    public IObservable<Optional<IViwiService>> connectViwiService(Uri servicePath, SemVer[] versions) {
        return connect(servicePath, versions, true);
    }

    @Override
    public IObservable<Optional<IRsiService>> connectRsiService(Uri servicePath) {
        return connect(servicePath, null, false);
    }

    @Override
    public IObservable<Optional<IRsiService>> connectRsiService(Uri servicePath, SemVer version) {
        return connect(servicePath, new SemVer[] { version }, false);
    }

    @Override
    public IObservable<Optional<IRsiService>> connectRsiService(Uri servicePath, SemVer[] versions) {
        return connect(servicePath, versions, false);
    }

    @Override
    public IObservable<ServiceUpdate> trackService(Uri servicePath) {
        return track(at(servicePath, null));
    }

    @Override
    public IObservable<ServiceUpdate> trackService(Uri servicePath, SemVer version) {
        return track(at(servicePath, new SemVer[] { version }));
    }

    @Override
    public IObservable<ServiceUpdate> trackService(Uri servicePath, SemVer[] version) {
        return track(at(servicePath, version));
    }

    /**
     * The filter's path pattern is a glob over the service paths.
     */
    @Override
    public IObservable<ServiceUpdate> trackServices(TrackingFilter filter) {
        final IPathPattern pattern = Paths.getGlobPathPattern(filter.getPathPattern());
        return track(info -> pattern.match(Paths.from(info.getServicePath().getPath())).matches());
    }

    @Override
    public IObservable<Optional<IViwiService>> resolveViwiService(ServiceInfo info) {
        return resolve(info, true);
    }

    @Override
    public IObservable<Optional<IRsiService>> resolveRsiService(ServiceInfo info) {
        return resolve(info, false);
    }

    @Override
    public IObservable<ServiceInfo> registerViwiService(IViwiService viwiService) {
        return register(viwiService, viwiService.getServiceInfo(), true);
    }

    @Override
    public IObservable<ServiceInfo> registerRsiService(IRsiService rsiService) {
        return register(rsiService, rsiService.getServiceInfo(), false);
    }

    /**
     * The versions of the service registered at the given path; fails when there is none.
     */
    @Override
    public ISingle<String[]> getRsiVersion(String uri) {
        return SingleWrapperKt.toIntf(Single.fromCallable(() -> REGISTRY.stream()
                .filter(r -> r.info.getServicePath().toString().equals(uri)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No service at " + uri)).info.getVersions()));
    }
}
