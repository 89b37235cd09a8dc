/*
 * Renders a PDF page and encodes its image with a quality setting, which render caps at 100, then
 * writes the bytes. render takes a page from the inherited createRenderer, writes the image
 * through PageImageWriter to the given stream, and disposes both the image and the page. write
 * buffers the render output in memory and copies it to a java.io.OutputStream.
 */
package com.belvovio.parser.internal.pdf.render.devices;

import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.core.pdf.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.vendor.core.pdf.internal.imaging.ImageInfo;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.internal.render.PageImageWriter;
import com.belvovio.parser.internal.vendor.core.pdf.internal.render.RenderedPage;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class JpegDevice extends PageDevice {
    private static final Logger Logger = LoggerFactory.getLogger(JpegDevice.class.getName());
    /**
     * Encoder quality, 100 at construction. render passes the smaller of this and 100, so 150
     * becomes 100 while 80 passes through unchanged.
     */
    private int quality = 100;

    public JpegDevice() {
    }

    public JpegDevice(Resolution resolution) {
        super(resolution);
    }

    public JpegDevice(int width, int height) {
        super(width, height);
    }

    @Override
    public void render(PdfPage pdfPage, Stream outStream) {
        RenderedPage renderedPage = this.createRenderer(pdfPage);
        try {

            PageImageWriter pageImageWriter = new PageImageWriter(renderedPage.getImage());
            pageImageWriter.writePage(outStream, new ImageInfo(1,
                    ValueConverter.castToPrimitive(Integer.valueOf(this.quality > 100 ? 100 : this.quality), 9)));
            // The image is disposed only on success, while the finally block disposes the rendered
            // page either way.
            renderedPage.getImage().dispose();
        } finally {
            if (renderedPage != null) {
                renderedPage.dispose();
            }
        }
    }

    @Override
    public void write(PdfPage pdfPage, OutputStream outputStream) {
        // Buffers the whole encoded image in memory, rewinds it, and copies it to the caller's
        // stream in a single write.
        Stream memoryStream = (Stream) new MemoryStream();
        this.render(pdfPage, memoryStream);
        try {
            if (memoryStream.canSeek()) {
                memoryStream.seek(0, 0);
            }
            // available() on one fresh input stream sizes the array, and read() on another fills
            // it.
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
}
