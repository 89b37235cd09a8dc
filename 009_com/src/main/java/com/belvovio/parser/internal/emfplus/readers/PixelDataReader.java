/*
 * Collects raw pixel bytes that may arrive across several calls into a ChunkBuffer. Once the
 * buffer is full, it checks the header's dimensions against the bytes held and copies the pixel
 * rows out. An indexed pixel format reads a palette before the rows. Each row copies the bytes
 * that carry pixels and skips the rest of the stride, so the output holds the rows packed with no
 * padding.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.libs.graphics.engine.emfplus.enums.PixelFormatUtils;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.exceptions.ObjectFormatException;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.BitmapRecord;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.ChunkBuffer;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.PixelData;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

class PixelDataReader {
    
    private final BitmapRecord bitmapHeader;
    /**
     * Partial data from earlier calls; when it is null, a new buffer is started, sized by the
     * stride argument.
     */
    private final PixelData bitmapData;
    private final int width;
    private final int stride;

    public PixelDataReader(BitmapRecord bitmapHeader, PixelData bitmapData, int width, int stride) {
        this.bitmapHeader = bitmapHeader;
        this.bitmapData = bitmapData;
        this.width = width;
        this.stride = stride;
    }

    public final PixelData read(BinaryReader reader) {
        PixelData data = this.bitmapData;
        if (data == null) {
            data = new PixelData();
            data.setChunkBuffer(new ChunkBuffer(this.stride));
        }
        // decode only once the buffer has received all of its bytes
        if (!data.getChunkBuffer().append(reader.readBytes(this.width))) {
            // When append reports false, the partial data is returned so a later call can pass it
            // back in and continue filling it.
            return data;
        }
        // This check runs before decoding, so dimensions that need more bytes than the buffer
        // holds fail here with ObjectFormatException.
        this.checkPixelArea(data.getChunkBuffer().getBuffer().length);
        MemoryObjectStream memoryStream = new MemoryObjectStream(data.getChunkBuffer().getBuffer());
        try {
            return this.decodeRows(new BinaryReader(memoryStream));
        } finally {
            // Disposing in finally releases the memory stream even when decoding throws.
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }

    private void checkPixelArea(int available) {
        // This is computed as a long so that width times bits per pixel cannot wrap. For example,
        // 32 bits per pixel at width 100 gives 3200 bits, or 400 bytes per row; with height 10
        // that needs 4000 bytes.
        long rowBits = (long) PixelFormatUtils.getBitsPerPixel(this.bitmapHeader.getPixelFormat()) * this.bitmapHeader.getWidth();
        long total = (rowBits / 8) * this.bitmapHeader.getHeight();
        // Negative dimensions, a row wider than Integer.MAX_VALUE bits, or more pixel bytes than
        // are available are all rejected.
        if (this.bitmapHeader.getWidth() < 0 || this.bitmapHeader.getHeight() < 0
                || rowBits < 0 || rowBits > Integer.MAX_VALUE || total > available) {
            throw new ObjectFormatException("Bitmap dimensions exceed the pixel data size.");
        }
    }

    private PixelData decodeRows(BinaryReader reader) {
        PixelData bitmapData = new PixelData();
        if (PixelFormatUtils.isIndexed(this.bitmapHeader.getPixelFormat())) {
            // Indexed formats carry a palette ahead of the rows, and it is read through
            // TransformRecordReader.
            bitmapData.setPalette(TransformRecordReader.readTransform(reader));
        }
        // Holds the pixel bytes of one row: 24 bits per pixel at width 10 gives 30.
        int bytesPerPixel = PixelFormatUtils.getBitsPerPixel(this.bitmapHeader.getPixelFormat()) * this.bitmapHeader.getWidth() / 8;
        // Padding after each row: with stride 32 and 30 pixel bytes, 2 bytes are skipped per row.
        int skip = this.bitmapHeader.getStride() - bytesPerPixel;
        int pos = 0;
        // The output holds the rows back to back, without their padding.
        byte[] data = new byte[this.bitmapHeader.getHeight() * bytesPerPixel];
        for (int i = 0; i < this.bitmapHeader.getHeight(); i++) {
            reader.readBytesInto(data, pos, bytesPerPixel);
            pos += bytesPerPixel;
            // Skips the row's padding bytes so the next read starts at the beginning of the next
            // row.
            reader.getStream().seek(skip, 1);
        }
        bitmapData.setPixels(data);
        return bitmapData;
    }
}
