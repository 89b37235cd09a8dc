/*
 * Base for devices that render a PDF page into a library Stream. Subclasses implement render, and
 * write reuses it: it renders into a MemoryStream, rewinds it, and copies its bytes to a
 * java.io.OutputStream. The memory stream is closed in a finally block whether or not the copy
 * succeeds.
 */
package com.belvovio.parser.internal.pdf.render.devices;

import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.Stream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StreamDevice extends DeviceBase {
    private static final Logger Logger = LoggerFactory.getLogger(StreamDevice.class.getName());

    public StreamDevice() {
    }

    public abstract void render(PdfPage pdfPage, Stream outStream);

    public void write(PdfPage pdfPage, OutputStream outputStream) {
        Stream memoryStream = new MemoryStream();
        this.render(pdfPage, memoryStream);

        try {
            if (memoryStream.canSeek()) {
                memoryStream.seek(0, 0);
            }

            // Sizes the array from available() and fills it with a single read(), so the copy
            // covers exactly what available() reported.
            byte[] bytes = new byte[memoryStream.toInputStream().available()];
            memoryStream.toInputStream().read(bytes);
            outputStream.write(bytes);
        } catch (IOException e) {
            // Failures are logged and rethrown unchecked, since write() declares no IOException.
            Logger.log(Level.INFO, "Exception occur", e);
            throw new UncheckedIOException(e);
        } finally {
            if (memoryStream != null) {
                memoryStream.close();
            }
        }

    }
}
