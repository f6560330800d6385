/*
 * Checks the RxJava operators in Observables: a rate limiter, exponential retry, a timeout on the
 * first item, a hook on the first item and a cached single. Every timed operator is given the
 * shared TestScheduler, so advance moves virtual time and each assertion sees the exact state at
 * that instant without real waiting.
 */
package de.garnerix.fw.rudi.services.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ObservablesTest {

	/**
	 * JUnit creates a new instance for each test method, so every test starts with its own virtual
	 * clock at zero.
	 */
	private final TestScheduler scheduler = new TestScheduler();

	private void advance(long ms) {
		scheduler.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void limitUpdateRatePassesTheFirstItemAndTheLatestOfEachWindow() {
		final PublishSubject<Integer> source = PublishSubject.create();
		// The first item passes at once and opens a 100 ms window; later items inside it replace
		// one another, and the last one held is emitted when the window closes, which opens the
		// next window (4 arrives at 100 ms and comes out at 200 ms).
		final TestObserver<Integer> out = source.compose(Observables.<Integer>limitUpdateRate(100, scheduler)).test();

		source.onNext(1);
		source.onNext(2);
		source.onNext(3);
		out.assertValues(1);
		advance(100);
		out.assertValues(1, 3);
		source.onNext(4);
		advance(99);
		out.assertValues(1, 3);
		advance(1);
		out.assertValues(1, 3, 4);
		// this window ends with nothing held, so the next item passes at once
		advance(100);
		source.onNext(5);
		out.assertValues(1, 3, 4, 5);
		// Completion flushes the held item 6 at once instead of waiting for the window to end.
		source.onNext(6);
		source.onComplete();
		out.assertValues(1, 3, 4, 5, 6).assertComplete();
	}

	@Test
	public void limitUpdateRatePassesErrorsAtOnceAndDisposesUpstream() {
		final PublishSubject<Integer> source = PublishSubject.create();
		final TestObserver<Integer> out = source.compose(Observables.<Integer>limitUpdateRate(100, scheduler)).test();
		source.onNext(1);
		source.onNext(2);
		// The error is passed on at once and the held item 2 is dropped; advancing past the window
		// then emits nothing more.
		source.onError(new IOException());
		out.assertValues(1).assertError(IOException.class);
		advance(100);
		out.assertValues(1);

		final PublishSubject<Integer> other = PublishSubject.create();
		// Disposing the downstream observer must also unsubscribe from the source.
		other.compose(Observables.<Integer>limitUpdateRate(100, scheduler)).test().dispose();
		assertFalse(other.hasObservers());

		// With a 0 ms window every item of a synchronous source comes through without advancing
		// the clock.
		Observable.just(1, 2, 3).compose(Observables.<Integer>limitUpdateRate(0, scheduler)).test().assertValues(1, 2, 3);
	}

	@Test
	public void retryExponentialBackoffRetriesAfterGrowingDelays() {
		final AtomicInteger subscriptions = new AtomicInteger();
		// The source fails on its first two subscriptions and succeeds on the third. With a max
		// count of 3 the first retry comes after 100 ms and the second after a further 200 ms, so
		// the delay doubles per attempt.
		final TestObserver<String> out = Observable
				.defer(() -> subscriptions.incrementAndGet() <= 2 ? Observable.<String>error(new IOException()) : Observable.just("ok"))
				.compose(Observables.<String>retryExponentialBackoff(3, scheduler)).test();

		assertEquals(1, subscriptions.get());
		advance(99);
		assertEquals(1, subscriptions.get());
		advance(1);
		assertEquals(2, subscriptions.get());
		advance(199);
		out.assertNoValues();
		advance(1);
		out.assertValue("ok").assertComplete();
	}

	@Test
	public void retryExponentialBackoffGivesUpAfterMaxCount() {
		final AtomicInteger subscriptions = new AtomicInteger();
		// With a max count of 1 each subscription retries once after 100 ms and then passes the
		// error on: two subscriptions times two attempts give 4.
		final Observable<Object> retried = Observable.error(IOException::new).doOnSubscribe(d -> subscriptions.incrementAndGet())
				.compose(Observables.retryExponentialBackoff(1, scheduler));
		final TestObserver<Object> out = retried.test();
		// a second subscription counts its own attempts
		final TestObserver<Object> second = retried.test();
		advance(100);
		assertEquals(4, subscriptions.get());
		out.assertError(IOException.class);
		second.assertError(IOException.class);
	}

	@Test
	public void timeoutFirstFailsOnlyWhenNothingArrivesInTime() {
		final IllegalStateException timeout = new IllegalStateException("timeout");
		// The timeout guards only the first item: the silent stream fails after 50 ms with the
		// very exception instance given, while the stream that already emitted 1 carries on
		// without error.
		final TestObserver<Object> silent = Observable.never().compose(Observables.timeoutFirst(50, timeout, scheduler)).test();
		final PublishSubject<Integer> source = PublishSubject.create();
		final TestObserver<Integer> early = source.compose(Observables.<Integer>timeoutFirst(50, timeout, scheduler)).test();

		source.onNext(1);
		advance(50);
		silent.assertError(timeout);
		early.assertValue(1).assertNoErrors();
		// With a timeout of 0 and no time advanced, the stream is expected to stay empty, with no
		// error.
		Observable.never().compose(Observables.timeoutFirst(0, timeout, scheduler)).test().assertEmpty();
	}

	@Test
	public void doOnFirstSeesTheFirstItemOfEachSubscription() {
		final List<Integer> seen = new ArrayList<>();
		// The callback sees only the first item of each subscription, so two subscriptions add 1
		// twice.
		final Observable<Integer> source = Observable.just(1, 2, 3).compose(Observables.doOnFirst(seen::add));

		source.test().assertValues(1, 2, 3);
		source.test();
		assertEquals(List.of(1, 1), seen);
	}

	@Test
	public void promiseSubscribesOnceAndAtOnce() {
		final AtomicInteger calls = new AtomicInteger();
		// compose subscribes right away, before any test() call, and later subscribers get the
		// cached value, so the callable runs exactly once.
		final Single<Integer> promise = Single.fromCallable(calls::incrementAndGet).compose(Observables.promise());

		assertEquals(1, calls.get());
		promise.test().assertValue(1);
		promise.test().assertValue(1);
		assertEquals(1, calls.get());
	}
}
