/*
 * Packs four-bit palette indexes two to a byte, high nibble first. It reads and writes back the
 * current byte, so a byte half-filled by an earlier call keeps its first pixel.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.exceptions.ArgumentNullException;

class Bit4Encoder extends RasterWriter {

    private final Palette palette;

    public Bit4Encoder(int width, int height, int rowsPerChunk, Palette palette) {
        super(width, height, rowsPerChunk, 4);

        if (palette == null)
            throw new ArgumentNullException(TextDecoder.decode(""));

        this.palette = palette;
    }

    @Override
    protected void writeSamples(int[] samples, int offset, int count) {
        while (count > 0) {
            // At bitIndex 7 two nibbles fit, and at bitIndex 3 only one. The shift is 4 for the
            // high nibble and 0 for the low one, and each sample clears its nibble before its
            // index is ORed in.
            int xcount = MathHelper.min((bitIndex + 1) / 4, count);
            byte buf = buffer[byteIndex];

            for (int i = 0; i < xcount; i++) {
                int index = palette.indexOf(samples[offset++]);
                int shift = bitIndex - 3;
                buf &= (byte) (~(0x0f << shift));
                buf |= (byte) (index << shift);
                bitIndex -= 4;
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
