/*
 * Integer helpers for positive divisors: divideCeil(7, 2) gives 4, and roundUpToMultiple(10, 8)
 * gives 16.
 */
package com.aspose.email.internal.eq;

public class IntMath
{

    public static int divideCeil(int a, int b)
    {
        return (a + b - 1) / b;
    }

    public static int shiftRight(int i, int n)
    {
        return i >> n;
    }

    public static int roundUpToMultiple(int val, int m)
    {
        val += m - 1;
        return val - val % m;
    }
}
