package com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps;

import com.belvovio.parser.internal.c.a.e.i.as.DataBlock;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bj.Canvas;
import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.IOException;

/**
 * Class for image drawing onto a parallelogram
 */
public final class ParallelogramRecord extends BaseRecord {
    /**
     * Three corner points
     */
    Point[] corners;

    /**
     * Transformation matrix
     */
    AffineTransform transform;

    /**
     * Source area
     */
    Rectangle rect;

    /**
     * The source image
     */
    DataBlock image;

    Point anchor;

    /**
     * Drawing mode
     */
    int mode;

    /**
     * The second image
     */
    DataBlock mask;

    int flags;

    Point origin;

    /**
     * Rectangle bounds
     */
    Rectangle bounds;

    Color color;

    /**
     * Three corners of rect, transformed by the matrix
     */
    Point2D[] points;

    /**
     * Default constructor
     */
    public ParallelogramRecord() {
        corners = new Point[3];
    }

    /**
     * Returns the record type
     *
     * @return The record type code
     */
    @Override
    public int typeCode() {
        return 0x4f;
    }

    /**
     * Parses record
     *
     * @param wmf  Data to read the record from
     * @param pos  Position of the record
     * @param size Size of the record
     * @throws ImageCodecException
     * @throws IOException
     */
    @Override
    public void parse(byte[] wmf, int pos, int size) throws ImageCodecException, IOException {
        int sof = pos - 8;

        bounds = ByteReader.readRectangle(wmf, pos);
        pos += 0x10;

        for (int i = 0; i < 3; ++i) {
            Point p = ByteReader.readPoint(wmf, pos);
            corners[i] = p;
            pos += 8;
        }

        Point position = ByteReader.readPoint(wmf, pos);
        pos += 8;

        Dimension dimensions = ByteReader.readDimension(wmf, pos);
        pos += 8;

        rect = new Rectangle(position, dimensions);

        transform = ByteReader.readTransform(wmf, pos);
        pos += 0x18;

        color = ByteReader.readColor(wmf, pos);
        pos += 4;

        flags = ByteReader.readInt(wmf, pos);
        pos += 4;

        int src = ByteReader.readInt(wmf, pos);
        pos += 4;
        int srcLength = ByteReader.readInt(wmf, pos);
        pos += 4;
        int mask = ByteReader.readInt(wmf, pos);
        pos += 4;
        int maskLength = ByteReader.readInt(wmf, pos);
        pos += 4;

        anchor = ByteReader.readPoint(wmf, pos);
        pos += 8;

        mode = ByteReader.readInt(wmf, pos);
        pos += 4;
        int transSrc = ByteReader.readInt(wmf, pos);
        pos += 4;

        int transSrcLength = ByteReader.readInt(wmf, pos);
        pos += 4;

        int transMask = ByteReader.readInt(wmf, pos);
        pos += 4;
        int transMaskLength = ByteReader.readInt(wmf, pos);
        pos += 4;

        int srcStart = sof + src; //add offset
        image = new DataBlock();
        image.load(wmf, srcStart, srcLength,
                sof + mask, maskLength);
        // load second image
        int dstStart = sof + transSrc;
        this.mask = new DataBlock();
        this.mask.load(wmf, dstStart, transSrcLength,
                sof + transMask, transMaskLength);
        points = new Point2D[]{
                new Point2D.Float(rect.x, rect.y),
                new Point2D.Float(rect.x + rect.width, rect.y),
                new Point2D.Float(rect.x, rect.y + rect.height)};

        transform.transform(points, 0, points, 0, 3);
    }

    /**
     * Renders image
     *
     * @param c     Canvas to render the image on
     * @param ctx   Context for rendering
     * @param depth Current depth in record tree
     * @throws ImageCodecException
     */
    @Override
    protected void renderBuffer(Canvas c, RenderContext ctx, int depth) throws ImageCodecException {
        c.drawParallelogramImage(image.getImage(), corners, points);
    }

}
