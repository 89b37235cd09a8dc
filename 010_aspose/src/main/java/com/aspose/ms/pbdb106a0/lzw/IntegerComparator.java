/*
 * Orders Integer values numerically as a raw Comparator, returning 1, -1 or 0.
 */
package com.aspose.ms.pbdb106a0.lzw;

import java.util.Comparator;

class IntegerComparator implements Comparator
{
    final BitReverseTable owner;

    IntegerComparator(BitReverseTable table)
    {
        this.owner = table;
    }

    public int compareInts(Integer a, Integer b)
    {
        if (a > b)
        {
            return 1;
        }
        else if (a < b)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public int compare(Object x, Object y)
    {
        // Both arguments must be Integer: other types fail the cast, and null fails on unboxing,
        // each with an exception.
        return compareInts((Integer) x, (Integer) y);
    }
}
