/*
 * Holds a transform buffer and an x, y pair, and ties its length and offset to bit 14 of the
 * inherited flags. Both getters derive their value from that bit alone. Both setters accept only
 * the matching size and throw InvalidDataException otherwise, so the flags must be settled before
 * a length or offset is set.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;
import com.belvovio.parser.internal.exceptions.InvalidDataException;

public class TransformRecord extends AbstractGraphicRecord
{
    public TransformRecord(Record flags)
    {
        super(flags);
    }
    
    private ValueBuffer matrix = new ValueBuffer();
    private float x;
    private float y;

    @Override
    public int getLength()
    {
        // 28 when enabled, otherwise 36
        return (isEnabled() ? 7 : 9) << 2;
    }

    @Override
    public void setLength(int value)
    {
        // The check reads the current flags: with bit 14 set only 28 passes, and without it only
        // 36, so 28 on a record whose bit is clear throws.
        if (this.isEnabled() && value == 28)
        {
            super.setOffset(value);
        }
        else if (!this.isEnabled() && value == 36)
        {
            super.setOffset(value);
        }
        else
        {
            throw new InvalidDataException("Invalid value");
        }
    }

    public final boolean isEnabled()
    {
        return isBitSet(14);
    }

    @Override
    public int getOffset()
    {
        // 28 when enabled, otherwise 36
        return (this.isEnabled() ? 7 : 9) << 2;
    }

    @Override
    public void setOffset(int value)
    {
        // Same rule as setLength: the accepted value depends on bit 14 at the moment of the call.
        if (isEnabled() && value == 28)
        {
            super.setOffset(value);
        }
        else if (!isEnabled() && value == 36)
        {
            super.setOffset(value);
        }
        else
        {
            throw new InvalidDataException("Invalid value");
        }
    }

    public final float getX()
    {
        return x;
    }

    public final void setX(float value)
    {
        x = value;
    }

    public final float getY()
    {
        return y;
    }

    public final void setY(float value)
    {
        y = value;
    }

    public final ValueBuffer getTransform()
    {
        return matrix;
    }

    /**
     * Fills the record's own buffer through copyTo, so a reference from getTransform keeps
     * reflecting later calls.
     */
    public final void setTransform(ValueBuffer value)
    {
        value.copyTo(matrix);
    }
}
