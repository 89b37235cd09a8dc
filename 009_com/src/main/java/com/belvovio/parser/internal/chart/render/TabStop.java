/*
 * Holds the state of one tab stop, a position and an alignment, filled from a TabStop4 or from
 * another TabStop and ordered by position.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.internal.numerics.DoubleUtil;

final class TabStop extends StateCollection<TabStop4, TabStop>
implements ReadOnlyTabStop {
    /**
     * The position stays NaN until it is set from a source.
     */
    private double position = Double.NaN;
    private int alignment = 0;

    TabStop() {
    }

    TabStop(TabStop4 sourceTabStop) {
        this();

        position = sourceTabStop.getPosition();
        alignment = sourceTabStop.getAlignment();
    }

    @Override
    public final double getPosition() {
        return position;
    }

    @Override
    public final int getAlignment() {
        return alignment;
    }

    @Override
    public final int compareTo(Object obj) {
        // obj must be a TabStop4, or the cast throws ClassCastException; ordering uses the
        // position only.
        return DoubleHelper.compare(getPosition(), ((TabStop4)obj).getPosition());
    }

    final void copyFrom(Marker2 sourceState) {
        TabStop sourceItem = (TabStop)sourceState;

        position = sourceItem.position;
        alignment = sourceItem.alignment;
    }

    @Override
    void assign(Marker2 sourceState, TabStop4 sourceItem) {
        // sourceItem's values overwrite the ones just copied from sourceState, so sourceItem
        // decides the result.
        copyFrom(sourceState);

        position = sourceItem.getPosition();
        alignment = sourceItem.getAlignment();
    }

    @Override
    boolean isEqualTo(TabStop state) {
        if (state == null)
            return false;

        // Positions are compared through DoubleUtil.areEqual, while alignments must match exactly.
        return DoubleUtil.areEqual(position, state.position) && alignment == state.alignment;
    }
}
