/*
 * Reads a metafile image with CcittReader while holding the stream's sync root, then attaches the
 * load options and applies any settings.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.readers.CcittReader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.metafile.MetafileImage;

public class PsdLoaderFactory implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        synchronized (offsetStream.getSyncRoot()) {
            // The reader's result is cast to MetafileImage, so this loader depends on the reader
            // returning that type.
            MetafileImage img = (MetafileImage) new CcittReader(offsetStream).readImage();
            // The options are stored even when they are null. Settings are applied only when both
            // the options and their settings exist.
            img.setLoadOptions(loadOptions);

            if (loadOptions != null && loadOptions.getSettings() != null) {
                img.applySettings(loadOptions.getSettings());
            }

            return img;
        }
    }
}
