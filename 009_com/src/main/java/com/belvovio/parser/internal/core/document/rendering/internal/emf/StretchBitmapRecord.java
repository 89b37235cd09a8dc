/*
 * Parses a record that stretches a decoded bitmap from a source rectangle into a destination
 * rectangle. read consumes 72 payload bytes. It joins the destination position, read right after
 * the frame, with the destination size read last. draw passes the stored raster code, the image,
 * destRect, and bounds as the source rectangle.
 */
package com.belvovio.parser.internal.core.document.rendering.internal.emf;

import com.belvovio.parser.internal.core.document.rendering.internal.drawing.DrawingContext;
import com.belvovio.parser.internal.core.document.rendering.internal.exceptions.MetafileException;
import com.belvovio.parser.internal.core.document.rendering.internal.graphics.Renderer;
import com.belvovio.parser.internal.core.document.rendering.internal.imaging.Bitmap;
import com.belvovio.parser.internal.core.document.rendering.internal.io.ByteArrayReader;
import com.belvovio.parser.internal.core.document.rendering.internal.records.MetafileRecord;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class StretchBitmapRecord extends MetafileRecord {

    Rectangle frame;


    Rectangle bounds;

    Bitmap bitmap;

    int rasterOp;
    int srcWidth;
    Rectangle destRect;

    @Override
    public void read(byte[] bb, int offset, int size) throws MetafileException, IOException {
        // Offsets stored in the record count from 8 bytes before the payload.
        int baseOffset = offset - 8;
        frame = ByteArrayReader.readRectangle(bb, offset);
        offset += 16;
        Point pos = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        // bounds reads its point and size straight from the buffer, payload bytes 24 to 39, hence
        // the single 16-byte step.
        bounds = new Rectangle(ByteArrayReader.readPoint(bb, offset), ByteArrayReader.readDimension(bb, offset + 8));
        offset += 16;
        int offBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        srcWidth = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        rasterOp = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        Dimension size2 = ByteArrayReader.readDimension(bb, offset);
        offset += 8;
        // pos came from payload byte 16 and size2 from byte 64, so destRect can only be built once
        // both are read.
        destRect = new Rectangle(pos, size2);
        int start = baseOffset + offBmi;
        checkRange(bb, start, cbBmi);
        checkRange(bb, baseOffset + offBits, cbBits);
        bitmap = new Bitmap();
        bitmap.decode(bb, start, cbBmi, baseOffset + offBits, cbBits);
    }

    /**
     * Throws if the range is negative or ends beyond the array; the long sum avoids overflow.
     */
    private static void checkRange(byte[] bb, int start, int length) throws IOException {
        if (start < 0 || length < 0 || (long) start + length > bb.length) {
            throw new IOException("Bitmap data lies outside the record buffer");
        }
    }

    @Override
    public int getType() {
        return 81;
    }

    @Override
    protected void draw(Renderer r, DrawingContext ctx, int mode) throws MetafileException {
        r.drawImage(rasterOp, bitmap.toImage(), destRect, bounds);
    }

}
