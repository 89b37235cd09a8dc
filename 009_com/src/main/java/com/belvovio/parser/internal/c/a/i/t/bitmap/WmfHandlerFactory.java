/*
 * Offers WmfHandler as the saver for any WmfOptions, at priority 32768. Each createSaver call
 * returns a new handler, because the handler stores the source image in a field.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.libs.media.imaging.imageoptions.WmfOptions;

public class WmfHandlerFactory implements SaverFactory {
    @Override
    public long getPriority() {
        return 32768;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase optionsBase) {
        return optionsBase instanceof WmfOptions;
    }

    @Override
    public Saver createSaver() {
        return new WmfHandler();
    }
}
