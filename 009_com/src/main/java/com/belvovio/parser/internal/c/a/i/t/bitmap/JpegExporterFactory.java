/*
 * Registers the JPEG exporter under format id 8, accepting a JpegEncoderOptions request only when
 * an image is present, and returns a new JpegExporter from each createExporter call.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;

public class JpegExporterFactory implements SaverFactory {
    @Override
    public long getFormatId() {
        return 8;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase options) {
        // Both checks must pass, so a null image is refused.
        return options instanceof JpegEncoderOptions && image != null;
    }

    @Override
    public Saver createExporter() {
        return new JpegExporter();
    }
}
