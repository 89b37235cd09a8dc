/*
 * Offers TiffHandler as the saver for any options object that is a TiffOptions, at priority 32.
 * Each createSaver call returns a new handler, because a handler keeps its stream and writer in
 * fields for one export.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

public class TiffHandlerFactory implements SaverFactory {
    @Override
    public long getPriority() {
        return 32;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase optionsBase) {
        return optionsBase instanceof TiffOptions;
    }

    @Override
    public Saver createSaver() {
        return new TiffHandler();
    }
}
