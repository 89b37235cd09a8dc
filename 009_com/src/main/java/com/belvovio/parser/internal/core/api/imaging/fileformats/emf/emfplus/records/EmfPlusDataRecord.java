/*
 * Record whose flags may only be zero through setFlags; it also keeps a raw byte array by
 * reference.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException;

public final class EmfPlusDataRecord extends EmfPlusRecord {

    public EmfPlusDataRecord(EmfPlusRecord other) {
        super(other);
    }

    private byte[] bytes;

    public void setBytes(byte[] value) {
        bytes = value;
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    /**
     * Any nonzero value throws ArgumentOutOfRangeException before the parent stores it. The copy
     * constructor writes the inherited field directly, so it does not pass through this check.
     */
    @Override
    public void setFlags(short value) {
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        super.setFlags(value);
    }



}
