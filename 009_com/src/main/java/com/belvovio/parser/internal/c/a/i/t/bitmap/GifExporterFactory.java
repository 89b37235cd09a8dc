/*
 * Registers GIF export under format flag 4: it accepts any FlagOptions and returns a new
 * GifExporter from each createExporter call, so exports share no exporter state.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.FlagOptions;

public class GifExporterFactory implements SaverFactory {
    @Override
    public long getFormatFlag() {
        return 4L;
    }

    @Override
    public boolean accepts(Image2 image, ImageOptionsBase options) {
        return TypeHelper.isInstance(options, FlagOptions.class);
    }

    @Override
    public Saver createExporter() {
        return new GifExporter();
    }
}
