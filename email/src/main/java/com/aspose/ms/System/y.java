package com.aspose.ms.System;

/**
 * Object comparisons: a is value equality (null-safe), b is reference
 * equality.
 */
public final class y
{
    private y()
    {
    }

    public static boolean a(Object objA, Object objB)
    {
        if (objA == objB)
        {
            return true;
        }
        if (objA == null || objB == null)
        {
            return false;
        }
        return objA.equals(objB);
    }

    public static boolean b(Object objA, Object objB)
    {
        return objA == objB;
    }
}
