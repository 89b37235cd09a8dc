/*
 * Exposes the active frame of a TiffImage as an ImageSource, forwarding every query and read to
 * that frame. Only the requested rectangle's size is passed on.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.pixels.FrameInfo;
import com.aspose.email.internal.pixels.FrameSink;
import com.aspose.email.internal.pixels.ImageSource;
import com.aspose.email.internal.imaging2.RasterOptions;
import com.aspose.email.internal.imaging2.Rect;

class TiffImageSource implements ImageSource {
    private final TiffImage image;


    public TiffImageSource(TiffImage image) {
        this.image = image;
    }


    @Override
    public boolean isTiled() {
        // Reads the activeFrame field directly, without ensureActive or the null check done in
        // getActiveFrame.
        return image.activeFrame.isTiled();
    }


    @Override
    public RasterOptions getOptions() {
        return image.activeFrame.getOptions();
    }


    @Override
    public void readFrame(Rect rectangle, FrameInfo frame) {
        image.ensureActive();
        // getActiveFrame throws InvalidOperationException when no frame is active; the rectangle's
        // position is not forwarded.
        image.getActiveFrame().readFrame(rectangle.getSize(), frame);
    }

    @Override
    public void readFrameInto(Rect rectangle, RasterOptions options, FrameSink frame) {
        // Unlike readFrame, this uses the activeFrame field directly rather than getActiveFrame.
        image.ensureActive();
        image.activeFrame.readFrameInto(rectangle.getSize(), options, frame);
    }
}
