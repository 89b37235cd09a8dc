/*
 * Shared base for records whose payload is four 32-bit integers stored back to back, 16 bytes in
 * all. readFrom and writeTo walk the same order, first to fourth, moving 4 bytes per value, so a
 * record that is read and then written keeps its field order. Subclasses only supply the type
 * number.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

import java.io.IOException;

abstract class FourIntRecordBase extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    int firstValue;
    int secondValue;
    int thirdValue;
    int fourthValue;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.firstValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;

        this.secondValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;

        this.thirdValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;

        this.fourthValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;
    }

    @Override
    public int getSize() {
        return 16;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.firstValue);
        start += 4;

        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.secondValue);
        start += 4;

        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.thirdValue);
        start += 4;

        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.fourthValue);
        start += 4;

        // Offset just past the record: for start 100 the values go to 100, 104, 108 and 112, and
        // 116 is returned, matching getSize's 16.
        return start;
    }
}
