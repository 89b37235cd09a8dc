/*
 * Attribute record that stores one int identifier; this class never reads the flags it inherits.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class EmfPlusFlaggedRecord extends AttributeBaseRecord {

    public EmfPlusFlaggedRecord(EmfPlusRecord other) {
        super(other);
    }

    private int attributeId;

    public int getAttributeId() {
        return this.attributeId;
    }

    public void setAttributeId(int value) {
        this.attributeId = value;
    }


}
