/*
 * No-operation record that sets its type code when it is built, accepts only zero flags, and
 * carries no payload.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException;

public final class EmfPlusNoop extends ReservedBaseRecord {

    public EmfPlusNoop(EmfPlusRecord other) {
        super(other);
        this.setType((short) 16388);
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        // A nonzero value throws ArgumentOutOfRangeException; only zero reaches the parent.
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        super.setFlags(value);
    }


}
