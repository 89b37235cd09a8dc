/*
 * Console plumbing that adapts standard input and output to the library's ByteStream type and
 * builds the text writers used for console output. StdinStream and StdoutStream are thin,
 * non-seekable adapters that forward reads to an InputStream and writes to a PrintStream, and
 * throw NotSupportedException2 for the operations they do not support. At class load, the static
 * initializer calls initialize with the default encodings. That call wraps fresh stdout streams in
 * auto-flushing StreamWriters, builds a FileStreamWriter over stdin, and registers all three
 * objects with Disposer. write2 depends on that setup having assigned consoleOut.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.platform.compat.runtime.impl.console.ConsoleStreams;
import com.belvovio.parser.internal.core.compat.runtime.system.io.TextWriterBase;
import com.belvovio.parser.internal.core.compat.runtime.system.io.TextWriterWrapper;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.FileStreamWriter;
import com.belvovio.parser.internal.system.io.StreamWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class ConsoleIO
{
    // Encoding used for standard input.
    static Encoding inputEncoding = Encoding.getDefault();

    // Encoding used for standard output and error.
    static Encoding outputEncoding = Encoding.getDefault();

    /**
     * Assigned by initialize and used by write2; it is null until the static initializer has run.
     */
    static TextWriterWrapper consoleOut;
    private static TextWriterWrapper consoleError;
    /**
     * Built by initialize over the stdin stream with the input encoding.
     */
    private static TextWriterBase consoleWriter;

    /**
     * Runs after the encoding fields above, because static initializers execute in textual order;
     * moving this block above them would pass null encodings to initialize.
     */
    static
    {
        initialize(inputEncoding, outputEncoding);
    }

    /**
     * Read-only adapter over an InputStream. Length and position both report 0, and every write,
     * seek, length, position or flush operation throws NotSupportedException2.
     */
    private static class StdinStream extends ByteStream
    {
        private InputStream input;

        private StdinStream(InputStream  stream)
        {
            input = stream;
        }

        @Override
        public boolean canRead()
        {
            return true;
        }

        @Override
        public boolean canSeek()
        {
            return false;
        }

        @Override
        public boolean canWrite()
        {
            return false;
        }

        @Override
        public long getLength()
        {
            return 0;
        }

        @Override
        public long getPosition()
        {
            return 0;
        }

        @Override
        public void setPosition(long value)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void flush()
        {
            throw new NotSupportedException2();
        }

        /**
         * Passes the InputStream result through unchanged, including -1 at end of stream. Checked
         * IOExceptions are rethrown wrapped in a RuntimeException, because the overridden
         * signature declares none.
         */
        @Override
        public int read(byte[] buffer, int offset, int count)
        {
            try
            {
                return input.read(buffer, offset, count);
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
        }

        @Override
        public long seek(long offset, int origin)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void setLength(long value)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void write(byte[] buffer, int offset, int count)
        {
            throw new NotSupportedException2();
        }
    }

    /**
     * Write-only adapter over a PrintStream: writes and flush are forwarded, while read, seek,
     * setLength and setPosition throw NotSupportedException2.
     */
    private static class StdoutStream extends ByteStream
    {
        private PrintStream output;

        private StdoutStream(PrintStream  stream)
        {
            output = stream;
        }

        @Override
        public boolean canRead()
        {
            return false;
        }

        @Override
        public boolean canSeek()
        {
            return true;
        }

        @Override
        public boolean canWrite()
        {
            return true;
        }

        @Override
        public long getLength()
        {
            return 0;
        }

        @Override
        public long getPosition()
        {
            return 1;
        }

        @Override
        public void setPosition(long value)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void flush()
        {
            output.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count)
        {
            throw new NotSupportedException2();
        }

        @Override
        public long seek(long offset, int origin)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void setLength(long value)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void write(byte[] buffer, int offset, int count)
        {
            // PrintStream.write does not throw IOException, so no wrapping is needed here, unlike
            // StdinStream.read.
            output.write(buffer, offset, count);
        }
    }

    public static ByteStream getStdin()
    {
        // Each call creates a new adapter, but all adapters share the same System.in.
        return new StdinStream(System.in);
    }

    public static ByteStream getStdout()
    {
        return new StdoutStream(ConsoleStreams.stdout);
    }

    /**
     * Writes through consoleOut, whose StreamWriter was created with auto-flush enabled.
     */
    public static void write2(String str)
    {
        consoleOut.write(str);
    }

    /**
     * Each of the two output writers gets its own StreamWriter over a new StdoutStream, with
     * auto-flush set before wrapping.
     */
    static void initialize(Encoding in, Encoding out)
    {
        StreamWriter writer = new StreamWriter(getStdout(), out);
        writer.setAutoFlush(true);
        consoleOut = TextWriterWrapper.wrap(writer);

        writer = new StreamWriter(getStdout(), out);
        writer.setAutoFlush(true);
        consoleError = TextWriterWrapper.wrap(writer);

        consoleWriter = new FileStreamWriter(getStdin(), in);

        // All three writers are handed to Disposer after they have been created.
        Disposer.register(consoleOut);
        Disposer.register(consoleError);
        Disposer.register(consoleWriter);
    }
}
