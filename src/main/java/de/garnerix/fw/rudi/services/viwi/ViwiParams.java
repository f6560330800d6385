/*
 * Read-only set of optional request parameters; ImmutableViwiParams implements it and compares by
 * all nine values, while ListPageT reads only the autosubscribe flag.
 */
package de.garnerix.fw.rudi.services.viwi;

import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.List;
import java.util.Optional;

public interface ViwiParams {
	Optional<List<String>> getFields();
	Optional<FwObject> getSearch();
	Optional<String> getSortBy();
	Optional<Offset> getOffset();
	Optional<Integer> getLimit();
	Optional<Integer> getExpansionLevel();
	Optional<List<String>> getExpansionFields();
	Optional<Boolean> getAutosubscribe();
	Optional<Integer> getUpdatelimit();
}
