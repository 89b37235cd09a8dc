/*
 * Locates and moves the device-independent bitmap embedded in a metafile record. An instance holds
 * the record's absolute start and total size, plus the header and bits offsets and sizes relative
 * to that start. readRecord either rebuilds the bitmap as an in-memory bitmap file or skips the
 * rest of the record. For writing, computeLayout works out the offsets and sizes first, and
 * writeRecord then pads the stream to those offsets and emits header, data and trailing bytes, so
 * both must be given the same bitmap info.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecordBounds;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecordXY;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.engine.imaging.tools.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.imaging.tools.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.bitmap3.BitmapFileHeader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfbitmap.WmfBitmapSerializer;

public class DibRecord
{
    /**
     * Offsets are relative to recordStart, and every size is a byte count inside a record of
     * recordSize bytes.
     */
    private final int bitsSize;
    private final int headerSize;
    private final int bitsOffset;
    private final int headerOffset;
    private final long recordStart;
    private final int recordSize;
    
    public DibRecord(final long recordStart, final int recordSize, final int headerOffset, final int headerSize, final int bitsOffset, final int bitsSize) {
        this.recordStart = recordStart;
        this.recordSize = recordSize;
        this.headerOffset = headerOffset;
        this.headerSize = headerSize;
        this.bitsOffset = bitsOffset;
        this.bitsSize = bitsSize;
    }
    
    public WmfBitmapInfo readRecord(final BinaryReader binaryReader) {
        // The number of record bytes not yet consumed. If bytes remain and there is a header, the
        // bitmap is read. If bytes remain but there is no header, they are skipped and null is
        // returned. Exactly at the end, null is returned; past the end, it throws.
        final int n = (int)(this.recordStart + this.recordSize - binaryReader.getBaseStream().getPosition());
        if (n > 0) {
            if (this.headerSize > 0) {
                return this.readDibRecord(binaryReader);
            }
            binaryReader.getBaseStream().seek(n, 1);
        }
        else if (n < 0) {
            throw new GifException("Read more bytes than the object size.");
        }
        return null;
    }
    
    /**
     * Results go into element 0 of the four arrays: header offset, header-plus-data size, bits
     * offset and reserved length. E.g. n = 22 pads to 24; with a record size of 40 and 98 data
     * bytes the size is 138, and 24 + 138 = 162 pads to a bits offset of 164. Null info gives all
     * zeros.
     */
    public static void computeLayout(final int n, final WmfBitmapInfo wmfBitmapInfo, final int[] array, final int[] array2, final int[] array3, final int[] array4) {
        if (wmfBitmapInfo == null) {
            array[0] = 0;
            array2[0] = 0;
            array3[0] = 0;
            array4[0] = 0;
        }
        else {
            if (wmfBitmapInfo.getStream() == null) {
                throw new NotImplementedException();
            }
            WmfBitmapSerializer.attachBitmapData(wmfBitmapInfo);
            array[0] = n + BinaryArrayIo.alignmentPadding(n, 4);
            array2[0] = wmfBitmapInfo.getRecord().getSize();
            if (wmfBitmapInfo.getData() != null) {
                final int[] array5 = array2;
                final int n2 = 0;
                array5[n2] += wmfBitmapInfo.getData().length;
            }
            final int n3 = array[0] + array2[0];
            array3[0] = n3 + BinaryArrayIo.alignmentPadding(n3, 4);
            array4[0] = wmfBitmapInfo.getReserved().length;
        }
    }
    
    public static void writeRecord(final BinaryWriter binaryWriter, final WmfBitmapInfo wmfBitmapInfo, final int n, final int n2) {
        if (wmfBitmapInfo == null) {
            return;
        }
        // Target offsets are compared with the stream position plus 8. E.g. for n = 24 at position
        // 10 it writes 24 - 18 = 6 zero bytes; writePadding writes nothing for a count of zero or
        // less.
        BinaryArrayIo.writePadding(binaryWriter, n - (8 + (int)binaryWriter.getBaseStream().getPosition()));
        // The header is written field by field in one of two layouts, chosen by the record's
        // runtime type; a record of neither type throws.
        final WmfRecordBounds wmfRecordBounds = TypeHelper.tryCast(wmfBitmapInfo.getRecord(), WmfRecordBounds.class);
        if (wmfRecordBounds != null) {
            binaryWriter.writeInt32(wmfRecordBounds.getSize());
            binaryWriter.writeInt32(wmfRecordBounds.getWidth());
            binaryWriter.writeInt32(wmfRecordBounds.getHeight());
            binaryWriter.write(wmfRecordBounds.getReserved());
            binaryWriter.write(wmfRecordBounds.getType());
            binaryWriter.writeInt32(wmfRecordBounds.getBottom());
            binaryWriter.writeInt32(wmfBitmapInfo.getReserved().length);
            binaryWriter.writeInt32(wmfRecordBounds.getExtentY());
            binaryWriter.writeInt32(wmfRecordBounds.getOriginX());
            binaryWriter.writeInt32(wmfRecordBounds.getLeft());
            binaryWriter.writeInt32(wmfRecordBounds.getTop());
        }
        else {
            final WmfRecordXY wmfRecordXY = TypeHelper.tryCast(wmfBitmapInfo.getRecord(), WmfRecordXY.class);
            if (wmfRecordXY == null) {
                throw new ArgumentException("wmfDeviceIndependentBitmap header error!");
            }
            binaryWriter.writeInt32(wmfRecordXY.getSize());
            binaryWriter.write(wmfRecordXY.getY());
            binaryWriter.write(wmfRecordXY.getX());
            binaryWriter.write(wmfRecordXY.getReserved());
            binaryWriter.writeInt32(wmfRecordXY.getType());
        }
        if (wmfBitmapInfo.getData() != null) {
            binaryWriter.write(wmfBitmapInfo.getData(), 0, wmfBitmapInfo.getData().length);
        }
        // Pads up to the bits offset n2 the same way, before the trailing reserved bytes are
        // written.
        BinaryArrayIo.writePadding(binaryWriter, n2 - (8 + (int)binaryWriter.getBaseStream().getPosition()));
        if (wmfBitmapInfo.getReserved() != null) {
            binaryWriter.write(wmfBitmapInfo.getReserved(), 0, wmfBitmapInfo.getReserved().length);
        }
    }
    
    // Rebuilds a bitmap file in memory: a 14-byte file header, then the DIB header, then the bits.
    private WmfBitmapInfo readDibRecord(final BinaryReader binaryReader) {
        // Sums are taken in long so an offset near the int limit cannot wrap; e.g. 2,000,000,000 +
        // 500,000,000 would go negative as an int and wrongly pass.
        if (!fitsInRecord(this.headerOffset, this.headerSize, this.recordSize) || !fitsInRecord(this.bitsOffset, this.bitsSize, this.recordSize)) {
            throw new GifException("Bitmap data exceeds the object size.");
        }
        final Stream stream = binaryReader.getBaseStream();
        stream.seek(this.recordStart + this.headerOffset, 0);
        // A 14-byte file header comes first. The data offset points just past the DIB header, so
        // the bits follow it directly.
        final byte[] array = new byte[14 + this.headerSize + this.bitsSize];
        final BitmapFileHeader bitmapFileHeader = new BitmapFileHeader();
        bitmapFileHeader.setFileSize(array.length);
        bitmapFileHeader.setDataOffset(14 + this.headerSize);
        // The writer fills only the first 14 bytes and is disposed right away; the rest of the
        // array is filled by the stream reads below.
        final BinaryWriter binaryWriter = new BinaryWriter(new MemoryStream(array));
        try {
            bitmapFileHeader.writeTo(binaryWriter);
        }
        finally {
            binaryWriter.dispose();
        }
        // Header and bits are each fetched by an absolute seek from recordStart, so their order
        // inside the record does not matter.
        stream.read(array, 14, this.headerSize);
        stream.seek(this.recordStart + this.bitsOffset, 0);
        stream.read(array, 14 + this.headerSize, this.bitsSize);
        final WmfBitmapInfo wmfBitmapInfo = new WmfBitmapInfo();
        wmfBitmapInfo.setStream(new MemoryStream(array, 0, array.length, false, true));
        return wmfBitmapInfo;
    }
    
    /**
     * True only when the range from offset to offset plus length lies inside the record; a
     * negative offset or length fails.
     */
    private static boolean fitsInRecord(final int offset, final int length, final int recordSize) {
        return offset >= 0 && length >= 0 && (long)offset + (long)length <= (long)recordSize;
    }
}
