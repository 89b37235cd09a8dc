/*
 * Three-lobe Lanczos kernel: sinc(x) times sinc(x/3) for |x| below 3, and 0 otherwise.
 */
package com.belvovio.parser.internal.common.api.imaging.tools.filters;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class Lanczos3Filter extends CubicKernel {
    public Lanczos3Filter() {
        this.setSupport(3.0);
    }

    @Override
    public double evaluate(double x) {
        if (x < 0.0F) {
            x = -x;
        }

        return x < 3.0F ? sinc(x) * sinc(x / 3.0F) : 0.0D;
    }

    /**
     * Normalised sinc, sin(pi x)/(pi x); values within 1e-8 of 0 return the limit 1 instead of
     * dividing by zero.
     */
    private static double sinc(double x) {
        if (MathHelper.abs(x) > 1.0E-8D) {
            x *= 3.1415926535897931D;
            return MathHelper.sin(x) / x;
        } else {
            return 1.0D;
        }
    }
}
