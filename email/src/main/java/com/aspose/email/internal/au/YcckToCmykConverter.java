/*
 * Turns pixels of three bytes, Y, Cb and Cr, into four CMYK bytes. The constructor builds four
 * chroma tables once and takes the shared range-limit table. convertLine then rebuilds each
 * pixel's RGB through those tables, derives C, M, Y and K as doubles, and writes the four channels
 * scaled back to 0–255.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.jpeg.BitMath;
import com.aspose.email.internal.jpeg2.ImageReaderContext;
import com.aspose.email.internal.jpeg2.Segment;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;

class YcckToCmykConverter extends PixelConverter {
    private final Segment colorTable;
    private int[] cbBlueTable;
    private int[] cbGreenTable;
    private int[] crGreenTable;
    private int[] crRedTable;

    public YcckToCmykConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);


        // Lookups index this table at getOffset() + y + a chroma term, and that sum can fall below
        // or above the 0–255 range of y.
        this.colorTable = ImageReaderContext.getRangeLimitTable();

        initTables();
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        // Reads three bytes per pixel but writes four, row by row within the rectangle.
        for (int row = 0; row < rows; row++) {
            int index = destOffset + row * destStride;
            // Source rows advance by srcLineSize and destination rows by destStride, so each side
            // may carry its own row padding.
            int i = srcOffset + row * this.srcLineSize;
            for (int x = 0; x < columns; x++, i += 3) {
                short y = (short) (src[i] & 255);
                short cb = (short) (src[i + 1] & 255);
                short cr = (short) (src[i + 2] & 255);

                int r = this.colorTable.getBytes()[this.colorTable.getOffset() + y + this.crRedTable[cr]] & 255;
                // The two green terms are still 16.16 values, so they are added before the shift
                // by 16. For cb = cr = 128 the sum is 32768, the shift gives 0, and g equals y.
                int g = this.colorTable.getBytes()[this.colorTable.getOffset() + y + BitMath.shiftRight(this.cbGreenTable[cb] + this.crGreenTable[cr], 16)] & 255;
                int b = this.colorTable.getBytes()[this.colorTable.getOffset() + y + this.cbBlueTable[cb]] & 255;

                // r, g and b are 0–255 here, so they are scaled to 0..1 first.
                double c = 1 - r / 255D;
                double m = 1 - g / 255D;
                double ye = 1 - b / 255D;

                // k never exceeds 1.
                double k = BitUtils.min(BitUtils.min(BitUtils.min(1.0D, c), m), ye);

                double dm;
                double dc;
                // Near k = 1 the division by 1 - k would blow up, so cyan, magenta and ye become 0.
                if (BitUtils.abs(k - 1.0D) < 0.001D) {
                    int ky = 0;
                    dc = dm = ye = 0;
                } else {
                    // Example: r = 255, g = 0, b = 0 gives c = 0, m = ye = 1 and k = 0, so dc = 1
                    // and dm = ye = 0, written as 255, 0, 0, 0.
                    dc = 1.0D - (c - k) / (1.0D - k);
                    dm = 1.0D - (m - k) / (1.0D - k);
                    ye = 1.0D - (ye - k) / (1.0D - k);
                }

                // Each channel is scaled by 255 and clamped to 0–255 before narrowing. Order is C, M,
                // Y, K.
                dest[(index++)] = ((byte) (int) BitUtils.max(BitUtils.min(dc * 255D, 255D), 0.0D));
                dest[(index++)] = ((byte) (int) BitUtils.max(BitUtils.min(dm * 255D, 255D), 0.0D));
                dest[(index++)] = ((byte) (int) BitUtils.max(BitUtils.min(ye * 255D, 255D), 0.0D));
                dest[(index++)] = ((byte) (int) BitUtils.max(BitUtils.min(k * 255D, 255D), 0.0D));
            }
        }
    }

    // Converts to 16.16 fixed point, rounded.
    private static int toFixed(double d) {
        return (int) (d * 65536D + 0.5D);
    }

    private void initTables() {
        this.crRedTable = new int[256];
        this.cbBlueTable = new int[256];
        this.crGreenTable = new int[256];
        this.cbGreenTable = new int[256];

        // Chroma samples are centered around 128.
        for (int i = 0; i < 256; ++i) {
            this.crRedTable[i] = BitMath.shiftRight(toFixed(1.402) * (i - 128) + 32768, 16);
            // For cb = 255, 1.772 becomes 116130; times 127 plus 32768 is 14781278, and the shift
            // by 16 gives 225.
            this.cbBlueTable[i] = BitMath.shiftRight(toFixed(1.772) * (i - 128) + 32768, 16);
            this.crGreenTable[i] = (-toFixed(0.71414) * (i - 128));
            // 0.34414 and 0.71414 become 22554 and 46802 in 16.16.
            this.cbGreenTable[i] = (-toFixed(0.34414) * (i - 128) + 32768);
        }
    }
}
