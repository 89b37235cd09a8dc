/*
 * Holds an int and a RectangleF array, both kept by reference, and answers two flag-bit queries.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

public final class PathArrayRecord extends EmfPlusRecordBase {

    public PathArrayRecord(EmfPlusRecord other) {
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

    private RectangleF[] items;

    public RectangleF[] getItems() {
        return items;
    }

    public void setItems(RectangleF[] value) {
        items = value;
    }


}
