/*
 * Marker that holds an offset and compares it with another marker's offset.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;

class OffsetMarker extends MarkerBase {
    private long offset;

    public void setOffset(long offset) {
        this.offset = offset;
    }

    boolean sameOffset(OffsetMarker marker) {
        if (marker == null) {
            return false;
        }

        // Both offsets go through the same TypeHelper.convert call before the == test; a null
        // marker has already returned false.
        return TypeHelper.convert(Long.valueOf(offset), 10) == TypeHelper.convert(Long.valueOf(marker.offset), 10);
    }
}
