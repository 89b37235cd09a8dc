/*
 * Reads metafile record fields from a seekable stream on top of BinaryReader: counted arrays of
 * 16-bit values, fixed-width strings, points, sizes, offsets, rectangles in three orderings,
 * colors and point lists. The composite readers are built on readInts and readPoints, and callers
 * must call them in the order the record stores its fields.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class RecordReader extends BinaryReader {
    RecordReader(SeekableStream input) {
        super(input);
    }

    int[] readCountedInts() {
        // The count is an unsigned 16-bit word masked to 0..65535, so a stored 0xFFFF gives 65535
        // values, not a negative length.
        return readInts(super.readUInt16() & 0xFFFF);
    }

    int[] readInts(int count) {
        int[] r = new int[count];

        for (int i = 0; i < count; i++)
            r[i] = super.readInt16();
        return r;
    }

    // Reads a fixed-size field and decodes it up to the first zero byte.
    String readString(int maxLength, CodePageEncoding encoding) {
        byte[] chars = super.readBytes(maxLength);
        int i;

        for (i = 0; i < maxLength; i++)
            if (chars[i] == 0)
                break;

        // If no zero byte is found, i equals maxLength and the whole field is decoded. The full
        // field is consumed either way.
        return encoding.getString(chars, 0, i);
    }

    // The y coordinate is stored before x.
    PointF readPoint() {
        short y = super.readInt16();
        short x = super.readInt16();
        return new PointF(x, y);
    }

    Point2 readSize() {
        // Height comes before width in the stream, as in readPoint.
        short height = super.readInt16();
        short width = super.readInt16();
        return new Point2(width, height);
    }

    SizeF readOffset() {
        short dy = super.readInt16();
        short dx = super.readInt16();
        return new SizeF(dx, dy);
    }

    RectangleF readRect() {
        int[] c = readInts(4);
        return RectangleF.fromLTRB(c[0], c[1], c[2], c[3]);
    }

    RectangleF readRectReversed() {
        int[] c = readInts(4);
        // The words are stored as bottom, right, top, left, so 10, 20, 30, 40 become left 40, top
        // 30, right 20, bottom 10.
        return RectangleF.fromLTRB(c[3], c[2], c[1], c[0]);
    }

    RectangleF readRectSwapped() {
        int[] c = readInts(4);
        // Uses the same reversed order, but the last two values become width and height instead of
        // right and bottom.
        return new RectangleF(c[3], c[2], c[1], c[0]);
    }

    // Red, green and blue bytes followed by one reserved byte.
    Color2 readColor() {
        int r = super.readByte() & 0xFF;
        int g = super.readByte() & 0xFF;
        int b = super.readByte() & 0xFF;
        // Consumes the reserved byte so that the next field starts four bytes after the color.
        super.readByte();
        return new Color2(r, g, b);
    }

    PointF[] readPointArray() {
        int count = super.readUInt16() & 0xFFFF;
        return readPoints(count);
    }

    PointF[] readPoints(int count) {
        PointF[] points = ArrayUtil.createArray(PointF.class, count);

        for (int i = 0; i < count; i++) {
            // Here x comes before y, the opposite of readPoint.
            short x = super.readInt16();
            short y = super.readInt16();
            points[i] = new PointF(x, y);
        }
        return points;
    }

    PointF[][] readPointGroups() {
        int count = super.readUInt16();
        PointF[][] result = new PointF[count & 0xFFFF][];
        // All group sizes come first, then each group's points in turn, so sizes 3 and 2 read five
        // points into two arrays.
        int[] counts = readInts(count & 0xFFFF);

        for (int i = 0; i < (count & 0xFFFF); i++)
            result[i] = readPoints(counts[i]);

        return result;
    }
}
