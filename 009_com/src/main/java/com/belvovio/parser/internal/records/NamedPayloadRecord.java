/*
 * Bundles a name, a byte payload, a transform buffer and three integer fields, with an enabled
 * state read from bit 15 of the inherited flags. The transform buffer belongs to the record and is
 * filled in place, while the name and payload are kept by reference.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;

public class NamedPayloadRecord extends AbstractGraphicRecord
{
    public NamedPayloadRecord(Record flags)
    {
        super(flags);
    }

    private int flags2;
    private int offset2;
    private int length3;
    private ValueBuffer transform = new ValueBuffer();
    private String name;
    private byte[] payload;

    public final boolean isEnabled()
    {
        return this.isBitSet(15);
    }

    public final int getFlags3()
    {
        return flags2;
    }

    public final void setFlags3(int value)
    {
        flags2 = value;
    }

    public final int getOffset2()
    {
        return offset2;
    }

    public final void setOffset2(int value)
    {
        offset2 = value;
    }

    public final int getLength3()
    {
        return length3;
    }

    /**
     * Writes the field that getLength3 returns.
     */
    public final void setLength2(int value)
    {
        length3 = value;
    }

    public final ValueBuffer getTransform()
    {
        return transform;
    }

    /**
     * Fills the record's own buffer through copyTo; a null argument throws NullPointerException.
     */
    public final void setTransform(ValueBuffer value)
    {
        value.copyTo(transform);
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    /**
     * The array is kept as passed, not copied.
     */
    public final void setPayload(byte[] value)
    {
        payload = value;
    }
}
