package de.garnerix.fw.rudi.core.impl;

import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * What requests and responses share: an optional body and headers as generic elements.
 */
abstract class Message<TBody>
{
	private final Optional<TBody> body;
	private final FwObject headers = new FwObject();

	/**
	 * The headers are copied, so later changes to the given object do not show here.
	 */
	Message(final Optional<TBody> body, final FwObject headers)
	{
		this.body = body;
		this.headers.addAll(headers);
	}

	public Optional<TBody> getBody()
	{
		return body;
	}

	public Optional<FwElement> getHeader(final String key)
	{
		return Optional.ofNullable(headers.get(key));
	}

	public Set<Map.Entry<String, FwElement>> getHeaders()
	{
		return headers.stream().map(e -> new AbstractMap.SimpleImmutableEntry<>(e.getKey().key, e.getValue()))
				.collect(Collectors.toCollection(LinkedHashSet::new));
	}
}
