/*
 * One glyph's advance width and left side bearing, read from or written to a stream as two 16-bit
 * values, with value equality and copy support.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianWriter;

public class HorizontalMetric extends ValueHolder
{
    /**
     * Held as an int; the stream constructor and getAdvanceWidth keep it to 16 bits, so 70000
     * passed to the two-value constructor reads back as 4464.
     */
    private int advanceWidth;
    private short leftSideBearing;
    
    public int getAdvanceWidth() {
        return this.advanceWidth & 0xFFFF;
    }
    
    public short getLeftSideBearing() {
        return this.leftSideBearing;
    }
    
    public HorizontalMetric() {
    }
    
    HorizontalMetric(final int local_advanceWidth, final short local_leftSideBearing) {
        this.advanceWidth = local_advanceWidth;
        this.leftSideBearing = local_leftSideBearing;
    }
    
    HorizontalMetric(final EndianReader r) {
        this.advanceWidth = r.readUInt16();
        this.leftSideBearing = r.readInt16();
    }
    
    void write(final EndianWriter w) {
        w.writeInt16(this.advanceWidth);
        w.writeInt16(this.leftSideBearing);
    }
    
    public void copyTo(final HorizontalMetric local_to) {
        local_to.advanceWidth = this.advanceWidth;
        local_to.leftSideBearing = this.leftSideBearing;
    }
    
    /**
     * Returns a new instance with both fields copied and backs Clone; CloneTo fills an existing
     * instance instead and throws ClassCastException for any other type.
     */
    public HorizontalMetric copy() {
        final HorizontalMetric local_to = new HorizontalMetric();
        this.copyTo(local_to);
        return local_to;
    }
    
    private boolean isEqualTo(final HorizontalMetric local_other) {
        return local_other.advanceWidth == this.advanceWidth && local_other.leftSideBearing == this.leftSideBearing;
    }
    
    @Override
    public boolean equals(final Object local_obj) {
        if (local_obj == this) {
            return true;
        }
        if (!(local_obj instanceof HorizontalMetric)) {
            return false;
        }
        final HorizontalMetric local_other = (HorizontalMetric)local_obj;
        return this.isEqualTo(local_other);
    }
    
    @Override
    public int hashCode() {
        // Equal metrics match on both raw fields, so they always share this hash; the bearing is
        // sign-extended before the XOR.
        return this.advanceWidth ^ this.leftSideBearing;
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    @Override
    public void CloneTo(final Object local_to) {
        this.copyTo((HorizontalMetric)local_to);
    }
}
