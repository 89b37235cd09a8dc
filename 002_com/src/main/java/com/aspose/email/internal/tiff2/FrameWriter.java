/*
 * Encodes pixel data into a stream as it is read from a frame, acting as the FrameInfo sink. The
 * constructor builds a codec from the IFD and the frame size. It then builds a FrameLayout that
 * starts at the given offset and uses the codec's stride, the IFD's rows per strip and whether the
 * planar configuration is 2. Each writeTile call passes the tile data and size to the codec, which
 * writes through that shared layout. Afterwards the layout holds the strip offsets, byte counts
 * and end position.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.pixels.FrameInfo;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.imaging2.Point;
import com.aspose.email.internal.imaging2.Rect;
import com.aspose.email.internal.tiff.TiffIfd;
import com.aspose.email.system.exceptions.OutOfMemoryException;

class FrameWriter implements FrameInfo {
    private final FrameLayout layout;
    private final Codes codec;


    public FrameWriter(TiffIfd ifd, long Offset, BinaryArrayStream stream, int height, int width) {
        codec = CodecFactory.create(ifd, height, width);

        final long requestedLines = ifd.getRowsPerStrip();
        layout = new FrameLayout(stream, Offset,
                Converter2.toInt64(codec.getStride(), 9), requestedLines,
                codec.getOptions().getPlanarConfig() == 2);
    }


    public FrameLayout getLayout() {
        return layout;
    }

    @Override
    public void writeTile(Rect rectangle, int[] data, Point base, Point stride) {
        try {
            codec.encode(data, rectangle.getSize(), layout);
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryException(ErrorStrings.get(""), e);
        }
    }

}
