/*
 * A StringComparer that delegates to the CompareInfo of the given BoundarySeed; compare and
 * areEqual both go through compareStrings, so ordering and equality use the same options.
 */
package com.aspose.ms.System;

final class CultureComparer extends StringComparer
{
    private com.aspose.email.private_.culture.CompareInfo comparer;
    private boolean ignoreCase;

    public CultureComparer(com.aspose.email.private_.culture.BoundarySeed culture, boolean ignoreCase)
    {
        this.comparer = culture.getCompareInfo();
        this.ignoreCase = ignoreCase;
    }

    public final int compareStrings(String s1, String s2)
    {
        // The ignoreCase flag becomes option 1, otherwise 0.
        int options = ignoreCase ? 1 : 0;
        return this.comparer.compare(s1, s2, options);
    }

    public final boolean areEqual(String s1, String s2)
    {
        return compareStrings(s1, s2) == 0;
    }
    
    public int compare(Object s1, Object s2) 
    {        
        return compareStrings((String)s1, (String)s2);
    }
}
