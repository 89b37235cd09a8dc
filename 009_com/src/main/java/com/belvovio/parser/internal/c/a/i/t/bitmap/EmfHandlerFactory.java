/*
 * Selects EmfRenderer for any save whose options are BaseOptionsF2, ignoring the image argument,
 * and builds a fresh renderer on every createHandler call.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.BaseOptionsF2;

public class EmfHandlerFactory implements SaverFactory {
    @Override
    public long getSizeLimit() {
        // Evaluates to 1024 × 4 = 4096.
        return 1024L * 4;
    }

    @Override
    public boolean accepts(Image2 image, ImageOptionsBase options) {
        return TypeHelper.isInstanceOf(options, BaseOptionsF2.class);
    }

    @Override
    public Saver createHandler() {
        return new EmfRenderer();
    }
}
