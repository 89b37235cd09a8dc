/*
 * Holds an indexed reference whose body is parsed, sized and written by a ReferenceData, with the
 * record adding only a leading 4-byte index. It declares no render method, so rendering is left to
 * BaseRecord.
 */
package com.belvovio.parser.internal.drawing.records;

import java.io.IOException;

public final class ReferenceRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    // Fields
    int index;

    com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.ReferenceData reference;

    // Methods
    @Override
    public void parse(byte[] buffer, int offset, int end) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException, IOException {
        this.index = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.reference = new com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.ReferenceData();
        // read returns the bytes consumed; the advanced offset is not used further.
        offset += this.reference.read(buffer, offset);
    }

    @Override
    public int getType() {
        return 0x0031;
    }

    @Override
    public int getSize() {
        // A null reference counts as zero bytes, leaving only the 4-byte index.
        return 4 + ((this.reference != null) ? this.reference.getSize() : 0);
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.index);
        offset += 4;

        // The reference's write returns the offset past its bytes, which is returned as the
        // record's end.
        return this.reference.write(buffer, offset);
    }
}
