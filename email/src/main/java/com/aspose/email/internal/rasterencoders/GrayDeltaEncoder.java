/*
 * Writes eight-bit palette indexes in one-row chunks, each stored as its difference from the
 * previous index modulo 256. For example, indexes 10, 12, 9 become 10, 2, 253.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GrayDeltaEncoder extends RasterWriter {

    private final Palette palette;
    private byte previous;

    public GrayDeltaEncoder(int width, int height, Palette palette) {
        super(width, height, 1, 8);
        if (palette == null)
            throw new ArgumentNullException(MessageDecoder.decode(""));
        this.palette = palette;
    }

    @Override
    protected void writeSamples(int[] samples, int offset, int count) {
        for (int i = 0; i < count; i++) {
            int index = palette.indexOf(samples[offset++]);
            buffer[byteIndex++] = (byte) ((index & 0xff) - (previous & 0xff));
            // previous persists across calls, so a row split over several write calls keeps its
            // differences. It is cleared only when this call finishes the row, because write()
            // lowers samplesRemaining only after this method returns.
            previous = (byte) index;
        }

        // Start the next row from zero
        if ((samplesRemaining - count) == 0)
            previous = 0;
    }
}
