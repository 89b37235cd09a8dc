/*
 * Holds one glyph's advance width and left side bearing, either read from a font stream or built
 * directly, with value equality and copying. Every copy path, whether copy, clone, Clone or
 * CloneTo, goes through copyTo, so a field added later must be copied there to survive any of
 * them.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.common.engine.impl.fontio.ByteReader;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.conversion.ObjectHelper;

public class HorizontalMetric extends CloneableBase {
    
    public int advanceWidth;
    public short leftSideBearing;
    
    public HorizontalMetric() {
    }
    
    public HorizontalMetric(int advanwceWidth, short leftSideBearing) {
        this.advanceWidth = advanwceWidth;
        this.leftSideBearing = leftSideBearing;
    }
    
    /**
     * Reads a 16-bit unsigned advance and then a signed 16-bit bearing, so the stream must sit at
     * a record laid out in that order.
     */
    public HorizontalMetric(ByteReader reader) {
        this.advanceWidth = reader.readUInt16();
        this.leftSideBearing = reader.readInt16();
    }
    
    public void copyTo(HorizontalMetric destination) {
        destination.advanceWidth = this.advanceWidth;
        destination.leftSideBearing = this.leftSideBearing;
    }
    
    public HorizontalMetric copy() {
        HorizontalMetric metric = new HorizontalMetric();
        copyTo(metric);
        return metric;
    }
    
    @Override
    public Object clone() {
        return copy();
    }
    
    /**
     * Both fields must match; equals calls this only after its null, identity and type checks.
     */
    private boolean isSameAs(HorizontalMetric metric) {
        return metric.advanceWidth == this.advanceWidth && 
                metric.leftSideBearing == this.leftSideBearing;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSameReference(null, obj))
            return false;
        else if (ObjectHelper.isSameReference(this, obj))
            return true;
        else if (!(obj instanceof HorizontalMetric))
            return false;
        else
            return isSameAs((HorizontalMetric) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }
    /**
     * The target must be a HorizontalMetric, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object memberwiseClone) {
        copyTo((HorizontalMetric) memberwiseClone);
    }

}
