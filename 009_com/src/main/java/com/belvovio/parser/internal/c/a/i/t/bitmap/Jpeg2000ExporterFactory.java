/*
 * Registers the JPEG 2000 exporter under format id 512: it accepts a non-null image paired with
 * ArrayOptions, and each createExporter call returns a new Jpeg2000Exporter.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ArrayOptions;

public class Jpeg2000ExporterFactory implements SaverFactory {
    @Override
    public long getFormatId() {
        return 512;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase options) {
        // Both conditions must hold, so a null image is refused even when the options match.
        return image != null && options instanceof ArrayOptions;
    }

    @Override
    public Saver createExporter() {
        return new Jpeg2000Exporter();
    }
}
