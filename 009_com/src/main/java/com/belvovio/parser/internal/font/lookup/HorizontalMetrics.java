/*
 * Reads a font's horizontal metrics block and answers per-glyph metrics through getMetric. The
 * block holds numberOfHMetrics full records followed by bare left side bearings for the remaining
 * glyphs. A static block registers a factory so NumericConverter can create empty HorizontalMetric
 * instances.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.common.engine.impl.fontio.ByteReader;
import com.belvovio.parser.internal.core.common.engine.impl.runtime.NumericConverter;
import com.belvovio.parser.internal.core.common.engine.impl.runtime.ObjectFactory;

public class HorizontalMetrics {
    
    static {
        NumericConverter.registerFactory(HorizontalMetric.class,
                new ObjectFactory() {
            public HorizontalMetric newMetric() {
                return new HorizontalMetric();
            }

            @Override
            public Object create() {
                return newMetric();
            }
        });        
    }    
    
    public HorizontalMetric[] metrics;
    public short[] leftSideBearings;
    
    public HorizontalMetrics(ByteReader reader, int numberOfHMetrics, int numberOfGlyphs) {
        this.metrics = new HorizontalMetric[numberOfHMetrics];
        for (int i = 0; i < metrics.length; i++)
            metrics[i] = new HorizontalMetric(reader);
        // Clamped at zero so that a glyph count smaller than the metric count yields an empty
        // array instead of a negative size.
        this.leftSideBearings = new short[Math.max(0, numberOfGlyphs - numberOfHMetrics)];
        for (int i = 0; i < leftSideBearings.length; i++)
            leftSideBearings[i] = reader.readInt16();
    }
    
    /**
     * Past the table, the last full record's advance is paired with the matching extra bearing.
     * Example: with 3 records and 5 glyphs, index 4 gets record 2's advance and
     * leftSideBearings[1]. An index beyond the glyph count gets bearing 0. Any index past the
     * array needs at least one full record.
     */
    public final HorizontalMetric getMetric(int index) {
        if (index < metrics.length)
            return metrics[index];
        // glyphs past the last metric reuse its advance width
        HorizontalMetric metric = metrics[metrics.length - 1].copy();
        short bearing = 0;
        if (index - metrics.length < leftSideBearings.length)
            bearing = leftSideBearings[index - metrics.length];
        return new HorizontalMetric(metric.advanceWidth, bearing);
    }

}
