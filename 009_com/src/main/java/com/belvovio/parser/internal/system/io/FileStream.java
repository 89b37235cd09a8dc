package com.belvovio.parser.internal.system.io;

import com.belvovio.parser.internal.compat.platform.emulation.util.fileio.RandomAccess;
import com.belvovio.parser.internal.c.a.e.system.AsyncResult;
import com.belvovio.parser.internal.compat.platform.emulation.system.EnumBase;
import com.belvovio.parser.internal.c.a.e.system.ResultAction;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.FileNotFoundException2;
import com.belvovio.parser.internal.exceptions.IoException;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.exceptions.ObjectDisposedException2;

import java.io.File;

/**
 * Provides a Stream for a file, supporting both synchronous and asynchronous read and write operations.
 */
public class FileStream extends ByteStream {

    //#region Members

    private boolean closed = false;

    /**
     * Set once by the constructor from the access value; dispose clears all three.
     */
    private boolean readable;
    private boolean writable;
    private boolean seekable;

    /**
     * Stays null if the constructor throws before opening, which is why dispose checks for null.
     */
    private RandomAccess fileStream;
    private final String path;

    //#endregion

    //#region Constructors

    /**
     * Initializes a new instance of the FileStream class with the specified path and creation mode, with read/write or append permission, if applicable, and with the specified default buffer size.
     */
    public FileStream(String path, int mode) {
        // mode 6 (Append) opens write-only (2), every other mode read/write (3)
        this(path, mode, mode == 6 ? 2 : 3);
    }

    /**
     * Initializes a new instance of the FileStream class with the specified path, creation mode, read/write permission, and buffer size.
     * Modes: 1 CreateNew, 2 Create, 3 Open, 4 OpenOrCreate, 5 Truncate, 6 Append.
     * Access: 1 Read, 2 Write, 3 ReadWrite.
     */
    private FileStream(int bufferSize, String path, int mode, int access) {
        // Only the constructors without a bufferSize pass -2. An explicit -2 is treated the same
        // way, and zero or any other negative value is rejected.
        if (bufferSize != -2 && bufferSize <= 0) //bufferSize=-2 means no explicit buffer size
            throw new ArgumentOutOfRangeException2("bufferSize", "Positive number required.");
        
        // True only for an explicit positive size, which selects the buffered RandomAccess
        // constructor.
        boolean bufferAnyway = bufferSize > 0;

        this.path = path;

        if (path == null)
            throw new ArgumentNullException2("path", "Path cannot be null.");
        
        // A path of only whitespace is rejected like an empty one.
        if (InternalStrings.trim(path).length() == 0) {
            throw new ArgumentException2("Empty path name is not legal.");
        }
        if (mode < 1 || mode > 6) {
            throw new ArgumentOutOfRangeException2("mode", "Enum value was out of legal range.");
        }
        else if (access < 1 || access > 3) {
            throw new ArgumentOutOfRangeException2("access", "Enum value was out of legal range.");
        }

        // Write-only access still opens with "rw"; reads are blocked by readable being false, not
        // by the open mode.
        String openAccess;

        if (access == 1) {
            this.writable = false;
            this.readable = true;
            openAccess = "r";
        } else if (access == 2) {
            this.writable = true;
            this.readable = false;
            openAccess = "rw";
        } else {
            this.writable = true;
            this.readable = true;
            openAccess = "rw";
        }

        File file = new File(path);

        // Append is valid only with write-only access. ReadWrite and Read are both rejected, with
        // different messages.
        if (mode == 6) {
            if (access == 3) {
                throw new ArgumentException2("Append access can be requested only in write-only mode.");
            } else if (access == 1) {
                throw new ArgumentException2(InternalStrings.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                        new Object[]{EnumBase.getName(FileMode.class, mode),
                        EnumBase.getName(FileAccess.class, access)}));
            }
        }

