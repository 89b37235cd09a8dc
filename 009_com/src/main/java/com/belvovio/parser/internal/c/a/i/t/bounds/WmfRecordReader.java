/*
 * Reads the fields of metafile records whose coordinates are signed 16-bit values. Single points
 * and sizes are stored with y or height first, and rectangles come in either forward or reversed
 * word order; the order of the four words picks which method applies. Point arrays are checked
 * against the bytes left in the stream through checkedCount before they are allocated.
 * WmfRecordPlayer uses a single instance for all the records of one playback.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.engine.imaging.drawing.binary.BinaryStreamReader;
import com.belvovio.parser.internal.core.engine.imaging.drawing.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.engine.imaging.drawing.geometry.RectangleF;
import com.belvovio.parser.internal.core.engine.imaging.drawing.paint.Color;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io2.Stream;

class WmfRecordReader extends BinaryStreamReader {
    WmfRecordReader(Stream stream) {
        super(stream);
    }

    /**
     * Values are sign-extended, so a word of 0xFFFF becomes -1.
     */
    int[] readShortArray(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = super.readShort();
        }
        return values;
    }

    String readEncodedString(int length, EncodingProvider encodingProvider) {
        byte[] bytes = super.readBytes(length);
        int end = 0;
        // Reading stops at the first zero byte, but all length bytes are consumed: for
        // 'A','B',0,'C' only "AB" is decoded.
        while (end < length && bytes[end] != 0) {
            end++;
        }
        return encodingProvider.getString(bytes, 0, end);
    }

    // points are stored with y before x
    FloatPoint readPoint() {
        short y = super.readShort();
        short x = super.readShort();
        return new FloatPoint(x, y);
    }

    // sizes are stored with height before width
    Bounds readSize() {
        short height = super.readShort();
        short width = super.readShort();
        return new Bounds(width, height);
    }

    RectangleF readRectangle() {
        int[] values = readShortArray(4);
        // The four words are in left, top, right, bottom order.
        return RectangleF.fromLTRB(values[0], values[1], values[2], values[3]);
    }

    RectangleF readReversedRectangle() {
        int[] values = readShortArray(4);
        // The words are stored as bottom, right, top, left: for 40, 30, 20, 10 the result has left
        // 10, top 20, right 30 and bottom 40.
        return RectangleF.fromLTRB(values[3], values[2], values[1], values[0]);
    }

    RectangleF readReversedQuad() {
        int[] values = readShortArray(4);
        // Unlike readReversedRectangle, the reversed words are taken as x, y, width and height:
        // for 40, 30, 20, 10 the result is at (10, 20), 30 wide and 40 high.
        return new RectangleF(values[3], values[2], values[1], values[0]);
    }

    Color readColorRef() {
        int red = super.readByte() & 255;
        int green = super.readByte() & 255;
        int blue = super.readByte() & 255;
        // The fourth byte is read and dropped so that all four bytes are consumed.
        super.readByte();
        return new Color(red, green, blue);
    }

    FloatPoint[] readPointArray() {
        // The point count is an unsigned word, so it runs from 0 to 65535.
        return readPointArrayOfLength(super.readUnsignedShort() & 65535);
    }

    private int checkedCount(int count, int elementSize) {
        long remaining = getStream().getLength() - getStream().getPosition();
        if (count < 0 || (long) count * elementSize > remaining) {
            throw new InvalidOperationException("Invalid element count.");
        }
        return count;
    }

    FloatPoint[] readPointArrayOfLength(int count) {
        // Each point takes 4 bytes and, unlike readPoint, stores x before y.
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
        int count = super.readUnsignedShort() & 65535;
        FloatPoint[][] pointLists = new FloatPoint[count][];
        // The lengths are signed words, so a negative length makes readPointArrayOfLength throw.
        int[] lengths = readShortArray(count & 65535);
        // With a count of 2 and lengths 3 and 4, the record holds 2 + 4 + 28 bytes, and two arrays
        // of 3 and 4 points are returned.
        for (int i = 0; i < count; i++) {
            pointLists[i] = readPointArrayOfLength(lengths[i]);
        }
        return pointLists;
    }
}
