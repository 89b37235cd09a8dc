/*
 * Wraps another TextWriter so each write, format, flush, close and newline call runs while holding
 * a lock on the wrapper itself. Instances come from TextWriter.synchronizedWriter, which returns
 * an existing wrapper unchanged rather than nesting a new one. Calls made on the inner writer
 * directly bypass the lock.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.encoding.EncodingProvider;

@Attribute2
final class SynchronizedWriter extends TextWriter {
    /**
     * When true, close returns without touching the inner writer.
     */
    private final boolean threadSafe;
    private final TextWriter writer;

    public SynchronizedWriter(TextWriter writer, boolean threadSafe) {
        this.writer = writer;
        this.threadSafe = threadSafe;
    }

    /**
     * Closes the inner writer only when threadSafe is false; with true the call does nothing.
     */
    @Override
    public void close() {
        if (this.threadSafe) {
            return;
        }

        synchronized (this) {
            this.writer.close();
        }
    }

    @Override
    public void flush() {
        synchronized (this) {
            this.writer.flush();
        }
    }

    @Override
    public void write(char value) {
        synchronized (this) {
            this.writer.write(value);
        }
    }

    @Override
    public void write(char[] value) {
        synchronized (this) {
            this.writer.write(value);
        }
    }

    @Override
    public void write(String value) {
        synchronized (this) {
            this.writer.write(value);
        }
    }

    /**
     * Holding the lock across the inner call keeps the formatted text from interleaving with other
     * threads' output, since a base TextWriter may write it one character at a time.
     */
    @Override
    public void format(String s, Object o) {
        synchronized (this) {
            this.writer.format(s, o);
        }
    }

    @Override
    public void format(String s, Object[] os) {
        synchronized (this) {
            this.writer.format(s, os);
        }
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        synchronized (this) {
            this.writer.write(buffer, index, count);
        }
    }

    @Override
    public void writeLine() {
        synchronized (this) {
            this.writer.writeLine();
        }
    }

    @Override
    public void writeLine(String value) {
        synchronized (this) {
            this.writer.writeLine(value);
        }
    }

    /**
     * The lock covers both the text and the trailing newline, so another thread cannot write
     * between them.
     */
    @Override
    public void formatLine(String s, Object o) {
        synchronized (this) {
            this.writer.formatLine(s, o);
        }
    }

    @Override
    public void formatLine(String s, Object[] os) {
        synchronized (this) {
            this.writer.formatLine(s, os);
        }
    }

    @Override
    public EncodingProvider getEncoding() {
        synchronized (this) {
            return this.writer.getEncoding();
        }
    }

    @Override
    public String getNewLine() {
        synchronized (this) {
            return this.writer.getNewLine();
        }
    }

    @Override
    public void setNewLine(String value) {
        synchronized (this) {
            this.writer.setNewLine(value);
        }
    }
}
