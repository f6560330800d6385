package de.garnerix.fw.util.commons.tracing.stapi.attributes;

/**
 * The two groups a PrivacyFlag can belong to, as returned by PrivacyFlag.getKind.
 */
public enum  PrivacyFlagKind
{
    OWNER_FLAG,
    CATEGORY_FLAG
}
