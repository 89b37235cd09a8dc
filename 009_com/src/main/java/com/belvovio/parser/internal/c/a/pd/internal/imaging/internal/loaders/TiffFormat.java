/*
 * Declares an image format that reports a 2048 header size. It recognizes input by running a
 * TiffValidator over the base stream, and hands loading to a TiffLoader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.validation.TiffValidator;

public class TiffFormat implements ImageFormat {
    @Override
    public long getHeaderSize() {
        return 2048;
    }

    @Override
    public boolean isFormat(OffsetStream stream, LoadOptions2 loadOptions) {
        TiffValidator validator = new TiffValidator(stream.getBaseStream(), loadOptions);
        // The finally block makes dispose run whether isValid returns or throws, so no validator
        // outlives a detection call.
        try {
            return validator.isValid();
        } finally {
            validator.dispose();
        }
    }

    @Override
    public ImageLoader createLoader() {
        return new TiffLoader();
    }
}
