/*
 * Three-piece cubic kernel with support 3, even in x, with pieces on [0,1], (1,2] and (2,3]; it is
 * 1 at 0, 0 at 1, 2 and 3, and 0 beyond 3.
 */
package com.belvovio.parser.internal.common.api.imaging.tools.filters;

public class Cubic3Filter extends CubicKernel {
    public Cubic3Filter() {
        this.setSupport(3.0);
    }

    @Override
    public double evaluate(double x) {
        if (x < 0.0F) {
            x = -x;
        }

        double x2 = x * x;
        if (x <= 1.0F) {
            return 1.3333334F * x2 * x - 2.3333333F * x2 + 1.0F;
        } else if (x <= 2.0F) {
            return -0.5833333F * x2 * x + 3.0F * x2 - 4.9166665F * x + 2.5F;
        } else {
            return x <= 3.0F ? 0.08333334F * x2 * x - 0.6666667F * x2 + 1.75F * x - 1.5F : 0.0D;
        }
    }
}
