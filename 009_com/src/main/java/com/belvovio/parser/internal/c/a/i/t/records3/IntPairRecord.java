/*
 * Record type 51 stores two 32-bit integers back to back, 8 bytes in all, and reads and writes
 * them in the same order, first and then second.
 */
package com.belvovio.parser.internal.c.a.i.t.records3;

import java.io.IOException;

public final class IntPairRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    int firstValue;
    int secondValue;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.firstValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;
        this.secondValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
    }

    @Override
    public int getType() {
        return 51;
    }

    @Override
    public int getSize() {
        return 8;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.firstValue);
        start += 4;
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.secondValue);
        // start has already moved 4 past the first value, so adding 4 steps past the second; start
        // 0 returns 8.
        return start + 4;
    }
}
