/*
 * Combines element hashes as result = 31 * result + hash, starting from 1. A null array gives 0
 * and a null element counts as 0, so hashOf() yields 1.
 */
package com.belvovio.parser.internal.graphics2;

public class HashCodeUtils
{
    public static int hashOf(Object... items)
    {
        return hashOfArray(items);
    }

    public static int hashOfArray(Object[] items)
    {
        if (items == null)
            return 0;

        int result = 1;
        for (Object value : items)
            result = 31 * result + (value == null ? 0 : value.hashCode());
        return result;
    }
}
