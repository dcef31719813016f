package com.elrotix.util.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The names of a method's parameters, in order, separated by commas. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodAnnotation {
	/**
	 * For example "name,price" for a method taking a name and then a price.
	 */
	String paramName();
}
