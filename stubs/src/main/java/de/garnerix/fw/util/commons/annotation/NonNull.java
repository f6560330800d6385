package de.garnerix.fw.util.commons.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierNickname;
import javax.annotation.meta.When;

/**
 * A nickname for Nonnull with When.ALWAYS, so checkers that read JSR-305 treat a marked element as
 * never null.
 */
@StableApi
@Nonnull(when = When.ALWAYS)
@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE })
@TypeQualifierNickname
public @interface NonNull {}
