/*
 * Record type 48 reads and writes one 32-bit integer of 4 bytes at the given offset and adds no
 * play override.
 */
package com.belvovio.parser.internal.c.a.i.t.records3;

import java.io.IOException;

public final class IntRecordType48 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    int value;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.value = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
    }

    @Override
    public int getType() {
        return 48;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.value);
        // Offset right after the value, the same 4 bytes that getSize reports.
        return start + 4;
    }
}
