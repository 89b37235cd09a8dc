/*
 * Holds the device part of a metafile header: map mode, logical bounds, pixel size, reference
 * units, flags, a stored checksum and a resolution used for scaling. The scale methods convert
 * between logical and device values by the ratio resolution / referenceUnits, and leave values
 * unchanged when referenceUnits is 0. computeChecksum XORs the header words so that
 * isChecksumValid can compare the result with the stored checksum.
 */
package com.belvovio.parser.internal.core.engine.imaging.tools.metafile;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.engine.imaging.tools.math.AbsMath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class MetafileDevice
{
    private Size2 pixelSize;
    private Rectangle2 logicalBounds;
    private int checksum;
    private int mapMode;
    private int referenceUnits;
    private int flags;
    private int resolution;
    
    public MetafileDevice() {
        this.pixelSize = new Size2();
        this.logicalBounds = new Rectangle2();
    }
    
    public int getChecksum() {
        return this.checksum;
    }
    
    public void setChecksum(final int checksum) {
        this.checksum = checksum;
    }
    
    public int getMapMode() {
        return this.mapMode;
    }
    
    public void setMapMode(final int mapMode) {
        this.mapMode = mapMode;
    }
    
    public int getReferenceUnits() {
        return this.referenceUnits;
    }
    
    public void setReferenceUnits(final int referenceUnits) {
        this.referenceUnits = referenceUnits;
    }
    
    public int getFlags() {
        return this.flags;
    }
    
    public void setFlags(final int flags) {
        this.flags = flags;
    }
    
    public Rectangle2 getLogicalBounds() {
        return this.logicalBounds;
    }
    
    /**
     * The argument is the source: its values are copied into the held bounds.
     */
    public void copyBoundsTo(final Rectangle2 rectangle2) {
        rectangle2.copyTo(this.logicalBounds);
    }
    
    public Size2 getPixelSize() {
        return this.pixelSize;
    }
    
    public void copyPixelSizeTo(final Size2 size2) {
        size2.copyTo(this.pixelSize);
    }
    
    /**
     * The pixel size scaled to device units and rounded; e.g. a width of 1440 with referenceUnits
     * 1440 and resolution 96 gives 96.
     */
    public Size2 getDeviceSize() {
        return new Size2(this.scaleToInt(this.pixelSize.getWidth()), this.scaleToInt(this.pixelSize.getHeight()));
    }
    
    public void setResolution(final int resolution) {
        this.resolution = resolution;
    }
    
    // XOR of the header words, with the flags split into low and high halves.
    public long computeChecksum() {
        // Starts from the XOR of two constant words, then folds in mapMode, the four bounds edges,
        // referenceUnits and both halves of flags. The edges are masked to 16 bits, so a left edge
        // of -1 contributes 0xFFFF.
        long n = 0L ^ 0xCDD7L ^ 0x9AC6L;
        long n2 = n ^ this.mapMode;
        long n3 = n2 ^ (0xFFFFL & this.logicalBounds.getLeft());
        long n4 = n3 ^ (0xFFFFL & this.logicalBounds.getTop());
        long n5 = n4 ^ (0xFFFFL & this.logicalBounds.getRight());
        long n6 = n5 ^ (0xFFFFL & this.logicalBounds.getBottom());
        n = n6 ^ this.referenceUnits;
        n2 = n ^ ((long)this.flags & 0xFFFFL);
        // Masking before the shift keeps the high half positive; e.g. flags 0x00010002 contribute
        // 0x0002 and then 0x0001.
        n3 = n2 ^ (((long)this.flags & 0xFFFF0000L) >> 16);
        return n3;
    }
    
    public boolean isChecksumValid() {
        return this.computeChecksum() == this.checksum;
    }
    
    public int scaleToInt(final int n) {
        return AbsMath.roundToInt(this.scaleToFloat(n));
    }
    
    /**
     * Logical to device, computed in float; e.g. n = 2880 with resolution 96 and referenceUnits
     * 1440 gives 192.
     */
    public float scaleToFloat(final int n) {
        float n2;
        if (this.referenceUnits != 0) {
            n2 = (float)n * this.resolution / this.referenceUnits;
        }
        else {
            n2 = (float)n;
        }
        return n2;
    }
    
    /**
     * Inverse of scaleToFloat, computed in double; e.g. 192 * 1440 / 96 = 2880. Whenever
     * referenceUnits is set, resolution must be non-zero, since a zero divisor gives an infinite
     * or NaN value before conversion.
     */
    public int scaleFromInt(final int n) {
        int scaled;
        if (this.referenceUnits != 0) {
            scaled = AbsMath.convertToInt((double)n * this.referenceUnits / this.resolution);
        }
        else {
            scaled = n;
        }
        return scaled;
    }
    
    /**
     * The same direction as scaleFromInt, but it takes a float and rounds with MathHelper.round;
     * the product with referenceUnits is formed in float before it is widened.
     */
    public final int roundScale(final float n) {
        return TypeHelper.toInt(this.referenceUnits != 0 ? MathHelper.round((double)(n * this.referenceUnits) / this.resolution) : n);
    }
    
    /**
     * Each of the four components is scaled on its own, with no rounding shared between them.
     */
    public Rectangle2 scaleRectangle(final Rectangle2 rectangle2) {
        return new Rectangle2(this.scaleFromInt(rectangle2.getLeft()), this.scaleFromInt(rectangle2.getTop()), this.scaleFromInt(rectangle2.getWidth()), this.scaleFromInt(rectangle2.getHeight()));
    }
    
    public final Rectangle2 convertRectangle(final RectangleF rectangleF) {
        return new Rectangle2(this.roundScale(rectangleF.getLeft()), this.roundScale(rectangleF.getTop()), this.roundScale(rectangleF.getWidth()), this.roundScale(rectangleF.getHeight()));
    }
}
