/*
 * Writes each sample's palette index as a 16-bit value through Uint16Writer, two bytes per sample.
 * bitIndex stays 7, so the base class measures room in whole bytes and fits half as many samples
 * as there are free bytes.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.imaging.Uint16Writer;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.exceptions.ArgumentNullException;

class Indexed16Encoder extends RasterWriter {

    private final Palette palette;

    public Indexed16Encoder(int width, int height, int rowsPerChunk, Palette palette) {
        super(width, height, rowsPerChunk, 16);
        if (palette == null)
            throw new ArgumentNullException(TextDecoder.decode(""));

        this.palette = palette;
    }

    @Override
    protected void writeSamples(int[] samples, int offset, int count) {
        for (int i = 0; i < count; i++) {
            int index = palette.indexOf(samples[offset++]);
            Uint16Writer.write(index & 0xffff, buffer, byteIndex);
            byteIndex += 2;
        }
    }
}
