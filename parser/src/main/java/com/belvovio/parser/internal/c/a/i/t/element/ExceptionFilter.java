/*
 * Predicate that decides whether a given GeometryException is accepted.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

public interface ExceptionFilter {
    boolean accept(GeometryException geometryException);
}
