/*
 * Control record that adds nothing beyond the header copied from another record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class ContainerRecord extends ControlBaseRecord {

    public ContainerRecord(EmfPlusRecord other) {
        super(other);
    }


}
