/*
 * Method annotation kept at runtime for reflection, holding one string alias in value, empty by
 * default.
 */
package com.belvovio.parser.internal.runtime.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MemberAlias {
	String value() default "";
}
