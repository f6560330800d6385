package de.garnerix.fw.rudi.services.util;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class Observables {

	/**
	 * Delays in milliseconds per retry attempt; attempts beyond the table reuse the last entry.
	 */
	private static final int[] timeToWait = { 100, 200, 400, 800, 1_000, 1_000, 1_000, 1_500, 1_500, 2_000, 2_000 };

	private static final int lengthOfTimeToWait = timeToWait.length;

	private Observables() {}

	/**
	 * When used with .compose() turns a Single into a promise: the source is subscribed
	 * eagerly and at most once, and its result is cached for later subscribers.
	 * 
	 * @return a transformer that caches and eagerly subscribes the {@link Single}
	 * 
	 * @param <T> the element type of the {@link Single}
	 */
	public static <T> SingleTransformer<T, T> promise() {
		return o -> {
			Single<T> cached = o.cache();
			// Eager subscription starts the source now; the empty error handler keeps an
			// unobserved failure from reaching the global error handler.
			cached.subscribe(__ -> {}, e -> {});
			return cached;
		};
	}

	/**
	 * When used with .compose() turns a Completable into a promise: the source is
	 * subscribed eagerly and at most once, and its outcome is cached for later subscribers.
	 * 
	 * @return a transformer that caches and eagerly subscribes the {@link Completable}
	 */
	public static <T> CompletableTransformer completablePromise() {
		return o -> {
			Completable cached = o.cache();
			cached.subscribe(() -> {}, e -> {});
			return cached;
		};
	}

	public static <T> ObservableTransformer<T, T> sharedObservable() {
		// Late subscribers get the latest item; upstream is disconnected once the last subscriber
		// leaves.
		return o -> o.replay(1).refCount();
	}

	public static <T> ObservableTransformer<T, T> limitUpdateRate(int ms) {
		return limitUpdateRate(ms, Schedulers.single());
	}

	/**
	 * Uses {@link ThrottleFirstSampleTransformer} when ms is greater than 0 or returns an
	 * identity transformer otherwise
	 * 
	 * @param <T>       The element type.
	 * @param ms        The period to wait between updates
	 * @param scheduler Scheduler the throttling runs on
	 * @return The throttling transformer, or an identity transformer if ms is not positive
	 */
	public static <T> ObservableTransformer<T, T> limitUpdateRate(int ms, Scheduler scheduler) {
		// Non-positive ms disables throttling.
		return ms > 0 ? new ThrottleFirstSampleTransformer<T>(ms, TimeUnit.MILLISECONDS, scheduler) : o -> o;
	}

	public static <T> ObservableTransformer<T, T> doOnFirst(Consumer<? super T> consumer) {
		return o -> {
			return Observable.defer(() -> {
				// Created per subscription inside defer, so every subscriber sees its own first
				// item.
				AtomicBoolean first = new AtomicBoolean(true);
				return o.doOnNext(res -> {
					if (first.compareAndSet(true, false))
						consumer.accept(res);
				});
			});
		};
	}

	public static <T> ObservableTransformer<T, T> timeoutFirst(long ms, Exception exc, Scheduler scheduler) {
		if (ms > 0) {
			// Fails with exc if no item arrives within ms; once the source emits first, the timer
			// is dropped.
			return o -> o.ambWith(Observable.timer(ms, TimeUnit.MILLISECONDS, scheduler).flatMap(__ -> Observable.error(exc)));
		} else {
			return o -> o;
		}
	}

	// Retries up to maxCount times with delays taken from timeToWait; each emitted item resets the counter.
	private static <T> ObservableTransformer<T, T> retryExponentialBackoffImpl(int maxCount, Scheduler scheduler) {
		// The counter is created per subscription, so streams and subscribers do not share it.
		return o -> Observable.defer(() -> {
			int[] attempts = new int[] { 0 };

			return o.retryWhen(errObs -> errObs.flatMap(e -> {
				if (attempts[0] < maxCount) {
					// Example: attempt 12 with maxCount 20 uses index 10, a 2000 ms delay.
					int index = attempts[0] < lengthOfTimeToWait ? attempts[0] : lengthOfTimeToWait - 1;
					int time = timeToWait[index];
					attempts[0]++;
					if (scheduler != null)
						return Observable.timer(time, TimeUnit.MILLISECONDS, scheduler);
					else
						return Observable.timer(time, TimeUnit.MILLISECONDS);
				} else {
					// Past maxCount the last error is passed downstream and retrying stops.
					return Observable.error(e);
				}
			})).doOnNext(res -> {
				// Any successful item resets the attempt count, so backoff restarts from 100 ms.
				attempts[0] = 0;
			});
		});
	}

	public static <T> ObservableTransformer<T, T> retryExponentialBackoff(int maxCount) {
		return retryExponentialBackoffImpl(maxCount, null);
	}

	public static <T> ObservableTransformer<T, T> retryExponentialBackoff(int maxCount, Scheduler scheduler) {
		Objects.requireNonNull(scheduler, "scheduler must not be null");

		return retryExponentialBackoffImpl(maxCount, scheduler);
	}
}
