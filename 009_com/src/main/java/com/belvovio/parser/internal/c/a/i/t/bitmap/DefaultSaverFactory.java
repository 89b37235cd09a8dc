/*
 * Offers ApngHandler as a saver, with priority 0x800000 (8388608) compared with BmpSaverFactory's
 * 2. canSave accepts any non-null image whose options are a TiffTagBase instance, and each
 * createSaver call returns a new ApngHandler.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffTagBase;

public class DefaultSaverFactory implements SaverFactory {
    @Override
    public final long getPriority() {
        return 0x800000;
    }

    @Override
    public final boolean canSave(Image2 image2, ImageOptionsBase imageOptionsBase) {
        return TypeHelper.isInstance(imageOptionsBase, TiffTagBase.class) && image2 != null;
    }

    @Override
    public final Saver createSaver() {
        return new ApngHandler();
    }
}
