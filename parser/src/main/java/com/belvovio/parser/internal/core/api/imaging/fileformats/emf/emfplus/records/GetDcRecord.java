/*
 * Record that stores no fields; it only exposes flag bits 8-11 and the low byte of the flags.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class GetDcRecord extends FlagsBaseRecord {

    public GetDcRecord(EmfPlusRecord other) {
        super(other);
    }

    public byte getFlagsType() {
        return this.getFlagsHigh();
    }

    public byte getFlagsLowByte() {
        return this.getFlagsByte();
    }


}
