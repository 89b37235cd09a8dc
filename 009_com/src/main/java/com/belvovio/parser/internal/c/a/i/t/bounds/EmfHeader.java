/*
 * Parses the fixed header record at the start of an EMF stream into two rectangles and two device
 * sizes, then leaves the stream at the end of that record so record playback can follow. Callers
 * read the logical bounds directly and derive a pixel frame and a per-inch ratio from the stored
 * sizes.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.components.vendor.imaging.toolkit.binary.BinaryStreamReader;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.math.AbsMath;

public class EmfHeader {
    private Rectangle2 bounds = Rectangle2.Empty.copy();
    private Rectangle2 frame = Rectangle2.Empty.copy();
    private int frameWidth;
    private int frameHeight;
    private int referenceWidth;
    private int referenceHeight;

    public void readHeader(BinaryStreamReader reader) {
        reader.readUInt32();
        // The second 32-bit field is the header record's byte size; because readHeaders starts at
        // position 0, seeking to this value later lands just past the header.
        long start = reader.readUInt32();
        Rectangle2.create(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32()).copyTo(this.bounds);
        Rectangle2.create(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32()).copyTo(this.frame);
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        // Device size in pixels, followed by the same device measured in millimetres.
        this.frameWidth = reader.readInt32();
        this.frameHeight = reader.readInt32();
        this.referenceWidth = reader.readInt32();
        this.referenceHeight = reader.readInt32();

        reader.getBaseStream().setPosition(start);
    }

    public Rectangle2 getBounds() {
        return this.bounds;
    }

    Rectangle3 getScaledFrame() {
        return new Rectangle3(scaleToPixels(this.frame.getX(), this.frameWidth, this.referenceWidth),
                scaleToPixels(this.frame.getY(), this.frameHeight, this.referenceHeight),
                scaleToPixels(this.frame.getWidth(), this.frameWidth, this.referenceWidth),
                scaleToPixels(this.frame.getHeight(), this.frameHeight, this.referenceHeight));
    }

    /**
     * Frame values are in hundredths of a millimetre, so value * pixels / (100 * millimetres)
     * converts them; 10000 with 1920 pixels over 508 mm gives about 377.95 before the int
     * conversion.
     */
    private static int scaleToPixels(float value, int frameSize, int referenceSize) {
        return AbsMath.toIntFromFloat(value * frameSize / (100 * (float) referenceSize));
    }

    /**
     * With 1920 pixels over 508 mm, 508 / 25.4 = 20 and the result is 96.
     */
    public float getWidthMm() {
        return (float) (this.frameWidth / (this.referenceWidth / 25.4));
    }

    public float getHeightMm() {
        return (float) (this.frameHeight / (this.referenceHeight / 25.4));
    }
}
