/*
 * Writes one raster image as JPEG by forwarding to JpegImage.write, with the thumbnail, color
 * space and render context read from JpegEncoderOptions. Frames are never exported separately, the
 * format reports itself as single-page, and writeUnsupported always throws
 * NotImplementedException2.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.components.media.imaging.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;

public class JpegExporter extends ImageRendererBase {
    @Override
    protected String getFormatName() {
        return "Jpeg";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase options) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeUnsupported(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 area) {
        throw new NotImplementedException2();
    }

    @Override
    protected void writeImage(ExporterBase.ExportState state, RasterImage2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 area) {
        // The cast is unchecked: JpegExporterFactory only matches JpegEncoderOptions, but a caller
        // passing any other options type gets a ClassCastException here.
        JpegEncoderOptions options = (JpegEncoderOptions) optionsBase;
        // The options object is passed whole as well as through its getters, and the sixth
        // argument is always null.
        JpegImage.write(image, stream, options.getThumbnail(), options.getColorSpace(), options.getRenderContext(), null, options, area);
    }
}
