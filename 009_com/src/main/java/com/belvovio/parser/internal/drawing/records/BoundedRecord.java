/*
 * Base for records that pair an object index and a flags word with path geometry, sharing parsing,
 * serialization and rendering among subclasses that differ only in type code. parse reads a fixed
 * 24-byte block of six ints, then hands the geometry reader two offset/count pairs resolved
 * against a base eight bytes before the payload. writeTo emits the same 24-byte block followed by
 * the geometry bytes. render turns the parsed geometry into a path object and stores it in the
 * writer under the record's index.
 */
package com.belvovio.parser.internal.drawing.records;

import java.io.IOException;
import java.util.Arrays;

public abstract class BoundedRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    // Fields
    int index;
    int flags;

    com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.PathGeometry geometry;

    // Methods
    @Override
    public void parse(byte[] buffer, int offset, int end) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException, IOException {
        // Geometry offsets are stored relative to this position
        int base = offset - 8;

        this.index = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.flags = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p1Offset = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p1Count = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p2Offset = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p2Count = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        // A fresh geometry is built on each parse, so reparsing replaces rather than merges
        // earlier data.
        this.geometry = new com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.PathGeometry();
        this.geometry.read(buffer, base + p1Offset, p1Count, base + p2Offset, p2Count);
    }

    @Override
    public int getSize() {
        // 24 covers index, flags and the two offset/count pairs; the geometry adds its own length.
        return 24 + this.geometry.getSize();
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        // Uses the same base rule as parse, eight bytes before the payload start.
        int base = offset - 8;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.index);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.flags);
        offset += 4;

        // Zero-filling the four geometry fields keeps the fixed block at 24 bytes even when there
        // is nothing to point at.
        if (this.geometry == null) {
            Arrays.fill(buffer, offset, offset + 16, (byte) 0);
            offset += 16;
        } else {
            // The first geometry section is placed after a 32-byte header and the second right
            // after it; e.g. a first count of 10 gives endOffset 42.
            int headerSize = 32;
            int size = this.geometry.getFirstCount();
            int endOffset = headerSize + size;
            int count = this.geometry.getSecondCount();

            com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, headerSize - base);
            offset += 4;

            com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, size);
            offset += 4;

            com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, endOffset - base);
            offset += 4;

            com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, count);
            offset += 4;

            // The geometry appends its bytes right after the fixed block, and the offset it
            // returns becomes this method's result.
            offset = this.geometry.writeTo(buffer, offset);
        }

        return offset;
    }

    @Override
    public void render(com.belvovio.parser.internal.core.drawing.imaging.metafile.context.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int depth) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException {
        // The path is created from the geometry at render time.
        com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.PathObject shape = new com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.PathObject(this.geometry.createPath());
        // The shape is stored in the writer at slot index.
        writer.putObject(this.index, shape);
    }
}
