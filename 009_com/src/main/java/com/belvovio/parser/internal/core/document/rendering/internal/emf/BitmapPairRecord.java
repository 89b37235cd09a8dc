/*
 * Parses a record holding two bitmaps, an image and a mask, each located by offsets added to
 * baseOffset. read consumes the 92 bytes laid out as in the other bitmap records, then 28 more for
 * the mask origin, second raster code and the mask's two ranges, 120 in all. The image ranges are
 * checked and decoded before the mask ranges are checked. A bad mask range therefore throws after
 * bitmap is already set. Only read and getType are overridden here.
 */
package com.belvovio.parser.internal.core.document.rendering.internal.emf;

import com.belvovio.parser.internal.core.document.rendering.internal.exceptions.MetafileException;
import com.belvovio.parser.internal.core.document.rendering.internal.imaging.Bitmap;
import com.belvovio.parser.internal.core.document.rendering.internal.io.ByteArrayReader;
import com.belvovio.parser.internal.core.document.rendering.internal.records.MetafileRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class BitmapPairRecord extends MetafileRecord {

    Rectangle frame;
    Rectangle destRect;
    int rasterOp;
    Point point;
    AffineTransform transform;
    Color color;
    int usage;
    Bitmap bitmap;

    Point origin;
    int rasterOp2;
    Bitmap mask;

    @Override
    public void read(byte[] bb, int offset, int size) throws MetafileException, IOException {
        // Offsets stored in the record count from 8 bytes before the payload.
        int baseOffset = offset - 8;
        frame = ByteArrayReader.readRectangle(bb, offset);
        offset += 16;
        Point pos = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        Dimension size2 = ByteArrayReader.readDimension(bb, offset);
        offset += 8;
        destRect = new Rectangle(pos, size2);
        rasterOp = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        point = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        transform = ByteArrayReader.readTransform(bb, offset);
        offset += 24;
        color = ByteArrayReader.readColor(bb, offset);
        offset += 4;
        usage = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;

        // Payload bytes 92 to 119 describe the mask and its raster code.
        origin = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        rasterOp2 = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offMask = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbMask = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offBmiMask = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBmiMask = ByteArrayReader.readInt(bb, offset);
        offset += 4;

        int start = baseOffset + offBmi;
        checkRange(bb, start, cbBmi);
        checkRange(bb, baseOffset + offBits, cbBits);

        bitmap = new Bitmap();
        bitmap.decode(bb, start, cbBmi, baseOffset + offBits, cbBits);

        // start is reused: the mask's first range takes the same decode slot that the image's
        // offBmi range took.
        start = baseOffset + offMask;
        checkRange(bb, start, cbMask);
        checkRange(bb, baseOffset + offBmiMask, cbBmiMask);
        mask = new Bitmap();
        mask.decode(bb, start, cbMask, baseOffset + offBmiMask, cbBmiMask);
    }

    /**
     * Same bounds rule as for the image: negative values or an end past bb.length throw, with the
     * sum done in long so it cannot wrap.
     */
    private static void checkRange(byte[] bb, int start, int length) throws IOException {
        if (start < 0 || length < 0 || (long) start + length > bb.length) {
            throw new IOException("Bitmap data lies outside the record buffer");
        }
    }

    @Override
    public int getType() {
        return 78;
    }
}
