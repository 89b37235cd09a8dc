/*
 * Abstract base that adds a reader for a 4-bit value in flag bits 8-11.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public abstract class FlagsBaseRecord extends EmfPlusRecord {

    protected FlagsBaseRecord(EmfPlusRecord other) {
        super(other);
    }

    // bits 8-11 of the flags
    public byte getFlagsHigh() {
        // The mask 3840 (0x0F00) drops bits 12-15, so flags 0xFA05 give 10.
        return (byte) ((getFlags() & 3840) >> 8);
    }


}
