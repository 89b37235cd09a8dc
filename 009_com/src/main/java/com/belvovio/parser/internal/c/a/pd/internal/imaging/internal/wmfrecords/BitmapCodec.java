/*
 * Decodes and encodes a 16-bit bitmap as six header fields followed by its pixel bytes. readBitmap
 * fills a WmfBitmap16 that the caller supplies, reading the fields in stream order. writeBitmap
 * emits the same fields in the same order, so a change to one method must be made in the other as
 * well.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpLookupException;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfBitmap16;

public final class BitmapCodec {
    public static void readBitmap(WmfBitmap16 bmp, WmfReader reader, boolean readMonoStretchBlt) {
        bmp.setType(reader.readShort());
        bmp.setWidth(reader.readShort());
        bmp.setHeight(reader.readShort());
        bmp.setWidthBytes(reader.readShort());
        bmp.setPlanes(reader.readByte());
        // Only one plane is accepted, with the byte taken unsigned. Any other value stops parsing
        // before the bits-per-pixel byte is read.
        if ((bmp.getPlanes() & 255) != 1) {
            throw new XmpLookupException("WmfBitmap16.Planes must be 0x01");
        } else {
            bmp.setBitsPixel(reader.readByte());
            if (!readMonoStretchBlt) {
                // This computes the byte count of the pixel data. For example, width 10 at 1 bpp
                // gives (10+15)>>4 = 1 word, or 2 bytes per line, so height 3 reads 6 bytes. A
                // zero width or height reads no bytes.
                int bpp = bmp.getBitsPixel() & 255;
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                if (width < 0 || height < 0) {
                    throw new XmpLookupException("WmfBitmap16 dimensions must not be negative");
                }
                // Each scan line is padded to a 16-bit boundary
                long size = (long) height * (((((long) width * bpp + 15) >> 4) << 1) + 0);
                // The product is computed in long, so a size past int range is rejected here
                // instead of being wrapped by the cast below.
                if (size > Integer.MAX_VALUE) {
                    throw new XmpLookupException("WmfBitmap16 data size is out of range");
                }
                bmp.setBits(reader.readBytes((int) size));
            } else {
                bmp.setBits(reader.readBytes(4));
            }

        }
    }

    public static void writeBitmap(WmfBitmap16 bmp, WmfWriter w) {
        w.writeShort(bmp.getType());
        w.writeShort(bmp.getWidth());
        w.writeShort(bmp.getHeight());
        w.writeShort(bmp.getWidthBytes());
        // Planes is always written as 1, whatever value is stored, because 1 is the only value
        // readBitmap accepts.
        w.writeByte((byte) 1);
        w.writeByte(bmp.getBitsPixel());
        if (bmp.getBits() != null) {
            w.writeBytes(bmp.getBits());
        } else {
            w.writeBytes(new byte[4]);
        }
    }
}
