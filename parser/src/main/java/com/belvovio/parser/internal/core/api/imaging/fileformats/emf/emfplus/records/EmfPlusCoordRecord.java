/*
 * Record that carries a single int object identifier next to the header copied from the source
 * record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class EmfPlusCoordRecord extends EmfPlusRecordBase {

    public EmfPlusCoordRecord(EmfPlusRecord other) {
        super(other);
    }

    private int objectId;

    public int getObjectId() {
        return this.objectId;
    }

    public void setObjectId(int value) {
        this.objectId = value;
    }


}
