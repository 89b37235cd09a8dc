/*
 * Collects written text in a TextBuffer, either supplied by the caller or created empty. Each
 * character, string or char range is appended directly, without TextWriter's per-character loop. A
 * closed flag, set by close or dispose, makes every write throw ObjectDisposedException2. toString
 * and getBuilder still read the same buffer after that.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.IFormatProvider;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;

@Attribute2
public class StringWriter extends TextWriter {
    /**
     * The buffer is shared with the caller, so text appended through the same TextBuffer elsewhere
     * shows up in toString.
     */
    private final TextBuffer sb;
    private boolean closed;

    public StringWriter() {
        this(new TextBuffer());
    }

    public StringWriter(TextBuffer sb) {
        this(sb, null);
    }

    /**
     * formatProvider is the package-private field declared in TextWriter; null is accepted.
     */
    public StringWriter(TextBuffer sb, IFormatProvider formatProvider) {
        if (sb == null) {
            throw new ArgumentNullException2("sb");
        }

        this.sb = sb;
        this.formatProvider = formatProvider;
    }

    @Override
    public EncodingProvider getEncoding() {
        // Always reports the Unicode encoding, whatever buffer is in use.
        return EncodingProvider.getUnicodeEncoding();
    }

    @Override
    public void close() {
        this.dispose(true);
        this.closed = true;
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
        this.closed = true;
    }

    /**
     * Returns the live buffer; changes made through it are seen by this writer.
     */
    public TextBuffer getBuilder() {
        return this.sb;
    }

    @Override
    public String toString() {
        return this.sb.toString();
    }

    @Override
    public void write(char value) {
        if (this.closed) {
            throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
        }

        this.sb.appendChar(value);
    }

    @Override
    public void write(String value) {
        if (this.closed) {
            throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
        }

        this.sb.appendString(value);
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        if (this.closed) {
            throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
        }
        if (buffer == null) {
            throw new ArgumentNullException2("buffer");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException2("index", "< 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count", "< 0");
        }
        // The subtraction keeps index + count from overflowing; for length 10, index 8 and count
        // 3, the check 8 > 7 throws.
        if (index > buffer.length - count) {
            throw new ArgumentException2("index + count > buffer.Length");
        }

        this.sb.appendCharArrayRange(buffer, index, count);
    }
}
