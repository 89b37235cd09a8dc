/*
 * Base for curves over [0, 1]. Subclasses supply evaluate and isLinear, and inverse finds an input
 * by bisection.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

abstract class ToneCurve extends ColorStage {
    // Data (values)
    protected float[] values = null;

    public void init() {
        // Do nothing
    }

    public abstract float evaluate(float x);

    public float inverse(float value) {
        return searchInverse(value, 0, evaluate(0), 1, evaluate(1));
    }

    /**
     * Assumes evaluate is nondecreasing. Values at or beyond y0 or y1 return that end. Halving
     * stops once the interval is 1E-5 wide, about 17 halvings from [0, 1], and the endpoint with
     * the closer value is returned.
     */
    private float searchInverse(float value, float x0, float y0, float x1, float y1) {
        if (value <= y0)
            return x0;

        if (value >= y1)
            return x1;

        if ((x1 - x0) <= 1E-5)
            return (MathHelper.abs(value - y0) < MathHelper.abs(y1 - value)) ? x0 : x1;

        float xm = (x0 + x1) / 2;
        float ym = evaluate(xm);

        if (value <= ym)
            return searchInverse(value, x0, y0, xm, ym);
        else
            return searchInverse(value, xm, ym, x1, y1);
    }

    public abstract boolean isLinear();

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] value) {
        values = value;
    }

}
