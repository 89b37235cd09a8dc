/*
 * Catmull-Rom cubic kernel with support 2, even in x; it is 1 at 0 and 0 at 1 and 2, so sample
 * points keep their exact values.
 */
package com.belvovio.parser.internal.common.api.imaging.tools.filters;

public class CatmullRomFilter extends CubicKernel {
    public CatmullRomFilter() {
        this.setSupport(2.0);
    }

    @Override
    public double evaluate(double x) {
        if (x < 0.0D) {
            x = -x;
        }

        double x2 = x * x;
        if (x <= 1.0D) {
            return 1.5D * x2 * x - 2.5D * x2 + 1.0D;
        } else {
            return x <= 2.0D ? -0.5D * x2 * x + 2.5D * x2 - 4.0D * x + 2.0D : 0.0D;
        }
    }
}
