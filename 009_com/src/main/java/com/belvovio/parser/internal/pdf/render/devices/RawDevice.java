/*
 * Renders a PDF page and writes its image through PageImageWriter with an ImageInfo built from 0,
 * with no quality or grayscale options. render obtains the page from the inherited createRenderer
 * and disposes both the image and the page. write buffers that output in a MemoryStream and copies
 * it to a java.io.OutputStream using toArray.
 */
package com.belvovio.parser.internal.pdf.render.devices;

import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.core.pdf.internal.imaging.ImageInfo;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.internal.render.PageImageWriter;
import com.belvovio.parser.internal.vendor.core.pdf.internal.render.RenderedPage;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class RawDevice extends PageDevice {
    private static final Logger Logger = LoggerFactory.getLogger(RawDevice.class.getName());

    public RawDevice() {
    }

    public RawDevice(Resolution resolution) {
        super(resolution);
    }

    public RawDevice(int width, int height) {
        super(width, height);
    }

    @Override
    public void render(PdfPage pdfPage, Stream outStream) {
        // createRenderer throws for a null page before the try block, so the finally block runs
        // only once a renderer exists.
        RenderedPage renderedPage = this.createRenderer(pdfPage);
        try {
            PageImageWriter pageImageWriter = new PageImageWriter(renderedPage.getImage());
            pageImageWriter.writePage(outStream, new ImageInfo(0));
            // The image is disposed only when writing succeeds, while the finally block disposes
            // the rendered page on every path.
            renderedPage.getImage().dispose();
        } finally {
            if (renderedPage != null) {
                renderedPage.dispose();
            }
        }
    }

    @Override
    public void write(PdfPage pdfPage, OutputStream outputStream) {
        // Declared as MemoryStream rather than Stream so that toArray is available for the copy.
        MemoryStream memoryStream = new MemoryStream();
        this.render(pdfPage, memoryStream);
        try {
            if (memoryStream.canSeek()) {
                memoryStream.seek(0, 0);
            }
            // toArray yields the buffered bytes directly, instead of sizing an array from
            // available() as the other devices do.
            byte[] bytes = memoryStream.toArray();
            outputStream.write(bytes);
        } catch (IOException e) {
            // I/O failures while copying are passed on to the caller as an unchecked exception.
            throw new RuntimeException(e);
        } finally {
            if (memoryStream != null) {
                memoryStream.close();
            }
        }
    }
}
