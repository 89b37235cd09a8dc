/*
 * Renders document pages as preview images into an output stream. The constructor picks one page
 * device from the preview format: Png, Bmp or anything else. Every later write reuses that device,
 * and both countPages and writePage read the document's page collection.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.PreviewOptions;

import java.io.OutputStream;

class PagePreviewRenderer extends PageRenderer {
    private final com.belvovio.parser.internal.c.a.pd.aC document;
    private final com.belvovio.parser.internal.c.a.pd.devices.c pageDevice;

    public PagePreviewRenderer(PreviewOptions previewOptions, com.belvovio.parser.internal.c.a.pd.aC document) {
        super(previewOptions);

        // The DPI option sets this resolution, which is used only where hasValidSize rejects the
        // explicit width and height.
        com.belvovio.parser.internal.c.a.pd.devices.g resolution = new com.belvovio.parser.internal.c.a.pd.devices.g(previewOptions.getDpi());
        this.document = document;
        switch (previewOptions.getPreviewFormat()) {
            case Png:
                pageDevice = hasValidSize(previewOptions)
                        ? new com.belvovio.parser.internal.c.a.pd.devices.f(previewOptions.getWidth(), previewOptions.getHeight())
                        : new com.belvovio.parser.internal.c.a.pd.devices.f(resolution);
                break;
            case Bmp:
                pageDevice = hasValidSize(previewOptions)
                        ? new com.belvovio.parser.internal.c.a.pd.devices.a_2(previewOptions.getWidth(), previewOptions.getHeight())
                        : new com.belvovio.parser.internal.c.a.pd.devices.a_2(resolution);
                break;
            // Any format other than Png or Bmp lands here and gets the d device.
            default:
                pageDevice = hasValidSize(previewOptions)
                        ? new com.belvovio.parser.internal.c.a.pd.devices.d(previewOptions.getWidth(), previewOptions.getHeight())
                        : new com.belvovio.parser.internal.c.a.pd.devices.d(resolution);
        }
    }

    @Override
    protected int countPages() {
        return document.duI().size();
    }

    @Override
    protected void writePage(int pageIndex, OutputStream stream) {
        // JZ receives pageIndex unchanged, with no offset added here.
        pageDevice.a(document.duI().JZ(pageIndex), stream);
    }
}
