/*
 * Creates a TIFF decoder only when the supplied header is an ImageOptions, wrapping it with
 * version and bodyOffset in a TiffFrame inside a TiffImage.
 */
package com.aspose.ms.drawing.core.tiff;

import com.aspose.ms.drawing.core.ImageDecoderFactory;
import com.aspose.ms.drawing.core.ImageHeader;
import com.aspose.ms.drawing.core.LoadedImage;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.tiff.ifd.TiffFrame;
import com.aspose.ms.tiff.ifd.TiffImage;
import com.aspose.ms.drawing.core.options.ImageOptions;
import com.aspose.slides.runtime.runtime.TypeUtil;

public class CodecFactory implements ImageDecoderFactory {
    @Override
    public LoadedImage createDecoder(OffsetStream bin, ImageHeader header, int version, int bodyOffset) {
        TiffImage tiffImage = null;
        ImageOptions decoderOptions = TypeUtil.tryCast(header, ImageOptions.class);
        // Any other header type leaves tiffImage null, so callers get null rather than an
        // exception and must check for it.
        if (decoderOptions != null)
            tiffImage = new TiffImage(new TiffFrame(decoderOptions, version, bodyOffset));
        return tiffImage;
    }
}
