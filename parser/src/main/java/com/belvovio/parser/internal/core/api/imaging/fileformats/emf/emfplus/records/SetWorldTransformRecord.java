/*
 * Control record without a payload; only the header copied from another record is kept.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class SetWorldTransformRecord extends ControlBaseRecord {

    public SetWorldTransformRecord(EmfPlusRecord other) {
        super(other);
    }


}
