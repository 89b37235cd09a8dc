/*
 * Registers the PSD exporter under format id 64, matching TiffOptions2 with a non-null image; each
 * createExporter call returns a new PsdExporter, so no two exports share buffer state.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions2;

public class PsdExporterFactory implements SaverFactory {
    @Override
    public long getFormatId() {
        return 64;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase options) {
        return options instanceof TiffOptions2 && image != null;
    }

    @Override
    public Saver createExporter() {
        return new PsdExporter();
    }
}
