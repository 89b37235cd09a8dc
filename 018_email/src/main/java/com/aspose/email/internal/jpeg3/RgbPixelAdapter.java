/*
 * Converts three-byte-per-pixel frame data into one int per pixel via PixelPacker and passes it to
 * a FrameDataListener with copied rectangle and frame info.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.tiling.ArrayAllocator;
import com.aspose.email.internal.tiling.FrameCompleteListener;
import com.aspose.email.internal.tiling.FrameDataListener;
import com.aspose.email.internal.tiling.FrameInfo;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.PixelPacker;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class RgbPixelAdapter implements FrameCompleteListener {
    private final FrameDataListener pixelSink;

    public RgbPixelAdapter(FrameDataListener pixelSink) {
        this.pixelSink = pixelSink;
    }

    @Override
    public void onFrameComplete(FrameRectangle area, byte[] data, FrameInfo prevFrame, FrameInfo frame) {
        // Empty data passes this check and yields an empty array.
        if (Array.boxing(data).getLength() % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }

        int[] argb = ArrayAllocator.newIntArray(data.length / 3);
        int ptr = 0;
        for (int i = 0; i < Array.boxing(data).getLength(); i += 3)
            argb[ptr++] = PixelPacker.pack(data[i + 2] & 0xff, data[i + 1] & 0xff, data[i] & 0xff);

        pixelSink.onFrameData(area.copy(), argb, prevFrame.copy(), frame.copy());
    }
}
