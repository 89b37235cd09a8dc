/*
 * Abstract base for reserved records, adding nothing to the copied header.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public abstract class ReservedBaseRecord extends EmfPlusRecord {

    protected ReservedBaseRecord(EmfPlusRecord other) {
        super(other);
    }


}
