/*
 * Parses and writes an indexed pen description with a width, a dash style, an object header, a
 * list of int pattern values and optional path geometry, then renders all of them into a single
 * Pen. The payload opens with 28 bytes of fixed ints: the index, two geometry offset/count pairs,
 * the width and the dash style. These are followed by the header, a pattern count and the pattern
 * values. Geometry offsets are resolved against a base eight bytes before the payload, and writeTo
 * computes them so the geometry lands right after the pattern values.
 */
package com.belvovio.parser.internal.drawing.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.Pen;

import java.io.IOException;

public final class PatternRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    // Fields
    int index;

    int width;

    int dashStyle;

    /**
     * Pattern values are read as ints, and their number comes from the count stored in the record.
     */
    int[] pattern;

    com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.ObjectData header;

    /**
     * Stays null when the stored first geometry offset is zero or negative.
     */
    com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.PathGeometry shapeGeometry;

    // Methods
    @Override
    public void parse(byte[] buffer, int offset, int end) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException, IOException {
        // Geometry offsets are stored relative to this position
        int base = offset - 8;

        this.index = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p1Offset = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p1Count = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p2Offset = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        int p2Count = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.width = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.dashStyle = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.header = new com.belvovio.parser.internal.core.drawing.imaging.metafile.objects.ObjectData();
        // The header reports how many bytes it used, so the pattern count is read right after it.
        offset += this.header.read(buffer, offset);

        int patternCount = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        // Rejects negative counts and counts needing more bytes than remain; e.g. with 10 bytes
        // left, at most 2 values are allowed.
        if (patternCount < 0 || patternCount > (end - offset) / 4) {
            throw new IOException("Invalid pattern count: " + patternCount);
        }

        this.pattern = new int[patternCount];
        for(int j = 0; j < patternCount; ++j){
            this.pattern[j] = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
            offset += 4;
        }

        // Only a positive first offset means geometry is present; zero leaves shapeGeometry unset.
        if (p1Offset > 0) {
            this.shapeGeometry = new com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.PathGeometry();
            this.shapeGeometry.read(buffer, base + p1Offset, p1Count, base + p2Offset, p2Count);
        }
    }

    @Override
    public int getType() {
        return 0x005F;
    }

    @Override
    public int getSize() {
        int patternLength = this.pattern != null ? this.pattern.length : 0;

        // 32 is the 28 bytes of fixed ints plus the 4-byte pattern count; missing parts count as
        // zero bytes.
        return 32
            + (this.header != null ? this.header.getSize() : 0)
            + patternLength * 4
            + (this.shapeGeometry != null ? this.shapeGeometry.getSize() : 0)
            ;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        int base = offset - 8;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.index);
        offset += 4;

        int shapeOffset = 0;
        int shapeSize = 0;
        int shapeEnd = 0;
        int shapeCount = 0;
        if (this.shapeGeometry != null) {
            // Measured from base, this puts the geometry right after the pattern values. With a
            // 12-byte header and 2 values, shapeOffset is 60, which is 52 bytes past the payload
            // start, exactly where the pattern values end.
            shapeOffset = 32 + (this.header != null ? this.header.getSize() : 0) + (this.pattern != null ? this.pattern.length : 0) * 4 + 8;
            // The second offset is the first plus the first count, as BoundedRecord also does.
            shapeSize = this.shapeGeometry.getFirstCount();
            shapeEnd = shapeOffset + shapeSize;
            shapeCount = this.shapeGeometry.getSecondCount();
        }

        // All four geometry fields are written as zero when there is no geometry, which parse
        // reads back as absent.
        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, shapeOffset);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, shapeSize);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, shapeEnd);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, shapeCount);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.width);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.dashStyle);
        offset += 4;

        // From here on pos tracks the write position, since the header returns the offset just
        // past its bytes.
        int pos = this.header.write(buffer, offset);

        if (this.pattern != null) {
            com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, pos, this.pattern.length);
            pos += 4;

            for (int j = 0; j < this.pattern.length; ++j) {
                com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, pos, this.pattern[j]);
                pos += 4;
            }

            // The geometry is written only on this branch, at the position encoded in shapeOffset,
            // and its returned offset becomes the result.
            if (shapeOffset > 0) {
                pos = this.shapeGeometry.writeTo(buffer, base + shapeOffset);
            }
        } else {
            // Writing a zero count lets parse read an empty pattern array.
            com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, pos, 0);
            pos += 4;
        }

        return pos;
    }

    @Override
    protected void render(com.belvovio.parser.internal.core.drawing.imaging.metafile.context.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int depth) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException {
        // All parsed parts, including a possibly null geometry, go into one Pen stored at the
        // index.
        Pen pen = new Pen(this.width, this.dashStyle, this.header, this.pattern, this.shapeGeometry);

        writer.putObject(this.index, pen);
    }
}
