package com.aspose.email.internal.tiff;

import com.aspose.email.internal.directory.TiffDirectory;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.tiffio.TiffStream;

/**
 * Base for codecs that read image data stored in strips. Construction fails unless the directory
 * defines both strip offsets and strip byte counts.
 */
public abstract class TiffStripCodec extends TiffCodec {
    protected TiffStripCodec(TiffDirectory tiffDirectory, int width, int height) {
        super(tiffDirectory, width, height);

        long[] stripOffsets = tiffDirectory.getStripOffsets();
        long[] stripByteCounts = tiffDirectory.getStripByteCounts();

        if (stripOffsets == null || stripByteCounts == null)
            throw new IllegalArgumentException(
                    "Cannot read image data. The strip offset counts or strip byte counts were undefined.");

        // Offsets and byte counts pair up index by index, one of each per strip, so the two arrays
        // must have the same length.
        if (stripOffsets.length != stripByteCounts.length)
            throw new IllegalArgumentException(
                    "Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
    }

    public abstract void decode(TiffStream tiffStream, FrameRectangle targetRectangle, FrameDataListener pixelSink);
}
