package de.garnerix.fw.rudi.services.util;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * Passes the first item at once and opens a window of the given time; the latest item that arrives
 * within the window is held and emitted when the window ends, which opens the next window. A
 * window that ends with nothing held closes, so the next item passes at once again.
 */
final class ThrottleFirstSampleObserver<T> implements Observer<T>, Disposable {

	private final Observer<? super T> downstream;

	private final long time;

	private final TimeUnit timeUnit;

	private final Scheduler.Worker worker;

	private Disposable upstream;

	/**
	 * True from a passed item until a window ends with nothing held; all access holds this
	 * object's monitor.
	 */
	private boolean windowOpen;

	private T held;

	private boolean done;

	ThrottleFirstSampleObserver(Observer<? super T> downstream, long time, TimeUnit timeUnit, Scheduler.Worker worker) {
		this.downstream = downstream;
		this.time = time;
		this.timeUnit = timeUnit;
		this.worker = worker;
	}

	@Override
	public void onSubscribe(Disposable d) {
		this.upstream = d;
		downstream.onSubscribe(this);
	}

	@Override
	public synchronized void onNext(T t) {
		if (done) {
			return;
		}
		if (windowOpen) {
			// Only the latest item of a window is kept; earlier ones in the same window are
			// dropped.
			held = t;
		} else {
			downstream.onNext(t);
			openWindow();
		}
	}

	private void openWindow() {
		windowOpen = true;
		// endWindow runs on the worker and reopens the window itself when it emits a held item.
		worker.schedule(this::endWindow, time, timeUnit);
	}

	private synchronized void endWindow() {
		if (done) {
			return;
		}
		if (held != null) {
			final T t = held;
			held = null;
			downstream.onNext(t);
			openWindow();
		} else {
			windowOpen = false;
		}
	}

	@Override
	public synchronized void onError(Throwable e) {
		if (done) {
			// A second terminal event goes to the global error handler, never downstream.
			RxJavaPlugins.onError(e);
			return;
		}
		done = true;
		held = null;
		worker.dispose();
		downstream.onError(e);
	}

	@Override
	public synchronized void onComplete() {
		if (done) {
			return;
		}
		done = true;
		// A held item is emitted before onComplete, so the last item of the source is not lost.
		if (held != null) {
			downstream.onNext(held);
			held = null;
		}
		worker.dispose();
		downstream.onComplete();
	}

	@Override
	public void dispose() {
		upstream.dispose();
		worker.dispose();
	}

	@Override
	public boolean isDisposed() {
		// Follows the worker, which is also disposed on any terminal event, not only on dispose().
		return worker.isDisposed();
	}
}
