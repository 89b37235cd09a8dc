package com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps;

import com.belvovio.parser.internal.c.a.e.i.aq.RecordWrapper;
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
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

/**
 * Transformed image
 */
public final class TransformedImageRecord extends BaseRecord {
    /**
     * Transformation matrix represented by AffineTransform object
     */
    AffineTransform matrix;

    /**
     * Destination area
     */
    Rectangle clip;

    /**
     * Image frame
     */
    Rectangle frame;

    /**
     * Image instance
     */
    DataBlock image;

    /**
     * Rectangle bounds
     */
    Rectangle bounds;

    byte flagA;
    byte flagB;
    byte flagC;
    /**
     * When 1, an image without alpha channel is copied to an ARGB image
     */
    byte flagD;

    Color color;
    int mode;

    /**
     * The transformation of the image to canvas
     */
    private AffineTransform transform;

    /**
     * Returns the record type
     *
     * @return The record type code
     */
    @Override
    public int typeCode() {
        return 0x72;
    }

    @Override
    public void parse(byte[] wmf, int pos, int size) throws ImageCodecException, IOException {
        int origin = pos;

        bounds = ByteReader.readRectangle(wmf, pos);
        pos += 0x10;

        clip = new Rectangle(ByteReader.readPoint(wmf, pos), ByteReader.readDimension(wmf, pos + 8));
        pos += 0x10;

        flagA = wmf[pos++];
        flagB = wmf[pos++];
        flagC = wmf[pos++];
        flagD = wmf[pos++];

        Point position = ByteReader.readPoint(wmf, pos);
        pos += 0x8;
        matrix = ByteReader.readTransform(wmf, pos);
        pos += 0x18;
        color = ByteReader.readColor(wmf, pos);
        pos += 4;
        mode = ByteReader.readInt(wmf, pos);
        pos += 4;
        int src = ByteReader.readInt(wmf, pos) - 8;

        pos += 4;

        int srcLength = ByteReader.readInt(wmf, pos);
        pos += 4;
        int mask = ByteReader.readInt(wmf, pos) - 8;
        pos += 4;
        int maskLength = ByteReader.readInt(wmf, pos);
        pos += 4;
        Dimension frameDimensions = ByteReader.readDimension(wmf, pos);
        pos += 8;

        frame = new Rectangle(position, frameDimensions);

        int srcStart = origin + src;
        int maskStart = origin + mask;

        if (outOfRange(srcStart, srcLength, wmf.length)
                || (maskLength != 0 && outOfRange(maskStart, maskLength, wmf.length))) {
            throw new IOException("Bitmap data lies outside the buffer");
        }

        image = new DataBlock();
        image.load(wmf, srcStart, srcLength, maskStart, maskLength);

        stripAlpha();
    }

    /**
     * Tells whether a block of data does not fit into the buffer
     */
    private static boolean outOfRange(int start, int length, int limit) {
        return start < 0 || length < 0 || (long) start + length > limit;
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
    public void renderBuffer(Canvas c, RenderContext ctx, int depth) throws ImageCodecException {
        if (transform == null) {
            Rectangle pre = new Rectangle(frame);
            Rectangle dim = matrix.createTransformedShape(pre).getBounds();

            double sx = clip.getWidth() / dim.width;
            double sy = clip.getHeight() / dim.height;
            transform = new AffineTransform(sx, 0, 0,
                    sy, clip.x - sx * dim.x, clip.y - sy * dim.y);
        }
        c.setRecord(new RecordWrapper(this));
        c.drawTransformedImage(image.getImage(), transform);
        c.endRecord(-1);
    }

    /**
     * Copies the image into an ARGB image when it has no alpha channel and flagD is 1
     */
    private void stripAlpha() {
        if ((image.getImage().getColorModel().hasAlpha() == false) &&
                (flagD == 1))
            image.setImage(copyPixels(image.getImage()));
    }

    /**
     * Makes new image instance and copies the data from other image
     *
     * @param source Image to copy from
     * @return New image instance with the pixel data
     */
    private BufferedImage copyPixels(BufferedImage source) {
        BufferedImage target = new BufferedImage(source.getWidth(),
                source.getHeight(), BufferedImage.TYPE_INT_ARGB);

        DataBufferInt tgt = (DataBufferInt) target.getRaster().
                getDataBuffer();
        DataBufferInt src = (DataBufferInt) source.getRaster().
                getDataBuffer();

        int[] srcData = src.getData();
        int[] tgtData = tgt.getData();

        System.arraycopy(srcData, 0, tgtData, 0, srcData.length);

        return target;
    }

    public byte getFlagD() {
        return flagD;
    }

    public byte getFlagC() {
        return flagC;
    }
}
