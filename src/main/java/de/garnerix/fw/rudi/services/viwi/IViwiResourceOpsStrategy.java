/*
 * Declares the operations that turn typed objects into ViWi results: a collection into one list
 * page, a single element into its transformed form, and the filter, sort, expansion and
 * field-selection functions built from the request parameters. Each transform also has an overload
 * without a request context.
 */
package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.rudi.services.context.IRequestContext;
import de.garnerix.fw.rudi.services.viwi.ops.IViwiParams;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Collection;
import java.util.Comparator;
import java.util.Optional;

/**
 * The ViWi operations (search, sort, paging, fields, expansion) on typed objects.
 */
public interface IViwiResourceOpsStrategy<T extends XObject> {

	Single<ListPageT<T>> transformList(Collection<? extends T> data, IViwiParams params,
			Optional<IRequestContext> context);

	/**
	 * Delegates with an empty context, so an implementer only writes the three-argument form and
	 * both overloads behave alike.
	 */
	default Single<ListPageT<T>> transformList(Collection<? extends T> data, IViwiParams params) {
		return transformList(data, params, Optional.empty());
	}

	Single<T> transformElement(T element, IViwiParams params, Optional<IRequestContext> context);

	default Single<T> transformElement(T element, IViwiParams params) {
		return transformElement(element, params, Optional.empty());
	}

	Predicate<T> filter(IViwiParams params);

	Comparator<T> sorter(IViwiParams params);

	Function<T, Single<T>> expander(IViwiParams params);

	Function<T, Single<T>> expander(IViwiParams params, Optional<IRequestContext> context);

	Function<T, T> filterFields(IViwiParams params);
}
