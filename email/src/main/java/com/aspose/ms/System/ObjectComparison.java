package com.aspose.ms.System;

/**
 * Object comparisons: valueEquals is value equality (null-safe), referenceEquals is reference
 * equality.
 */
public final class ObjectComparison
{
    private ObjectComparison()
    {
    }

    public static boolean valueEquals(Object objA, Object objB)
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

    public static boolean referenceEquals(Object objA, Object objB)
    {
        return objA == objB;
    }
}
