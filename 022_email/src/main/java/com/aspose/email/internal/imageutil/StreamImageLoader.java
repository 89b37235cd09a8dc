/*
 * Loads a RasterImage2 from a stream wrapped in a StreamContainer at a start offset, which is zero
 * in the two-argument overload. The container's stream is handed to StreamReleaser whether loading
 * returns or throws.
 */
package com.aspose.email.internal.imageutil;

import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RasterImage2;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.system.io.Stream;

public class StreamImageLoader {
    public static RasterImage2 load(Stream stream, PixelState pixelState) {
        return load(stream, 0L, pixelState);
    }

    public static RasterImage2 load(Stream stream, long startOffset, PixelState pixelState) {
        StreamContainer container = new StreamContainer(stream, startOffset, false);
        try {
            return RasterImage2.load(container, pixelState);
        } finally {
            StreamReleaser.release(container);
        }
    }
}
