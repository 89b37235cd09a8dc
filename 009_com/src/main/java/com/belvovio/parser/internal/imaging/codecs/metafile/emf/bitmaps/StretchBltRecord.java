package com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.dib.DataBlock;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.io.ByteReader;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.rendering.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

/**
 * The StretchBlt record type.
 */
public final class StretchBltRecord extends BaseRecord {
    Rectangle srcRect;
    AffineTransform transform;
    Rectangle destRect;
    int rasterOp;
    int colorUsage;
    DataBlock bitmap;
    Rectangle bounds;
    Color bkColor;

    /**
     * Parses the record from the buffer.
     *
     * @param buffer   the buffer specified.
     * @param position the position within the buffer.
     * @param end      the position within the buffer when operation must be stopped.
     */
    @Override
    public void parse(byte[] buffer, int position, int end) throws ImageCodecException, IOException {
        // bitmap offsets are relative to the record start, 8 bytes before the payload
        int originPos = position - 8;
        // The payload is 100 bytes, read in this order: bounds, destination point and size, raster
        // op, source point, transform, background colour, colour usage, the four bitmap offset and
        // length ints, then the source size.
        bounds = ByteReader.readRectangle(buffer, position);
        position += 16;
        final Point destPt = ByteReader.readPoint(buffer, position);
        position += 8;
        final Dimension destSize = ByteReader.readDimension(buffer, position);
        position += 8;
        destRect = new Rectangle(destPt, destSize);
        rasterOp = ByteReader.readInt(buffer, position);
        position += 4;
        // The source point is kept until the source size at the end of the payload is read, and
        // srcRect is then built from both.
        final Point sourcePt = ByteReader.readPoint(buffer, position);
        position += 8;
        transform = ByteReader.readTransform(buffer, position);
        position += 24;
        bkColor = ByteReader.readColor(buffer, position);
        position += 4;
        colorUsage = ByteReader.readInt(buffer, position);
        position += 4;
        final int bmiOffset = ByteReader.readInt(buffer, position);
        position += 4;
        final int bmiLength = ByteReader.readInt(buffer, position);
        position += 4;
        final int bitsOffset = ByteReader.readInt(buffer, position);
        position += 4;
        final int bitsLength = ByteReader.readInt(buffer, position);
        position += 4;
        final Dimension sourceSize = ByteReader.readDimension(buffer, position);
        position += 8;
        srcRect = new Rectangle(sourcePt, sourceSize);
        // Both checks run before DataBlock is created. A bad offset or length therefore throws and
        // leaves bitmap unassigned.
        checkRange(originPos, bmiOffset, bmiLength, end);
        checkRange(originPos, bitsOffset, bitsLength, end);
        this.bitmap = new DataBlock();
        // Adding the record start turns each relative offset into a buffer index.
        this.bitmap.read(buffer, originPos + bmiOffset, bmiLength, originPos + bitsOffset, bitsLength);
    }

    /**
     * A negative offset or length is rejected. The long sum keeps offset plus length from wrapping
     * past the int range into a small value that would pass.
     */
    private static void checkRange(int start, int offset, int length, int end) throws IOException {
        if (offset < 0 || length < 0 || (long) start + offset + length > end) {
            throw new IOException("Bitmap data exceeds record bounds");
        }
    }

    /**
     * It always has the same value for this record type.
     *
     * @return the record type code.
     */
    @Override
    public int typeCode() {
        return 77;
    }

    /**
     * Renders current record onto the specified canvas.
     *
     * @param canvas  the canvas object
     * @param context the rendering context
     * @param index   the current record index
     */
    @Override
    protected void renderBuffer(Canvas canvas, RenderContext context, int index) throws ImageCodecException {
        // Unlike BitBltRecord, the raster operation and both rectangles here are taken from the
        // record.
        canvas.bitBlt(rasterOp, bitmap.getBitmap(), destRect, srcRect);
    }
}
