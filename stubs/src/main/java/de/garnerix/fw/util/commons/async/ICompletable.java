package de.garnerix.fw.util.commons.async;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.StableApi;

@StableApi
public interface ICompletable {

	/**
	 * The returned handle lets the observer stop listening; it is never null.
	 */
	@NonNull
	IDisposable observe(@NonNull IObserver observer);

	@StableApi
	interface IObserver {

		/**
		 * Either this or onError ends the sequence; no value is delivered.
		 */
		void onComplete();

		void onError(@NonNull Throwable throwable);

	}

}
