/*
 * Selects the DICOM saver only when the options are DicomOptions, whatever the image, creates a
 * new DicomHandler on each request and reports a size limit of 1024 × 8 = 8192.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.graphics.SaverFactory;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

public class DicomHandlerFactory implements SaverFactory {
    @Override
    public final long getSizeLimit() {
        return 1024L * 8;
    }

    @Override
    public final boolean accepts(Image2 image, ImageOptionsBase options) {
        return options instanceof DicomOptions;
    }

    @Override
    public final Saver createHandler() {
        return new DicomHandler();
    }
}
