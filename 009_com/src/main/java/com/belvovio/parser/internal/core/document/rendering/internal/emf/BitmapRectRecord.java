/*
 * Parses a bitmap record that keeps an origin and a bounds rectangle, then draws the decoded image
 * at that origin. read consumes 92 fixed payload bytes. Here the raster code, srcX and usage come
 * after the four bitmap offset fields rather than before them. draw ignores the stored raster code
 * and the bounds position. It passes a fixed raster code, a rectangle of bounds' size placed at
 * origin, and no source rectangle.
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
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class BitmapRectRecord extends MetafileRecord {

    Rectangle frame;
    Point origin;
    Rectangle bounds;
    AffineTransform transform;
    int rasterOp;
    Bitmap bitmap;
    int srcX;
    int usage;

    @Override
    public void read(byte[] bb, int offset, int size) throws MetafileException, IOException {
        // Offsets stored in the record count from 8 bytes before the payload.
        int baseOffset = offset - 8;
        frame = ByteArrayReader.readRectangle(bb, offset);
        offset += 16;
        origin = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        Point pos = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        Dimension size2 = ByteArrayReader.readDimension(bb, offset);
        offset += 8;
        bounds = new Rectangle(pos, size2);


        // The transform follows bounds directly, with no raster code or color before it, so it
        // sits at payload bytes 40 to 63.
        transform = ByteArrayReader.readTransform(bb, offset);
        offset += 24;

        int offBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        rasterOp = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        srcX = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        usage = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int start = baseOffset + offBmi;
        checkRange(bb, start, cbBmi);
        checkRange(bb, baseOffset + offBits, cbBits);
        bitmap = new Bitmap();
        bitmap.decode(bb, start, cbBmi, baseOffset + offBits, cbBits);
    }

    /**
     * Throws on a negative start or length, or an end past the array. The long sum stops large
     * values from wrapping negative.
     */
    private static void checkRange(byte[] bb, int start, int length) throws IOException {
        if (start < 0 || length < 0 || (long) start + length > bb.length) {
            throw new IOException("Bitmap data lies outside the record buffer");
        }
    }

    @Override
    public int getType() {
        return 80;
    }

    @Override
    protected void draw(Renderer r, DrawingContext ctx, int mode) throws MetafileException {
        // The destination keeps bounds' width and height but moves to origin: bounds 5,5 40x30
        // with origin 100,0 draws at 100,0 40x30.
        r.drawImage(
                13369376,
                bitmap.toImage(),
                new Rectangle(origin, bounds.getSize()),
                null
        );
    }

}
