/*
 * EPS factory whose accepts method rejects every image and options pair; createHandler still
 * returns an EpsExporter, and the limit is 1024 × 256 = 262144.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;

public class EpsHandlerFactory implements SaverFactory {
    @Override
    public long getSizeLimit() {
        return 1024L * 256;
    }

    @Override
    public boolean accepts(Image2 image, ImageOptionsBase options) {
        return false;
    }

    @Override
    public Saver createHandler() {
        return new EpsExporter();
    }
}
