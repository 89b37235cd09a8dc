/*
 * Behaves exactly as ArcShapeLoader and adds no members of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

public class DefaultArcShapeLoader extends ArcShapeLoader {
}
