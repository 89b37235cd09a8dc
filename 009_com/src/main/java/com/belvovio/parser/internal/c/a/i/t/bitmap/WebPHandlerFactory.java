/*
 * Offers WebPHandler as the saver for any ImageSettings options, at priority 2048. It creates a
 * new handler per call, because each handler keeps its encoder and frame sizes in fields.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ImageSettings;

public class WebPHandlerFactory implements SaverFactory {
    @Override
    public long getPriority() {
        return 2048;
    }

    @Override
    public boolean canHandle(Image2 image, ImageOptionsBase optionsBase) {
        return optionsBase instanceof ImageSettings;
    }

    @Override
    public Saver createSaver() {
        return new WebPHandler();
    }
}
