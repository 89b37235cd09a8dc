/*
 * Chooses the BMP exporter: canHandle accepts any non-null document whose options are BmpOptions
 * (subclasses included), the priority is 2, and each createExporter call returns a new
 * BmpExporter.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.Exporter;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.ExporterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.BmpOptions;

public class BmpExporterFactory implements ExporterFactory {
    @Override
    public long getPriority() {
        return 2;
    }

    @Override
    public boolean canHandle(ImageDocument document, PathToElement options) {
        // A null document fails even when the options match.
        return options instanceof BmpOptions && document != null;
    }

    @Override
    public Exporter createExporter() {
        return new BmpExporter();
    }
}
