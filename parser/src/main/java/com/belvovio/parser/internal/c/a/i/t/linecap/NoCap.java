/*
 * Empty cap: layout, adjust and draw all do nothing, adding no geometry.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

public class NoCap implements LineCap {
    @Override
    public void layout() {

    }

    @Override
    public void adjust() {

    }

    @Override
    public void draw() {

    }
}
