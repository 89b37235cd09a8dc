/*
 * Base for the resampling kernels: each one holds a support radius set by its subclass constructor
 * and returns the kernel weight at a distance x. The factory maps filter codes 11 to 16 onto
 * concrete kernels. Any other code is rejected with an out-of-range exception whose message names
 * the code.
 */
package com.belvovio.parser.internal.common.api.imaging.tools.filters;

import com.belvovio.parser.internal.common.api.imaging.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.graphics.ResampleMode;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public abstract class CubicKernel
{
    public final double getSupport() {
        return support;
    }

    /**
     * Radius outside which the subclasses shown return 0; it is set only from subclass
     * constructors.
     */
    private double support;

    protected final void setSupport(double value) {
        support = value;
    }

    public static CubicKernel create(int filter)
    {
        CubicKernel filterObj = null;

        switch (filter) {
            case 11:
                filterObj = new CatmullRomFilter();
                break;
            case 14:
                filterObj = new MitchellFilter();
                break;
            case 15:
                filterObj = new Lanczos3Filter();
                break;
            case 13:
                filterObj = new BSplineFilter();
                break;
            case 16:
                filterObj = new Lanczos2Filter();
                break;
            case 12:
                filterObj = new Cubic3Filter();
                break;
            default:
                throw new ArgumentOutOfRangeException2(
                        "filter", StringHelper.concatAll(new String[]{EnumFormatter.toString(ResampleMode.class, filter), " is not a cubic type or not supported"}) );
        }

        return filterObj;
    }

    /**
     * Returns the weight for distance x; the subclasses shown take the absolute value of x first,
     * so their kernels are symmetric.
     */
    public abstract double evaluate(double x);
}
