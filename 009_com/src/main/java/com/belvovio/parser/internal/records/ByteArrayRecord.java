/*
 * Holds a byte array and keeps its inherited flags at zero by rejecting any other value.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class ByteArrayRecord extends Record
{
    public ByteArrayRecord(Record flags)
    {
        super(flags);
    }
    
    private byte[] data;

    /**
     * Keeps the caller's array reference as given, so later writes to that array show through this
     * record.
     */
    public final void setData(byte[] value)
    {
        data = value;
    }

    @Override
    public short getFlags()
    {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value)
    {
        // Any nonzero value, such as 1 or -1, throws before the base setter runs, so the stored
        // flags stay unchanged.
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException2("value");
        }

        super.setFlags(value);
    }
}
