/*
 * Registers the HTML page exporter under flag 4194304, the value GifMetadataExporter formats as
 * its name; it accepts only TextOptions2 and creates a new exporter on each call.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TextOptions2;

public class GifMetadataExporterFactory implements SaverFactory {
    @Override
    public final long getFormatFlag() {
        return 4194304L;
    }

    @Override
    public final boolean accepts(Image2 image, ImageOptionsBase options) {
        // instanceof is false for null, so null options are rejected.
        return options instanceof TextOptions2;
    }

    @Override
    public final Saver createExporter() {
        return new GifMetadataExporter();
    }
}
