/*
 * Tracks an index, an X offset, a second offset (stored as row, taken from the source's offsetY)
 * and a three-float value array. An index of -1 and NaN offsets mark unset values. Values are
 * merged by copying another instance and then overlaying a CipherData. Two instances match when
 * all four parts compare equal.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.ArrayComparer;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;

final class ShapeOffsets extends StateCollection<CipherData, ShapeOffsets> implements OffsetValues {
    private int index;
    /**
     * NaN means unset, and applyFrom leaves it unchanged when the source offset is also NaN.
     */
    private float offsetX = Float.NaN;
    private float row = Float.NaN;
    private float[] values;

    ShapeOffsets() {
        this.index = -1;
        this.values = (new float[]{0.0F, 0.0F, 0.0F});
    }

    final void reset() {
        this.offsetX = Float.NaN;
        this.row = Float.NaN;
        this.index = -1;
        // Only a non-null array is replaced, so an instance whose values became null stays null
        // after reset.
        if (this.values != null) {
            this.values = new float[]{0.0F, 0.0F, 0.0F};
        }
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final float getOffsetX() {
        return this.offsetX;
    }

    @Override
    public final float[] getValues() {
        // Returns a deep clone so callers cannot alter the stored array; null stays null.
        return this.values != null ?
                TypeHelper.cast(ArrayWrapper.wrap(this.values).deepClone(), float[].class)
                : null;
    }

    final void copyFrom(Marker2 marker) {
        // The marker must be a ShapeOffsets, or the cast throws ClassCastException.
        ShapeOffsets ap = (ShapeOffsets) marker;
        this.index = ap.index;
        this.offsetX = ap.offsetX;
        this.row = ap.row;
        // The array is shared by reference, not copied.
        this.values = ap.values;
    }

    @Override
    void copyFrom(Marker2 marker, CipherData s) {
        copyFrom(marker);
        applyFrom(s);
    }

    final void applyFrom(CipherData s) {
        // A source index of -1 means the source holds nothing, so the whole update is skipped.
        if (s.getIndex() != -1) {
            this.index = s.getIndex();
            // A source offset equal to NaN under equalsFloat keeps the current value.
            if (!ObjectUtil.equalsFloat(s.getOffsetX(), Float.NaN)) {
                this.offsetX = s.getOffsetX();
            }
            if (!ObjectUtil.equalsFloat(s.getOffsetY(),
                    Float.NaN)) {
                this.row = s.getOffsetY();
            }
            // Unlike the offsets, values are replaced unconditionally once the index is set.
            this.values = s.getValues();
        }
    }

    @Override
    boolean matches(ShapeOffsets ap) {
        if (ap == null) {
            return false;
        }
        // Compares the arrays and floats through ArrayComparer and the index with ==.
        return (ArrayComparer.arraysEqual(this.values, ap.values)) && (this.index == ap.index) &&
                (ArrayComparer.floatsEqual(this.offsetX, ap.offsetX)) &&
                (ArrayComparer.floatsEqual(this.row, ap.row));
    }
}
