/*
 * Marker annotation with no elements that may be placed only on parameters. Without @Retention it
 * is kept in class files but is not visible through runtime reflection.
 */
package com.belvovio.parser.internal.conversion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface ParameterAnnotation {
}
