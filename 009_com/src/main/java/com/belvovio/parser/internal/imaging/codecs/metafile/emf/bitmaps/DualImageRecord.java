/*
 * Parses a record with a bounds rectangle, a destination area, a drawing mode, a transform, a
 * color and two images, each given as bitmap and mask offset/length pairs. It loads each pair into
 * its own DataBlock. The record has no renderBuffer override, so BaseRecord.render calls
 * canvas.prepare() and then the inherited empty renderBuffer.
 */
package com.belvovio.parser.internal.imaging.codecs.metafile.emf.bitmaps;

import com.belvovio.parser.internal.c.a.e.i.as.DataBlock;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bk.ByteReader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

/**
 * Class for image drawing with a second image
 */
public final class DualImageRecord extends BaseRecord {
    /**
     * Transformation matrix
     */
    AffineTransform transform;

    /**
     * Destination area
     */
    Rectangle clipBounds;

    /**
     * The source image
     */
    DataBlock image;

    /**
     * Point read right after the first image's offset pairs.
     */
    Point anchor;


    /**
     * Drawing mode
     */
    int kind;

    int flags;

    /**
     * Point read right after the drawing mode.
     */
    Point origin;

    /**
     * Rectangle bounds
     */
    Rectangle bounds;

    Color color;

    /**
     * Int read after anchor, just before the second image's offset pairs.
     */
    int mode;

    /**
     * Second image, loaded from the transSrc/transMask pairs, not from the first image's mask.
     */
    DataBlock mask;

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
        // Stored offsets count from 8 bytes before pos. For example, pos 108 gives sof 100, so a
        // src of 80 starts the bitmap at 180.
        int sof = pos - 8;

        bounds = ByteReader.readRectangle(wmf, pos);
        pos += 0x10;

        Point position = ByteReader.readPoint(wmf, pos);
        pos += 0x8;

        // Position and dimensions, 16 bytes together, form clipBounds.
        Dimension dimensions = ByteReader.readDimension(wmf, pos);
        pos += 8;

        clipBounds = new Rectangle(position, dimensions);

        kind = ByteReader.readInt(wmf, pos);
        pos += 4;

        origin = ByteReader.readPoint(wmf, pos);
        pos += 8;

        // The transform takes 0x18 (24) bytes.
        transform = ByteReader.readTransform(wmf, pos);
        pos += 0x18;

        color = ByteReader.readColor(wmf, pos);
        pos += 4;

        flags = ByteReader.readInt(wmf, pos);
        pos += 4;

        // First image: bitmap offset and length, then mask offset and length.
        int src = ByteReader.readInt(wmf, pos);
        pos += 4;
        int srcLength = ByteReader.readInt(wmf, pos);
        pos += 4;

        // This local int shadows the mask field, which is why the field is written later as
        // this.mask.
        int mask = ByteReader.readInt(wmf, pos);
        pos += 4;
        int maskLength = ByteReader.readInt(wmf, pos);
        pos += 4;

        anchor = ByteReader.readPoint(wmf, pos);
        pos += 8;

        mode = ByteReader.readInt(wmf, pos);
        pos += 4;
        // Second image pairs. They end the fixed part at pos + 120.
        int transSrc = ByteReader.readInt(wmf, pos);
        pos += 4;

        int transSrcLength = ByteReader.readInt(wmf, pos);
        pos += 4;

        int transMask = ByteReader.readInt(wmf, pos);
        pos += 4;
        int transMaskLength = ByteReader.readInt(wmf, pos);
        pos += 4;

        // Each start is sof plus the stored offset.
        int srcStart = sof + src; //add offset
        image = new DataBlock();
        image.load(wmf, srcStart, srcLength,
                sof + mask, maskLength);
        // load second image
        int dstStart = sof + transSrc;
        this.mask = new DataBlock();
        this.mask.load(wmf, dstStart, transSrcLength,
                sof + transMask, transMaskLength);

    }

    /**
     * Returns the record type
     *
     * @return The record type code
     */
    @Override
    public int typeCode() {
        // Fixed type code 0x4e, independent of the parsed data.
        return 0x4e;
    }

}
