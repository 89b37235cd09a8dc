/*
 * Parses a record that maps a bitmap onto three destination points and keeps a mask alongside it.
 * read consumes 132 fixed payload bytes. These hold three points, a bounds rectangle, a transform,
 * color, usage and the image ranges, then the mask origin, raster code and mask ranges. After both
 * bitmaps decode, read maps three corners of bounds through the transform and stores them. draw
 * passes those corners to the renderer with the raw points and the image.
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
import java.awt.geom.Point2D;
import java.io.IOException;

public final class PolyTransformBitmapRecord extends MetafileRecord {

    Rectangle frame;
    /**
     * Always three entries, allocated with the record and filled in place by read.
     */
    Point[] points = new Point[3];
    Rectangle bounds;
    AffineTransform transform;
    Color color;
    int usage;
    Bitmap bitmap;

    Point origin;
    int rasterOp;
    Bitmap mask;

    /**
     * Top-left, top-right and bottom-left corners of bounds after the transform; set only at the
     * end of a read that succeeds.
     */
    Point2D[] transformedPoints;

    @Override
    public void read(byte[] bb, int offset, int size) throws MetafileException, IOException {
        // Offsets stored in the record count from 8 bytes before the payload.
        int baseOffset = offset - 8;
        frame = ByteArrayReader.readRectangle(bb, offset);
        offset += 16;
        for (int i = 0; i < 3; i++) {
            points[i] = ByteArrayReader.readPoint(bb, offset);
            offset += 8;
        }
        Point pos = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        Dimension size2 = ByteArrayReader.readDimension(bb, offset);
        offset += 8;
        bounds = new Rectangle(pos, size2);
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
        origin = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        rasterOp = ByteArrayReader.readInt(bb, offset);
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
        // The mask ranges are checked only after the image has decoded, so a bad mask range leaves
        // bitmap already assigned.
        start = baseOffset + offMask;
        checkRange(bb, start, cbMask);
        checkRange(bb, baseOffset + offBmiMask, cbBmiMask);
        mask = new Bitmap();
        mask.decode(bb, start, cbMask, baseOffset + offBmiMask, cbBmiMask);
        // The corners need both bounds and transform, so this must stay after both are read.
        // Example: bounds 0,0 10x20 under a scale of 2 gives 0,0 then 20,0 then 0,40.
        transformedPoints = new Point2D[] {
            new Point2D.Float(bounds.x, bounds.y),
            new Point2D.Float(bounds.x + bounds.width, bounds.y),
            new Point2D.Float(bounds.x, bounds.y + bounds.height)
        };
        // Source and destination are the same array, so each corner is overwritten with its
        // transformed value.
        transform.transform(transformedPoints, 0, transformedPoints, 0, 3);
    }

    /**
     * Rejects ranges that start or size negative or run past bb.length; the long sum prevents int
     * wraparound.
     */
    private static void checkRange(byte[] bb, int start, int length) throws IOException {
        if (start < 0 || length < 0 || (long) start + length > bb.length) {
            throw new IOException("Bitmap data lies outside the record buffer");
        }
    }

    @Override
    public int getType() {
        return 79;
    }

    @Override
    protected void draw(Renderer r, DrawingContext ctx, int mode) throws MetafileException {
        r.drawImageToPoints(bitmap.toImage(), points, transformedPoints);
    }

}
