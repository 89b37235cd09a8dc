/*
 * StringList subtype whose only constructor copies another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Placeholder extends StringList {

    public Placeholder(Shape2 shape2) {
        super(shape2);
    }
}
