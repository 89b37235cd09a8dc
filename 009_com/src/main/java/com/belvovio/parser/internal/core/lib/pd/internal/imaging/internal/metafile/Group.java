/*
 * Reads a fixed-layout metafile header from a DataReader and turns its device sizes into DPI
 * values and a scaled frame. read keeps two rectangles and the pixel and millimetre sizes and then
 * seeks past the header, and the getters compute results from those stored values.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.metafile;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.geometry.RectangleI;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.geometry.RectangleF;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.util.Convert;

public class Group {

    private RectangleI bounds = RectangleI.EMPTY.copy();

    private RectangleI boundsTwo = RectangleI.EMPTY.copy();

    private int horizontalPixels;

    private int verticalPixels;

    private int horizontalMm;

    private int verticalMm;

    public void read(DataReader reader) {
        reader.readUInt32();
        // This size is used as an absolute stream position at the end of read, so the header must
        // start at offset 0 for the seek to land just after it.
        long size = reader.readUInt32();

        // Both rectangles are stored as left, top, right and bottom values and turned into
        // rectangles.
        RectangleI.fromLtrb(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32()).copyTo(bounds);
        RectangleI.fromLtrb(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32()).copyTo(boundsTwo);

        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();

        horizontalPixels = reader.readInt32();
        verticalPixels = reader.readInt32();
        horizontalMm = reader.readInt32();
        verticalMm = reader.readInt32();

        // Skip other fields.
        reader.getStream().setPosition(size);
    }

    public RectangleI getBounds() {
        return bounds;
    }

    RectangleF getRectangleF() {
        return new RectangleF(
                scale(boundsTwo.getX(), horizontalPixels, horizontalMm),
                scale(boundsTwo.getY(), verticalPixels, verticalMm),
                scale(boundsTwo.getWidth(), horizontalPixels, horizontalMm),
                scale(boundsTwo.getHeight(), verticalPixels, verticalMm));
    }

    private static int scale(float x, int pixels, int mm) {
        // Turns the stored units into pixels as value times pixels over millimetres times 100:
        // 2540 with 1920 pixels over 508 mm gives 96.
        return Convert.toInt32(x * pixels / (mm * 100.0f));
    }

    public float getDpiX() {
        // Pixels per inch from the device size: 1920 pixels over 508 mm gives 1920 / 20 = 96.
        return (float) (horizontalPixels / (horizontalMm / 25.4));
    }

    public float getDpiY() {
        return (float) (verticalPixels / (verticalMm / 25.4));
    }
}
