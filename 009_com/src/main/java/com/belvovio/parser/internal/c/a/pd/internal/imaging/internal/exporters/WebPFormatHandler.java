/*
 * Routes an export to a new WebPRenderer, one per createExporter call, when its options are a
 * WebPOptions instance. canHandle does not check the image, so a null image is accepted whenever
 * the options match.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FormatHandler;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageExporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.WebPOptions;

public class WebPFormatHandler implements FormatHandler {
    @Override
    public long getMaxSize() {
        return 2048L;
    }

    @Override
    public boolean canHandle(ImageDocument image, PathToElement exportOptions) {
        return exportOptions instanceof WebPOptions;
    }

    @Override
    public ImageExporter createExporter() {
        return new WebPRenderer();
    }
}
