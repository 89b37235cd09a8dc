/*
 * Registers the PNG exporter under format id 0x10, matching PngOptions with a non-null image, and
 * builds a new PngExporter per createExporter call; sharing its package lets it construct the
 * package-private exporter.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;

public class PngExporterFactory implements SaverFactory {
    @Override
    public long getFormatId() {
        return 0x10;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase options) {
        return options instanceof PngOptions && image != null;
    }

    @Override
    public Saver createExporter() {
        return new PngExporter();
    }
}
