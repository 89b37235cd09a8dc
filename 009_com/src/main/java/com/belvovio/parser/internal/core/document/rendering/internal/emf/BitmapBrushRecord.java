/*
 * Parses one bitmap brush record from a byte array and draws it. read walks 100 fixed payload
 * bytes. It keeps the frame, destination rectangle, raster code, brush source rectangle,
 * transform, color and usage. It then checks both bitmap ranges against the buffer and decodes
 * them into a Bitmap. draw depends on read having run: it passes the raster code, the decoded
 * image, destRect and brushRect to the renderer.
 */
package com.belvovio.parser.internal.core.document.rendering.internal.emf;

import com.belvovio.parser.internal.core.document.rendering.internal.drawing.DrawingContext;
import com.belvovio.parser.internal.core.document.rendering.internal.exceptions.MetafileException;
import com.belvovio.parser.internal.core.document.rendering.internal.graphics.Renderer;
import com.belvovio.parser.internal.core.document.rendering.internal.imaging.Bitmap;
import com.belvovio.parser.internal.core.document.rendering.internal.io.ByteArrayReader;
import com.belvovio.parser.internal.core.document.rendering.internal.records.MetafileRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class BitmapBrushRecord extends MetafileRecord {

    Rectangle frame;
    Rectangle destRect;
    int rasterOp;
    Rectangle brushRect;
    AffineTransform transform;
    Color color;
    int usage;
    Bitmap bitmap;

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
        Point src = ByteArrayReader.readPoint(bb, offset);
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
        // The brush source rectangle joins the point from payload byte 36 with the size stored
        // last, at bytes 92 to 99.
        brushRect = new Rectangle(src, ByteArrayReader.readDimension(bb, offset));
        offset += 8;
        // Bitmap offsets are added to baseOffset, so a payload at 108 with offBmi 100 puts the
        // header at 100 + 100 = 200.
        int start = baseOffset + offBmi;
        checkRange(bb, start, cbBmi);
        checkRange(bb, baseOffset + offBits, cbBits);
        bitmap = new Bitmap();
        // Both ranges are checked before decoding, so a bad range throws before a Bitmap is made
        // and the field keeps its earlier value.
        bitmap.decode(bb, start, cbBmi, baseOffset + offBits, cbBits);
    }

    /**
     * Rejects negative starts or lengths and ranges past the array end. The long sum matters:
     * start 2000000000 plus length 500000000 wraps negative as an int and would pass.
     */
    private static void checkRange(byte[] bb, int start, int length) throws IOException {
        if (start < 0 || length < 0 || (long) start + length > bb.length) {
            throw new IOException("Bitmap data lies outside the record buffer");
        }
    }

    @Override
    public int getType() {
        return 77;
    }

    @Override
    protected void draw(Renderer r, DrawingContext ctx, int mode) throws MetafileException {
        r.drawImage(rasterOp, bitmap.toImage(), destRect, brushRect);
    }

}
