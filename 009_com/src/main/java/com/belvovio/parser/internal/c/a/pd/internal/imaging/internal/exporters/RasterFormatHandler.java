/*
 * Routes an export to a new PngExporter when its options are a RasterOptions instance and its
 * image is non-null. The options check uses instanceof, so subclasses match. Each createExporter
 * call returns a new exporter, and getMaxSize reports a fixed 16.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FormatHandler;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageExporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.RasterOptions;

public class RasterFormatHandler implements FormatHandler {
    @Override
    public long getMaxSize() {
        return 16L;
    }

    @Override
    public boolean canHandle(ImageDocument image, PathToElement exportOptions) {
        return exportOptions instanceof RasterOptions && image != null;
    }

    @Override
    public ImageExporter createExporter() {
        return new PngExporter();
    }
}
