/*
 * Exposes the standard console streams through the project's TextWriter and TextReader types. When
 * the class loads, init wraps System.out in two separate synchronized writers: one is the normal
 * output and the other is returned by getDebugWriter. It also wraps System.in in a StreamReader
 * and registers all three with StandardStreams. writeLine and writeFormat write through the normal
 * writer, and the two nested Stream classes adapt the Java console streams to the Stream API, each
 * supporting one direction only.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.base.dotnet.runtime.io.StreamReader;
import com.belvovio.parser.internal.core.base.dotnet.runtime.io.StreamWriter;
import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.base.dotnet.system.textio.TextReader;
import com.belvovio.parser.internal.core.base.dotnet.system.textio.TextWriter;

import java.io.IOException;
import java.io.InputStream;

public class Console {
    static TextWriter output;
    private static TextWriter debugOutput;
    private static TextReader input;
    /**
     * readLock and writeLock hold the default EncodingProvider and are passed to init as the read
     * and write encodings.
     */
    static EncodingProvider readLock = EncodingProvider.getDefault();
    static EncodingProvider writeLock = EncodingProvider.getDefault();

    static {
        // Static initializers run in text order, so readLock and writeLock are already set here;
        // placing this block above them would hand null to init.
        init(readLock, writeLock);
    }

    public static TextWriter getDebugWriter() {
        return debugOutput;
    }

    public static Stream createStdinStream() {
        return new ConsoleInputStream(System.in);
    }

    public static Stream createStdoutStream() {
        return new ConsoleOutputStream(System.out);
    }

    public static void writeLine(String value) {
        output.writeLine(value);
    }

    /**
     * A call with no extra arguments passes an empty array, not null. Only an explicit null array,
     * or a single null literal, takes the writeLine path and writes format without formatting it.
     */
    public static void writeFormat(String format, Object... args) {
        if (args == null) {
            output.writeLine(format);
        } else {
            output.writeFormatLine(format, args);
        }
    }

    /**
     * Each writer gets its own ConsoleOutputStream, but both wrap the same System.out, so normal
     * and debug text end up interleaved on one console stream.
     */
    static void init(EncodingProvider readEncoding, EncodingProvider writeEncoding) {
        StreamWriter writer = new StreamWriter(createStdoutStream(), writeEncoding);
        writer.setAutoFlush(true);
        output = TextWriter.synchronize(writer);

        writer = new StreamWriter(createStdoutStream(), writeEncoding);
        writer.setAutoFlush(true);
        debugOutput = TextWriter.synchronize(writer);

        input = new StreamReader(createStdinStream(), readEncoding);

        StandardStreams.register(output);
        StandardStreams.register(debugOutput);
        StandardStreams.register(input);
    }


    /**
     * Read-only adapter over a Java InputStream. It reports length and position as 0, and
     * setPosition, seek, setLength, flush and write all throw NotSupportedException2.
     */
    private static class ConsoleInputStream extends Stream {
        private InputStream stream;

        private ConsoleInputStream(InputStream stream) {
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
            // Returns InputStream.read's count unchanged, including -1 at end of stream. An
            // IOException is rethrown inside an unchecked RuntimeException because this override
            // declares no checked exceptions.
            try {
                return stream.read(buffer, offset, count);
            } catch (IOException e) {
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
     * Write-only adapter over a PrintStream: write and flush pass straight through, while read,
     * seek, setPosition and setLength throw NotSupportedException2.
     */
    private static class ConsoleOutputStream extends Stream {
        private java.io.PrintStream stream;

        private ConsoleOutputStream(java.io.PrintStream stream) {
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
            // PrintStream.write records I/O failures in its error flag instead of throwing, so a
            // failed write is not reported to the caller here.
            stream.write(buffer, offset, count);
        }
    }

}
