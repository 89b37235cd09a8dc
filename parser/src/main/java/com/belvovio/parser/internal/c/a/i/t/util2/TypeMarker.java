/*
 * Annotation with no elements, retained at runtime and allowed only on type declarations.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

@java.lang.annotation.Retention(value=java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(value={java.lang.annotation.ElementType.TYPE})
public @interface TypeMarker
{
}
