/*
 * Record with no payload; only the copied header and getFlagsHigh apply to it.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class ReleaseRecord extends FlagsBaseRecord {

    public ReleaseRecord(EmfPlusRecord other) {
        super(other);
    }


}
