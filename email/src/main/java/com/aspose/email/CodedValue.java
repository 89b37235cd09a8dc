/*
 * Pairs a name with an integer key that puts the flag byte above the index bits.
 */
package com.aspose.email;

class CodedValue
{
    private String name;
    private final int index;
    private final byte flags;

    public CodedValue(String src, int idx, byte f)
    {
        index = idx;
        flags = f;
        name = src;
    }

    public final int getKey()
    {
        // Example: flags 2 and index 5 give (2 << 8) | 5 = 0x205.
        return ((flags & 0xff) << 8) | (short) index;
    }

    public final String getName()
    {
        return name;
    }
}
