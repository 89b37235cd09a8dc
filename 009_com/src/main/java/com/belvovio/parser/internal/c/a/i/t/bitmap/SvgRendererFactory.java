/*
 * Factory that hands out a new SvgRenderer for every export whose options are SvgOptions, whatever
 * the image, under the fixed format id returned by getFormatId.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.SvgOptions;

public class SvgRendererFactory implements SaverFactory {
    @Override
    public long getFormatId() {
        return 16384L;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase imageOptions) {
        return imageOptions instanceof SvgOptions;
    }

    @Override
    public Saver createExporter() {
        return new SvgRenderer();
    }
}
