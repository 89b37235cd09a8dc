/*
 * Stores each sample's palette index, masked to 16 bits, as the two bytes from
 * BitConverter.getBytesUInt16. createEncoder selects it for 16-bit palette images.
 */
package com.aspose.email.internal.rasterencoders;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

class Uint16ByteEncoder extends RasterWriter {
    private final Palette palette;

    public Uint16ByteEncoder(int width, int height, int rowsPerChunk, Palette palette) {
        super(width, height, rowsPerChunk, 16);
        if (palette == null)
            throw new ArgumentNullException(TextDecoder.decode(""));
        this.palette = palette;
    }

    @Override
    protected void writeSamples(int[] samples, int offset, int count) {
        for (int i = 0; i < count; i++) {
            int index = palette.indexOf(samples[offset++]);

            // The two bytes target position byteIndex. Advancing byteIndex by two afterwards keeps
            // the samples contiguous, and the base class's room check limits count so two bytes
            // are free for each sample.
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(index & 0xffff)),
                    0, Array.boxing(buffer), byteIndex, 2);

            byteIndex += 2;
        }
    }
}
