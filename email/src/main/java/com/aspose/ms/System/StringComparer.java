/*
 * Supplies Comparators over strings: shared static instances for invariant case-sensitive,
 * invariant case-insensitive and ordinal comparison, plus a new current-culture case-insensitive
 * one per call. Subclasses implement compareStrings and areEqual, and compare only casts its
 * arguments and delegates.
 */
package com.aspose.ms.System;

import com.aspose.email.private_.culture.BoundarySeed;

import java.util.Comparator;

public abstract class StringComparer implements Comparator
{

    private static StringComparer INVARIANT_CASE_INSENSITIVE = 
        new CultureComparer(BoundarySeed.getInvariant(), true);
    private static StringComparer INVARIANT_CASE_SENSITIVE = 
        new CultureComparer(BoundarySeed.getInvariant(), false);
    private static StringComparer ORDINAL = 
        new OrdinalComparer(true);

    static
    {
        new OrdinalComparer(false);
    };
    
    protected StringComparer()
    {
    }

    public static StringComparer createCurrentCultureIgnoreCase()
    {
        // The current culture is read when this is called and handed to the new comparer.
        return new CultureComparer(BoundarySeed.getCurrent(), true); // Current culture, ignore case.
    }

    public static StringComparer getInvariantCaseSensitive()
    {
        return INVARIANT_CASE_SENSITIVE;
    }

    public static StringComparer getInvariantIgnoreCase()
    {
        return INVARIANT_CASE_INSENSITIVE;
    }

    public static StringComparer getOrdinal()
    {
        return ORDINAL;
    }

    public abstract int compareStrings(String s1, String s2);

    public abstract boolean areEqual(String s1, String s2);

    public int compare(Object s1, Object s2)
    {
        // Non-string arguments throw ClassCastException here.
        return compareStrings((String)s1, (String)s2);
    }

}
