/*
 * Reads the fields of metafile records whose coordinates are stored as 32-bit integers, building
 * points, sizes, rectangles, colours, transforms and point lists from the underlying stream. Each
 * array read first passes its element count through checkedCount, which compares the bytes needed
 * with the bytes left in the stream so that a bad count fails before anything is allocated. Nested
 * point lists are read in two steps: first every list length, then each list in turn.
 * WmfPathRecord.readPolygonRecord reads its bounds and rectangles through this reader.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.engine.imaging.drawing.binary.BinaryStreamReader;
import com.belvovio.parser.internal.core.engine.imaging.drawing.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.engine.imaging.drawing.geometry.RectangleF;
import com.belvovio.parser.internal.core.engine.imaging.drawing.paint.Color;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io2.Stream;

class WmfIntReader extends BinaryStreamReader {
    WmfIntReader(Stream stream) {
        super(stream);
    }

    /**
     * The element count is the 32-bit integer read just before the values.
     */
    int[] readIntArray() {
        return readIntArrayOfLength(super.readInt());
    }

    /**
     * The multiplication is done in long, so a huge count cannot wrap around: for example, 1000
     * elements of 8 bytes need 8000 bytes, and with only 100 bytes left the call throws. A
     * negative count also throws.
     */
    private int checkedCount(int count, int elementSize) {
        long remaining = getStream().getLength() - getStream().getPosition();
        if (count < 0 || (long) count * elementSize > remaining) {
            throw new InvalidOperationException("Invalid element count.");
        }
        return count;
    }

    int[] readIntArrayOfLength(int count) {
        checkedCount(count, 4);
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = super.readInt();
        }
        return values;
    }

    int[] readShortArray(int count) {
        checkedCount(count, 2);
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = super.readShort();
        }
        return values;
    }

    String readUnicodeString(int length) {
        // Each character takes two bytes, so a length of 3 reads 6 bytes.
        int byteCount = checkedCount(length, 2) * 2;
        byte[] bytes = super.readBytes(byteCount);
        int end = 0;
        // stop at the first two-byte zero terminator
        while (end < byteCount && ((bytes[end] & 255) != 0 || (bytes[end + 1] & 255) != 0)) {
            end += 2;
        }
        return EncodingProvider.getUnicode().getString(bytes, 0, end);
    }

    FloatPoint readPoint() {
        int x = super.readInt();
        int y = super.readInt();
        return new FloatPoint(x, y);
    }

    Bounds readSize() {
        int width = super.readInt();
        int height = super.readInt();
        return new Bounds(width, height);
    }

    RectangleF readRectangle() {
        // Java evaluates arguments left to right, so the four integers are taken as left, top,
        // right, bottom in stream order.
        return RectangleF.fromLTRB(readInt(), readInt(), readInt(), readInt());
    }

    Color readColorRef() {
        int red = super.readByte() & 255;
        int green = super.readByte() & 255;
        int blue = super.readByte() & 255;
        // The fourth byte of the colour value is read and dropped so that the stream ends up after
        // all four bytes.
        super.readByte();
        return new Color(red, green, blue);
    }

    FloatPoint[] readPointArray() {
        return readPointArrayOfLength(super.readInt());
    }

    FloatPoint[] readPointArrayOfLength(int count) {
        // Each point takes two 32-bit integers, which is 8 bytes.
        checkedCount(count, 8);
        FloatPoint[] points = new FloatPoint[count];
        for (int i = 0; i < count; i++) {
            int x = super.readInt();
            int y = super.readInt();
            points[i] = new FloatPoint(x, y);
        }
        return points;
    }

    FloatPoint[] readShortPointArray() {
        return readShortPointArrayOfLength(super.readInt());
    }

    FloatPoint[] readShortPointArrayOfLength(int count) {
        // Each point takes two 16-bit values, which is 4 bytes, and each point is built from x
        // followed by y.
        checkedCount(count, 4);
        FloatPoint[] points = new FloatPoint[count];
        for (int i = 0; i < count; i++) {
            short x = super.readShort();
            short y = super.readShort();
            points[i] = new FloatPoint(x, y);
        }
        return points;
    }

    FloatPoint[][] readPointArrayList() {
        // The count is checked at 4 bytes per entry because a 32-bit length follows for each list;
        // the next integer is read and discarded.
        int count = checkedCount(super.readInt(), 4);
        super.readInt();
        FloatPoint[][] pointLists = new FloatPoint[count][];
        // All lengths come before any points: with count 2 and lengths 3 and 5, three points and
        // then five points follow, and each length is checked again against the bytes left at that
        // point.
        int[] lengths = readIntArrayOfLength(count);
        for (int i = 0; i < count; i++) {
            pointLists[i] = readPointArrayOfLength(lengths[i]);
        }
        return pointLists;
    }

    FloatPoint[][] readShortPointArrayList() {
        int count = checkedCount(super.readInt(), 4);
        super.readInt();
        FloatPoint[][] pointLists = new FloatPoint[count][];
        // This is the same layout as readPointArrayList, but each point uses 16-bit coordinates.
        int[] lengths = readIntArrayOfLength(count);
        for (int i = 0; i < count; i++) {
            pointLists[i] = readShortPointArrayOfLength(lengths[i]);
        }
        return pointLists;
    }

    Matrix readTransform() {
        float m11 = readFloat();
        float m12 = readFloat();
        float m21 = readFloat();
        float m22 = readFloat();
        float dx = readFloat();
        // The sixth float is read as the last argument, after dx, which keeps the stream order
        // m11, m12, m21, m22, dx, dy.
        return new Matrix(m11, m12, m21, m22, dx, readFloat());
    }

    int[] readByteArray(int count) {
        checkedCount(count, 1);
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // Masking turns each signed byte into a value from 0 to 255.
            values[i] = super.readByte() & 255;
        }
        return values;
    }
}
