/*
 * Abstract Shape2 subtype whose only constructor copies the fields of another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public abstract class ShapeBase extends Shape2 {

    protected ShapeBase(Shape2 shape2) {
        super(shape2);
    }
}
