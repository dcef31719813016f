package com.elrotix.util.fields;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks how a class or field is converted: ignore leaves the field out, check skips default values,
 * nameTo is the name the field is read under when renaming is on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface FieldAnnotation {
	// Retention is RUNTIME so the marks can be read by reflection.
	boolean ignore() default false;
	boolean check() default false;
	String nameTo() default "";
}