        // Create, CreateNew and Truncate cannot be combined with read-only access
        if (!((mode == 2 || mode == 1 || mode == 5) && (access == 1))) {
            // Read-only access with Create, CreateNew or Truncate skips this block and fails in
            // the else branch below.
            if (!file.exists()) {
                // Open and Truncate need an existing file. CreateNew, Create, OpenOrCreate and
                // Append create a missing one.
                if (mode == 3 || mode == 5) {
                    throw new FileNotFoundException2("Can't find file: " + path + ".", path);
                } else {
                    if (openAccess.equals("r") && mode == 4) {
                        // A missing file cannot be created in "r" mode, so OpenOrCreate with read
                        // access opens "rw" and then marks the stream read-only.
                        this.fileStream = bufferAnyway ? new RandomAccess(file, "rw", bufferSize) : new RandomAccess(file, "rw");
                        this.fileStream.setReadOnly(true);
                    } else if (bufferAnyway)
                        this.fileStream = new RandomAccess(file, openAccess, bufferSize);
                    else {
                        this.fileStream = new RandomAccess(file, openAccess);
                    }
                }
            } else {
                // The file exists here, so CreateNew must fail.
                if (mode == 1) {
                    throw new IoException("Can't create new file. File '" + path + "' already exist.");
                } else if (mode == 2 || mode == 5) {
                    // Create and Truncate remove the existing file so that reopening it starts at
                    // length zero.
                    file.delete();
                }

                if (bufferAnyway)
                    this.fileStream = new RandomAccess(file, openAccess, bufferSize);
                else
                    this.fileStream = new RandomAccess(file, openAccess);
                // A file that could not be deleted is emptied in place.
                if (mode == 2 || mode == 5)
                    this.fileStream.setLength(0);

                // Append starts at the end of an existing file. A newly created file is already
                // positioned at its end (0).
                if (mode == 6)
                    this.fileStream.seek(this.fileStream.length());
            }
        } else {
            throw new ArgumentException2(InternalStrings.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                    new Object[]{EnumBase.getName(FileMode.class, mode),
                    EnumBase.getName(FileAccess.class, access)}));
        }

        // Every successfully constructed stream is seekable; only dispose clears this.
        this.seekable = true;
    }

    public FileStream(String path, int mode, int access) {
        // -2 means no explicit buffer size, so the unbuffered RandomAccess is used.
        this(-2, path, mode, access);
    }

    // share is ignored
    public FileStream(String path, int mode, int access, int share) {
        // The share argument is dropped.
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        // bufferSize must be positive here, except -2, which behaves like the overload without a
        // size.
        this(bufferSize, path, mode, access);
    }

    //#endregion

    //#region Properties

    /**
     * Gets a value indicating whether the current stream supports reading.
     */
    @Override
    public boolean canRead() {
        return readable;
    }

    /**
     * Gets a value indicating whether the current stream supports seeking.
     */
    @Override
    public boolean canSeek() {
        return seekable;
    }

    /**
     * Gets a value indicating whether the current stream supports writing.
     */
    @Override
    public boolean canWrite() {
        return writable;
    }

    /**
     * Gets the length of the stream in bytes.
     */
    @Override
    public long getLength() {
        // The closed check must come first. Dispose also clears seekable, so reversing the order
        // would report "no seeking" instead of "closed".
        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        return this.fileStream.length();
    }

    /**
     * Gets the position within the current stream.
     */
    @Override
    public long getPosition() {
        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        return this.fileStream.position();
    }


    /**
     * Sets the position within the current stream.
     */
    @Override
    public void setPosition(long value) {
        // Argument checks come before the closed check, so a negative value fails even on a closed
        // stream.
        if (value < 0)
            throw new ArgumentOutOfRangeException2("value", "Non-negative number required.");
        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        this.fileStream.seek(value);
    }

    //#endregion

    //#region Flush

    /**
     * Clears buffers for this stream and causes any buffered data to be written to the file.
     */
    @Override
    public void flush() {
        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        this.fileStream.flush();
    }

    //#endregion

    //#region Seek

    /**
     * Sets the position within the current stream to the specified value.
     * Origin: 0 from the beginning, 1 from the current position, 2 from the end.
     */
    @Override
    public long seek(long offset, int origin) {
        // origin is validated before the closed check, so a bad origin fails even after dispose.
        if (origin < 0 || origin > 2)
            throw new ArgumentException2("Invalid seek origin.");

        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        switch (origin) {
            case 0:
                this.fileStream.seek(offset);
                break;
            case 1:
                // Relative to the current position. For example, position 10 with offset -4 seeks
                // to 6.
                this.fileStream.seek(this.fileStream.position() + offset);
                break;
            case 2:
                // Relative to the end. For example, length 100 with offset -10 seeks to 90.
                this.fileStream.seek(this.fileStream.length() + offset);
                break;
        }

        // Returns the resulting absolute position.
        return this.fileStream.position();
    }

    //#endregion

    //#region Close

    /**
     * Closes the current stream and releases any resources (such as file handles) associated with the current stream.
     */
    @Override
    protected void dispose(boolean disposing) {
        // Closing only an open handle lets dispose run more than once without closing twice.
        try {
            if (this.fileStream != null && !this.fileStream.isClosed()) {
                this.fileStream.close();
            }
        } finally {
            // The finally block runs even if close throws, so the stream always ends up unusable
            // and marked closed.
            this.readable = false;
            this.writable = false;
            this.seekable = false;
            super.dispose(disposing);
            // Set last, after the base class has disposed.
            this.closed = true;
        }
    }

    //#endregion

    //#region SetLength

    /**
     * Sets the length of the current stream.
     */
    @Override
    public void setLength(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");

        // Long.MAX_VALUE is refused; every smaller non-negative value goes to the file.
        if (value == Long.MAX_VALUE)
            throw new ArgumentOutOfRangeException2("length", "file length too big");

        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        // Checked after seekability, so a closed or unseekable stream reports that reason first.
        if (!this.writable)
            throw new NotSupportedException2("Stream does not support writing.");

        this.fileStream.setLength(value);
    }

    //#endregion

    //#region Read

    /**
     * Reads a block of bytes from the stream and writes the data in a given buffer.
     */
    @Override
    public int read(byte[] array, int offset, int count) {
        if (array == null)
            throw new ArgumentNullException2("array", "Buffer cannot be null.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");

        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Non-negative number required.");


        // The subtraction cannot overflow because offset and count are already non-negative. For
        // example, length 10, offset 8 and count 3 gives 2 < 3 and throws.
        if (array.length - offset < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (readable) {
            int n = this.fileStream.read(array, offset, count);
            // End of file is reported as 0, not -1.
            return (n == -1) ? 0 : n;
        }

        throw new NotSupportedException2("Stream does not support reading.");
    }

    //#endregion

    //#region ReadByte

    /**
     * Reads a byte from the stream and advances the position within the stream by one byte, or returns -1 if at the end of the stream.
     */
    @Override
    public int readByte() {
        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (readable) {
            // Unlike read(), the end-of-file value from fileStream is returned unchanged.
            return this.fileStream.readByte();
        }

        throw new NotSupportedException2("Stream does not support reading.");
    }

    //#endregion

    //#region Write

    /**
     * Writes a sequence of bytes to the current stream and advances the current position within this stream by the number of bytes written.
     */
    @Override
    public void write(byte[] array, int offset, int count) {
        if (array == null)
            throw new ArgumentNullException2("array", "Buffer cannot be null.");

        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Non-negative number required.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");

        if (array.length - offset < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (writable) {
            this.fileStream.write(array, offset, count);
            return;
        }

        throw new NotSupportedException2("Stream does not support writing.");
    }

    //#endregion

    //#region WriteByte

    /**
     * Writes a byte to the current position in the stream and advances the position within the stream by one byte.
     */
    @Override
    public void writeByte(byte value) {
        if (closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (writable) {
            this.fileStream.write(value);
            return;
        }

        throw new NotSupportedException2("Stream does not support writing.");
    }

    //#endregion

    //#region BeginRead

    /**
     * Begins an asynchronous read operation.
     */
    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int count, ResultAction callback, Object state) {
        // These checks mirror read() except for readability, which this override does not test.
        if (buffer == null) {
            throw new ArgumentNullException2("buffer");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
        }

        if (count < 0) {
            // The argument is reported under the name "numBytes", not "count".
            throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
        }

        if (buffer.length - offset < count) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (this.closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }

        return super.beginRead(buffer, offset, count, callback, state);
    }

    //#endregion

    //#region EndRead

    /**
     * Waits for the pending asynchronous read to complete.
     */
    @Override
    public int endRead(AsyncResult asyncResult) {
        // Only the null check is done here; there is no closed check, unlike beginRead.
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        return super.endRead(asyncResult);
    }

    //#endregion

    //#region BeginWrite

    /**
     * Begins an asynchronous write operation.
     */
    @Override
    public AsyncResult beginWrite(byte[] array, int offset, int numBytes, ResultAction userCallback, Object stateObject) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
        }

        if (numBytes < 0) {
            throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
        }

        if (array.length - offset < numBytes) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // A closed stream is rejected before delegating; writability is not tested in this
        // override.
        if (this.closed) {
            throw new ObjectDisposedException2("Cannot access a closed file.");
        }

        return super.beginWrite(array, offset, numBytes, userCallback, stateObject);
    }

    //#endregion

    //#region EndWrite

    /**
     * Ends an asynchronous write operation.
     */
    @Override
    public void endWrite(AsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }

        super.endWrite(asyncResult);
    }

    //#endregion
}
