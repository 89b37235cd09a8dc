/*
 * Writes a MIME entity to an output stream in two phases. Header lines build up in an in-memory
 * buffer. Opening a content stream appends the blank separator line, writes the buffer out, and
 * wraps the output in an encoder chosen by an integer encoding type. Once inContent is set, adding
 * headers or opening another content stream throws. Closing the content stream fires closeHandler,
 * and close or closeStream ends the entity with a final CRLF.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.util.AsyncCallback;
import com.aspose.email.internal.util.Callback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeWriter extends MessageSink {
    private static byte[] crlfBytes = new byte[]{13, 10};
    /**
     * Default content line width for the one-argument constructor, and the fixed fold width used
     * by writeWrappedLine, which ignores the lineLength field.
     */
    private static int maxLineLength = 78;
    private static Callback emptyCallback = new Callback() {
    };
    private Stream contentStream;
    private boolean inContent;
    /**
     * Line width handed to FixedLineEncoder and Base64Encoder2 for body content; header folding
     * does not use it.
     */
    private int lineLength;
    private EventHandler closeHandler;
    private Stream outputStream;
    private ByteArrayBuilder buffer = new ByteArrayBuilder();
    private Logger logger = null;

    MimeWriter(Stream stream) {
        this(stream, maxLineLength, null);
    }

    /**
     * A lineLength of zero is accepted; only negative values are rejected.
     */
    MimeWriter(Stream stream, int lineLength, Logger logger) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (lineLength < 0) {
            throw new ArgumentOutOfRangeException("lineLength");
        }
        this.outputStream = stream;
        this.lineLength = lineLength;
        this.closeHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                MimeWriter.this.onContentClosed(sender, eventArgs);
            }
        };
        this.logger = logger;
    }

    @Override
    Logger getLogger() {
        return this.logger;
    }

    /**
     * Writes pending header bytes without the blank separator line and without setting inContent,
     * so more headers can still follow.
     */
    public void startContent() {
        flushBuffer((AsyncCallback) null);
    }

    /**
     * Always writes the closing CRLF; a true excludeUnderlying leaves outputStream open. Bytes
     * still in buffer are not written here.
     */
    void closeStream(boolean excludeUnderlying) {
        this.outputStream.write(crlfBytes, 0, 2);
        if (excludeUnderlying) {
            return;
        }
        this.outputStream.close();
    }

    @Override
    void close() {
        this.outputStream.write(crlfBytes, 0, 2);
        this.outputStream.close();
    }

    Stream openStream(int encodingType) {
        // encodingType picks the wrapper in createContentStream: 0 gives fixed-width lines, 1
        // Base64, 2 EncodingStream, and any other value the raw output, so getStream's 3 yields
        // unencoded output.
        return createContentStream(encodingType, (AsyncCallback) null);
    }

    @Override
    Stream getStream() {
        return openStream(3);
    }

    @Override
    void addHeader(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        // Message-ID values are written in angle brackets
        if (StringArrayUtil.equalsIgnoreCase(name, HeaderTable.nameByIndex(15)) && value.length() > 0
                && value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>') {
            // Brackets are added only when the value is non-empty, does not start with '<' and
            // does not end with '>'. "id@host" becomes "<id@host>", while "<id@host" is kept as it
            // is.
            value = StringArrayUtil.format("<{0}>", new Object[]{value});
        }
        this.buffer.writeString(name);
        this.buffer.writeString(": ");
        // Bare breaks are normalised only when no CRLF is present, and if a CR exists only CRs are
        // replaced. "a\nb" becomes "a\r\nb", but in "a\rb\nc" the LF stays bare.
        if (!StringArrayUtil.contains(value, "\r\n") && (StringArrayUtil.contains(value, "\r") || StringArrayUtil
                .contains(value, "\n"))) {
            value = StringArrayUtil
                    .replace(value, StringArrayUtil.contains(value, "\r") ? "\r" : "\n", "\r\n");
        }
        // Multi-line values are written verbatim without folding and gain a closing CRLF only if
        // they lack one.
        if (StringArrayUtil.contains(value, "\r\n")) {
            this.buffer.writeString(value);
            if (!StringArrayUtil.endsWith(value, "\r\n")) {
                this.buffer.write(crlfBytes);
            }
        } else {
            writeWrappedLine(value);
            this.buffer.write(crlfBytes);
        }
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException("headers");
        }
        if (this.inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }
        // Each value of a key becomes its own header line; keys whose values array is null are
        // skipped.
        for (String keyName : (Iterable<String>) headers.getKeys()) {
            String[] values = headers.getValues(keyName);
            if (values != null) {
                for (int i = 0; i < Array.boxing(values).getLength(); i++) {
                    addHeader(keyName, values[i]);
                }
            }
        }
    }

    private Stream createContentStream(int encodingType, AsyncCallback callback) {
        if (this.inContent) {
            throw new IllegalStateException("This operation cannot be performed while in content.");
        }
        // inContent is set first to block more headers. The extra CRLF after the last header's
        // CRLF forms the blank line that ends the header block, and the flush puts those bytes out
        // before any encoder writes body data.
        this.inContent = true;
        this.buffer.write(crlfBytes);
        flushBuffer(callback);
        Stream s = this.outputStream;
        if (encodingType == 2) {
            s = new EncodingStream(s);
        } else if (encodingType == 0) {
            s = new FixedLineEncoder(s, this.lineLength);
        } else if (encodingType == 1) {
            s = new Base64Encoder2(s, this.lineLength);
        }
        this.contentStream = new EncodedContentStream(s, this.closeHandler);
        return this.contentStream;
    }

    private void onContentClosed(Object sender, EventArgs eventArgs) {
        // Flushes the encoder chain so buffered body bytes reach outputStream, then clears the
        // reference.
        Debug.assertTrue(this.contentStream == sender);
        this.contentStream.flush();
        this.contentStream = null;
    }

    private void flushBuffer(AsyncCallback callback) {
        if (this.buffer.getCount() > 0) {
            this.outputStream.write(this.buffer.getBuffer(), 0, this.buffer.getCount());
            this.buffer.reset();
        }
    }

    void writeMultipartPreamble() {
        this.buffer.writeString("\r\nThis is a multi-part message in MIME format.");
    }

    // Folds a long header value at spaces, or hard-splits it when no space is found
    private void writeWrappedLine(String value) {
        // Values of 77 characters or fewer are written unchanged.
        if (value.length() < maxLineLength) {
            this.buffer.writeString(value);
            return;
        }
        int startIndex = 0;
        int length = value.length();
        while (length - startIndex > maxLineLength) {
            // Looks backward from position startIndex + 77 for a space. On a hit, the text before
            // the space is written, then CRLF, and the next segment starts at the space, so the
            // space leads the continuation line: a 100-character value with a space at 60 gives
            // 0..59, CRLF, then 60..99. Without a space, 78 characters are copied and the scan
            // moves on by 78.
            int index = StringArrayUtil.lastIndexOf(value, ' ', (startIndex + maxLineLength) - 1, maxLineLength - 1);
            if (index > -1) {
                this.buffer.writeStringRange(value, startIndex, index - startIndex);
                this.buffer.write(crlfBytes);
                startIndex = index;
            } else {
                this.buffer.writeStringRange(value, startIndex, maxLineLength);
                startIndex += maxLineLength;
            }
        }
        if (startIndex < length) {
            this.buffer.writeStringRange(value, startIndex, length - startIndex);
        }
    }
}
