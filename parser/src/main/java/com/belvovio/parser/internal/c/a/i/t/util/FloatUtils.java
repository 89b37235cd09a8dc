/*
 * Compares floats with an absolute tolerance, 1e-6 by default, and treats two NaNs as equal. One
 * NaN against a number, or infinity against infinity, compares unequal because the difference is
 * NaN.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

public final class FloatUtils
{
    private static final float SingleEpsilon = 1e-06f;

    public static boolean nearlyEquals( float value1, float value2 )
    {
        if( Float.isNaN( value1 ) && Float.isNaN( value2 ) )
            return true;

        return Math.abs( value1 - value2 ) < SingleEpsilon;
    }

    public static boolean nearlyEqualsWithin( float value1, float value2, float precision )
    {
        if( Float.isNaN( value1 ) && Float.isNaN( value2 ) )
            return true;

        return Math.abs( value1 - value2 ) < precision;
    }

    public static int floatBits( float value )
    {
        return Float.floatToIntBits( value );
    }
}
