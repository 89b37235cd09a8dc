/*
 * Converts a WmfBitmapInfo between a BMP file in a stream and three separate parts: a DIB header
 * record, an optional color block, and the remaining bytes. attachBitmapData reads the BMP from
 * the stream and fills in those parts. serialize returns the stream's buffer when a stream is set,
 * and otherwise rebuilds a BMP by writing a 14-byte file header followed by the parts in order.
 * Both directions locate the remaining bytes at 14 plus the header size plus the color block
 * length.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfbitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.imaging.bmp.BmpImage;
import com.belvovio.parser.internal.imaging.bmp.BmpInfoHeader;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecordBounds;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.bitmap3.BitmapFileHeader;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;

public final class WmfBitmapSerializer {

    /**
     * Worked size: a 40-byte header, 16 palette entries (64 bytes) and 1000 remaining bytes give a
     * 1118-byte array with a data offset of 118.
     */
    public static byte[] serialize(WmfBitmapInfo bmp) {
        // A stream, when present, takes precedence over the separate parts, and its buffer is
        // returned as it is.
        if (bmp.getStream() != null) {
            return bmp.getStream().getBuffer();
        }

        // A null color block counts as zero bytes.
        int colorsOffset = bmp.getData() != null ? bmp.getData().length : 0;
        // The bitmap is written with a 14-byte file header in front of the DIB header.
        byte[] data = new byte[14 + bmp.getRecord().getSize() + colorsOffset + bmp.getReserved().length];

        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            try {
                BitmapFileHeader bitmapFileHeader = new BitmapFileHeader();
                bitmapFileHeader.setFileSize(data.length);
                // The data offset points past the file header, DIB header and color block, which
                // is where the remaining bytes start.
                bitmapFileHeader.setDataOffset(14 + bmp.getRecord().getSize() + colorsOffset);
                bitmapFileHeader.writeTo(writer);
                bmp.getRecord().write(writer);
                if (colorsOffset > 0) {
                    writer.writeBytes(bmp.getData());
                }

                writer.writeBytes(bmp.getReserved());
            }
            finally {
                writer.dispose();
            }
        }
        finally {
            stream.dispose();
        }

        return data;
    }

    public static void attachBitmapData(WmfBitmapInfo bmp) {
        // Requires a non-null stream; it is rewound so the BMP is read from its start.
        Stream stream = bmp.getStream();
        stream.seek(0L, 0);
        int colorsOffset = 0;
        final BmpImage bitmap = (BmpImage)Image2.openFromStart(stream);
        try {
            bmp.setRecord(createDibHeader(bitmap));

            // For an image data size of 3 or 6, the color masks become the color block with their
            // top byte kept; otherwise an owner palette is stored with the fourth byte zeroed.
            // With neither, no color block is set and the offset stays 0.
            if (bitmap.getImageDataSize() == 3L || bitmap.getImageDataSize() == 6L) {
                DebugLog.checkCondition(bitmap.getInfoHeader().getColorMasks() != null);
                bmp.setData(packColorTable(bitmap.getInfoHeader().getColorMasks(), false));
                colorsOffset += bmp.getData().length;
            }
            else if (bitmap.getOwner() != null) {
                bmp.setData(packColorTable(bitmap.getOwner().getEntries(), true));
                colorsOffset += bmp.getData().length;
            }
        }
        finally {
            // The bitmap is disposed in finally, before the stream is read again below.
            bitmap.dispose();
        }

        // E.g. 14 + 40 + 64 = 118: the remaining bytes run from there to the end of the stream.
        stream.seek(14L + bmp.getRecord().getSize() + colorsOffset, 0);
        int rem = (int)(stream.getLength() - stream.getPosition());
        byte[] reserved = new byte[rem];
        stream.read(reserved, 0, reserved.length);
        bmp.setReserved(reserved);
    }

    /**
     * Copies info header fields into a WmfRecordBounds; unsigned 32-bit fields are masked before
     * narrowing to int, the bit count is normalized, and reserved is always 1.
     */
    private static WmfRecordBounds createDibHeader(BmpImage bitmap) {
        WmfRecordBounds dibHeader = new WmfRecordBounds();
        BmpInfoHeader infoHeader = bitmap.getInfoHeader();
        dibHeader.setType(normalizeBitCount(infoHeader.getBitsPerPixel() & 0xFFFF));
        dibHeader.setTop((int)(infoHeader.getColorsImportant() & 0xFFFFFFFFL));
        dibHeader.setLeft((int)(infoHeader.getColorsUsed() & 0xFFFFFFFFL));
        dibHeader.setBottom((int)((int)infoHeader.getCompression() & 0xFFFFFFFFL));
        dibHeader.setHeight(bitmap.getHeight());
        dibHeader.setWidth(bitmap.getWidth());
        dibHeader.setExtentX((int)(infoHeader.getImageSize() & 0xFFFFFFFFL));
        dibHeader.setReserved((short)1);
        dibHeader.setSize((int)(infoHeader.getHeaderSize() & 0xFFFFFFFFL));
        dibHeader.setExtentY(infoHeader.getXPixelsPerMeter());
        dibHeader.setOriginX(infoHeader.getYPixelsPerMeter());
        return dibHeader;
    }

    /**
     * Each int becomes four bytes, lowest first: 0x11223344 gives 44 33 22 followed by 11, or by
     * 00 when isRgb is true.
     */
    private static byte[] packColorTable(int[] colorMask, boolean isRgb) {
        byte[] data = new byte[colorMask.length * 4];
        int pos = 0;
        for (int color : colorMask) {
            data[pos++] = (byte)(color & 0xFF);
            data[pos++] = (byte)((color >> 8) & 0xFF);
            data[pos++] = (byte)((color >> 16) & 0xFF);
            data[pos++] = (byte)(isRgb ? 0 : (color >> 24) & 0xFF);
        }

        return data;
    }

    /**
     * 1, 4, 8, 16 and 24 are returned unchanged; any other value, including 0 and 32, becomes 32.
     */
    public static short normalizeBitCount(int bitsPerPixel) {
        switch (bitsPerPixel) {
            case 1:
                return 1;
            case 4:
                return 4;
            case 8:
                return 8;
            case 16:
                return 16;
            case 24:
                return 24;
            default:
                return 32;
        }
    }
}
