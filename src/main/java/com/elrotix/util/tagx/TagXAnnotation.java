package com.elrotix.util.tagx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** skipDefault leaves values that equal their type's default out of a tag; ignore leaves the field out. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TagXAnnotation {
	// Both default to false, so an unannotated field is kept, default values included.
	boolean skipDefault() default false;
	boolean ignore() default false;
}
