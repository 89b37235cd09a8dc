package com.belvovio.parser.internal.io.streams;

import com.belvovio.parser.internal.core.api.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.system.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.api.system.internal.text.Encoding;
import com.belvovio.parser.internal.core.api.system.ms.System.ArrayMarker;
import com.belvovio.parser.internal.core.api.system.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.system.ms.System.Environment;
import com.belvovio.parser.internal.core.api.system.ms.System.FormatProvider;
import com.belvovio.parser.internal.core.api.system.ms.System.GC;
import com.belvovio.parser.internal.core.api.system.ms.System.StringHelper;

@ArrayMarker
public abstract class TextWriter implements Disposable {
    /**
     * Protected so a subclass can change the terminator every writeLine overload emits.
     */
    protected char[] coreNewLine = StringHelper.toCharArray(Environment.newLine);
    FormatProvider formatProvider;

    public static TextWriter nullWriter = new NullTextWriter();

    protected TextWriter() {
    }

    /**
     * Closes the current {@link TextWriter} and the underlying stream.
     */
    public void close() {
        // Close runs the same disposal path as dispose().
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        if (disposing) {
            GC.suppressFinalize(this);
        }
    }

    @Override
    public void dispose() {
        dispose(true);
        GC.suppressFinalize(this);
    }

    /**
     * Clears all buffers for the current writer and causes any buffered data to be
     * written to the underlying stream.
     */
    public void flush() {
    }

    /**
     * Returns the {@link Encoding} in which the output is written.
     */
    public abstract Encoding getEncoding();

    public static TextWriter synchronizedWriter(TextWriter writer) {
        // The public overload always passes false for threadSafe.
        return synchronizedWriter(writer, false);
    }

    static TextWriter synchronizedWriter(TextWriter writer, boolean threadSafe) {
        if (writer == null) {
            throw new ArgumentNullException("writer is null");
        }
        // An existing wrapper is returned as is, so wrapping twice never nests.
        if (writer instanceof ImageHeaderChunk) {
            return writer;
        }

        return new ImageHeaderChunk(writer, threadSafe);
    }

    /**
     * Writes an object to the text string or stream by calling ToString on that object.
     *
     * @param o {@link Object} to write.
     */
    public void write(Object o) {
        if (o != null) {
            write(o.toString());
        }
    }

    /**
     * Writes a character to the text string or stream.
     */
    public void write(char c) {
    }

    /**
     * Writes a character array to the text string or stream.
     */
    public void write(char[] buffer) {
        // A null array is ignored here, while the three-argument overload throws on null.
        if (buffer == null) {
            return;
        }
        write(buffer, 0, buffer.length);
    }

    /**
     * Writes a {@link String} to the text stream.
     *
     * @param value
     */
    public void write(String value) {
        if (value != null) {
            write(StringHelper.toCharArray(value));
        }
    }

    /**
     * Writes the text representation of an object to the text stream.
     *
     * @param value  the object to write.
     * @param format format string.
     */
    public void write(String format, Object value) {
        // The value is wrapped in a one-element array so it fills a single placeholder.
        write(StringHelper.format(format, new Object[]{value}));
    }

    /**
     * Writes a subarray of characters to the stream.
     *
     * @param buffer
     * @param index
     * @param count
     */
    public void write(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0 || index > buffer.length) {
            throw new ArgumentOutOfRangeException("index");
        }
        // Written as index > length - count rather than index + count > length so a large count
        // cannot overflow; e.g. length 5, index 3, count 3 gives 3 > 2 and is rejected.
        if (count < 0 || index > buffer.length - count) {
            throw new ArgumentOutOfRangeException("count");
        }

        // Characters go one at a time through write(char), which does nothing here; a subclass
        // must override write(char) or this overload for output to appear.
        for (; count > 0; index++, count--) {
            write(buffer[index]);
        }
    }

    /**
     * Writes out a formatted string.
     *
     * @param format
     * @param values
     */
    public void write(String format, Object... values) {
        write(StringHelper.format(format, values));
    }

    /**
     * Writes out a formatted string.
     *
     * @param format
     * @param arg0
     * @param arg1
     */
    public void write(String format, Object arg0, Object arg1) {
        write(StringHelper.format(format, arg0, arg1));
    }

    /**
     * Writes out a formatted string.
     *
     * @param format
     * @param arg0
     * @param arg1
     * @param arg2
     */
    public void write(String format, Object arg0, Object arg1, Object arg2) {
        write(StringHelper.format(format, arg0, arg1, arg2));
    }

    /**
     * Writes a line terminator to the text stream.
     */
    public void writeLine() {
        write(coreNewLine);
    }

    /**
     * Writes the text representation of an object to the text string or stream,
     * followed by a line terminator.
     *
     * @param value
     */
    public void writeLine(Object value) {
        // A null value writes nothing, so only the line terminator is emitted.
        write(value);
        writeLine();
    }

    /**
     * Writes the text representation of a {@link String}, followed by a line terminator, to
     * the text stream.
     */
    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    /**
     * Writes the text representation of an object to the text stream.
     *
     * @param value  the object to write.
     * @param format format string.
     */
    public void writeLine(String format, Object value) {
        write(format, value);
        writeLine();
    }

    /**
     * Writes out a formatted string, followed by a line terminator.
     *
     * @param format
     * @param values
     */
    public void writeLine(String format, Object... values) {
        write(format, values);
        writeLine();
    }

    /**
     * Writes out a formatted string, followed by a line terminator.
     *
     * @param format
     * @param arg0
     * @param arg1
     */
    public void writeLine(String format, Object arg0, Object arg1) {
        write(format, arg0, arg1);
        writeLine();
    }

    /**
     * Writes out a formatted string, followed by a line terminator.
     *
     * @param format
     * @param arg0
     * @param arg1
     * @param arg2
     */
    public void writeLine(String format, Object arg0, Object arg1, Object arg2) {
        write(format, arg0, arg1, arg2);
        writeLine();
    }

    /**
     * Every write path ends in one of these overridden methods, so all output, line terminators
     * included, is discarded.
     */
    static final class NullTextWriter extends TextWriter {
        @Override
        public Encoding getEncoding() {
            // Reports the default encoding even though nothing is written.
            return Encoding.getDefault();
        }

        @Override
        public void write(String value) {
        }

        @Override
        public void write(char value) {
        }

        @Override
        public void write(char[] buffer, int index, int count) {
        }
    }
}
