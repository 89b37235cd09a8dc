package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.imaging2.ImageSaveOptions;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.pixels.PixelImage;

/**
 * A JpegImage whose decode installs, as its coder, a PixelImage that holds the given raw bytes and
 * this image's current coder state, with this image as that coder's context.
 */
public class RawJpegImage extends JpegImage {

    public RawJpegImage(ImageSaveOptions options, int width, int height) {
        super(options, width, height);
    }

    public void decode(byte[] rawBytes) {
        PixelImage context = new PixelImage(getCoderState());
        context.setRawData(rawBytes);
        setCoder(context.withContext(this));
    }
}
