/*
 * Base for HTTP message bodies: subclasses supply writeTo, and the body renders itself lazily into
 * a MemoryStream buffer that every read method then draws from. Readers get bytes, a read-only
 * stream or a decoded string, each after a disposed check. Headers are created on first access,
 * and the Content-Type header decides the charset that getString uses.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.NotSupportedException2;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.ObjectDisposedException;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.MetaCharsetParser;
import com.belvovio.parser.internal.c.a.pd.internal.stream.DelegatingStream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.encoding.CodePageDecoder;

/**
 * Represents an HTTP body.
 */
public abstract class HttpBody implements Disposable {
    /**
     * Returns the default encoding (used if no encoding is set).
     */
    public static final CodePageDecoder DEFAULT_ENCODING = CodePageDecoder.getDefault();

    /**
     * Returns the Latin-1 encoding (code page 28591).
     */
    public static final CodePageDecoder LATIN1_ENCODING = CodePageDecoder.getByCodePage(28591);

    /**
     * Set by dispose(boolean); every public read checks it first.
     */
    private boolean disposed;
    private HttpMessageHeaders headers;
    /**
     * Filled by writeTo on first use and reused afterwards, so in this class writeTo runs at most
     * once per body.
     */
    private MemoryStream buffer;

    /**
     * Creates a new HttpBody instance.
     */
    protected HttpBody() {
    }

    public HttpMessageHeaders getHeaders() {
        if (headers == null) {
            headers = new HttpMessageHeaders();
        }

        return headers;
    }

    protected abstract void writeTo(Stream stream);

    private boolean hasBuffer() {
        return this.buffer != null;
    }

    private MemoryStream getBuffer() {
        if (!hasBuffer()) {
            buffer = new MemoryStream();
            writeTo(buffer);
        }

        // Seeks to offset 0 on every call, including reuse, so each caller starts from the
        // beginning rather than where earlier use left the buffer.
        buffer.seek(0L, 0);

        return buffer;
    }

    /**
     * Gets a stream to read from (internal stream is read-only).
     */
    public Stream getStream() {
        checkNotDisposed();
        // Builds a fresh MemoryStream from getBytes on each call, wrapped so that callers can read
        // it but not write to it.
        return new ReadOnlyStreamWrapper(new MemoryStream(getBytes()));
    }

    /**
     * Returns the underlying data as an array of bytes.
     */
    public byte[] getBytes() {
        checkNotDisposed();
        MemoryStream buffer = getBuffer();
        return buffer.toArray();
    }

    /**
     * Returns the content as a string, decoded with the charset of the
     * Content-Type header if one is set.
     */
    public String getString() {
        String charset = null;
        checkNotDisposed();
        // With no Content-Type value, or when no charset can be parsed from it, charset stays null
        // and DEFAULT_ENCODING is used; otherwise the parsed encoding's web name is looked up
        // again by name.
        if (!StringUtils.isNullOrEmpty(getHeaders().get_Item("Content-Type"))) {
            CodePageDecoder encoding = MetaCharsetParser.parseCharsetFromContent(getHeaders().get_Item("Content-Type"));
            if (encoding != null) {
                charset = encoding.getWebName();
            }
        }
        CodePageDecoder encoding = !StringUtils.isNullOrEmpty(charset)
                ? CodePageDecoder.getByName(charset)
                : DEFAULT_ENCODING;

        TextStreamReader reader = null;
        try {
            reader = new TextStreamReader(getStream(), encoding, true);
            return reader.readToEnd();
        } finally {
            // The reader is disposed even when reading throws.
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Throws ObjectDisposedException naming the runtime type once dispose has run.
     */
    private void checkNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(ElementNameUtil.getType(this).toString());
        }
    }

    protected void dispose(boolean manual) {
        // Only marks the body disposed; a repeat call changes nothing.
        if (!disposed) {
            disposed = true;
        }
    }

    @Override
    public void dispose() {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }

    /**
     * Exposes a stream whose write-side members report no writing or throw NotSupportedException2;
     * members not overridden here are left to DelegatingStream.
     */
    private static class ReadOnlyStreamWrapper extends DelegatingStream {
        public ReadOnlyStreamWrapper(Stream baseStream) {
            super(baseStream);
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public int getWriteTimeout() {
            throw new NotSupportedException2("The stream does not support writing.");
        }

        @Override
        public void flush() {
            throw new NotSupportedException2("The stream does not support writing.");
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException2("The stream does not support writing.");
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException2("The stream does not support writing.");
        }

        @Override
        public void writeByte(byte value) {
            throw new NotSupportedException2("The stream does not support writing.");
        }
    }
}
