/*
 * Registers the PDF exporter under format id 5208, accepting any request whose options are
 * PdfImageOptions, and creates a new PdfExporter per createExporter call.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PdfImageOptions;

public class PdfExporterFactory implements SaverFactory {
    @Override
    public long getFormatId() {
        return 5208;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase options) {
        // Unlike the other factories here, the image is not checked, so a null image still
        // matches.
        return options instanceof PdfImageOptions;
    }

    @Override
    public Saver createExporter() {
        return new PdfExporter();
    }
}
