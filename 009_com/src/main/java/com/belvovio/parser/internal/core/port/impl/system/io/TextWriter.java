/*
 * Base for character writers. Every write overload funnels into write(char[], int, int), which
 * calls write(char) once per character, so a subclass only has to override write(char) and may
 * override the wider methods for speed. Formatted output goes through StringHelper.formatWithArgs.
 * writeLine appends newLineChars, which start as the platform newline and can be replaced.
 * synchronizedWriter wraps a writer so calls are serialized, and nullWriter discards everything.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.compat.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.IFormatProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;

@Attribute2
public abstract class TextWriter implements Disposable {
    /**
     * Package-private so that StringWriter's constructor can set it; it stays null unless a
     * subclass assigns it.
     */
    IFormatProvider formatProvider;
    protected char[] newLineChars;
    public static TextWriter nullWriter = new NullWriter();

    protected TextWriter() {
        this.newLineChars = StringHelper.toCharArray(PlatformInfo.newLine);
    }

    public abstract EncodingProvider getEncoding();

    public String getNewLine() {
        return StringHelper.charsToString(this.newLineChars);
    }

    /**
     * Null restores the platform newline instead of clearing it.
     */
    public void setNewLine(String value) {
        if (value == null) {
            value = PlatformInfo.newLine;
        }

        this.newLineChars = StringHelper.toCharArray(value);
    }

    public void close() {
        this.dispose(true);
    }

    protected void dispose(boolean disposing) {
        if (disposing) {
            NullSink.suppressFinalize(this);
        }
    }

    @Override
    public void dispose() {
        this.dispose(true);
        NullSink.suppressFinalize(this);
    }

    public void flush() {
    }

    /**
     * Returns the argument unchanged when it is already a SynchronizedWriter, so repeated calls do
     * not stack wrappers.
     */
    public static TextWriter synchronizedWriter(TextWriter writer) {
        return synchronizedWriter(writer, false);
    }

    static TextWriter synchronizedWriter(TextWriter writer, boolean threadSafe) {
        if (writer == null) {
            throw new ArgumentNullException2("writer is null");
        }

        if (writer instanceof SynchronizedWriter) {
            return writer;
        }

        return new SynchronizedWriter(writer, threadSafe);
    }

    /**
     * The default discards the character; subclasses that keep output override this.
     */
    public void write(char value) {
    }

    /**
     * A null array is ignored here, while the three-argument overload throws for null.
     */
    public void write(char[] buffer) {
        if (buffer == null) {
            return;
        }

        this.write(buffer, 0, buffer.length);
    }

    /**
     * Null strings write nothing.
     */
    public void write(String value) {
        if (value != null) {
            this.write(StringHelper.toCharArray(value));
        }
    }

    public void format(String s, Object o) {
        this.write(StringHelper.formatWithArgs(s, new Object[]{o}));
    }

    public void format(String s, Object... os) {
        this.write(StringHelper.formatWithArgs(s, os));
    }

    public void write(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException2("buffer");
        }
        // index may equal buffer.length only when count is 0; the count check uses subtraction so
        // index + count cannot overflow.
        if (index < 0 || index > buffer.length) {
            throw new ArgumentOutOfRangeException2("index");
        }
        if (count < 0 || index > buffer.length - count) {
            throw new ArgumentOutOfRangeException2("count");
        }

        while (count > 0) {
            this.write(buffer[index]);
            count--;
            index++;
        }
    }

    /**
     * Writes the current newLineChars, so setNewLine affects every writeLine and formatLine.
     */
    public void writeLine() {
        this.write(this.newLineChars);
    }

    public void writeLine(String value) {
        this.write(value);
        this.writeLine();
    }

    public void formatLine(String s, Object o) {
        this.format(s, o);
        this.writeLine();
    }

    public void formatLine(String s, Object... os) {
        this.format(s, os);
        this.writeLine();
    }

    /**
     * Accepts all output and keeps none; write(char[]) and the format methods still reach these
     * empty overrides through the base class.
     */
    static final class NullWriter extends TextWriter {
        @Override
        public EncodingProvider getEncoding() {
            return EncodingProvider.getNullEncoding();
        }

        @Override
        public void write(String s) {
        }

        @Override
        public void write(char value) {
        }

        @Override
        public void write(char[] value, int index, int count) {
        }
    }
}
