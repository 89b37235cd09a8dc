/*
 * Holds an int and a PointF array and answers two flag-bit queries. The array is stored and
 * returned by reference, so later edits by either side are shared.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.PointF;

public final class ShapeArrayRecord extends EmfPlusRecordBase {

    public ShapeArrayRecord(EmfPlusRecord other) {
        super(other);
    }

    /**
     * Reports isFlagSet(15); isBit14 below reads bit 14 the same way.
     */
    public boolean isBit15() {
        return isFlagSet(15);
    }

    public boolean isBit14() {
        return isFlagSet(14);
    }

    private int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private PointF[] items;

    public PointF[] getItems() {
        return items;
    }

    public void setItems(PointF[] value) {
        items = value;
    }


}
