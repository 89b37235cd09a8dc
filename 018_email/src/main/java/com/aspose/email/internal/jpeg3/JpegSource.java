/*
 * Exposes a decoding context as an image data source. Pixel requests become raw rgb24 requests
 * whose output goes through an RgbPixelAdapter to the caller's listener. Each raw request builds a
 * TileWriter that processes the requested area.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.codec.ImageCodecOptions;
import com.aspose.email.internal.jpeg2.ImageReaderContext;
import com.aspose.email.internal.tiling.FrameCompleteListener;
import com.aspose.email.internal.tiling.FrameDataListener;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.ImageDataSource;
import com.aspose.email.internal.tiling.ImageSource;

public class JpegSource implements ImageDataSource {
    private final ImageReaderContext context;

    @Override
    public boolean isRawDataAvailable() {
        // Always true, so callers may take the raw-data path for this source.
        return true;
    }

    public JpegSource(ImageReaderContext imageSource) {
        this.context = imageSource;
    }

    @Override
    public void loadPixels(FrameRectangle frameRectangle, FrameDataListener frameDataListener) {
        ImageCodecOptions imageLoadOptions = this.context.getLoadOptions().getCodecOptions();
        Object streamDataSource = null;
        if (!(imageLoadOptions == null || imageLoadOptions.getIccProfile() == null)) {
            imageLoadOptions.getIccProfile().getStream();
        }
        // The caller's listener is wrapped so that the raw-data path below can serve a pixel
        // request.
        RgbPixelAdapter rgbPixelAdapter = new RgbPixelAdapter(frameDataListener);
        ImageSource imageSource = new ImageSource();
        imageSource.setSourceModel(ImageDataKind.rgb24());
        loadRawData(frameRectangle.copy(), imageSource, rgbPixelAdapter);
    }

    @Override
    public void loadRawData(FrameRectangle frameRectangle, ImageSource imageSource, FrameCompleteListener frameCompleteListener) {
        // Builds a new TileWriter on each call; this class keeps no decode state between requests.
        new TileWriter(this.context, frameCompleteListener, imageSource).processArea(frameRectangle.copy());
    }
}
