package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.text.Encodings;

/**
 * A MailRequest that writes MIME multipart encoded data.
 */
class MultipartWriter extends MailRequest {
    static final byte[] DOUBLE_DASH = { '-', '-' };
    private byte[] lineEnding = { 13, 10 };
    private final byte[] boundaryBytes;
    private final ByteBufferWriter buffer;
    private final Stream baseStream;
    private final EventHandler closeHandler;
    private final int lineLength;
    private Stream currentStream;
    private boolean inContent;
    private boolean needsBoundary;
    private String preamble;
    private Logger logger;

    /**
     * Initializes a new instance of the MultipartWriter class with the
     * specified base stream.
     * 
     * @param baseStream The base stream to write the multipart encoded data to.
     */
    MultipartWriter(Stream baseStream) {
        this(baseStream, "", null, 78);
        needsBoundary = false;
    }

    /**
     * Initializes a new instance of the MultipartWriter class with the
     * specified base stream and the specified boundary parts to encapsulate
     * the parts.
     * 
     * @param baseStream The base stream to write the multipart encoded data to.
     * @param boundary The boundary code to encapsulate the parts.
     * @param logger The logger that receives the written data, or null.
     */
    MultipartWriter(Stream baseStream, String boundary, Logger logger) {
        this(baseStream, boundary, null, 78);
        this.logger = logger;
    }

    /**
     * Initializes a new instance of the MultipartWriter class with the
     * specified base stream and the specified boundary parts to encapsulate
     * the parts.
     * 
     * @param baseStream The base stream to write the multipart encoded data to.
     * @param boundary The boundary code to encapsulate the parts.
     * @param preamble Text written before the first part, or null.
     * @param lineLength The maximum line length.
     */
    MultipartWriter(Stream baseStream, String boundary, String preamble, int lineLength) {
        this.buffer = new ByteBufferWriter();
        this.needsBoundary = true;
        if (baseStream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (boundary == null) {
            boundary = MultipartPart.nextBoundary(true);
        }

        if (lineLength < 40) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), 
                lineLength, "Maximum line length too small.");
        }

        this.baseStream = baseStream;
        this.lineLength = lineLength;
        this.closeHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                onStreamClosed(sender, e);
            }
        };
        this.boundaryBytes = Encodings.mimeEncoding().getBytes(boundary);
        this.preamble = preamble;
    }

    @Override
    void execute() {
        buffer.writeBytes(lineEnding);
        buffer.writeBytes(DOUBLE_DASH);
        buffer.writeBytes(boundaryBytes);
        buffer.writeBytes(DOUBLE_DASH);
        buffer.writeBytes(lineEnding);
        flushBuffer();
        baseStream.close();
    }

    /**
     * Starts the content encoding.
     * 
     * @param scheme The transfer encoding to use for the content.
     * @return The Stream to write the content to.
     */
    final Stream startContent(final int scheme) {
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        inContent = true;
        writeHeaderPrefix();
        buffer.writeBytes(lineEnding);
        flushBuffer();
        Stream contentStream = baseStream;
        if (scheme == 2) {
            contentStream = new SevenBitStream(contentStream);
        } else if (scheme == 0) {
            contentStream = new QuotedPrintableStream(contentStream, lineLength);
        } else if (scheme == 1) {
            contentStream = new Base64Stream2(contentStream, lineLength);
        }

        contentStream = new CloseNotifyingStream(contentStream, closeHandler);
        currentStream = contentStream;
        return contentStream;
    }

    /**
     * Returns a stream that content can be written to.
     * 
     * @return A Stream the caller can use to write content to.
     */
    @Override
    Stream getStream() {
        return startContent(3);
    }

    /**
     * Appends a header to the mail request.
     * 
     * @param name The header name.
     * @param value The header value.
     * @param isValid Not used by this writer.
     */
    @Override
    void appendHeader(String name, String value, boolean isValid) {
        DebugAssert.assertTrue(name != null);
        if  (value == null) {
            value = "";
        }
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        writeHeaderPrefix();

        buffer.writeString(name);
        buffer.writeString(": ");
        writeFolded(value, name.length() + lineEnding.length);
        buffer.writeBytes(lineEnding);
    }

    /**
     * Appends a set of headers to the mail request.
     * 
     * @param headers The header.
     */
    @Override
    void setHeaders(HeaderCollection headers) {
        DebugAssert.assertTrue(headers != null);
        for (String name : headers) {
            appendHeader(name, headers.get_Item(name), true);
        }
    }

    /**
     * Gets the newline sequence used when joining lines.
     * 
     * @return A byte array that represents the newline sequence.
     */
    @Override
    byte[] getData() {
        return lineEnding;
    }

    /**
     * Sets the newline sequence used when joining lines.
     * 
     * @param value Byte array representing the sequence.
     */
    @Override
    void setData(byte[] value) {
        lineEnding = value;
    }

    /**
     * Called when the content stream for the mail request has been closed.
     * 
     * @param sender the stream that was closed
     * @param e the event data
     */
    private void onStreamClosed(Object sender, EventArgs e) {
        if (currentStream != sender) {
            return;
        }

        currentStream.flush();
        currentStream = null;
        needsBoundary = true;
        inContent = false;
    }

    private void writeHeaderPrefix() {
        if (preamble != null) {
            buffer.writeString(preamble);
            preamble = null;
        }

        if (needsBoundary) {
            buffer.writeBytes(lineEnding);
            buffer.writeBytes(DOUBLE_DASH);
            buffer.writeBytes(boundaryBytes);
            buffer.writeBytes(lineEnding);
            needsBoundary = false;
        }
    }

    @Override
    Logger getLogger() {
        return logger;
    }

    final void flushBuffer() {
        if (buffer.getLength() > 0) {
            if (logger != null) {
                String temp = Encodings.logEncoding().getString(buffer.getBuffer(), 0, buffer.getLength());
                logger.write(temp);
            }

            baseStream.write(buffer.getBuffer(), 0, buffer.getLength());
            buffer.reset();
        }
    }

    // Writes the header value in pieces split at spaces or tabs once the line gets too long.
    private void writeFolded(String value, int lineStart) {
        int textStart = 0;
        int lastSpace = 0;

        int pos = 0;
        boolean ascii = true;
        while (true) {
            if (pos < value.length() && value.charAt(pos) > 127) {
                ascii = false;
            }

            if (pos == value.length()) {
                if (pos - textStart > 0) {
                    if (ascii) {
                        buffer.writeString(value, textStart, pos - textStart);
                    } else {
                        buffer.writeEncoded(value.substring(textStart), 0, Encodings.getUTF8());
                    }
                }

                return;
            }

            if (value.charAt(pos) == ' ' || value.charAt(pos) == '\t') {
                if (pos - textStart >= lineLength - lineStart) {
                    lineStart = 0;
                    if (lastSpace == textStart) {
                        lastSpace = pos;
                    }

                    buffer.writeString(value, textStart, lastSpace - textStart);
                    // A value that is already folded here keeps its own CRLF.
                    if (!value.startsWith("\r\n", lastSpace - 2)) {
                        buffer.writeBytes(lineEnding);
                    }
                    textStart = lastSpace;
                }

                lastSpace = pos;
            }

            pos++;
        }
    }
}
