/*
 * Keeps its inherited flags at zero; the getter defers to the base.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class ZeroValueRecord extends AbstractShortRecord
{
    public ZeroValueRecord(Record flags)
    {
        super(flags);
    }

    @Override
    public short getFlags()
    {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value)
    {
        // The throw comes before the base call, so a rejected value leaves the flags unchanged.
        if (value != 0)
            throw new ArgumentOutOfRangeException2("value");

        super.setFlags(value);
    }
}
