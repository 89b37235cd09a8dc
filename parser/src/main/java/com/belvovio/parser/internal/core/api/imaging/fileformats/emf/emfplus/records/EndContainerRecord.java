/*
 * Control record with no payload beyond the header copied from another record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class EndContainerRecord extends ControlBaseRecord {

    public EndContainerRecord(EmfPlusRecord other) {
        super(other);
    }


}
