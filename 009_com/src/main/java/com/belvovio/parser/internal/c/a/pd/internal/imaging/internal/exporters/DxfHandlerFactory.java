/*
 * Registers the DXF exporter under format code 33554432. It accepts export only when the options
 * are DxfOptions and creates a new DxfHandler on each request.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.core.api.pd.internal.drawing2.Exporter;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.ExporterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.api.pd.internal.imageoptions.DxfOptions;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.runtime.ImageHelper;

public class DxfHandlerFactory implements ExporterFactory {
    @Override
    public final long getFileFormat() {
        return 33554432;
    }

    @Override
    public final boolean canExport(ImageDocument source, PathToElement pathToElement) {
        // This check is what lets DxfHandler cast the options to DxfOptions without testing them
        // again.
        return ImageHelper.isInstance(pathToElement, DxfOptions.class);
    }

    @Override
    public final Exporter createExporter() {
        // A new handler per export, since DxfHandler keeps the source image between calls.
        return new DxfHandler();
    }
}
