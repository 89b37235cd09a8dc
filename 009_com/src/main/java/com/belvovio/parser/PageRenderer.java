/*
 * Base class for page renderers. Subclasses report a page count and write a single page to a
 * stream, while renderPages drives the loop. For each page it notifies the preview callback if one
 * is set, gets an output stream from the options' create handler, and calls writePage. It then
 * either hands the stream to the release handler or, when there is none, closes the stream itself.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.PageRenderInfo;
import com.belvovio.parser.options.PreviewOptions;

import java.io.IOException;
import java.io.OutputStream;

abstract class PageRenderer {
    private PreviewOptions options;
    protected PageRenderer(PreviewOptions options) {
        setOptions(options);
    }

    protected final PreviewOptions getOptions() {
        return options;
    }

    protected void setOptions(PreviewOptions value) {
        options = value;
    }

    protected abstract int countPages();

    public void renderPages() {
        try {
            // When explicit one-based page numbers are set, numbers above countPages() are skipped
            // silently. Otherwise pages 1 through countPages() are rendered. countPages() is
            // called again on every iteration.
            if (getOptions().getPageNumbers() != null) {
                for (int i : getOptions().getPageNumbers()) {
                    if (i <= countPages()) {
                        renderPage(i);
                    }
                }
            } else {
                for (int i = 1; i <= countPages(); ++i) {
                    renderPage(i);
                }
            }
        } catch (IOException ex) {
            // IOExceptions from closing streams come out of renderPages as RuntimeException.
            throw new RuntimeException(ex);
        }
    }

    private void renderPage(int pageNumber) throws IOException {
        OutputStream stream = null;
        try {
            if (getOptions().getPreviewPageRender() != null) {
                PageRenderInfo previewArgs = new PageRenderInfo(pageNumber, 1, 1);
                getOptions().getPreviewPageRender().previewPageRender(previewArgs);
            }

            // The create handler must be set, because it is called here without a null check.
            stream = getOptions().getCreatePageStream().createPageStream(pageNumber);
            writePage(pageNumber, stream);

            // With a release handler set, that handler owns the stream and this class never closes
            // it.
            if (getOptions().getReleasePageStream() != null) {
                getOptions().getReleasePageStream().releasePageStream(pageNumber, stream);
            }
        } finally {
            // without a release handler the stream is closed here
            if (getOptions().getReleasePageStream() == null && stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Both width and height must be strictly positive; a zero in either one returns false.
     */
    protected boolean hasValidSize(PreviewOptions options) {
        return options.getWidth() > 0 && options.getHeight() > 0;
    }

    protected abstract void writePage(int pageNumber, OutputStream stream);
}
