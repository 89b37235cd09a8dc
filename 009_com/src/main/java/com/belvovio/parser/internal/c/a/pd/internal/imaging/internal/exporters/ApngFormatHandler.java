/*
 * Decides whether an export can go to the Apng renderer. It accepts only options that
 * ImageHelper.isType reports as ApngOptions, together with a non-null image. Each createExporter
 * call returns a new ApngRenderer, so the writer and options that renderer holds belong to a
 * single exporter instance.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FormatHandler;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageExporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.ApngOptions;

public class ApngFormatHandler implements FormatHandler {
    @Override
    public final long getMaxSize() {
        return 8388608L;
    }

    @Override
    public final boolean canHandle(ImageDocument image, PathToElement exportOptions) {
        return ImageHelper.isType(exportOptions, ApngOptions.class) && image != null;
    }

    @Override
    public final ImageExporter createExporter() {
        return new ApngRenderer();
    }
}
