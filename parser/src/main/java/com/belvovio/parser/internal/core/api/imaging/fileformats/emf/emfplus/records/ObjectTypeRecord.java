/*
 * Record with no stored fields that exposes flag bits 8-11 as a type and the low byte of the
 * flags.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class ObjectTypeRecord extends FlagsBaseRecord {

    public ObjectTypeRecord(EmfPlusRecord other) {
        super(other);
    }

    public byte getFlagsType() {
        return this.getFlagsHigh();
    }

    public byte getFlagsLowByte() {
        return this.getFlagsByte();
    }


}
