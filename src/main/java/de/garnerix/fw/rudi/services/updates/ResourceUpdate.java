/*
 * Immutable pair of an update kind and the element it applies to, with value-based equality. Two
 * updates are equal only when both the kind and the element are equal, so the element type's own
 * equals and hashCode decide matches.
 */
package de.garnerix.fw.rudi.services.updates;

import java.util.Objects;

public class ResourceUpdate<T> {
	private final UpdateType updateType;
	private final T element;

	public ResourceUpdate(UpdateType updateType, T element) {
		this.updateType = updateType;
		this.element = element;
	}

	public UpdateType getUpdateType() {
		return updateType;
	}

	public T getElement() {
		return element;
	}

	@Override
	public int hashCode() {
		return Objects.hash(updateType, element);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		ResourceUpdate<?> other = (ResourceUpdate<?>) obj;
		// Null kinds or elements are allowed here: Objects.equals treats two nulls as equal.
		return Objects.equals(updateType, other.updateType) && Objects.equals(element, other.element);
	}

	@Override
	public String toString() {
		return "ResourceUpdate [updateType=" + updateType + ", element=" + element + "]";
	}
}
