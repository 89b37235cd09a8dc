package com.aspose.email.internal.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * Random access to one file for FileStream ("r" or "rw" as java.io.RandomAccessFile takes them).
 * The buffer size is accepted and left to the operating system.
 */
public class FileAccessor {
    private final RandomAccessFile file;
    private boolean closed;

    public FileAccessor(String name, String mode) {
        this(new File(name), mode);
    }

    public FileAccessor(File file, String mode) {
        try {
            this.file = new RandomAccessFile(file, mode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileAccessor(File file, String mode, int bufferSize) {
        this(file, mode);
    }

    public long getLength() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long getPosition() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setPosition(long position) {
        try {
            file.seek(position);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setFileLength(long length) {
        try {
            file.setLength(length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads up to count bytes; -1 at the end of the file.
     */
    public int readInto(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        try {
            return file.read(buffer, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The next byte (0-255), or -1 at the end of the file.
     */
    public int readNext() {
        try {
            return file.read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            file.write(buffer, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(byte value) {
        try {
            file.write(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes are not held back, so there is nothing to flush.
     */
    public void flushBuffer() {
    }

    public boolean isClosed() {
        return closed;
    }

    public void closeFile() {
        if (!closed) {
            closed = true;
            try {
                file.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
