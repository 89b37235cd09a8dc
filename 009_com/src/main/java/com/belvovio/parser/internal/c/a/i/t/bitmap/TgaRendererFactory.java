/*
 * Factory that creates a new TgaRenderer for exports that use EmptyRasterOptions. A null image is
 * refused even with those options, and getFormatId returns a fixed format id.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.EmptyRasterOptions;

public class TgaRendererFactory implements SaverFactory {
    @Override
    public final long getFormatId() {
        return 16777216L;
    }

    @Override
    public final boolean canHandle(Image2 image, ImageOptionsBase imageOptions) {
        return (imageOptions instanceof EmptyRasterOptions) && image != null;
    }

    @Override
    public final Saver createExporter() {
        return new TgaRenderer();
    }
}
