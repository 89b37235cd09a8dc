/*
 * Owns one ValueBuffer that setMatrix fills in place, and reports an enabled state from bit 14.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;

public class MatrixRecord extends AbstractGraphicRecord
{
    public MatrixRecord(Record flags)
    {
        super(flags);
    }

    private ValueBuffer matrix = new ValueBuffer();

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    /**
     * Returns the held instance itself, so changes the caller makes to it alter this record.
     */
    public final ValueBuffer getMatrix()
    {
        return matrix;
    }

    public final void setMatrix(ValueBuffer value)
    {
        value.copyTo(matrix);
    }
}
