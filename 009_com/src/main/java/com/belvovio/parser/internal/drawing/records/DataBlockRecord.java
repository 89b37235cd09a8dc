/*
 * Holds an indexed data block made of a structured header followed by raw bytes that run to the
 * end of the record. parse reads the index, lets the header consume what it needs, and copies
 * everything left up to end. writeTo writes the three parts back in that order. render gives only
 * the header to a wrapper object stored under the index, while the raw bytes are kept for writeTo.
 */
package com.belvovio.parser.internal.drawing.records;

import java.io.IOException;

public final class DataBlockRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    // Fields
    int index;

    com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.BlockHeader header;
    byte[] data;

    // Methods
    @Override
    public void parse(byte[] buffer, int offset, int end) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException, IOException {
        this.index = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.header = new com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.BlockHeader();
        // header.read returns the number of bytes it consumed, which moves offset past the header
        // so the raw data starts in the right place.
        offset += this.header.read(buffer, offset);

        // All bytes between the header and end belong to the data; if end is before offset the
        // negative length makes array creation throw.
        int byteCount = end - offset;
        this.data = new byte[byteCount];
        System.arraycopy(buffer, offset, this.data, 0, byteCount);
    }

    @Override
    public int getType() {
        return 0x0052;
    }

    @Override
    public int getSize() {
        // Header, the 4-byte index, and the raw data, matching what writeTo emits.
        return this.header.getSize() + 4 + this.data.length;
    }

    @Override
    public void render(com.belvovio.parser.internal.core.drawing.imaging.metafile.context.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int depth) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException {
        com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.BlockObject wrapper = new com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.BlockObject(writer, this.header);
        writer.putObject(this.index, wrapper);
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.index);
        offset += 4;

        offset = this.header.write(buffer, offset);

        System.arraycopy(this.data, 0, buffer, offset, this.data.length);
        offset += data.length;

        return offset;
    }
}
