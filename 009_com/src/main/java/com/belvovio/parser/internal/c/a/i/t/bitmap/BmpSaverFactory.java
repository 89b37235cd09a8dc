/*
 * Registers BmpSaver with priority 2. canSave accepts a save only when the options are
 * DocumentSettings and the image is non-null, and every createSaver call returns a new BmpSaver.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DocumentSettings;

public class BmpSaverFactory implements SaverFactory {
    @Override
    public long getPriority() {
        return 2;
    }

    @Override
    public boolean canSave(Image2 image2, ImageOptionsBase imageOptionsBase) {
        return imageOptionsBase instanceof DocumentSettings && image2 != null;
    }

    @Override
    public Saver createSaver() {
        return new BmpSaver();
    }
}
