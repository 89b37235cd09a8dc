package com.aspose.email;

import java.util.Comparator;

/**
 * Class to compare the names of the Compound File nodes.
 */
class NameComparator implements Comparator
{

    public static Comparator getInstance()
    {
        return new NameComparator();
    }

    /**
     * Compares two names of the nodes. The lengths are compared first;
     * names of equal length are then compared as strings.
     *
     * @param a node name.
     * @param b node name.
     * @return result of the comparison, just like strcmp.
     */
    public final int compareNames(String a, String b)
    {
        if (a == null)
        {
            return -1;
        }

        if (b == null)
        {
            return 1;
        }

        int result;

        // compare the lengths first.
        if ((result = com.aspose.email.internal.core.IntFormatter.compare(a.length(), b.length())) == 0)
        {
            return com.aspose.email.internal.util.StringUtils.compareWith(a, b, (short)5);
        }
        else
        {
            return result;
        }
    }

    @Override
    public int compare(Object x, Object y)
    {
        return compareNames((String)x, (String)y);
    }
}
