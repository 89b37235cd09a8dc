/*
 * Cubic B-spline kernel with support 2, even in x and never negative: it gives 2/3 at 0, 1/6 at 1,
 * and 0 from 2 outward.
 */
package com.belvovio.parser.internal.common.api.imaging.tools.filters;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class BSplineFilter extends CubicKernel {
    public BSplineFilter() {
        this.setSupport(2.0);
    }

    @Override
    public double evaluate(double x) {
        if (x < 0.0F) {
            x = -x;
        }

        if (x < 1.0F) {
            double x2 = x * x;
            return 0.5F * x2 * x - x2 + 0.6666667F;
        } else {
            return x < 2.0D ? MathHelper.pow(2.0F - x, 3.0F) / 6.0F : 0.0D;
        }
    }
}
