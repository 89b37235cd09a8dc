/*
 * Control record with no fields of its own; it keeps only the copied header.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class BeginContainerRecord extends ControlBaseRecord {

    public BeginContainerRecord(EmfPlusRecord other) {
        super(other);
    }


}
