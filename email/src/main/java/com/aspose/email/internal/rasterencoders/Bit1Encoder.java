/*
 * Packs one-bit samples eight to a byte, most significant bit first. A sample whose palette index
 * is 1 sets its bit, and any other index clears it.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.exceptions.ArgumentNullException;

class Bit1Encoder extends RasterWriter {

    private final Palette palette;

    public Bit1Encoder(int width, int height, int rowsPerChunk, Palette palette) {
        super(width, height, rowsPerChunk, 1);

        if (palette == null)
            throw new ArgumentNullException(TextDecoder.decode(""));

        this.palette = palette;
    }

    @Override
    protected void writeSamples(int[] samples, int offset, int count) {
        while (count > 0) {
            // Takes at most the bits left in the current byte. For example, bitIndex 7 with count
            // 10 writes 8 bits, moves to the next byte, then writes 2 bits into bits 7 and 6,
            // leaving bitIndex at 5.
            int xcount = MathHelper.min(bitIndex + 1, count);
            byte buf = buffer[byteIndex];

            for (int i = 0; i < xcount; i++) {
                int index = palette.indexOf(samples[offset++]);
                byte val = (byte) (1 << bitIndex);
                if (index == 1)
                    buf |= val;
                else
                    buf &= (byte) (~(val));

                bitIndex--;
            }

            buffer[byteIndex] = buf;
            count -= xcount;

            if (bitIndex < 0) {
                bitIndex = 7;
                byteIndex++;
            }
        }
    }
}
