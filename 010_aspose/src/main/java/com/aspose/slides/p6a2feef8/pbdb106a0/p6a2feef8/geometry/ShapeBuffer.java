/*
 * Holds a float array and a ColorValue array of the same starting capacity. Both are exposed
 * through plain getters and setters.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.OverflowException2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.internal.system.drawing.ColorValue;

public final class ShapeBuffer
    {
    private float[] values;
    private ColorValue[] items;

    /**
     * Default capacity is one slot in each array, not zero.
     */
    public ShapeBuffer()
    {
        values = new float[1];
        items = ArrayUtil.newArray(ColorValue.class, 1);
    }

    public ShapeBuffer(int capacity)
    {
        // A negative capacity raises OverflowException2 instead of the NegativeArraySizeException
        // that Java would throw.
        if (capacity < 0)
            throw new OverflowException2("Arithmetic operation resulted in an overflow");
        values = new float[capacity];
        items = ArrayUtil.newArray(ColorValue.class, capacity);
    }

    public ColorValue[] getItems()
    {
        return items;
    }

    /**
     * Replaces the array without a length check, so the two arrays can get out of step.
     */
    public void setItems(ColorValue[] value)
    {
        items = value;
    }

    public float[] getValues()
    {
        return values;
    }

    public void setValues(float[] value)
    {
        values = value;
    }
}
