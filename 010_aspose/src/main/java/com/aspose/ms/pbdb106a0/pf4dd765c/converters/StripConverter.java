/*
 * Base for converters that decode strip data from a binary stream into a pixel sink; construction
 * additionally requires the strip layout tags.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;

public abstract class StripConverter extends ColorConverterBase {
    protected StripConverter(TiffTagCollection options, int width, int height) {
        super(options, width, height);
        long[] offsets = options.getStripOffsets();
        long[] counts = options.getStripByteCounts();

        // Offsets and byte counts must both be present and pair one to one, one entry per strip.
        if (offsets == null || counts == null) {
            throw new IllegalArgumentException("Cannot read image data. The strip offset counts or strip byte counts were undefined.");
        }

        if (offsets.length != counts.length) {
            throw new IllegalArgumentException("Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
        }
    }

    public abstract void decodeStrip(BinaryStream stream, Rectangle2 area, PixelSink painter);
}
