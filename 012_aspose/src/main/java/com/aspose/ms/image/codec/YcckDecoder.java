/*
 * Converts three-byte YCbCr pixels into four-byte CMYK-style output. Luma plus table-driven chroma
 * offsets give red, green and blue through a lookup in scale. These become cyan, magenta and
 * yellow fractions, and K is their minimum. The remaining channels are rescaled by 1 - K and
 * stored inverted. The chroma tables are built in the constructor, so they exist before decodeRows
 * runs.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.drawing.core.jpeg.codec.frame.FrameContext;
import com.aspose.ms.common.drawing.jpeg.drawing.util.RangeLimitTable;
import com.aspose.slides.util.common.MathUtil;
import com.aspose.slides.util.util.TypeUtil;

public class YcckDecoder extends PixelConverter {
    private static final int HALF_RANGE = 32768;
    private static final int FRACTION_BITS = 16;
    /**
     * The table is read at scale.offset() plus the computed sum. redFromCr is negative for low Cr
     * bytes, so the offset must leave room for sums below zero.
     */
    private final RangeLimitTable scale = FrameContext.createRangeLimitTable();
    /**
     * Each of the four tables holds 256 entries, indexed by the raw chroma byte and filled by
     * initTables.
     */
    private int[] blueFromCb;
    private int[] greenFromCb;
    private int[] greenFromCr;
    private int[] redFromCr;

    public YcckDecoder(int width, int height, int stride, ByteSource source, Rectangle2 area, ByteSource target, int tolerance) {
        super(width, height, stride, source, area.copy(), target, tolerance);
        // The tables are filled here because decodeRows indexes them for every pixel.
        initTables();
    }

    @Override
    protected void decodeRows(byte[] source, int sourceOffset, int row, int blockStride, int blockHeight, byte[] target, int targetOffset, int width) {
        // Each row starts stride bytes apart in the source and width slots apart in the target, and
        // each three-byte triple writes four target bytes.
        for(int line = 0; line < blockHeight; ++line) {
            int index = line * width + targetOffset;
            int rowEnd = sourceOffset + this.stride * line + blockStride * 3;
            // The source step is three bytes, so only Y, Cb and Cr are read. The loop stops
            // blockStride triples after the row start.
            for(int offset = sourceOffset + this.stride * line; offset < rowEnd; offset += 3) {
                short y = TypeUtil.toShort(source[offset], 6);
                short cb = TypeUtil.toShort(source[offset + 1], 6);
                short cr = TypeUtil.toShort(source[offset + 2], 6);
                // cr and cb index the 256-entry tables directly, so their values must lie in
                // 0..255.
                int red = TypeUtil.toInt(this.scale.values()[this.scale.offset() + y + this.redFromCr[cr]], 6);
                // The two green terms stay in 16.16 form and are summed before a single shift by
                // 16, so they are rounded only once. greenFromCb carries the 32768 half used for
                // that rounding.
                int green = TypeUtil.toInt(this.scale.values()[this.scale.offset() + y + IntMath.shiftRight(this.greenFromCb[cb] + this.greenFromCr[cr], 16)], 6);
                int blue = TypeUtil.toInt(this.scale.values()[this.scale.offset() + y + this.blueFromCb[cb]], 6);
                double c = 1 - red / 255.0;
                double m = 1 - green / 255.0;
                double yVal = 1 - blue / 255.0;
                // k is the smallest of the three fractions, the black part they share. Red 255,
                // green 128 and blue 0 give c 0, m about 0.5, y 1 and k 0.
                double k = MathUtil.min(MathUtil.min(MathUtil.min(1.0, c), m), yVal);
                double c2;
                double m2;
                // When k is almost 1 the pixel is fully black, and dividing by 1 - k would explode, so
                // cyan, magenta and yellow are set to zero.
                if (MathUtil.abs(k - 1.0) < 0.001) {
                    int cleared = 0;
                    c2 = m2 = yVal = 0;
                } else {
                    // Remove the shared black part from the channels
                    c2 = 1.0 - (c - k) / (1.0 - k);
                    m2 = 1.0 - (m - k) / (1.0 - k);
                    yVal = 1.0 - (yVal - k) / (1.0 - k);
                }

                target[index++] = TypeUtil.toByte(MathUtil.max(MathUtil.min(c2 * 255.0, 255.0), 0.0), 14);
                target[index++] = TypeUtil.toByte(MathUtil.max(MathUtil.min(m2 * 255.0, 255.0), 0.0), 14);
                target[index++] = TypeUtil.toByte(MathUtil.max(MathUtil.min(yVal * 255.0, 255.0), 0.0), 14);
                // K is stored without inversion. Red, green and blue all 0 give k exactly 1, so
                // that pixel is written as 0, 0, 0, 255.
                target[index++] = TypeUtil.toByte(MathUtil.max(MathUtil.min(k * 255.0, 255.0), 0.0), 14);
            }
        }

    }

    // Rounded 16.16 fixed-point value
    private static int toFixed16(double value) {
        // For 1.402 this is 91881.472 + 0.5 = 91881.972 before conversion to int.
        double scaled = value * 65536.0 + 0.5;
        return TypeUtil.toInt(scaled, 14);
    }

    private void initTables() {
        this.redFromCr = new int[256];
        this.blueFromCb = new int[256];
        this.greenFromCr = new int[256];
        this.greenFromCb = new int[256];
        int cb = -128;
        int cr = -128;

        // cb and cr run from -128 to 127 as i runs over 0..255, so entry 128 is neutral chroma.
        // There redFromCr, blueFromCb and greenFromCr are 0 and greenFromCb is 32768, which adds
        // nothing after the shift.
        for(int i = 0; i < 256; ++i, ++cb, ++cr) {
            // The red and blue terms are rounded with +32768 and shifted down now, so decodeRows
            // adds them to y directly.
            this.redFromCr[i] = IntMath.shiftRight(toFixed16(1.402) * cr + 32768, 16);
            this.blueFromCb[i] = IntMath.shiftRight(toFixed16(1.772) * cb + 32768, 16);
            this.greenFromCr[i] = -toFixed16(0.71414) * cr;
            this.greenFromCb[i] = -toFixed16(0.34414) * cb + 32768;
        }

    }
}
