/*
 * Adapts the upstream Observable so that each subscription is handled by a
 * ThrottleFirstSampleObserver. Observables.limitUpdateRate builds it with milliseconds. The
 * observer receives the stored time, unit and a worker from the scheduler.
 */
package de.garnerix.fw.rudi.services.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

final class ThrottleFirstSampleTransformer<T> implements ObservableTransformer<T, T> {

	private final long time;

	private final TimeUnit timeUnit;

	private final Scheduler scheduler;

	ThrottleFirstSampleTransformer(long time, TimeUnit timeUnit, Scheduler scheduler) {
		this.time = time;
		this.timeUnit = timeUnit;
		this.scheduler = scheduler;
	}

	@Override
	public ObservableSource<T> apply(Observable<T> upstream) {
		return new Observable<T>() {

			@Override
			protected void subscribeActual(Observer<? super T> downstream) {
				// A new worker is created for each subscriber, so separate subscriptions do not
				// share timing state.
				upstream.subscribe(new ThrottleFirstSampleObserver<T>(downstream, time, timeUnit, scheduler.createWorker()));
			}
		};
	}

}
