/*
 * Attribute record that holds a single int value on top of the copied header.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class IntAttributeRecord extends AttributeBaseRecord {

    public IntAttributeRecord(EmfPlusRecord other) {
        super(other);
    }

    private int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }


}
