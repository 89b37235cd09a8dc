/*
 * Style element carrying a timestamp, whose equality check compares both the style index and the
 * timestamp.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;

/**
 * Style element holding a timestamp.
 */
public class TimeRange extends StyleElement implements ITimeRange {
    private long timestamp;

    /**
     * Gets Timestamp.
     */
    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Sets Timestamp.
     */
    @Override
    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    TimeRange(int index) {
        super(index);
    }


    @Override
    boolean isEqualTo(StyleBase other) {
        // Any style that is not a TimeRange compares unequal.
        if (TypeHelper.isOfType(other, TimeRange.class)) {
            return isEqualTo((ITimeRange) other);
        }

        return false;
    }

    final boolean isEqualTo(ITimeRange other) {
        if (other == null) {
            return false;
        }

        // The argument must be a TimeRange, since any other ITimeRange implementation fails this
        // cast.
        TimeRange obj = (TimeRange) other;

        // Both fields must match, so index 0 and index 1 at timestamp 500 are unequal.
        return this.index == obj.index && this.timestamp == obj.timestamp;
    }
}
