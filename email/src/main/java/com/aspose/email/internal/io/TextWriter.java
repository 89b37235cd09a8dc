package com.aspose.email.internal.io;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Writes text into a string builder (the builder types the mail library's callers hand it).
 * Formatted writes take composite formats ("{0}") as {@link StringHelper#format} does; lines end with the
 * platform's line separator.
 */
public class TextWriter {
    private final Consumer<String> sink;
    private final Supplier<String> text;

    public TextWriter(StringBuilderWrapper builder) {
        this(builder::append, builder::toString);
    }

    public TextWriter(MessageBuilder builder) {
        this(builder::append, builder::toString);
    }

    public TextWriter(TextBuilder builder) {
        this(builder::append, builder::toString);
    }

    public TextWriter(StringBuilder builder) {
        this(builder::append, builder::toString);
    }

    public TextWriter(HtmlStringBuilder builder) {
        this(builder::append, builder::toString);
    }

    /**
     * For a writer that puts the characters somewhere itself (a stream writer): it overrides
     * {@link #write(char[], int, int)}, where the other writes of this class end.
     */
    protected TextWriter() {
        this.sink = value -> write(value.toCharArray(), 0, value.length());
        this.text = null;
    }

    private TextWriter(Consumer<String> sink, Supplier<String> text) {
        this.sink = sink;
        this.text = text;
    }

    public void write(String value) {
        if (value != null) {
            sink.accept(value);
        }
    }

    public void write(char value) {
        sink.accept(String.valueOf(value));
    }

    public void write(char[] buffer) {
        if (buffer != null) {
            sink.accept(new String(buffer));
        }
    }

    public void write(char[] buffer, int index, int count) {
        sink.accept(new String(buffer, index, count));
    }

    public void write(Object value) {
        if (value != null) {
            sink.accept(value.toString());
        }
    }

    public void write(String format, Object... args) {
        sink.accept(StringHelper.format(format, args));
    }

    public void writeLine() {
        sink.accept(System.lineSeparator());
    }

    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    public void writeLine(Object value) {
        write(value);
        writeLine();
    }

    public void writeLine(String format, Object... args) {
        write(format, args);
        writeLine();
    }

    public void flush() {
    }

    public void close() {
    }

    public void dispose() {
        close();
    }

    /** Releases what the writer holds; a writer over a stream flushes and closes it when disposing. */
    protected void dispose(boolean disposing) {
    }

    /** The encoding of the text: a string builder holds UTF-16 text. */
    public Encodings getEncoding() {
        return Encodings.getUnicode();
    }

    /** The text of the builder written into. */
    @Override
    public String toString() {
        return text != null ? text.get() : super.toString();
    }
}
