/*
 * Collects partial frame rectangles into one full-frame byte buffer and passes the result on to
 * the next listener. A rectangle as large as the bounds is forwarded at once, with copies of the
 * rectangle and frame info. Smaller rectangles are copied row by row into a buffer allocated on
 * first use. The assembled frame goes to the sink once the bytes received match the buffer size.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.tiling.FrameCompleteListener;
import com.aspose.email.internal.tiling.FrameInfo;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.GifImageSource;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.OutOfMemoryException;

class ImageTileAssembler implements FrameCompleteListener {
    private final FrameCompleteListener sink;
    private final GifImageSource frameInfo;
    private final ImageDataKind pixelFormat;
    /**
     * Running total of tile bytes received; the assembled frame is sent only when this equals the
     * buffer length exactly.
     */
    private int bytesWritten;
    private byte[] tileBuffer;

    public ImageTileAssembler(GifImageSource frameInfo, ImageDataKind pixelFormat, FrameCompleteListener sink) {
        this.frameInfo = frameInfo;
        this.pixelFormat = pixelFormat;
        this.bytesWritten = 0;
        this.sink = sink;
    }

    @Override
    public void onFrameComplete(FrameRectangle rect, byte[] data, FrameInfo prevFrame, FrameInfo frame) {

        if (rect.getWidth() == frameInfo.getBounds().getWidth() && rect.getHeight() == frameInfo.getBounds().getHeight()) {
            this.sink.onFrameComplete(rect.copy(), data, prevFrame.copy(), frame.copy());
            return;
        }

        if (this.tileBuffer == null) {
            try {
                // Size is width × height × channel count, e.g. 100 × 50 × 3 = 15000 bytes; an
                // allocation failure is rethrown as OutOfMemoryException.
                this.tileBuffer = new byte[frameInfo.getWidth() * frameInfo.getHeight() * pixelFormat.getChannelCount()];
            } catch (OutOfMemoryError ex) {
                throw new OutOfMemoryException("Not enough memory to process image.", ex);
            }
        }

        for (int i = 0; i < rect.getHeight(); i++) {
            // Row i starts at i × width × channels in the tile and at ((top + i) × frame width +
            // left) × channels in the buffer; with frame width 100, 3 channels, left 10 and top
            // 20, row 0 of a 5-pixel-wide tile lands at offset 6030 and spans 15 bytes.
            Array.copy(Array.boxing(data),
                    i * rect.getWidth() * pixelFormat.getChannelCount(), Array.boxing(this.tileBuffer),
                    frameInfo.getWidth() * (rect.getTop() + i) * pixelFormat.getChannelCount() + rect.getLeft() * pixelFormat.getChannelCount(), rect.getWidth() * pixelFormat.getChannelCount());
        }

        this.bytesWritten += Array.boxing(data).getLength();

        if (this.bytesWritten == Array.boxing(this.tileBuffer).getLength()) {
            this.sink.onFrameComplete(
                    this.frameInfo.getBounds().copy(),
                    this.tileBuffer,
                    new FrameInfo(),
                    new FrameInfo(this.frameInfo.getFrameSettings()));
        }
    }
}
