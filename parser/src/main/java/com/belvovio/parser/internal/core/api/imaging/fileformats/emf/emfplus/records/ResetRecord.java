/*
 * State record with no payload beyond the header copied from another record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class ResetRecord extends StateBaseRecord {

    public ResetRecord(EmfPlusRecord other) {
        super(other);
    }


}
