/*
 * Holds a float array together with a separate count.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class FloatArrayRecord extends BaseObject {
    private float[] values;
    private int count;

    public final float[] getValues() {
        return values;
    }

    public final void setValues(float[] value) {
        values = value;
    }

    public final int getCount() {
        return count;
    }

    /**
     * count is not checked against values.length. The two are set independently and may differ.
     */
    public final void setCount(int value) {
        count = value;
    }
}
