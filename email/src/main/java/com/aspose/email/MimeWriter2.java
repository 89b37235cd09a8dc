/*
 * Writes MIME body parts to a stream, buffering header lines in a MimeLineBuffer before they are
 * written out. Each part's delimiter line (CRLF, dashes, boundary, CRLF) is written lazily by
 * writePendingPreamble before the first header or content of the part. openContentStream ends the
 * header block and returns an encoding stream wrapped so that its first close calls
 * onContentFlushed. That handler re-arms the delimiter for the next part. The expected order is
 * headers, openContentStream, close that stream, repeated for each part, then finish once.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeWriter2 extends HeaderWriterBase {
    /**
     * With needsPreamble false, the first part goes out with no leading delimiter; later parts get
     * one, built from the empty boundary.
     */
    MimeWriter2(Stream stream) {
        this(stream, "", null, 78);
        needsPreamble = false;
    }

    MimeWriter2(Stream stream, String boundary, Logger logger) {
        this(stream, boundary, null, 78);
        this.logger = logger;
    }

    /**
     * A null boundary is replaced by a generated one, and line lengths under 40 are rejected; the
     * other constructors pass 78.
     */
    MimeWriter2(Stream stream, String boundary, String preamble, int maxLineLength) {
        if (stream == null) {
            throw new ArgumentNullException(zbmn.a(new byte[]{}));
        }

        if (boundary == null) {
            boundary = MimeMultipart.nextBoundary(true);
        }

        if (maxLineLength < 40) {
            throw new ArgumentOutOfRangeException(zbmn.a(new byte[]{}), maxLineLength,
                                                  "Maximum line length too small.");
        }

        this.baseStream = stream;
        this.lineLength = maxLineLength;
        // This handler is what the content stream's first close fires, routing it to
        // onContentFlushed.
        this.flushHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                onContentFlushed(sender, e);
            }
        };
        this.boundary = TextEncoding.getDefaultEncoding().getBytes(boundary);
        this.preamble = preamble;
    }

    static final byte[] DASHES = new byte[] {(byte) '-', (byte) '-'};

    /**
     * Defaults to CRLF and can be replaced through setNewLine; every delimiter and header line
     * uses the current value.
     */
    private byte[] newLine = new byte[] {(byte) '\r', (byte) '\n'};


    private final Stream baseStream;
    private Stream contentStream;
    private final byte[] boundary;
    private final int      lineLength;
    private final MimeLineBuffer buffer = new MimeLineBuffer();
    private final EventHandler flushHandler;
    /**
     * True from openContentStream until the current content stream is first closed; while set,
     * headers and a second content stream are refused.
     */
    private boolean        inContent;
    private boolean        needsPreamble = true;
    private String preamble;
    private Logger logger;

    /**
     * Appends the closing delimiter, e.g. boundary "abc" with CRLF gives "\r\n--abc--\r\n",
     * flushes it, then closes the base stream, so nothing can be written afterwards.
     */
    @Override
    void finish() {
        this.buffer.append(this.newLine);
        this.buffer.append(DASHES);
        this.buffer.append(boundary);
        this.buffer.append(DASHES);
        this.buffer.append(this.newLine);
        flushBuffer();
        this.baseStream.close();
    }

    /**
     * Encoding codes: 2 selects seven-bit, 0 quoted-printable and 1 base64, each wrapping the base
     * stream. Any other value, such as the 3 used by openContent, writes straight to the base
     * stream.
     */
    final Stream openContentStream(int encoding) {
        if (!this.inContent) {
            this.inContent = true;
            writePendingPreamble();
            // The extra newline is the blank line ending the header block; it is flushed so it
            // reaches the base stream before any content bytes.
            this.buffer.append(this.newLine);
            flushBuffer();
            Stream stream = this.baseStream;
            if (encoding == 2) {
                stream = new SevenBitStream(this.baseStream);
            } else if (encoding == 0) {
                stream = new QuotedPrintableStream(this.baseStream, this.lineLength);
            } else if (encoding == 1) {
                stream = new Base64Stream2(this.baseStream, this.lineLength);

            }
            this.contentStream = new NotifyOnFirstCloseStream(stream, this.flushHandler);

            return this.contentStream;
        }
        throw new InvalidOperationException("This operation cannot be performed while in content.");
    }

    @Override
    Stream openContent() {
        return this.openContentStream(3);
    }

    @Override
    void writeHeader(String name, String value, boolean foldValue) {
        DebugHelper.assertCondition(name != null);
        if (value == null) {
            value = "";
        }

        if (!this.inContent) {
            writePendingPreamble();
            this.buffer.append(name);
            this.buffer.append(": ");
            // The offset is the name length plus the newline length, so for "Subject" with CRLF
            // the first segment has 9 fewer characters of room.
            this.writeFoldedValue(value, name.length() + this.newLine.length);
            this.buffer.append(this.newLine);
        } else {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        DebugHelper.assertCondition(headers != null);
        for (String key : headers) {
            writeHeader(key, headers.get_Item(key), true);
        }
    }

    @Override
    byte[] getNewLine() {
        return this.newLine;
    }

    @Override
    void setNewLine(byte[] value) {
        this.newLine = value;
    }

    /**
     * Notifications from any stream other than the current content stream are ignored. Otherwise
     * the stream is flushed and the state is reset so the next header or content starts a new part
     * with a delimiter.
     */
    private void onContentFlushed(Object sender, EventArgs e) {
        if (this.contentStream != sender) {
            return;
        }
        this.contentStream.flush();
        this.contentStream = null;
        this.needsPreamble = true;
        this.inContent = false;
    }

    private void writePendingPreamble() {
        // The preamble text is written once, before the first delimiter, and then cleared.
        if (this.preamble != null) {
            this.buffer.append(this.preamble);
            this.preamble = null;
        }
        if (this.needsPreamble) {
            this.buffer.append(this.newLine);
            this.buffer.append(DASHES);
            this.buffer.append(this.boundary);
            this.buffer.append(this.newLine);
            this.needsPreamble = false;
        }
    }

    @Override
    Logger getLogger() {
        return this.logger;
    }

    /**
     * When a logger is set, the buffered bytes are decoded with the log encoding and logged before
     * being written; the buffer is cleared afterwards.
     */
    final void flushBuffer() {
        if (this.buffer.size() > 0) {
            if (this.logger != null) {
                String chunk = TextEncoding.getLogEncoding().getString(this.buffer.getBuffer(), 0, this.buffer.size());
                this.logger.write(chunk);
            }
            this.baseStream.write(this.buffer.getBuffer(), 0, this.buffer.size());
            this.buffer.clear();
        }
    }

    /**
     * Scans the value, tracking the last whitespace in currentLine. When a whitespace is reached
     * and the run since startIndex fills lineLength minus previousLineLength, the text up to the
     * last whitespace is appended. For example, with 78 and 9 the limit is 69 characters. After
     * the first break, previousLineLength is 0.
     */
    private void writeFoldedValue(String value, int previousLineLength) {
        int startIndex = 0;
        int nextIndex = 0;
        int currentLine = 0;
        boolean ascii = true;
        for (; ; ) {

            if (nextIndex < value.length() && value.charAt(nextIndex) > 127) {
                ascii = false;
            }

            if (nextIndex == value.length()) {
                // End of the string
                if (nextIndex - startIndex > 0) {
                    // The ascii flag covers the whole scan, so one character above 127 anywhere
                    // earlier sends this final segment through the encoding overload.
                    if (ascii) {
                        this.buffer.append(value, startIndex, nextIndex - startIndex);
                    } else {
                        this.buffer.append(value, startIndex, getNonAsciiEncoding());
                    }
                }

                break;
            }

            if ((value.charAt(nextIndex) == ' ') || (value.charAt(nextIndex) == '\t')) {
                // Whitespace is a possible break point
                if (nextIndex - startIndex >= (this.lineLength - previousLineLength)) {
                    // Line limit reached; break at the last whitespace
                    previousLineLength = 0;

                    // With no earlier whitespace since startIndex, the break falls at the current
                    // whitespace instead.
                    if (currentLine == startIndex) {
                        // No earlier whitespace on this line, so break here
                        currentLine = nextIndex;
                    }

                    // Write the text from startIndex up to the break point
                    this.buffer.append(value, startIndex, currentLine - startIndex);
                    startIndex = currentLine;

                }

                currentLine = nextIndex;

            }

            nextIndex++;
        }


    }
}
