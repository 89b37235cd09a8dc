/*
 * Control record that holds only the header copied from its source record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class ResetWorldTransformRecord extends ControlBaseRecord {

    public ResetWorldTransformRecord(EmfPlusRecord other) {
        super(other);
    }


}
