/*
 * Holds a label and an int index that only the two-argument constructor sets. The no-argument
 * constructor leaves them null and zero.
 */
package com.aspose.email;

class CacheEntry
{
    public CacheEntry()
    {
    }

    /***
     * Initializes a new instance of CacheEntry
     */
    CacheEntry(String label, int index)
    {
        this.label = label;
        this.index = index;
    }

    private String label;

    final String getLabel()
    {
        return label;
    }

    private int index;

    final int getIndex()
    {
        return index;
    }
}
