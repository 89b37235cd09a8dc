/*
 * GeometryException subtype with an optional message; both constructors just defer to the parent.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

public class GeometryArgumentException extends GeometryException {
    public GeometryArgumentException() {
    }

    public GeometryArgumentException(String message) {
        super(message);
    }
}
