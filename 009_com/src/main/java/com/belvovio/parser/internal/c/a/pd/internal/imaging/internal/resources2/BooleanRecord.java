/*
 * Abstract layer resource that stores a single boolean flag. save writes the shared header and
 * then a four-byte payload: the first byte comes from ValueConversions.toByte on the flag, and the
 * other three bytes are always zero.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ValueConversions;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.matrix.LayerResource;

public abstract class BooleanRecord extends LayerResource {
    private boolean enabled;

    protected BooleanRecord(boolean value) {
        this.enabled = value;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public int getDataLength() {
        // Matches the payload written by save: one flag byte followed by three zero padding bytes.
        return 4;
    }

    @Override
    public void save(OffsetStream stream, int version) {
        writeHeader(stream);
        stream.write(new byte[]{ValueConversions.toByte(Boolean.valueOf(this.enabled)), (byte) 0, (byte) 0, (byte) 0});
    }
}
