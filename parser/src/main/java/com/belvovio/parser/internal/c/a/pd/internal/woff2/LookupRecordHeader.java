/*
 * Holds a lookup's offset, type, value format, index and flags. All are set once in the
 * constructor and, with no setters, cannot change afterwards. The offset is stored as a long and
 * the other values as ints.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

class LookupRecordHeader
{
    private long offset;
    private int lookupType;
    private int valueFormat;
    private int lookupIndex;
    private int flags;

    LookupRecordHeader(long offset, int lookupType, int valueFormat, int lookupIndex, int flags)
    {
        this.offset = offset;
        this.lookupType = lookupType;
        this.valueFormat = valueFormat;
        this.lookupIndex = lookupIndex;
        this.flags = flags;
    }

    public long getOffset()
    {
        return offset;
    }

    public int getLookupType()
    {
        return lookupType;
    }

    public int getValueFormat()
    {
        return valueFormat;
    }

    public int getLookupIndex()
    {
        return lookupIndex;
    }

    public int getFlags()
    {
        return flags;
    }
}
