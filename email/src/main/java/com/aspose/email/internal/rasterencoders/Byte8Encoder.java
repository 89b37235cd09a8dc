/*
 * Writes each sample's palette index as one byte, keeping only its low eight bits. bitIndex stays
 * 7, so the base class measures free room in whole bytes.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.exceptions.ArgumentNullException;

class Byte8Encoder extends RasterWriter {
    private final Palette palette;

    public Byte8Encoder(int width, int height, int rowsPerChunk, Palette palette) {
        super(width, height, rowsPerChunk, 8);
        if (palette == null)
            throw new ArgumentNullException(StringDecoder.decode(""));
        this.palette = palette;
    }

    @Override
    protected void writeSamples(int[] samples, int offset, int count) {
        for (int i = 0; i < count; i++) {
            int index = palette.indexOf(samples[offset++]);
            buffer[byteIndex++] = (byte) index;
        }
    }
}
