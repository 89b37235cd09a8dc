/*
 * Runtime-retained annotation for types, methods, fields, parameters and constructors. It has one
 * element of each primitive type plus a String and a Class. Each defaults to false, zero, the
 * empty string or Object.class.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.concurrency;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.CONSTRUCTOR })
@Retention(value=RetentionPolicy.RUNTIME)
public @interface Annotated {
	boolean enabled() default false;

	byte priority() default 0;

	char separator() default '\0';

	double weight() default 0;

	short rank() default 0;

	int count() default 0;

	long timeout() default 0;

	float ratio() default 0;

	String label() default "";

	Class type() default Object.class;
}
