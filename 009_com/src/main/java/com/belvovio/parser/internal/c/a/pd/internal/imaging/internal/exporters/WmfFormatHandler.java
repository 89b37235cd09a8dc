/*
 * Routes an export to a new WmfRenderer, one per createExporter call, when its options are a
 * WmfOptions instance, checked with instanceof. The image argument, including null, is not
 * checked.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FormatHandler;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageExporter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.WmfOptions;

public class WmfFormatHandler implements FormatHandler {
    @Override
    public long getMaxSize() {
        return 32768L;
    }

    @Override
    public boolean canHandle(ImageDocument image, PathToElement exportOptions) {
        return exportOptions instanceof WmfOptions;
    }

    @Override
    public ImageExporter createExporter() {
        return new WmfRenderer();
    }
}
