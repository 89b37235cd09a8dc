/*
 * Holds three float arrays as a comparable state snapshot. reset clears them, copyFrom shares
 * another snapshot's arrays, loadArrays takes private copies from a FloatArrayState, and isEqualTo
 * compares all three element by element.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.util.ArrayEquality;

final class FloatTripleState extends StateCollection<FloatArrayState, FloatTripleState> {
    private float[] xValues;
    private float[] yValues;
    private float[] zValues;

    final void reset() {
        this.xValues = null;
        this.zValues = null;
        this.yValues = null;
    }

    final void copyFrom(final Marker2 state) {
        // Copies references only, so both snapshots point at the same arrays afterwards.
        final FloatTripleState source = (FloatTripleState) state;
        this.xValues = source.xValues;
        this.yValues = source.yValues;
        this.zValues = source.zValues;
    }

    @Override
    void assignFromSource(final Marker2 state, final FloatArrayState source) {
        this.copyFrom(state);
        // loadArrays then replaces all three fields with clones of the source's arrays.
        this.loadArrays(source);
    }

    final void loadArrays(final FloatArrayState collection) {
        this.xValues = (float[]) collection.getXValues().clone();
        this.yValues = (float[]) collection.getYValues().clone();
        this.zValues = (float[]) collection.getZValues().clone();
    }

    @Override
    boolean isEqualTo(final FloatTripleState other) {
        return other != null && ArrayEquality.equalFloats(this.xValues, other.xValues) && ArrayEquality.equalFloats(this.yValues, other.yValues) && ArrayEquality.equalFloats(this.zValues, other.zValues);
    }
}
