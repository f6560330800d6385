/*
 * Offset holding an optional count or UUID, tagged Integer or UUID by its Type.
 */
package de.garnerix.fw.rudi.services.viwi;

import java.util.Optional;
import java.util.UUID;

public interface Offset {
	Type getType();
	Optional<Integer> getCount();
	Optional<UUID> getId();

	enum Type {
		Integer, UUID
	}
}
