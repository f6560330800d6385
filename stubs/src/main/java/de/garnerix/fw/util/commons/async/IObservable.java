package de.garnerix.fw.util.commons.async;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.StableApi;

@StableApi
public interface IObservable<T> {

	/**
	 * Each call registers one observer and returns its own handle for cancelling.
	 */
	@NonNull
	IDisposable observe(@NonNull IObserver<T> observer);

	@StableApi
	interface IObserver<T> {

		/**
		 * Items are marked non-null; a missing value has to be signalled some other way.
		 */
		void onNext(@NonNull T item);

		/**
		 * onError and onComplete each end the stream, so no further items follow either of them.
		 */
		void onError(@NonNull Throwable throwable);

		void onComplete();

	}

}
