/*
 * Exposes flag bit 13 and holds an AffineMatrix reference that stays null until setOutline is
 * called. The setter stores the reference it receives.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.AffineMatrix;

public class OutlineRecord extends AbstractRecord {
    private AffineMatrix outline;

    public OutlineRecord(Record record) {
        super(record);
    }

    public final boolean isFlag13() {
        return isBitSet(13);
    }

    public final AffineMatrix getOutline() {
        return outline;
    }

    public final void setOutline(AffineMatrix value) {
        outline = value;
    }
}
