/*
 * TransformElement subtype whose only constructor copies another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Marker extends TransformElement {

    public Marker(Shape2 shape2) {
        super(shape2);
    }
}
