/*
 * GeometryException subtype with only the default constructor, offering no message constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

public class GeometryStateException extends GeometryException {
}
