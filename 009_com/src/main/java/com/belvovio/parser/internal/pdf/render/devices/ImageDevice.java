/*
 * Renders a PDF page to an image and writes it to a stream, optionally in grayscale. render gets a
 * rendered page from the inherited createRenderer. When grayscale is on and that page is a
 * ClipRenderer, it encodes the clip renderer's grayscale image; otherwise it encodes the full
 * image. A finally block releases and disposes the renderer. write renders into a memory stream
 * and copies the bytes to a java.io.OutputStream.
 */
package com.belvovio.parser.internal.pdf.render.devices;

import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.core.pdf.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.vendor.core.pdf.internal.imaging.ImageInfo;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.vendor.core.pdf.internal.raster.ClipRenderer;
import com.belvovio.parser.internal.pdf.internal.render.PageImageWriter;
import com.belvovio.parser.internal.vendor.core.pdf.internal.render.RenderedPage;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ImageDevice extends PageDevice {

    private static final Logger Logger;
    private boolean grayscale;

    public final boolean isGrayscale() {
        return this.grayscale;
    }

    public final void setGrayscale(boolean value) {
        this.grayscale = value;
    }

    public ImageDevice() {
    }

    public ImageDevice(Resolution resolution) {
        super(resolution);
    }

    public ImageDevice(int maxWidth, int maxHeight) {
        super(maxWidth, maxHeight);
    }


    @Override
    public void render(PdfPage pdfPage, Stream stream) {
        RenderedPage renderedPage = this.createRenderer(pdfPage);
        try {
            // A grayscale request on a renderer of any other type falls through to the color
            // branch.
            if (isGrayscale() && ValueConverter.is(renderedPage, ClipRenderer.class)) {
                PageImageWriter pageImageWriter = new PageImageWriter(((ClipRenderer) renderedPage).getGrayscaleImage());
                pageImageWriter.writePage(stream, new ImageInfo(3));
                renderedPage.dispose();
            } else {
                PageImageWriter pageImageWriter = new PageImageWriter(renderedPage.getImage());
                renderedPage.dispose();
                pageImageWriter.writePage(stream, new ImageInfo(3));
            }
        } finally {
            // Clip renderers get release() as well as dispose(), both on success and when an
            // exception escapes.
            if (renderedPage != null) {
                if (ValueConverter.is(renderedPage, ClipRenderer.class)) {
                    ((ClipRenderer) renderedPage).release();
                }
                renderedPage.dispose();
            }
        }
    }

    @Override
    public void write(PdfPage pdfPage, OutputStream outputStream) {
        // Rendering goes into an in-memory buffer first, so the finished image can be copied to
        // the OutputStream in one write.
        Stream memoryStream = (Stream)new MemoryStream();
        this.render(pdfPage, memoryStream);
        try {
            if (memoryStream.canSeek()) {
                // Rewinds to the start so the copy reads the bytes that render just wrote.
                memoryStream.seek(0, 0);
            }
            // The array is sized by available() on one input stream and filled by read() on a
            // second call to toInputStream.
            byte[] bytes = new byte[memoryStream.toInputStream().available()];
            memoryStream.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {
            // Copy failures are logged at INFO and passed on to the caller as an unchecked exception.
            Logger.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e);
        } finally {
            if (memoryStream != null) {
                memoryStream.close();
            }
        }
    }

    static {
        // Messages are logged under StreamDevice's logger name rather than this class's own.
        Logger = LoggerFactory.getLogger(StreamDevice.class.getName());
    }
}
