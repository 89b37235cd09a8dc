/*
 * Static helpers for double arithmetic. Add, subtract, negate, divide and multiply use plain Java
 * operators, so dividing by zero yields infinity or NaN rather than throwing. Sqrt and floor
 * delegate to MathUtils.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.MathUtils;

class DoubleMath
{

    public static double add(double a, double b)
    {
        return a + b;
    }

    public static double subtract(double a, double b)
    {
        return a - b;
    }

    public static double sqrt(double a)
    {
        return MathUtils.sqrt(a);
    }

    public static double negate(double a)
    {
        return -a;
    }

    public static double divide(double a, double b)
    {
        return a / b;
    }

    public static double multiply(double a, double b)
    {
        return a * b;
    }

    public static double floor(double a)
    {
        return MathUtils.floor(a);
    }
}
