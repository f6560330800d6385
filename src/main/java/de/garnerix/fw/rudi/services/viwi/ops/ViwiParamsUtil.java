package de.garnerix.fw.rudi.services.viwi.ops;

import de.garnerix.fw.rudi.services.viwi.ImmutableOffset;
import de.garnerix.fw.rudi.services.viwi.ImmutableViwiParams;
import de.garnerix.fw.rudi.services.viwi.Offset;
import de.garnerix.fw.rudi.services.viwi.ViwiParams;
import de.garnerix.fw.util.commons.genericdata.FwArray;
import de.garnerix.fw.util.commons.genericdata.FwElement;
import de.garnerix.fw.util.commons.genericdata.FwObject;
import de.garnerix.fw.util.commons.genericdata.FwPrimitive;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Util class for {@link IViwiParams}.
 */
public class ViwiParamsUtil
{
	/**
	 * Property name of the free search
	 */
	public static final String VIWI_PROP_FREE_SEARCH = "$q";

	/**
	 * Default offset if offset is not used.
	 */
	public static final Offset DEFAULT_OFFSET = ImmutableOffset.copyOf(0);

	/**
	 * Property name of the field array
	 */
	public static final String VIWI_PROP_FIELDS = "fields";

	/**
	 * max supported expand recursion level
	 */
	public static final int MAX_EXPAND_LEVEL = 3;

	/**
	 * Private constructor as this is an util class.
	 */
	private ViwiParamsUtil()
	{
	}

	/**
	 * Extract the parameters for the {@link ViwiResourceOperator} from the optional Viwi
	 * settings provided by the request form parameters. If it is not present,
	 * the default settings are used.
	 *
	 * @param	optional	the query params from the endpoint method arguments
	 *
	 * @return	the parameter settings to be used by {@code ViwiResourceOperator}.
	 */
	public static IViwiParams extractParams(final Optional<ViwiParams> optional)
	{
		// A present request gets its default flag computed from its values, while an absent one
		// becomes the pre-flagged default settings.
		return optional.isPresent() ?
			new ExtractedViwiParams(optional.get()) :
			defaultParams();
	}

	/**
	 * Converts the given parameter settings to its equivalent serializable type
	 * {@link ViwiParams}.
	 *
	 * @param	params the parameters
	 *
	 * @return	the serializable counter part to the given params
	 */
	public static ViwiParams toSerializable(final IViwiParams params)
	{
		if (params instanceof ExtractedViwiParams)
		{
			// The wrapped request is returned unchanged, so values the client never sent stay
			// absent instead of being filled with defaults.
			return ((ExtractedViwiParams)params).requestParams;
		} else {
			// For any other implementation every scalar is copied explicitly, so fallbacks such as
			// a limit of Integer.MAX_VALUE or an offset count of 0 become set values in the
			// result.
			ImmutableViwiParams.Builder builder = ImmutableViwiParams.builder()
				.offset(params.getOffset())
				.limit(params.getLimit())
				.expansionLevel(params.getExpansionLevel())
				.autosubscribe(params.isAutosubscribe())
				.updatelimit(params.getUpdateLimit());

			// Optional values are only set when they differ from their empty form, so they stay
			// absent in the serialized params.
			if (params.getSortBy() != null)
			{
				builder.sortBy(params.getSortBy());
			}
			if (!params.getExpansionFields().isEmpty())
			{
				builder.expansionFields(params.getExpansionFields());
			}
			if (!params.getSearchCriteria().isEmpty())
			{
				builder.search(params.getSearchCriteria());
			}
			if (!params.getFields().isEmpty())
			{
				builder.fields(params.getFields());
			}

			return builder.build();
		}
	}

	/**
	 * Returns parameter settings which are flagged as default settings.
	 *
	 * @return	the default parameter settings
	 */
	public static IViwiParams defaultParams()
	{
		// The flag is passed in rather than computed; an empty request would give the same result,
		// because every getter falls back to the value its default check expects.
		return new ExtractedViwiParams(ImmutableViwiParams.builder().build(), true);
	}

	/**
	 * An implementation of the {@link IViwiParams} interface which takes the
	 * functional {@link ViwiParams} interface and maps it's methods to the
	 * appropriate @{link ViwiParams} methods.
	 */
	final static class ExtractedViwiParams implements IViwiParams
	{
		/**
		 * The parameters as given by the request
		 */
		private final ViwiParams requestParams;

		/**
		 * If all parameters are default
		 */
		private final boolean defaultSettings;
		/**
		 * Instantiates a new viwi parameters based on the parameters for the
		 * VIWI operators {@code requestParams}.
		 *
		 * @param	requestParams the parameters for the viwi operators
		 */
		ExtractedViwiParams(final ViwiParams requestParams)
		{
			this.requestParams = requestParams;
			this.defaultSettings = determineIsDefault();
		}

		/**
		 * Instantiates a new extracted viwi params with an additional
		 * {@code defaultSettings} flag.
		 *
		 * @param	requestParams the parameters for the viwi operators
		 * @param	defaultSettings if defaults are used
		 */
		ExtractedViwiParams(final ViwiParams requestParams, final boolean defaultSettings)
		{
			this.requestParams = requestParams;
			this.defaultSettings = defaultSettings;
		}

		@Override
		public boolean isDefault()
		{
			return defaultSettings;
		}

