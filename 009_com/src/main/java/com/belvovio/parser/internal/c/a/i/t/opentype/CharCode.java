/*
 * Horizontal metrics table read from a stream: a run of full advance-width and side-bearing
 * records, then side bearings only, with getMetric supplying the advance width for glyphs past the
 * full run.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io.EndianReader;

public class CharCode
{
    HorizontalMetric[] metrics;
    short[] extraLeftSideBearings;
    
    /**
     * Reads longHMetricCount full records, then numGlyphs minus that count int16 bearings; a
     * numGlyphs below longHMetricCount gives a negative array size and throws.
     */
    CharCode(final EndianReader r, final int longHMetricCount, final int numGlyphs) {
        this.metrics = (HorizontalMetric[]) NetArray.toTypedArray(NetArray.newArray(TypeHelper.toType(HorizontalMetric.class), longHMetricCount));
        for (int i = 0; i < this.metrics.length; ++i) {
            this.metrics[i] = new HorizontalMetric(r);
        }
        this.extraLeftSideBearings = new short[numGlyphs - longHMetricCount];
        for (int i = 0; i < this.extraLeftSideBearings.length; ++i) {
            this.extraLeftSideBearings[i] = r.readInt16();
        }
    }
    
    /**
     * Ids below the record count return the stored object itself. Past it, the last record's
     * advance width pairs with the matching extra bearing, or with 0 beyond those: with 3 records
     * and 5 extras, id 4 uses extra 1 and id 10 gets 0.
     */
    public HorizontalMetric getMetric(final int glyphId) {
        if (glyphId < this.metrics.length) {
            return this.metrics[glyphId];
        }
        final HorizontalMetric local_m = this.metrics[this.metrics.length - 1].copy();
        short local_leftSideBearing = 0;
        if (glyphId - this.metrics.length < this.extraLeftSideBearings.length) {
            local_leftSideBearing = this.extraLeftSideBearings[glyphId - this.metrics.length];
        }
        return new HorizontalMetric(local_m.getAdvanceWidth(), local_leftSideBearing);
    }
}
