package com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.dib.DataBlock;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.io.ByteReader;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.rendering.Canvas;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * The StretchDIBits record type.
 */
public final class StretchDibRecord extends BaseRecord {
    Rectangle srcRect;
    Rectangle destRect;
    int colorUsage;
    int rasterOp;
    Rectangle bounds;
    DataBlock bitmap;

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
        // The payload is 72 bytes. The destination size comes last, after the raster op, so destPt
        // is kept until then.
        bounds = ByteReader.readRectangle(buffer, position);
        position += 16;
        final Point destPt = ByteReader.readPoint(buffer, position);
        position += 8;
        // The source point and size are adjacent, so both are read from one position, which then
        // advances by 16 in a single step.
        srcRect = new Rectangle(ByteReader.readPoint(buffer, position),
                ByteReader.readDimension(buffer, position + 8));
        position += 16;
        final int bmiOffset = ByteReader.readInt(buffer, position);
        position += 4;
        final int bmiLength = ByteReader.readInt(buffer, position);
        position += 4;
        final int bitsOffset = ByteReader.readInt(buffer, position);
        position += 4;
        final int bitsLength = ByteReader.readInt(buffer, position);
        position += 4;
        colorUsage = ByteReader.readInt(buffer, position);
        position += 4;
        rasterOp = ByteReader.readInt(buffer, position);
        position += 4;
        final Dimension destSize = ByteReader.readDimension(buffer, position);
        position += 8;
        destRect = new Rectangle(destPt, destSize);
        // Validation comes before DataBlock is created. A range that runs past end throws
        // IOException and leaves bitmap unassigned.
        checkRange(originPos, bmiOffset, bmiLength, end);
        checkRange(originPos, bitsOffset, bitsLength, end);
        bitmap = new DataBlock();
        bitmap.read(buffer, originPos + bmiOffset, bmiLength, originPos + bitsOffset, bitsLength);
    }

    /**
     * A negative offset or length is rejected. Summing in long stops a large offset plus length
     * from wrapping to a small int that would pass.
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
        return 81;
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
        // destRect and srcRect are both read from the record and may differ in size.
        canvas.bitBlt(rasterOp, bitmap.getBitmap(), destRect, srcRect);
    }
}
