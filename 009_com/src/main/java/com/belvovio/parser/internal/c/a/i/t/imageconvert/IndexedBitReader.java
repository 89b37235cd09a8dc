/*
 * Decodes 1-bit-per-pixel data into a region of the target image. When the region starts on a byte
 * boundary, copyPackedRows copies packed bytes row by row, masking the partly used last byte.
 * Otherwise a PackedSampleReader feeds a SampleLoop that writes each sample to band 0 of the
 * raster, one pixel at a time. mapSample turns a zero sample into opaque black and any other value
 * into opaque white.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.PackedSampleReader;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleLoop;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleReader;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class IndexedBitReader extends ImageDecoderBase {
    private static final int BLACK_VALUE = Color2.fromArgb(0xFF, 0x00, 0x00, 0x00).toArgb();
    private static final int WHITE_VALUE = Color2.fromArgb(0xFF, 0xFF, 0xFF, 0xFF).toArgb();

    public IndexedBitReader(Bitmap bitmap, LockOptions info, LockedBitmap lockedBitmap) {
        super(bitmap, info, lockedBitmap);
    }

    @Override
    protected void decodePixels() {
        final byte[] inputArray = readBytes();

        // A multiple of 8 makes the region start at a byte boundary of each output row; offsetX
        // 12, for instance, starts mid-byte and takes the per-pixel path.
        if (this.offsetX % 8 == 0) {
            copyPackedRows(inputArray);
        } else {
            final WritableRaster raster = getRaster();
            SampleReader source = createSampleSource(inputArray);

            new SampleLoop(this.offsetX, this.offsetY, this.width, this.height, source)
                    .run(new SampleLoop.Visitor() {
                        @Override
                        public void visit(int min, int max, int c, int r, SampleReader reader) {
                            byte value = reader.readByte();
                            raster.setSample(c, r, 0, value);
                        }
                    });
        }
    }

    private void copyPackedRows(byte[] inputArray) {
        byte[] outputArray = ((DataBufferByte) getDataBuffer()).getData();
        // Rows are rounded up to whole bytes, so 13 pixels take 2 bytes.
        int outputRowLen = (int) Math.ceil(getBufferedImage().getWidth() / 8f);
        int regionRowLen = (int) Math.ceil(this.width / 8f);
        // This counts the region's bits in its last byte; 0 means that byte is full.
        int rowLenAndColumn = this.width % 8;

        int output = this.offsetX / 8 + this.offsetY * outputRowLen;
        int input = 0;
        for (int i = 0; i < this.height; ++i) {
            if (rowLenAndColumn == 0) {
                System.arraycopy(inputArray, input, outputArray, output, regionRowLen);
            } else {
                System.arraycopy(inputArray, input, outputArray, output, regionRowLen - 1);
                // only the leading bits of the last byte belong to the region
                int mask = 0xFF & (0xFF << (8 - rowLenAndColumn));
                outputArray[output + regionRowLen - 1] =
                        (byte) ((inputArray[input + regionRowLen - 1] & mask)
                                | (outputArray[output + regionRowLen - 1] & ~mask));
            }
            output += outputRowLen;
            // Input rows hold regionRowLen bytes plus mySkip padding bytes.
            input += mySkip + regionRowLen;
        }
    }

    @Override
    protected SampleReader createSampleSource(byte[] data) {
        // The reader gets the same width and mySkip as copyPackedRows, so both paths read the
        // input rows with one layout.
        return new PackedSampleReader(this.width, mySkip, data);
    }

    @Override
    protected int mapSample(int value) {
        return value == 0 ? BLACK_VALUE : WHITE_VALUE;
    }
}
