/*
 * Writes a multipart body part by part to an output stream. Delimiter lines and headers collect in
 * a ByteWriter and reach the output only through flushBuffer. openContent flushes before handing
 * out a stream that writes straight to the output, which keeps the bytes in order. A part is a run
 * of addHeader calls followed by one openContent. The returned stream is wrapped so that its event
 * runs onFlushed, which ends the part and arms the next delimiter. process writes the closing
 * delimiter and closes the output, so it must come last.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MultipartWriter extends MailWriter {
    /**
     * Written before the boundary in every delimiter line, and also after it in the closing one.
     */
    static final byte[] DASH_BYTES = new byte[]{(byte) 45, (byte) 45};
    private final byte[] boundary;
    private final ByteWriter buffer;
    private Stream contentStream;
    private final EventHandler eventHandler;
    /**
     * True when the next writePrefix must emit a delimiter line. It starts true, is set again
     * after each content stream finishes, and is cleared once the line is buffered.
     */
    private boolean headerPending;
    /**
     * Set from openContent until onFlushed runs; addHeader and openContent throw while it is true.
     */
    private boolean inContent;
    /**
     * CR LF by default; setBytes can replace it, and the starting column that addHeader passes to
     * writeFolded depends on its length.
     */
    private byte[] lineEnd;
    private final int lineLength;
    private Logger logger;
    private final Stream output;
    /**
     * Written once, ahead of the first delimiter, and then dropped.
     */
    private String preamble;

    MultipartWriter(Stream output) {
        // Clearing headerPending after the chained constructor means the first part's headers go
        // out with no delimiter line ahead of them.
        this(output, "", null, 78);
        this.headerPending = false;
    }

    MultipartWriter(Stream output, String boundary, Logger logger) {
        this(output, boundary, null, 78);
        this.logger = logger;
    }

    /**
     * A null boundary is replaced by MultipartEntity.nextBoundary(true), and maxline below 40
     * throws; the other constructors pass 78.
     */
    MultipartWriter(Stream output, String boundary, String preamble, int maxline) {
        this.lineEnd = new byte[]{(byte) 13, (byte) 10};
        this.buffer = new ByteWriter();
        this.headerPending = true;
        if (output == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (boundary == null) {
            boundary = MultipartEntity.nextBoundary(true);
        }
        if (maxline < 40) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}), Integer.valueOf(maxline), "Maximum line length too small.");
        }
        this.output = output;
        this.lineLength = maxline;
        this.eventHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                MultipartWriter.this.onFlushed(sender, e);
            }
        };
        this.boundary = com.aspose.email.internal.text.TextEncoding.getByteEncoding().getBytes(boundary);
        this.preamble = preamble;
    }

    @Override
    void process() {
        // The closing delimiter adds dashes after the boundary, and it is flushed before close so
        // that it does not stay in the buffer.
        this.buffer.writeBytes(this.lineEnd);
        this.buffer.writeBytes(DASH_BYTES);
        this.buffer.writeBytes(this.boundary);
        this.buffer.writeBytes(DASH_BYTES);
        this.buffer.writeBytes(this.lineEnd);
        flushBuffer();
        this.output.close();
    }

    final Stream openContent(int encoding) {
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        // Set before anything is written, so a second call throws until the returned stream
        // triggers onFlushed.
        this.inContent = true;
        writePrefix();
        // The extra line end leaves an empty line after the headers. Flushing here puts the
        // headers on the output before any byte written through the content stream.
        this.buffer.writeBytes(this.lineEnd);
        flushBuffer();
        Stream stream = this.output;
        // Encoding 2 gets RawStream, 0 gets QuotedPrintableStream and 1 gets Base64Stream, the
        // last two limited to lineLength; any other value, such as the 3 from getStream, writes to
        // the output unwrapped.
        if (encoding == 2) {
            stream = new RawStream(stream);
        } else if (encoding == 0) {
            stream = new QuotedPrintableStream(stream, this.lineLength);
        } else if (encoding == 1) {
            stream = new Base64Stream(stream, this.lineLength);
        }
        Stream stream2 = new CloseNotifyingStream(stream, this.eventHandler);
        this.contentStream = stream2;
        return stream2;
    }

    @Override
    Stream getStream() {
        return openContent(3);
    }

    @Override
    void addHeader(String name, String value, boolean replace) {
        DebugAssert.assertCondition(name != null);
        // A null value becomes an empty header value instead of being rejected.
        if (value == null) {
            value = "";
        }
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        writePrefix();
        this.buffer.writeString(name);
        this.buffer.writeString(": ");
        // The starting column is the name length plus the line-end length; with CR LF and a
        // 7-character name it is 9, so with a limit of 78 the first fold comes once a run reaches
        // 69 characters.
        writeFolded(value, this.lineEnd.length + name.length());
        this.buffer.writeBytes(this.lineEnd);
    }

    @Override
    void setHeaders(HeaderCollection headers) {
        DebugAssert.assertCondition(headers != null);
        // Headers are written in the collection's iteration order, one addHeader call each.
        for (String key : headers) {
            addHeader(key, headers.get_Item(key), true);
        }
    }

    @Override
    byte[] getBytes() {
        return this.lineEnd;
    }

    @Override
    void setBytes(byte[] bytes) {
        this.lineEnd = bytes;
    }

    private void onFlushed(Object sender, EventArgs e) {
        // Events from any stream other than the current content stream are ignored.
        if (this.contentStream != sender) {
            return;
        }
        // Clearing the stream and setting headerPending lets the next addHeader or openContent
        // start a new part behind a delimiter line.
        this.contentStream.flush();
        this.contentStream = null;
        this.headerPending = true;
        this.inContent = false;
    }

    private void writePrefix() {
        if (this.preamble != null) {
            this.buffer.writeString(this.preamble);
            this.preamble = null;
        }
        if (this.headerPending) {
            this.buffer.writeBytes(this.lineEnd);
            this.buffer.writeBytes(DASH_BYTES);
            this.buffer.writeBytes(this.boundary);
            this.buffer.writeBytes(this.lineEnd);
            this.headerPending = false;
        }
    }

    @Override
    Logger getLogger() {
        return this.logger;
    }

    final void flushBuffer() {
        // Each non-empty chunk is logged, decoded with the log encoding, before it is written, and
        // then the buffer is reset for reuse.
        if (this.buffer.getLength() > 0) {
            if (this.logger != null) {
                this.logger.write(com.aspose.email.internal.text.TextEncoding.getLogEncoding().getString(this.buffer.getBuffer(), 0, this.buffer.getLength()));
            }
            this.output.write(this.buffer.getBuffer(), 0, this.buffer.getLength());
            this.buffer.reset();
        }
    }

    // Writes a header value, splitting it at whitespace once the line would exceed the limit.
    private void writeFolded(String value, int column) {
        // lineStart marks the first unwritten character, space the latest whitespace seen, and
        // ascii turns false at the first character above 0x7f.
        int index;
        int lineStart = 0;
        int space = 0;
        boolean ascii = true;
        int nextIndex = 0;
        while (true) {
            index = nextIndex;
            if (index < value.length() && value.charAt(index) > '\u007f') {
                ascii = false;
            }
            if (index != value.length()) {
                if (value.charAt(index) != ' ' && value.charAt(index) != '\t') {
                    nextIndex = index + 1;
                } else {
                    // The limit is lineLength minus column; column applies only to the first line
                    // and drops to 0 after the first fold.
                    if (index - lineStart >= this.lineLength - column) {
                        column = 0;
                        // With no earlier whitespace on the current line, the break falls at this
                        // whitespace, so an overlong word stays whole.
                        if (space == lineStart) {
                            space = index;
                        }
                        this.buffer.writeStringRange(value, lineStart, space - lineStart);
                        // A value that is already folded here keeps its own CRLF.
                        if (!value.startsWith("\r\n", space - 2)) {
                            this.buffer.writeBytes(this.lineEnd);
                        }
                        // The whitespace at the break is not written here; it begins the next
                        // line.
                        lineStart = space;
                    }
                    space = index;
                    nextIndex = index + 1;
                }
            } else {
                break;
            }
        }
        // An empty value, or one with nothing left after the last fold, writes nothing more.
        if (index - lineStart <= 0) {
            return;
        }
        // If any character above 0x7f appeared anywhere in the value, the tail from lineStart goes
        // through writeEncoded with getBuffer() instead of being written as a plain range.
        if (ascii) {
            this.buffer.writeStringRange(value, lineStart, index - lineStart);
        } else {
            this.buffer.writeEncoded(value, lineStart, getBuffer());
        }
    }
}