		private boolean determineIsDefault()
		{
			// All checks must hold for the params to count as default. Each check compares against
			// the same fallback its getter uses, so a changed fallback in a getter needs the
			// matching check changed too.
			return noFields() && noSearchCriteria()
				&& defaultSortBy() && defaultOffset() && defaultLimit()
				&& defaultExpandLevel() && noExpansionFields()
				&& noAutosubscribe() && defaultUpdateLimit();
		}

		private boolean noFields()
		{
			return getFields().isEmpty();
		}

		private boolean noSearchCriteria()
		{
			return getSearchCriteria().isEmpty();
		}

		private boolean defaultSortBy()
		{
			return getSortBy() == null;
		}

		private boolean defaultOffset()
		{
			// The offset must equal the count-based offset 0 to count as default.
			return getOffset().equals(DEFAULT_OFFSET);
		}

		private boolean defaultLimit()
		{
			// Integer.MAX_VALUE is the fallback meaning no limit was requested.
			return getLimit() == Integer.MAX_VALUE;
		}

		private boolean defaultExpandLevel()
		{
			return getExpansionLevel() == 0;
		}

		private boolean noExpansionFields()
		{
			return getExpansionFields().isEmpty();
		}

		private boolean noAutosubscribe()
		{
			return !isAutosubscribe();
		}

		private boolean defaultUpdateLimit()
		{
			return getUpdateLimit() == 0;
		}

		@Override
		public List<String> getFields()
		{
			return requestParams.getFields().orElse(Collections.emptyList());
		}

		@Override
		public FwObject getSearchCriteria()
		{
			// A new empty FwObject is built on every call when no search is given.
			return requestParams.getSearch().orElse(new FwObject(0));
		}

		@Override
		public String getSortBy()
		{
			return requestParams.getSortBy().orElse(null);
		}

		@Override
		public Offset getOffset()
		{
			return requestParams.getOffset().orElse(DEFAULT_OFFSET);
		}

		@Override
		public int getLimit()
		{
			return requestParams.getLimit().orElse(Integer.MAX_VALUE);
		}

		@Override
		public int getExpansionLevel()
		{
			// The level is clamped to 0..MAX_EXPAND_LEVEL, so -2 gives 0, 5 gives 3 and 2 stays 2.
			return Math.min(Math.max(0, requestParams.getExpansionLevel().orElse(0)), MAX_EXPAND_LEVEL);
		}

		@Override
		public List<String> getExpansionFields()
		{
			return requestParams.getExpansionFields().orElse(Collections.emptyList());
		}

		@Override
		public boolean isAutosubscribe()
		{
			return requestParams.getAutosubscribe().orElse(false);
		}

		@Override
		public String toString()
		{
			return "ViwiParams [fields=" + getFields() + ", searchCriteria=" + getSearchCriteria()
					+ ", sortBy=" + getSortBy() + ", offset=" + getOffset() + ", limit=" + getLimit()
					+ ", expansionLevel=" + getExpansionLevel() + ", expansionFields=" + getExpansionFields()
					+ ", autosubscribe=" + isAutosubscribe() + ", updatelimit=" + getUpdateLimit()  + "]";
		}


		@Override
		public int getUpdateLimit()
		{
			return requestParams.getUpdatelimit().orElse(0);
		}
	}

	/**
	 * Builder for quickly construct {@link IViwiParams} without needing a
	 * {@link ViwiParams} instance.
	 */
	public static final class Builder
	{
		private final ImmutableViwiParams.Builder builder = ImmutableViwiParams.builder();

		/**
		 * Individual criteria accumulate here; searchCriteria replaces this object, and later
		 * addSearchCriterion calls add to the object that was passed in.
		 */
		private FwObject search = new FwObject();

		public Builder fields(final List<String> value)
		{
			builder.fields(value);
			return this;
		}

		public Builder searchCriteria(final FwObject value)
		{
			search = value;
			builder.search(search);
			return this;
		}

		public Builder addSearchCriterion(final String name, final FwArray value)
		{
			return addSearchCriterionElement(name, value);
		}

		public Builder addSearchCriterion(final String name, final FwPrimitive value)
		{
			return addSearchCriterionElement(name, value);
		}

		private Builder addSearchCriterionElement(final String name, final FwElement value)
		{
			search.add(name, value);
			// The search is set again after every addition so the builder always holds the current
			// object.
			builder.search(search);
			return this;
		}

		public Builder sortBy(final String value)
		{
			builder.sortBy(value);
			return this;
		}

		public Builder sortBy(final String value, final boolean reverse)
		{
			// A reverse sort is marked by a leading '-', so "name" becomes "-name"; for a comma
			// list like "name,id" only the first key gets the prefix.
			final String finalValue = reverse ? '-' + value : value;
			builder.sortBy(finalValue);
			return this;
		}

		public Builder offset(final Offset value)
		{
			builder.offset(value);
			return this;
		}

		public Builder limit(final int value)
		{
			builder.limit(value);
			return this;
		}

		public Builder expansionLevel(final int value)
		{
			builder.expansionLevel(value);
			return this;
		}

		public Builder expansionFields(final List<String> value)
		{
			builder.expansionFields(value);
			return this;
		}

		public Builder autosubscribe(final boolean value)
		{
			builder.autosubscribe(value);
			return this;
		}

		public Builder updatelimit(final int value)
		{
			builder.updatelimit(value);
			return this;
		}

		public IViwiParams build()
		{
			// The one-argument constructor computes the default flag, so a builder with nothing
			// set yields params whose isDefault is true.
			return new ExtractedViwiParams(builder.build());
		}
	}
}
