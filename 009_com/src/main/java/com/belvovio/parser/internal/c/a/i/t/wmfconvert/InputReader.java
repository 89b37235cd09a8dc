/*
 * Decodes little-endian metafile data from an OffsetStream that wraps the given stream: scalars,
 * arrays, strings, colors, points, rectangles, the metafile header and record headers. The scalar
 * readers share one 4-byte buffer. The array and string readers first call checkAvailable, so a
 * count larger than the remaining bytes throws instead of allocating. The caller sets
 * markerPosition before a record is read so it can measure how far reading went. allocateIndex and
 * releaseIndex hand out object indexes from a pool that reset() must create before first use.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileDevice;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileHeader;
import com.belvovio.parser.internal.bundled.library.imaging.impl.codepages.CodePages;
import com.belvovio.parser.internal.bundled.library.imaging.impl.collections.ColorSet;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.io2.Stream;

public class InputReader {

    private final OffsetStream stream;
    private ColorSet colorSet;
    private int nextIndex;
    /**
     * Scratch buffer reused by every scalar read; each value is decoded before the next read
     * overwrites it.
     */
    private final byte[] buffer = new byte[4];
    private long markerPosition;

    public InputReader(Stream stream) {
        this.stream = new OffsetStream(stream);
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public OffsetStream getStream() {
        return stream;
    }

    public long getMarkerPosition() {
        return markerPosition;
    }

    public void setMarkerPosition(long markerPosition) {
        this.markerPosition = markerPosition;
    }

    /**
     * <p>
     * Reads the header of meta file and saves results into specified file header object.</p>
     *
     * @param header file header object.
     *
     * @return true if the metafile header is correct; otherwise, false
     */
    public final boolean readHeader(MetafileHeader header, boolean htu) {
        boolean allocated = false;

        // Fewer than 9 bytes cannot hold the header, so the method reports failure without reading
        // anything.
        if (stream.getLength() < 9)
            return false;
        // With no header supplied, a temporary one is filled. The device post-processing further
        // down is then skipped, so only the validation result is returned.
        if (header == null) {
            header = new MetafileHeader();
            allocated = true;
        }
        long signature = readUInt32();
        MetafileDevice device = header.getDevice();

        // When the first 32-bit value matches this constant, a device block with map mode, bounds,
        // units, flags and checksum comes before the standard header.
        if (signature == 2596720087L) {
            header.setChecksumEnabled(true);

            device.setMapMode(readUInt16());
            device.copyBoundsTo(readRectangle());
            device.setReferenceUnits(readUInt16());
            device.setFlags(readInt32());
            device.setChecksum(readUInt16());
        } else
            stream.seek(-4, 1);

        header.setFormat(readInt16());
        header.setHeaderSize(readInt16());
        header.setVersion(readInt16());
        header.setChecksum(readUInt32());
        header.setFlags(readUInt16());
        header.setSize(readUInt32());
        header.setReserved(readInt16());

        final boolean validated = header.validate(htu);

        if (!allocated) {
            if (header.getFormat() == 0)
                readInt16();

            Rectangle2 rec = header.getDevice().getLogicalBounds();
            // Pixel size uses absolute extents, so bounds with a width of -200 give a pixel width
            // of 200.
            header.getDevice().copyPixelSizeTo(new Size2(MathHelper.abs(rec.getWidth()), MathHelper.abs(rec.getHeight())));
        }

        return validated;
    }

    public WmfSizedRecord readRecordHeader() {
        WmfSizedRecord r = new WmfSizedRecord();
        r.setSize(readUInt32());
        r.setFlags(readInt16());
        return r;
    }

    public int readUInt16() {
        final byte[] b = buffer;
        stream.read(b, 0, 2);
        // Little-endian: bytes 0x34, 0x12 give 0x1234, and masking keeps the result in 0..65535.
        return ((b[1] & 0xFF) << 8) | (b[0] & 0xFF);
    }

    public long readUInt32() {
        final byte[] by = buffer;
        stream.read(by, 0, by.length);
        // Long masks keep the top byte unsigned, so the result stays in 0..4294967295. In
        // readInt32, by contrast, a set high bit gives a negative int.
        return ((by[3] & 0xFFL) << 24)
                | ((by[2] & 0xFFL) << 16)
                | ((by[1] & 0xFFL) << 8)
                | (by[0] & 0xFFL);
    }

    public short readInt16() {
        final byte[] b = buffer;
        stream.read(b, 0, 2);
        return (short) (((b[1] & 0xFF) << 8) | (b[0] & 0xFF));
    }

    private void checkAvailable(long count, int elementSize) {
        final long remaining = stream.getLength() - stream.getPosition();
        // Integer division bounds the count: with 7 bytes left and 2-byte elements, at most 3 are
        // allowed. Negative counts also throw.
        if (count < 0 || count > remaining / elementSize)
            throw new UnsupportedFormatException("Record data exceeds the stream length");
    }

    public short[] readInt16Array(int count) {
        checkAvailable(count, 2);
        final byte[] x = new byte[count * 2];
        stream.read(x, 0, x.length);
        final short[] res = new short[count];
        for (int i = 0; i < count; i++) {
            res[i] = (short) (int) (((x[i * 2 + 1] & 0xFF) << 8) | (x[i * 2] & 0xFF));
        }
        return res;
    }

    public int readInt32() {
        final byte[] by = buffer;
        stream.read(by, 0, by.length);
        return ((by[3] & 0xFF) << 24)
                | ((by[2] & 0xFF) << 16)
                | ((by[1] & 0xFF) << 8)
                | (by[0] & 0xFF);
    }

    public int[] readInt32Array(int count) {
        checkAvailable(count, 4);
        final byte[] x = new byte[count * 4];
        stream.read(x, 0, x.length);
        final int[] res = new int[count];
        for (int i = 0; i < count; i++) {
            res[i] = ((x[i * 4 + 3] & 0xFF) << 24) | ((x[i * 4 + 2] & 0xFF) << 16) | ((x[i * 4 + 1] & 0xFF) << 8) | (x[i * 4] & 0xFF);
        }
        return res;
    }

    public String readAnsiString(int count, byte[] nullTerminator) {
        checkAvailable(count, 1);
        int bytesToRead = count;
        if (count % 2 > 0) // padding for Word alignment
            bytesToRead++;

        final byte[] data = new byte[bytesToRead];
        stream.read(data, 0, bytesToRead);
        // The pad byte, or 0 when there is none, is handed back through nullTerminator[0]. Only
        // count bytes are decoded, using code page 1250.
        nullTerminator[0] = bytesToRead > count ? data[count] : 0;
        return CodePages.byCodePage(1250).getString(data, 0, count);
    }

    public String readUnicodeString(int count) {
        checkAvailable(count, 1);
        final byte[] backBuffer = new byte[count];
        int counter;

        // Reads one byte at a time and stops at a zero pair that ends on an odd index. For bytes
        // 'A',0,0,0 the loop breaks with counter 2, so two bytes are decoded. Bytes after the
        // terminator are left unread.
        for (counter = 0; counter < count; counter++) {
            stream.read(backBuffer, counter, 1);
            if (counter % 2 == 1 && backBuffer[counter] == 0 && backBuffer[counter - 1] == 0) {
                counter--;
                break;
            }
        }

        // An odd count is followed by one alignment byte, which is consumed here.
        if (backBuffer.length % 2 != 0)
            stream.readByte();

        return EncodingProvider.getUnicode().getString(backBuffer, 0, counter);
    }

    public int[] readUInt16Array(long numberOfPoints) {
        checkAvailable(numberOfPoints, 2);
        final int[] pointsArray = new int[(int) numberOfPoints];
        for (int j = 0; j < numberOfPoints; j++)
            pointsArray[j] = readUInt16();
        return pointsArray;
    }

    public Point2 readPointYX() {
        Point2 point = new Point2();
        // Y is stored before x in this layout.
        point.setY(readInt16());
        point.setX(readInt16());
        return point;
    }

    public Point2 readUInt16Point() {
        return new Point2(readUInt16(), readUInt16());
    }

    public Point2[] readInt16Points(int count) {
        checkAvailable(count, 4);
        // Reads 2*count 16-bit values laid out as x0, y0, x1, y1 and pairs them into points.
        final short[] res = readInt16Array(count * 2);
        final Point2[] tmp = new Point2[count];
        for (int i = 0; i < count; i++) {
            tmp[i] = new Point2(res[i * 2], res[i * 2 + 1]);
        }
        return tmp;
    }

    public Rectangle2 readRectangle() {
        short[] data = readInt16Array(4);
        // The four values are left, top, right, bottom. For 10, 20, 110, 70 the result is at (10,
        // 20) with width 100 and height 50.
        return new Rectangle2(data[0], data[1], data[2] - data[0], data[3] - data[1]);
    }

    public Rectangle2 readRectangleSwapped() {
        short[] data = readInt16Array(4);
        short left = data[0], top = data[1], right = data[2], bottom = data[3];
        return new Rectangle2(bottom, right, top - bottom, left - right);
    }

    public byte[] readBytes(int count) {
        checkAvailable(count, 1);
        final byte[] res = new byte[count];
        stream.read(res, 0, count);
        return res;
    }

    public byte readByte() {
        stream.read(buffer, 0, 1);
        return buffer[0];
    }

    public int readColorRef(byte[] flags) {
        final byte[] by = buffer;
        stream.read(buffer, 0, 4);
        final byte A = by[3];
        final byte R = by[0];
        final byte G = by[1];
        final byte B = by[2];
        flags[0] = A;
        // Bytes are red, green, blue, then a fourth byte returned through flags[0]. The color is
        // always opaque, so 0x10, 0x20, 0x30 give 0xFF102030.
        return 0xFF000000 | ((R & 0xFF) << 16) | ((G & 0xFF) << 8) | (B & 0xFF);
    }

    public int readColor() {
        final byte[] c = buffer;
        stream.read(c, 0, 4);
        // Uses the same byte order as readColorRef but drops the fourth byte. The masks strip sign
        // extension, so the added parts never overlap.
        return 0xFF000000 + (c[0] << 16 & 0xFF0000) + (c[1] << 8 & 0xFF00) + (c[2] & 0xFF);
    }

    public int allocateIndex() {
        int index = -1;

        // Picks the smallest released index, so after 3 and 1 are released the next call returns
        // 1. When none is free, a fresh index comes from nextIndex.
        final int[] indexes = colorSet.toArray();
        final int n = colorSet.size();
        for (int i = 0; i < n; i++)
            if (indexes[i] < index || index == -1)
                index = indexes[i];

        if (index != -1)
            colorSet.remove(index);
        else
            index = nextIndex++;

        return index;
    }

    public void releaseIndex(int index) {
        colorSet.add(index);
    }

    public void reset() {
        // Must run before allocateIndex or releaseIndex, since colorSet starts null. It also
        // restarts numbering at 0.
        colorSet = new ColorSet();
        nextIndex = 0;
    }

}
