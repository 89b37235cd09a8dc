package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeWriter extends HeaderWriterBase {
    static final byte[] BOUNDARY_PREFIX = {45, 45};
    private byte[] newLine = {13, 10};

    /**
     * The boundary text.
     ***********************************************************************************************************************/
    private final byte[] boundary;

    /**
     * Buffer used to present an atomic interface to output.
     ***********************************************************************************************************************/
    private final ByteArrayWriter buffer = new ByteArrayWriter();
    /**
     * Stream used to expose the part's contents.
     ***********************************************************************************************************************/
    private Stream content;
    /**
     * Gets a value indicating whether this writer is in the process of writing
     * a MIME part's contents.
     ***********************************************************************************************************************/
    private boolean inContent;
    /**
     * The maximum length of a line, excluding the line break sequence.
     ***********************************************************************************************************************/
    private final int maxLineLength;
    /**
     * The callback for the <see cref="onContentClosed"/> event.
     ***********************************************************************************************************************/
    private final EventHandler closeHandler;
    /**
     * The stream to use for output.
     ***********************************************************************************************************************/
    private final Stream output;
    /**
     * Flag indicating whether a boundary line needs to be emitted before the next part.
     ***********************************************************************************************************************/
    private boolean needsPreamble = true;
    /**
     * Optional preamble to be written.
     ***********************************************************************************************************************/
    private String preamble;

    private Logger logger;

    /**
     * Initializes a new instance of the {@link MimeWriter}
     * class. Does not write a boundary line before the first part.
     **********************************************************************************************************************/
    MimeWriter(Stream output) {
        this(output, "", null, 78);
        needsPreamble = false;
    }

    MimeWriter(Stream output, String boundaryText, Logger logger) {
        this(output, boundaryText, null, 78);
        this.logger = logger;
    }

    /**
     * Initializes a new instance of the
     * <see cref="MimeWriter "/> class.
     **********************************************************************************************************************/
    MimeWriter(Stream output, String boundaryText, String preamble, int maxLineLength) {
        if (output == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (boundaryText == null)
            boundaryText = Multipart.generateBoundary(true);
        if (maxLineLength < 40)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), maxLineLength, "Maximum line length too small.");
        this.output = output;
        this.maxLineLength = maxLineLength;
        this.closeHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                MimeWriter.this.onContentClosed(sender, e);
            }
        };
        this.boundary = com.aspose.email.internal.text.TextEncoding.getByteEncoding()
                .getBytes(boundaryText);
        this.preamble = preamble;
    }

    /**
     * Writes a closing boundary and closes the output stream.
     ***********************************************************************************************************************/
    @Override
    void close() {
        this.buffer.writeBytes(this.newLine);
        this.buffer.writeBytes(MimeWriter.BOUNDARY_PREFIX);
        this.buffer.writeBytes(this.boundary);
        this.buffer.writeBytes(MimeWriter.BOUNDARY_PREFIX);
        this.buffer.writeBytes(this.newLine);
        flushBuffer();
        this.output.close();
    }

    /**
     * Returns a stream that allows content to be written to the
     * MIME part, wrapped according to the transfer kind.
     ***********************************************************************************************************************/
    final Stream openContent(int transfer) {
        if (this.inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        this.inContent = true;
        writePreamble();
        this.buffer.writeBytes(this.newLine);
        flushBuffer();
        Stream output = this.output;
        if (transfer == 2)
            output = new LineBreakStream(output);
        else if (transfer == 0)
            output = new KeyedStream(output, this.maxLineLength);
        else if (transfer == 1)
            output = new DecodingStream(output, this.maxLineLength);
        this.content = new CloseCountingStream(output, this.closeHandler);
        return this.content;
    }

    /**
     * Returns a stream that allows content to be written to the
     * MIME part.
     ***********************************************************************************************************************/
    @Override
    Stream openContent() {
        return openContent(3);
    }

    /**
     * Writes a header line to the buffer.
     ***********************************************************************************************************************/
    @Override
    void writeHeader(String name, String value, boolean folding) {
        DebugChecks.check(name != null);
        if (value == null)
            value = "";
        if (this.inContent)
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        writePreamble();
        // Buffer output until whole name/value is available.
        this.buffer.writeString(name);
        this.buffer.writeString(": ");
        foldValue(value, name.length() + this.newLine.length);
        this.buffer.writeBytes(this.newLine);
    }

    /**
     * Writes headers to a MIME part's header list.
     ***********************************************************************************************************************/
    @Override
    void writeHeaders(HeaderCollection headers) {
        DebugChecks.check(headers != null);
        for (String key : headers) {
            writeHeader(key, headers.get_Item(key), true);
        }
    }

    /**
     * Gets the sequence used to break lines.
     ***********************************************************************************************************************/
    @Override
    byte[] getNewLine() {
        return this.newLine;
    }

    /**
     * Sets the line break sequence.
     ***********************************************************************************************************************/
    @Override
    void setNewLine(byte[] value) {
        this.newLine = value;
    }

    /**
     * Raised when the content stream is closed.
     ***********************************************************************************************************************/
    private void onContentClosed(Object sender, EventArgs e) {
        if (this.content != sender)
            return;
        this.content.flush();
        this.content = null;
        this.needsPreamble = true;
        this.inContent = false;
    }

    private void writePreamble() {
        if (this.preamble != null) {
            this.buffer.writeString(this.preamble);
            this.preamble = null;
        }
        if (this.needsPreamble) {
            this.buffer.writeBytes(this.newLine);
            this.buffer.writeBytes(MimeWriter.BOUNDARY_PREFIX);
            this.buffer.writeBytes(this.boundary);
            this.buffer.writeBytes(this.newLine);
            this.needsPreamble = false;
        }
    }

    @Override
    Logger getLogger() {
        return logger;
    }

    final void flushBuffer() {
        if (buffer.size() > 0) {
            if (this.logger != null) {
                String flush = com.aspose.email.internal.text.TextEncoding.getLoggingEncoding().getString(buffer.getBuffer(), 0, buffer.size());
                this.logger.write(flush);
            }

            output.write(buffer.getBuffer(), 0, buffer.size());
            buffer.reset();
        }
    }

    private void foldValue(String value, int prefixLength) {
        int breakAt = 0;
        int lineStart = 0;
        int i = 0;
        boolean allAscii = true;
        while (true) {
            if (i < value.length() && value.charAt(i) > 127)
                allAscii = false;
            if (i == value.length())
                break;
            if (value.charAt(i) == ' ' || value.charAt(i) == '\t') {
                if (i - lineStart >= this.maxLineLength - prefixLength) {
                    prefixLength = 0;
                    if (breakAt == lineStart)
                        breakAt = i;
                    this.buffer.writeStringRange(value, lineStart, breakAt - lineStart);
                    lineStart = breakAt;
                }
                breakAt = i;
            }
            ++i;
        }
        if (i - lineStart > 0)
            if (allAscii)
                this.buffer.writeStringRange(value, lineStart, i - lineStart);
            else
                this.buffer.writeStringRange(value, lineStart, this.getEncodedLength());
    }
}
