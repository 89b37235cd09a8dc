/*
 * Holds an x position, an angle limited to plus or minus 360, and a transform buffer that the
 * record owns and fills in place, with an enabled state from bit 14.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.ValueBuffer;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class RotatedRecord extends AbstractGraphicRecord
{
    public RotatedRecord(Record flags)
    {
        super(flags);
    }

    private float x;
    private float angle;
    private ValueBuffer transform = new ValueBuffer();

    public final boolean isEnabled()
    {
        return this.isBitSet(14);
    }

    public final float getX()
    {
        return x;
    }

    public final void setX(float value)
    {
        x = value;
    }

    public final float getAngle()
    {
        return angle;
    }

    public final void setAngle(float value)
    {
        // The bounds are inclusive: -360 and 360 are stored, while 360.5 throws and keeps the
        // previous angle.
        if (value < -360 || value > 360)
            throw new ArgumentOutOfRangeException2("value");

        angle = value;
    }

    public final ValueBuffer getTransform()
    {
        return transform;
    }

    /**
     * Copies into the held buffer, so references from getTransform stay valid; a null argument
     * throws NullPointerException.
     */
    public final void setTransform(ValueBuffer value)
    {
        value.copyTo(transform);
    }
}
