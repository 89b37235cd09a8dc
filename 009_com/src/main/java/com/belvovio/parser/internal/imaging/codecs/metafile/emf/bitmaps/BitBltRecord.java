/*
 * Reads one fixed-layout bitmap-transfer record and later draws it. parse walks the payload field
 * by field, checks that both bitmap regions lie inside the record, and hands them to a DataBlock.
 * renderBuffer depends on parse having run first, because it reads the bitmap, origin and frame
 * that parse fills.
 */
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
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class BitBltRecord extends BaseRecord {
    Rectangle bounds;
    Point origin;
    Rectangle frame;
    AffineTransform transform;
    int sourceWidth;
    int sourceHeight;
    int colorUsage;
    DataBlock bitmap;

    @Override
    public void parse(byte[] buffer, int position, int end) throws ImageCodecException, IOException {
        // bitmap offsets are relative to the record start, 8 bytes before the payload
        int originPos = position - 8;
        // Each read is followed by an advance of its width: bounds 16 bytes, each point or
        // dimension 8, the transform 24 and each int 4.
        bounds = ByteReader.readRectangle(buffer, position);
        position += 16;
        origin = ByteReader.readPoint(buffer, position);
        position += 8;
        Point framePos = ByteReader.readPoint(buffer, position);
        position += 8;
        Dimension frameSize = ByteReader.readDimension(buffer, position);
        position += 8;
        frame = new Rectangle(framePos, frameSize);
        transform = ByteReader.readTransform(buffer, position);
        position += 24;
        int bmiOffset = ByteReader.readInt(buffer, position);
        position += 4;
        int bmiLength = ByteReader.readInt(buffer, position);
        position += 4;
        int bitsOffset = ByteReader.readInt(buffer, position);
        position += 4;
        int bitsLength = ByteReader.readInt(buffer, position);
        position += 4;
        sourceWidth = ByteReader.readInt(buffer, position);
        position += 4;
        sourceHeight = ByteReader.readInt(buffer, position);
        position += 4;
        colorUsage = ByteReader.readInt(buffer, position);
        position += 4;
        // Both checks run before any offset is rebased or read, so a bad offset throws before
        // DataBlock touches the buffer. For example, with originPos 100, offset 76, length 40 and
        // end 200, the sum is 216, which is greater than 200, so it throws.
        checkRange(originPos, bmiOffset, bmiLength, end);
        checkRange(originPos, bitsOffset, bitsLength, end);
        bmiOffset += originPos;
        bitmap = new DataBlock();
        bitmap.read(buffer, bmiOffset, bmiLength, originPos + bitsOffset, bitsLength);
    }

    private static void checkRange(int start, int offset, int length, int end) throws IOException {
        // The sum is widened to long so that large offsets cannot wrap to a negative int and pass
        // the test. Negative offsets or lengths are rejected outright.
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
        return 80;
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
        // The destination takes its position from origin and its size from frame, and the source
        // rectangle is passed as null.
        canvas.bitBlt(13369376, bitmap.getBitmap(), new Rectangle(origin, frame.getSize()), null);
    }
}
