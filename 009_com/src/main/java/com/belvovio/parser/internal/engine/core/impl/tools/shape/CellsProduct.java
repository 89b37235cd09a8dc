/*
 * Reads, writes and plays a record of type 81 that carries bounds, source and destination
 * rectangles, a color usage, a raster operation and a bitmap whose header and bits sit at offsets
 * stored in the record. read decodes 72 bytes of fixed fields and then hands the bitmap offsets to
 * BitmapData; writeTo lays out the same fields and places the bitmap right after them. play
 * stretches the bitmap image from srcRect into destRect using rasterOp.
 */
package com.belvovio.parser.internal.engine.core.impl.tools.shape;

import com.belvovio.parser.internal.engine.core.impl.tools.bitmap.BitmapData;
import com.belvovio.parser.internal.engine.core.impl.tools.codec.ByteCodec;
import com.belvovio.parser.internal.engine.core.impl.tools.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.engine.core.impl.tools.playback.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class CellsProduct extends BaseRecord {
    Rectangle bounds;
    Rectangle destRect;
    Rectangle srcRect;
    int colorUsage;
    int rasterOp;
    BitmapData bitmap;

    // region override

    @Override
    public void read(byte[] data, int offset, int size) throws FormatException2, IOException {
        // Stored bitmap offsets count from 8 bytes before the given offset, so they are rebased
        // here; with offset 8, recordOffset is 0 and a bmiOffset of 80 puts the header at byte 80.
        int recordOffset = offset - 8;
        bounds = ByteCodec.readRect(data, offset);                            // 16

        offset += 16;
        // Only the destination point is read here; its size sits at the end of the fixed fields,
        // so destRect is built after rasterOp.
        Point destPoint = ByteCodec.readPoint(data, offset);                 // 8

        offset += 8;
        srcRect = new Rectangle(
                ByteCodec.readPoint(data, offset),                           // 8 + 8
                ByteCodec.readSize(data, offset + 8));

        offset += 16;
        int bmiOffset = ByteCodec.readInt(data, offset);                       // 4

        offset += 4;
        int bmiSize = ByteCodec.readInt(data, offset);                        // 4

        offset += 4;
        int bitsOffset = ByteCodec.readInt(data, offset);                      // 4

        offset += 4;
        int bitsSize = ByteCodec.readInt(data, offset);                       // 4

        offset += 4;
        colorUsage = ByteCodec.readInt(data, offset);                    // 4

        offset += 4;
        rasterOp = ByteCodec.readInt(data, offset);                     // 4

        offset += 4;
        destRect = new Rectangle(destPoint, ByteCodec.readSize(data, offset)); // 8

        offset += 8;

        int bmiPos = recordOffset + bmiOffset;
        bitmap = new BitmapData();
        bitmap.read(data, bmiPos, bmiSize, recordOffset + bitsOffset, bitsSize);
    }

    // endregion

    // region BaseRecord

    @Override
    public int getType() {
        return 81;
    }

    @Override
    public int getSize() {
        // 16 + 8 + 16 + six 4-byte ints (24) + 8 gives the 72 fixed bytes, plus the bitmap's size.
        return 72 + (bitmap != null ? bitmap.getSize() : 0);
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        int recordOffset = offset - 8;
        ByteCodec.writeRect(data, offset, bounds);                      // 16

        offset += 16;
        ByteCodec.writePoint(data, offset, destRect.getLocation());   // 8

        offset += 8;
        ByteCodec.writePoint(data, offset, srcRect.getLocation());    // 8

        offset += 8;
        ByteCodec.writeSize(data, offset, srcRect.getSize());         // 8

        offset += 8;

        int bmiOffset = 0;
        int bmiSize = 0;
        int bitsOffset = 0;
        int bitsSize = 0;
        if (bitmap != null) {
            // 80 is the 8 bytes before offset plus the 72 fixed bytes, so the header starts right
            // after the fixed fields and the bits right after the header; a 40-byte header puts
            // the bits at 120.
            bmiOffset = 80;
            bmiSize = bitmap.getHeaderSize();
            bitsOffset = bmiOffset + bmiSize;
            bitsSize = bitmap.getBitsSize();
        }

        ByteCodec.writeInt(data, offset, bmiOffset);                       // 4

        offset += 4;
        ByteCodec.writeInt(data, offset, bmiSize);                        // 4

        offset += 4;
        ByteCodec.writeInt(data, offset, bitsOffset);                      // 4

        offset += 4;
        ByteCodec.writeInt(data, offset, bitsSize);                       // 4

        offset += 4;
        ByteCodec.writeInt(data, offset, colorUsage);                    // 4

        offset += 4;
        ByteCodec.writeInt(data, offset, rasterOp);                     // 4

        offset += 4;
        ByteCodec.writeSize(data, offset, destRect.getSize());        // 8

        offset += 8;

        // The end offset comes from the bitmap's own writeTo, called at the first byte past the
        // fixed fields.
        return bitmap.writeTo(data, offset);
    }

    // endregion

    // region Record

    @Override
    protected void play(
            RecordWriter writer,
            Metafile metafile,
            int brushHandle) throws FormatException2 {
        writer.stretchBits(rasterOp, bitmap.getImage(), destRect, srcRect);
    }

    // endregion
}
