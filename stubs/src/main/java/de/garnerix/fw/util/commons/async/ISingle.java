package de.garnerix.fw.util.commons.async;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.StableApi;

@StableApi
public interface ISingle<T> {

	/**
	 * The observer gets exactly one of onSuccess or onError.
	 */
	@NonNull
	IDisposable observe(@NonNull IObserver<T> observer);

	@StableApi
	interface IObserver<T> {

		/**
		 * The result is marked non-null, so an absent result must come through onError.
		 */
		void onSuccess(@NonNull T result);

		void onError(@NonNull Throwable throwable);

	}

}
