/*
 * Mitchell-Netravali cubic kernel with support 2, even in x: its weight is 8/9 at 0, 1/18 at 1,
 * and 0 from 2 outward.
 */
package com.belvovio.parser.internal.common.api.imaging.tools.filters;

public class MitchellFilter extends CubicKernel {
    public MitchellFilter() {
        this.setSupport(2.0);
    }

    @Override
    public double evaluate(double x) {
        if (x < 0.0D) {
            x = -x;
        }

        double x2 = x * x;

        if (x < 1.0D)
            return (7.0D * (x * x2) + -12.0D * x2 + 5.333333333333333D) / 6.0D;
        if (x < 2.0D)
            return (-2.3333333333333335D * (x * x2) + 12.0D * x2 + -20.0D * x + 10.666666666666666D) / 6.0D;
        return 0.0D;
    }
}
