/*
 * Getters for list-query parameters; ViwiOperators reads the limit, field list, expansion level
 * and expansion fields from them.
 */
package de.garnerix.fw.rudi.services.viwi.ops;

import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.util.commons.genericdata.FwObject;

import java.util.List;

public interface IViwiParams {

	boolean isDefault();

	List<String> getFields();

	FwObject getSearchCriteria();

	String getSortBy();

	Offset getOffset();

	int getLimit();

	int getExpansionLevel();

	List<String> getExpansionFields();

	boolean isAutosubscribe();

	int getUpdateLimit();
}
