package com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps;

import com.belvovio.parser.internal.c.a.e.i.as.DataBlock;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bj.Canvas;
import com.belvovio.parser.internal.c.a.e.i.bj.Painter;
import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Class for image drawing
 */
public final class ImageRecord extends BaseRecord {
    /**
     * Transformation matrix
     */
    AffineTransform transform;

    /**
     * Destination area
     */
    Rectangle clipBounds;

    Point origin;

    /**
     * Rectangle bounds
     */
    Rectangle bounds;

    Color color;

    /**
     * Image instance
     */
    DataBlock image;

    /**
     * Drawing mode
     */
    int kind;

    int flags;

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

        Point position = ByteReader.readPoint(wmf, pos);
        pos += 0x8;

        Dimension dimensions = ByteReader.readDimension(wmf, pos);
        pos += 8;

        clipBounds = new Rectangle(position, dimensions);

        kind = ByteReader.readInt(wmf, pos);
        pos += 4;

        origin = ByteReader.readPoint(wmf, pos);
        pos += 8;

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

        int srcStart = sof + src;

        if (src != 0) {
            image = new DataBlock();
            image.load(wmf, srcStart, srcLength,
                    sof + mask, maskLength);
        }
    }

    /**
     * Returns the record type
     *
     * @return The record type code
     */
    @Override
    public int typeCode() {
        return 0x4c;
    }

    /**
     * Rendering operation
     *
     * @param c     The graphics canvas
     * @param ctx   Rendering context
     * @param depth Recursion depth
     * @throws ImageCodecException
     */
    @Override
    public void renderBuffer(Canvas c, RenderContext ctx, int depth)
            throws ImageCodecException {
        if (image != null) {
            BufferedImage bi = image.getImage();

            Rectangle shape = normalize(clipBounds);

            c.drawRasterImage(kind, bi, shape, null);

        } else {
            if (kind == 0xf00021) {
                c.fillRectangle(clipBounds);

            } else if (kind == 0x5a0049) {
                c.paintRectangle(Painter.PATTERN_XOR, clipBounds);
            } else if (kind == 0xa000c9) {
                c.paintRectangle(Painter.PATTERN_AND, clipBounds);
            } else if (kind == 0xaa0029) {
                c.paintRectangle(Painter.DESTINATION, clipBounds);
            }
        }
    }

    /**
     * Normalizes the bounds (ensure that width and height of
     * rectangle are positive numbers)
     *
     * @param b Bounds to normalize
     * @return The result of normalization
     */
    private Rectangle normalize(Rectangle b) {
        int h = b.height;
        int w = b.width;

        if ((h < 0) || (w < 0)) {
            int x = b.x;
            int y = b.y;

            if (h < 0) {
                h = -h;
                y = y - h;
            }

            if (w < 0) {
                w = -w;
                x = x - w;
            }

            b = new Rectangle(x, y, w, h);

        }

        return b;
    }

}
