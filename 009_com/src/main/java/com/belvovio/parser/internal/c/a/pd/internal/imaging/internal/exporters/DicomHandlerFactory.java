/*
 * Registers the DICOM exporter under format code 8192. It accepts export only when the options
 * object is an ImageSaveOptions2, and it builds a new DicomHandler on each request.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.core.api.pd.internal.drawing2.Exporter;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.ExporterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.api.pd.internal.imageoptions.ImageSaveOptions2;

public class DicomHandlerFactory implements ExporterFactory {
    @Override
    public final long getFileFormat() {
        return 8192;
    }

    @Override
    public final boolean canExport(ImageDocument source, PathToElement pathToElement) {
        return pathToElement instanceof ImageSaveOptions2;
    }

    @Override
    public final Exporter createExporter() {
        // Each export needs a new handler because DicomHandler keeps bounds and a writer as
        // per-export state.
        return new DicomHandler();
    }
}
