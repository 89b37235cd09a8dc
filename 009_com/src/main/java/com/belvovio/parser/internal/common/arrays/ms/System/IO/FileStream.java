/*
 * Opens a file through a BufferedRandomAccessFile and exposes it as a seekable BinaryStream. The
 * private constructor checks the numeric mode (1 to 6, FileMode) and access (1 to 3, FileAccess)
 * codes and rejects invalid combinations. It then applies each mode's rule for existing and
 * missing files before opening. Readable and writable flags fixed at construction gate reads,
 * writes and length changes. Reads, writes, seeks, flush and length calls throw
 * ObjectDisposedException once disposed, and dispose closes the underlying file and clears all
 * capability flags.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.IO.FileNotFoundException;
import com.belvovio.parser.exceptions.System.IO.IOException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.System.ObjectDisposedException;
import com.belvovio.parser.internal.common.arrays.ms.System.Enum;
import com.belvovio.parser.internal.common.arrays.ms.System.Strings;
import com.belvovio.parser.internal.common.arrays.ms.core.System.IO.BufferedRandomAccessFile;

import java.io.File;

public class FileStream extends BinaryStream {
    /**
     * Set from the access code in the constructor and cleared by dispose; read, readByte, write,
     * writeByte and setLength check them.
     */
    private boolean readable;
    private boolean writable;
    /**
     * True once construction succeeds and false after dispose; every position and length call
     * requires it.
     */
    private boolean seekable;
    private boolean disposed = false;
    private BufferedRandomAccessFile randomAccessFile;
    private final String fileName;

    /**
     * bufferSize -2 marks no explicit size: it skips the positivity check and leaves useBuffer
     * false, so BufferedRandomAccessFile is built without a size argument. Any other value must be
     * positive.
     */
    private FileStream(int bufferSize, String path, int mode, int access) {
        if (bufferSize != -2) {
            if (bufferSize <= 0) {
                throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
            }
        }

        boolean useBuffer;

        useBuffer = (bufferSize > 0);

        String accessMode;

        this.fileName = path;

        if (path == null)
            throw new ArgumentNullException("path", "Path cannot be null.");
        if (Strings.trim(path).length() == 0)
            throw new ArgumentException("Empty path name is not legal.");

        if (mode < 1 || mode > 6)
            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");

        if (access < 1 || access > 3)
            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");

        // Write-only access still opens with "rw", since the mode string has no write-only form;
        // the readable flag is what stops reads on such a stream.
        if (access == 1) {
            writable = false;
            readable = true;
            accessMode = "r";
        } else if (access == 2) {
            writable = true;
            readable = false;
            accessMode = "rw";
        } else {
            writable = true;
            readable = true;
            accessMode = "rw";
        }

        File file = new File(path);

        // Append (6) is allowed only with Write (2); both ReadWrite and Read are rejected here.
        if (mode == 6) {
            if (access == 3)
                throw new ArgumentException("Append access can be requested only in write-only mode.");
            if (access == 1)
                throw new ArgumentException(Strings.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                        Enum.getName(FileMode.class, mode), Enum.getName(FileAccess.class, access)));
        }

        // Create, CreateNew and Truncate need write access. For example, mode 2 with access 1
        // throws an ArgumentException whose message names both values.
        if ((mode == 2 || mode == 1 || mode == 5) && (access == 1)) {
            throw new ArgumentException(Strings.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                    Enum.getName(FileMode.class, mode), Enum.getName(FileAccess.class, access)));
        }

        // CreateNew refuses any existing file before anything is opened or deleted.
        if (file.exists()) {
            if (mode == 1) {
                throw new IOException("Can't create new file. File '" + path + "' already exist.");
            }

            boolean truncate = false;
            // Create and Truncate remove the existing file first. Only when that removal fails
            // does the code below truncate the opened file to zero length.
            if (mode == 2 || mode == 5) {
                truncate = !file.delete();
            }

            if (useBuffer) {
                randomAccessFile = new BufferedRandomAccessFile(file, accessMode, bufferSize);
            } else {
                randomAccessFile = new BufferedRandomAccessFile(file, accessMode);
            }
            // A file that could not be deleted is emptied in place instead.
            if (truncate) {
                randomAccessFile.setLength(0);
            }

            // Append starts the pointer at the current end, so writes add to the file.
            if (mode == 6) {
                randomAccessFile.seek(randomAccessFile.length());
            }

        } else {
            // Open and Truncate require an existing file. CreateNew, Create, OpenOrCreate and
            // Append fall through; each of them reaches an open with "rw", because Read access is
            // rejected for all of them except OpenOrCreate, which is handled below.
            if (mode == 3 || mode == 5) {
                throw new FileNotFoundException("Can't find file: " + path + ".", path);
            } else {
                // OpenOrCreate with Read access on a missing file, with or without an explicit
                // buffer size.
                if (accessMode.equals("r") && mode == 4) {
                    // trick to be able to use Sync and Flush with read only file
                    randomAccessFile = useBuffer ? new BufferedRandomAccessFile(file, "rw", bufferSize) : new BufferedRandomAccessFile(file, "rw");
                    // The file is opened "rw" but marked read-only on the underlying object, while
                    // the readable and writable flags still reflect Read access.
                    randomAccessFile.setReadOnly(true);
                } else if (useBuffer) {
                    randomAccessFile = new BufferedRandomAccessFile(file, accessMode, bufferSize);
                } else {
                    randomAccessFile = new BufferedRandomAccessFile(file, accessMode);
                }

            }
        }

        seekable = true;
    }

    /**
     * Passes -2, so no explicit buffer size is used.
     */
    public FileStream(String path, int mode, int access) {
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    /**
     * An explicit bufferSize must be positive, or ArgumentOutOfRangeException is thrown before the
     * path or any file is checked.
     */
    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        this(bufferSize, path, mode, access);
    }

    @Override
    public boolean canRead() {
        return readable;
    }

    @Override
    public boolean canSeek() {
        return seekable;
    }

    @Override
    public boolean canWrite() {
        return writable;
    }

    @Override
    public long getLength() {
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");

        return randomAccessFile.length();
    }

    @Override
    public long getPosition() {
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");

        return randomAccessFile.getFilePointer();
    }

    @Override
    public void setPosition(long value) {
        // The value is checked before the disposed state, so a negative position on a closed
        // stream reports the range error first.
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        randomAccessFile.seek(value);
    }

    @Override

    public void flush() {
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        randomAccessFile.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        if (origin < 0 || origin > 2)
            throw new ArgumentException("Invalid seek origin.");
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");

        // 0: from the beginning, 1: from the current position, 2: from the end
        switch (origin) {
            case 0:
                randomAccessFile.seek(offset);
                break;
            case 1:
                randomAccessFile.seek(randomAccessFile.getFilePointer() + offset);
                break;
            case 2:
                // Example: on a 100-byte file, seek(-10, 2) moves to 90 and returns 90, as read
                // back from the file pointer.
                randomAccessFile.seek(randomAccessFile.length() + offset);
                break;
        }

        return randomAccessFile.getFilePointer();
    }

    @Override

    protected void dispose(boolean disposing) {
        // The finally block clears the flags, runs the base dispose and marks the stream disposed
        // even if closing the file throws. An already closed file is not closed again.
        try {
            if (randomAccessFile != null) {
                if (!randomAccessFile.isClosed()) {
                    randomAccessFile.close();
                }
            }
        } finally {
            readable = false;
            writable = false;
            seekable = false;
            super.dispose(disposing);
            disposed = true;
        }
    }

    @Override

    public void setLength(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (value == Long.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "file length too big");

        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");

        // Length changes need both seekability and write access, so a Read-only stream throws
        // NotSupportedException here.
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");

        randomAccessFile.setLength(value);
    }

    @Override
    public int read(byte[] array, int offset, int count) {
        int numRead = 0;

        if (array == null)
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        // Example: a 10-byte array with offset 8 allows count up to 2; count 3 throws
        // ArgumentException.
        if (array.length - offset < count)
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (readable) {
            numRead = randomAccessFile.read(array, offset, count);
            // End of file (-1) is reported as 0, which is the value BinaryReader.fillBuffer and
            // readBytes treat as the end of the stream.
            return (numRead == -1) ? 0 : numRead;
        } else {
            throw new NotSupportedException("Stream does not support reading.");
        }
    }

    @Override

    public int readByte() {
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (readable) {
            // Returns the underlying single-byte result as is, without the -1 to 0 mapping that
            // read(byte[], int, int) applies.
            return randomAccessFile.read();
        } else {
            throw new NotSupportedException("Stream does not support reading.");
        }
    }

    @Override

    public void write(byte[] array, int offset, int count) {
        if (array == null)
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        // Offset equal to the array length passes when count is 0, so an empty write at the end of
        // the array is accepted.
        if (array.length - offset < count)
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        // Write and ReadWrite streams pass; a Read stream throws NotSupportedException without
        // touching the file.
        if (writable) {
            randomAccessFile.write(array, offset, count);
        } else {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }

    @Override

    public void writeByte(byte value) {
        if (disposed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (writable) {
            randomAccessFile.write(value);
        } else {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }
}
