/*
 * Connects the process's standard input and output to the library's TextWriter and TextReader
 * types. When the class loads, initialize runs with the default encodings. It builds two
 * synchronized, auto-flushing writers, each over its own StdOutStream around SystemStreams.stdout,
 * and one reader over a StdInStream around System.in. It then registers all three with
 * ObjectRegistry. The static write methods forward to the shared out writer. The two nested
 * BaseStream adapters are one-directional: each operation a stream does not support throws
 * NotSupportedException2.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.core.api.shared.internal.io.StreamReader;
import com.belvovio.parser.internal.core.api.shared.internal.io.StreamWriter;
import com.belvovio.parser.internal.core.api.shared.internal.io.TextReader;
import com.belvovio.parser.internal.io.streams.TextWriter;
import com.belvovio.parser.internal.core.api.shared.internal.platform.SystemStreams;
import com.belvovio.parser.internal.core.api.shared.internal.text.Encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Console {
    static TextWriter out;
    private static TextWriter error;
    private static TextReader input;
    /**
     * Both encodings are read once by the static block and passed to initialize, so changing these
     * fields later does not rebuild the writers or the reader.
     */
    static Encoding inputEncoding = Encoding.getDefault();
    static Encoding outputEncoding = Encoding.getDefault();

    static {
        // Static initializers run in textual order, so this block must stay below the encoding
        // fields; if moved above them, initialize would receive null encodings.
        initialize(inputEncoding, outputEncoding);
    }

    public static TextWriter getOut() {
        return out;
    }

    public static BaseStream createStdIn() {
        return new StdInStream(System.in);
    }

    public static BaseStream createStdOut() {
        return new StdOutStream(SystemStreams.stdout);
    }

    public static void writeLineObject(Object value) {
        out.writeLineObject(value);
    }

    public static void writeLine(String value) {
        out.writeLine(value);
    }

    public static void writeFormat(String format, Object... args) {
        // Reached only when a caller passes an explicit null array, such as writeFormat("a{0}",
        // (Object[]) null); the format text is then written unformatted.
        if (args == null) out.writeLine(format);
        else out.writeLineFormat(format, args);
    }

    /**
     * Replaces all three shared streams. Each writer gets its own StdOutStream instance, so error
     * and out do not share a StreamWriter.
     */
    static void initialize(Encoding inputEncoding, Encoding outputEncoding) {
        StreamWriter streamWriter = new StreamWriter(createStdOut(), outputEncoding);
        streamWriter.setAutoFlush(true);
        out = TextWriter.synchronizedWriter(streamWriter);
        // A fresh StreamWriter is created instead of reusing the first one, so the two
        // synchronized wrappers have separate buffers and locks.
        streamWriter = new StreamWriter(createStdOut(), outputEncoding);
        streamWriter.setAutoFlush(true);
        error = TextWriter.synchronizedWriter(streamWriter);
        input = new StreamReader(createStdIn(), inputEncoding);

        ObjectRegistry.register(out);
        ObjectRegistry.register(error);
        ObjectRegistry.register(input);
    }

    /**
     * Read-only adapter over a Java InputStream. Length and position always report 0, and seeking,
     * resizing, writing and flushing throw NotSupportedException2.
     */
    private static class StdInStream extends BaseStream {

        private InputStream stream;

        private StdInStream(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException2();
        }

        @Override
        public void flush() {
            throw new NotSupportedException2();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            try {
                // Returns whatever InputStream.read returns: -1 at end of stream, and 0 when count
                // is 0.
                return stream.read(buffer, offset, count);
            } catch (IOException e) {
                // This override declares no checked exceptions, so the IOException is wrapped in
                // an unchecked exception that keeps it as the cause.
                throw new RuntimeException(e);
            }
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException2();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException2();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException2();
        }
    }

    /**
     * Write-only adapter over a PrintStream. Only write and flush reach the underlying stream,
     * while reading, seeking, resizing and setting the position throw NotSupportedException2.
     */
    private static class StdOutStream extends BaseStream {

        private PrintStream stream;

        private StdOutStream(PrintStream stream) {

            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return true;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 1;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException2();
        }

        @Override
        public void flush() {
            stream.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException2();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException2();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException2();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            // PrintStream.write throws no IOException; a failure sets the stream's error flag,
            // which checkError reports, so a failed write goes unnoticed here.
            stream.write(buffer, offset, count);
        }
    }
}
