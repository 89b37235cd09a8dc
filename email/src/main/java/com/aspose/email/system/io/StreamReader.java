/*
 * Reads text from a Stream or a file, choosing the character set lazily on the first read or peek.
 * The first call sniffs up to four bytes for a byte order mark, picks the charset from it (or from
 * the given encoding object, else UTF-8), pushes back the bytes that are not a mark and wraps the
 * rest in a BufferedReader. Every read, peek and line method goes through that one reader, so
 * detection happens once. Closing marks the reader closed and closes the underlying input; later
 * reads throw IllegalStateException. IOExceptions surface as UncheckedIOException.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.javaio.StreamInputStream;
import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.IDisposable;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from a Stream. The encoding is UTF-8 unless one is given (any of the encoding classes, or a
 * java.nio Charset); a byte order mark at the start of the stream (UTF-8, UTF-16 LE/BE, UTF-32 LE)
 * takes precedence and is skipped. readLine ends lines at "\r", "\n" or "\r\n" and returns null at the end.
 */
public class StreamReader extends com.aspose.email.internal.io.TextReader implements IDisposable {
    /**
     * Null when the reader was opened from a file path.
     */
    private final Stream baseStream;
    private final InputStream input;
    /**
     * Kept unresolved until the first read; charsetOf turns it into a Charset then.
     */
    private final Object encoding;
    /**
     * Built by reader() on first use and reused afterwards, so the byte order mark is checked only
     * once.
     */
    private BufferedReader reader;
    /**
     * Stays null until reader() has run.
     */
    private Charset charset;
    private boolean closed;

    public StreamReader(Stream stream) {
        this(stream, null);
    }

    /**
     * A null encoding resolves to UTF-8; a null stream is rejected with IllegalArgumentException.
     */
    public StreamReader(Stream stream, Object encoding) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        this.baseStream = stream;
        this.input = new StreamInputStream(stream);
        this.encoding = encoding;
    }

    /**
     * Reads the file at the path.
     */
    public StreamReader(String path) {
        this(path, null);
    }

    /**
     * A file that cannot be opened surfaces as UncheckedIOException from the constructor, not on
     * the first read.
     */
    public StreamReader(String path, Object encoding) {
        this.baseStream = null;
        try {
            this.input = new FileInputStream(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.encoding = encoding;
    }

    /**
     * Any other object, including null, gives UTF-8.
     */
    private static Charset charsetOf(Object encoding) {
        if (encoding instanceof CharsetHolder) {
            return ((CharsetHolder) encoding).getJavaCharset();
        }
        if (encoding instanceof Charset) {
            return (Charset) encoding;
        }
        return StandardCharsets.UTF_8;
    }

    private BufferedReader reader() {
        if (closed) {
            throw new IllegalStateException("Cannot read from a closed TextReader.");
        }
        if (reader == null) {
            try {
                // The pushback capacity of 4 matches the longest mark checked, so every sniffed
                // byte can be returned.
                PushbackInputStream in = new PushbackInputStream(input, 4);
                byte[] head = new byte[4];
                int n = 0;
                // A single read may return fewer bytes than asked, so this loops until 4 bytes are
                // in or the stream ends.
                while (n < 4) {
                    int r = in.read(head, n, 4 - n);
                    if (r <= 0) {
                        break;
                    }
                    n += r;
                }
                Charset cs = charsetOf(encoding);
                int skip = 0;
                // UTF-32LE must be tested before UTF-16LE because its mark FF FE 00 00 also starts
                // with FF FE; in the other order it would be read as UTF-16LE.
                if (n >= 4 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE && head[2] == 0 && head[3] == 0) {
                    cs = Charset.forName("UTF-32LE");
                    skip = 4;
                } else if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
                    cs = StandardCharsets.UTF_8;
                    skip = 3;
                } else if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
                    cs = StandardCharsets.UTF_16LE;
                    skip = 2;
                } else if (n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
                    cs = StandardCharsets.UTF_16BE;
                    skip = 2;
                }
                // Bytes after the mark belong to the text; e.g. FF FE 41 00 gives n=4, skip=2, and
                // 41 00 are pushed back to decode as "A".
                if (n > skip) {
                    in.unread(head, skip, n - skip);
                }
                charset = cs;
                reader = new BufferedReader(new InputStreamReader(in, cs));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return reader;
    }

    public Stream getBaseStream() {
        return baseStream;
    }

    /**
     * The charset in use (known once reading has begun).
     */
    public Charset getCurrentEncoding() {
        // Forces detection, so this may consume up to four bytes from the stream before any text
        // is read.
        reader();
        return charset;
    }

    /**
     * The next character, or -1 at the end.
     */
    public int read() {
        try {
            return reader().read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads up to count characters into buffer at index; returns how many were read (0 at the end).
     */
    public int read(char[] buffer, int index, int count) {
        // Returns at once without triggering detection or touching the stream.
        if (count == 0) {
            return 0;
        }
        try {
            int n = reader().read(buffer, index, count);
            // The end of input is reported as 0 rather than -1; readToEnd relies on this to stop.
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The next character without taking it, or -1 at the end.
     */
    public int peek() {
        try {
            BufferedReader r = reader();
            // A read-ahead limit of 1 is enough because only one character is read before reset.
            r.mark(1);
            int c = r.read();
            r.reset();
            return c;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readLine() {
        try {
            return reader().readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        // Stops on the first 0 returned, which read() uses for the end of input.
        while ((n = read(buf, 0, buf.length)) > 0) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    public boolean getEndOfStream() {
        // Goes through peek, so it also triggers detection and throws once the reader is closed.
        return peek() < 0;
    }

    public boolean isEndOfStream() {
        return getEndOfStream();
    }

    public void close() {
        dispose();
    }

    /**
     * Repeat calls do nothing; the flag is set before closing, so a failed close still leaves the
     * reader closed.
     */
    public void dispose() {
        if (!closed) {
            closed = true;
            try {
                input.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
