/*
 * Range built from an index and a value, plus an int of flags fixed at construction.
 */
package com.aspose.email;

class IndexedPoint extends AbstractRange {
    private final int flags;
    public final int getFlags()
    {
        return flags;
    }

    public IndexedPoint(int index, int value, int flags)
    {
        super(index, value);
        this.flags = flags;
    }
}
