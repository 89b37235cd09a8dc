/*
 * Interpolator whose pass returns its first argument unchanged and whose addDelta shifts one glyph
 * point's y and marks that point modified.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class IdentityModel extends Interpolator {
    @Override
    public double pass(double value, double other) {
        return value;
    }

    @Override
    public void addDelta(Glyph glyph, int index, double delta) {
        glyph.ys[index] += delta;
        glyph.modified[index] = true;
    }
}
