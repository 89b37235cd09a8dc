/*
 * Stores two angles and a range buffer for a node copied from another Shape2, and reads flag bit
 * 14. Only the main angle is bounds-checked.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class Rotation extends ShapeBase {

    private float angleX;
    private float angle;
    private DataBuffer rotationRange = new DataBuffer();

    public Rotation(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final float getAngleX() {
        return this.angleX;
    }

    /**
     * Unlike setAngle, this setter stores any float.
     */
    public final void setAngleX(float angleX) {
        this.angleX = angleX;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final void setAngle(float value) {
        // Keeps the closed range from -360 to 360: 360f is stored and 360.5f throws. NaN passes,
        // because both comparisons are false for NaN.
        if (value < -360f || value > 360f) throw new ArgumentOutOfRangeException2("value");
        this.angle = value;
    }

    public final DataBuffer getRotationRange() {
        return this.rotationRange;
    }

    public final void copyRotationRangeTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.rotationRange);
    }
}
