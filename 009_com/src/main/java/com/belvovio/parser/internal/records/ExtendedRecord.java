/*
 * Holds two ValueBuffer objects and an extra int, and derives a level from the high byte of the
 * inherited flags. Both the getters and the setters of the buffers go through copy(), so the
 * record stores and returns what copy() produces rather than the references passed in or held.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.core.common.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.drawing2.ValueBuffer;

public class ExtendedRecord extends AbstractIntRecord
{
    public ExtendedRecord(Record flags)
    {
        super(flags);
    }

    private ValueBuffer matrix = new ValueBuffer();
    private ValueBuffer clip = new ValueBuffer();
    /**
     * Separate from the inherited flags; only getFlags2 and setFlags2 touch it.
     */
    private int flags;

    /**
     * Passes the inherited high byte and 6 to NumericConverter.toInt on every call.
     */
    public final int getLevel()
    {
        return NumericConverter.toInt(this.getHighByte(), 6);
    }
    
    public final ValueBuffer getMatrix()
    {
        return matrix.copy();
    }

    public final void setMatrix(ValueBuffer value)
    {
        matrix = value.copy();
    }

    public final ValueBuffer getClip()
    {
        return clip.copy();
    }

    public final void setClip(ValueBuffer value)
    {
        clip = value.copy();
    }

    public final int getFlags2()
    {
        return flags;
    }

    public final void setFlags2(int value)
    {
        flags = value;
    }
}
