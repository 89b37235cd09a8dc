/*
 * Leaves the figure untouched: calculate, reset and draw all do nothing.
 */
package com.belvovio.parser.internal.drawing.border;

public class NoLineCap implements LineCapShape {
    @Override
    public void calculate() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void draw() {
    }
}
