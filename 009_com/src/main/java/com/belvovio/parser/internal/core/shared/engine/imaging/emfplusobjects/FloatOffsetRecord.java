/*
 * Extends FloatArrayRecord with a second float array, offsets, which is stored by reference and
 * not checked against values or count.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public final class FloatOffsetRecord extends FloatArrayRecord {
    private float[] offsets;

    public final float[] getOffsets() {
        return offsets;
    }

    public final void setOffsets(float[] value) {
        offsets = value;
    }
}
