/*
 * Runtime-retained annotation usable only on other annotation types, carrying an enabled flag that
 * defaults to true.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Enabled {
	boolean enabled() default true;
}
