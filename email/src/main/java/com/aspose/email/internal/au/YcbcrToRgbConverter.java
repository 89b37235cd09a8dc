/*
 * Converts rows of three-byte Y, Cb, Cr pixels into three output bytes per pixel, in blue, green,
 * red order. The constructor precomputes corrections for each chroma value: whole units for blue
 * and red, 16.16 fixed point for the two green parts. convertLine adds a correction to Y and reads
 * the result from a shared range-limit segment instead of clamping arithmetically.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.jpeg.BitMath;
import com.aspose.email.internal.jpeg2.ImageReaderContext;
import com.aspose.email.internal.jpeg2.Segment;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;

class YcbcrToRgbConverter extends PixelConverter {
    private final Segment colorTable;
    private int[] cbBlueTable;
    private int[] cbGreenTable;
    private int[] crGreenTable;
    private int[] crRedTable;

    public YcbcrToRgbConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);


        // Lookups index this segment at its offset plus Y plus a correction that can be negative,
        // so bytes before the offset are read as well.
        this.colorTable = ImageReaderContext.getRangeLimitTable();

        initTables();
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        // Reads Y, Cb, Cr triples row by row within the rectangle.
        for (int row = 0; row < rows; row++) {
            int index = destOffset + row * destStride;
            int i = srcOffset + row * this.srcLineSize;
            // Source pixels are read as packed triples three bytes apart, whatever the source
            // format's channel count.
            for (int x = 0; x < columns; x++, i += 3) {
                short y = (short) (src[i] & 255);
                short cb = (short) (src[i + 1] & 255);
                short cr = (short) (src[i + 2] & 255);

                dest[(index++)] = this.colorTable.getBytes()[this.colorTable.getOffset() + y + this.cbBlueTable[cb]];
                // The two green parts are summed before a single shift by 16, so they are rounded
                // once together; the rounding constant is stored in cbGreenTable.
                dest[(index++)] = this.colorTable.getBytes()[this.colorTable.getOffset() + y + BitMath.shiftRight(this.cbGreenTable[cb] + this.crGreenTable[cr], 16)];
                dest[(index++)] = this.colorTable.getBytes()[this.colorTable.getOffset() + y + this.crRedTable[cr]];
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
            // Red and blue corrections are rounded to whole units up front: Cr 255 gives
            // round(1.402 * 127) = 178, and Cb 255 gives 225.
            this.crRedTable[i] = BitMath.shiftRight(toFixed(1.402) * (i - 128) + 32768, 16);
            this.cbBlueTable[i] = BitMath.shiftRight(toFixed(1.772) * (i - 128) + 32768, 16);
            this.crGreenTable[i] = (-toFixed(0.71414) * (i - 128));
            this.cbGreenTable[i] = (-toFixed(0.34414) * (i - 128) + 32768);
        }
    }
}
