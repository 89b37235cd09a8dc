/*
 * Reads and writes the bitmap block embedded in pen records: four shorts, a byte that must equal
 * 1, a format byte, and then either pixel data or a fixed 4-byte block. readDib fills a
 * WmfExtTextRecord2, and writeDib emits the same fields in the same order.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord2;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;

public final class DibHelper {
    public static void readDib(WmfExtTextRecord2 bitmap, InputReader reader, boolean headerOnly) {
        bitmap.setType(reader.readShort());
        bitmap.setX(reader.readShort());
        bitmap.setY(reader.readShort());
        bitmap.setWidth(reader.readShort());
        bitmap.setMode(reader.readByte());
        // Any value other than 1 in the unsigned mode byte aborts with UnsupportedFormatException.
        if ((bitmap.getMode() & 255) != 1) {
            throw new UnsupportedFormatException("WmfBitmap16.Planes must be 0x01");
        } else {
            bitmap.setFormat(reader.readByte());
            if (!headerOnly) {
                // Each scan line is padded to a 16-bit boundary.
                bitmap.setData(reader.readBytes((bitmap.getX() * (bitmap.getFormat() & 255) + 15 >> 4 << 1) * bitmap.getY()));
            } else {
                bitmap.setData(reader.readBytes(4));
            }

        }
    }

    public static void writeDib(WmfExtTextRecord2 bitmap, WmfRecordWriter writer) {
        writer.writeShort(bitmap.getType());
        writer.writeShort(bitmap.getX());
        writer.writeShort(bitmap.getY());
        writer.writeShort(bitmap.getWidth());
        // The mode byte is always written as 1, the only value readDib accepts.
        writer.writeByte((byte)1);
        writer.writeByte(bitmap.getFormat());
        // Without data, four zero bytes are written, the same count readDib reads in header-only
        // mode.
        if (bitmap.getData() != null) {
            writer.writeBytes(bitmap.getData());
        } else {
            writer.writeBytes(new byte[4]);
        }

    }
}
