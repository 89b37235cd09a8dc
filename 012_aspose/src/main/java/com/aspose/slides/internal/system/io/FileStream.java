/*
 * Wraps a BufferedRandomAccessFile as a ByteStream whose file mode and access rights are given as
 * integer codes. A constructor checks the mode, access and buffer size, decides whether an
 * existing file is kept, emptied, refused or deleted, opens the wrapped file and sets the
 * readable, writable and seekable flags. The synchronous read, write and positioning methods check
 * the closed flag and then the matching capability flag before passing the call to the wrapped
 * file. dispose closes the wrapped file and clears every flag, so later synchronous reads, writes
 * and seeks throw ObjectDisposedException.
 */
package com.aspose.slides.internal.system.io;

import com.aspose.slides.compat.core.file.compat.BufferedRandomAccessFile;
import com.aspose.slides.compat.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.compat.system.ArgumentOutOfRangeException2;
import com.aspose.slides.compat.system.AsyncCallback;
import com.aspose.slides.compat.system.AsyncResult;
import com.aspose.slides.compat.system.EnumUtil;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.compat.system.ObjectDisposedException;
import com.aspose.slides.compat.system.StringUtil;

import java.io.File;

public class FileStream extends ByteStream {
    /**
     * Set only by dispose, and tested ahead of the capability flags, so a disposed stream reports
     * ObjectDisposedException rather than NotSupportedException.
     */
    private boolean closed = false; // contains information if file was closed
                                    // also => readable = writable = seekable =
                                    // false
    private boolean readable, writable, seekable;
    /**
     * Opened by each constructor that returns normally and closed in dispose; every read, write
     * and seek goes through it.
     */
    private BufferedRandomAccessFile stream;
    private final String path;

    /**
     * onlyCreate opens the file "rw" and makes the stream writable; without it the file opens "r"
     * and must already exist unless saveExisting is set. The stream is always readable, even when
     * opened for writing.
     */
    public FileStream(String path, boolean onlyCreate, boolean saveExisting) {
        this.path = path;
        String mode = null;
        if (onlyCreate && saveExisting) {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        } else if (onlyCreate || saveExisting || (new File(path).exists())) // only a missing
                                                                            // read-only file
                                                                            // is an error
        {
            ;
        } else {
            throw new FileMissingException("Can't find read-only file: " + path);
        }
        mode = onlyCreate ? "rw" : "r";
        stream = new BufferedRandomAccessFile(path, mode);
        // Truncating after opening also empties the file when the delete above returned false and
        // the old content is still there.
        if (onlyCreate && saveExisting)
            stream.setLength(0);
        writable = onlyCreate;// can write only to read-write file
        readable = true;
        seekable = true;
    }

    // append mode (6) opens write-only (2), every other mode read-write (3)
    public FileStream(String path, int mode) {
        this(path, mode, mode == 6 ? 2 : 3);
    }

    // mode: 1 create new, 2 create, 3 open, 4 open or create, 5 truncate, 6 append
    // access: 1 read, 2 write, 3 read-write
    private FileStream(int bufferSize, String path, int mode, int access) {
        // -2 is the value the public constructors pass for the default buffer; any other zero or
        // negative size is refused, and setBufferSize records whether an explicit size was given.
        if ((bufferSize != -2) && bufferSize <= 0)
            throw new ArgumentOutOfRangeException2("bufferSize", "Positive number required.");
        boolean setBufferSize = bufferSize > 0;

        // The checks run in the order buffer size, path, mode, access, so the first bad argument
        // in that order decides which exception is thrown.
        this.path = path;
        if (path == null)
            throw new ArgumentNullException2("path", "Path cannot be null.");
        if (StringUtil.trim(path).length() == 0)
            throw new ArgumentException2("Empty path name is not legal.");
        if (mode < 1 || mode > 6)
            throw new ArgumentOutOfRangeException2("mode", "Enum value was out of legal range.");
        if (access < 1 || access > 3)
            throw new ArgumentOutOfRangeException2("access", "Enum value was out of legal range.");
        String modeFlags = null;

        // Write-only access still opens the file "rw"; the readable flag, not the file mode, is
        // what stops reads through this stream.
        if (access == 1) {
            writable = false;
            readable = true;
            modeFlags = "r";
        } else if (access == 2) {
            writable = true;
            readable = false;
            modeFlags = "rw";
        } else /* read-write */ {
            writable = true;
            readable = true;
            modeFlags = "rw";
        }
        File f = null;
        f = new File(path);
        // Append (6) is allowed only with write-only access (2), and modes 1, 2 and 5, which
        // create or empty the file, refuse read-only access (1). Example: mode 5 with access 1
        // throws here, before the file is touched.
        if (mode == 6) {
            if (access == 3) {
                throw new ArgumentException2("Append access can be requested only in write-only mode.");
            } else if (access == 1) {
                throw new ArgumentException2(
                        StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                                EnumUtil.getName(FileMode.class, mode), EnumUtil.getName(FileAccess.class, access)));
            }
        } else if ((mode == 1 || mode == 2 || mode == 5) && (access == 1)) {
            throw new ArgumentException2(
                    StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                            EnumUtil.getName(FileMode.class, mode), EnumUtil.getName(FileAccess.class, access)));
        }
        // For an existing file, create-new (1) fails, create (2) and truncate (5) delete it and
        // then set its length to 0, and append (6) moves to the current end. Example: appending to
        // a 100-byte file starts writing at position 100.
        if (f.exists()) {
            if (mode == 1) {
                throw new FileExistsException("Can't create new file. File '" + path + "' already exist.");
            } else if (mode == 2 || mode == 5) {
                f.delete();
            }

            if (setBufferSize) {
                stream = new BufferedRandomAccessFile(f, modeFlags, bufferSize);
            } else {
                stream = new BufferedRandomAccessFile(f, modeFlags);
            }
            if (mode == 2 || mode == 5)
                stream.setLength(0);
            if (mode == 6)
                stream.seek(stream.length());
        } else {
            // For a missing file, open (3) and truncate (5) fail; the other modes open it with
            // "rw", which lets the file be created.
            if (mode == 3 || mode == 5) {
                throw new FileMissingException("Can't find file: " + path + ".", path);
            } else {
                if ((modeFlags.equals("r")) && (mode == 4)) {
                    // "rw" lets the missing file be created
                    stream = setBufferSize ? new BufferedRandomAccessFile(f, "rw", bufferSize) : new BufferedRandomAccessFile(f, "rw");
                    // The file was opened "rw" only so that it could be created; it is then marked
                    // read-only, while the readable-only flags set above still govern this
                    // stream's own methods.
                    stream.setReadOnly(true);
                } else if (setBufferSize) {
                    stream = new BufferedRandomAccessFile(f, modeFlags, bufferSize);
                } else {
                    stream = new BufferedRandomAccessFile(f, modeFlags);
                }
            }
        }
        // Seekable in every case that reaches this line, while readable and writable come only
        // from access.
        seekable = true;
    }

    /**
     * Passes -2, so the wrapped file is opened with its default buffer size.
     */
    public FileStream(String path, int mode, int access) {
        this(-2, path, mode, access);
    }

    /**
     * share is accepted but not used; the result is the same as the three-argument constructor.
     */
    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    /**
     * share is ignored; a bufferSize of -2 falls back to the default buffer, and any other value
     * that is not positive throws.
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
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        return stream.length();
    }

    @Override
    public long getPosition() {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        return stream.getFilePointer();
    }

    @Override
    public void setPosition(long value) {
        // The value check runs before the closed check, so a negative position throws
        // ArgumentOutOfRangeException2 even on a closed stream.
        if (value < 0)
            throw new ArgumentOutOfRangeException2("value", "Non-negative number required.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        stream.seek(value);
    }

    @Override
    public void flush() {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        // Only the closed flag is tested, so a read-only stream can also be flushed.
        stream.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        // Origins are 0 for the start, 1 for the current position and 2 for the end; the target is
        // computed from offset, passed to the wrapped file and then read back. Example: with
        // length 100 and position 40, both seek(-10, 2) and seek(50, 1) return 90.
        if ((origin < 0) || (origin > 2)) {
            throw new ArgumentException2("Invalid seek origin.");
        }
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");

        switch (origin) {
        case 0: // from the beginning
            stream.seek(offset);
            break;
        case 1: // from the current position
            stream.seek(stream.getFilePointer() + offset);
            break;
        case 2: // from the end
            stream.seek(stream.length() + offset);
            break;
        }
        return stream.getFilePointer();
    }

    @Override
    protected void dispose(boolean disposing) {
        // The finally block clears the flags, runs the base dispose and marks the stream closed
        // even when closing the wrapped file throws; the isClosed test lets a second dispose skip
        // the close.
        try {
            if (stream != null) {
                if (!stream.isClosed()) {
                    stream.close();
                }
            }
        } finally {
            readable = writable = seekable = false;
            super.dispose(disposing);
            closed = true;
        }
    }

    @Override
    public void setLength(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        // The argument checks run before the closed and capability checks, and Long.MAX_VALUE is
        // refused as too big.
        if (value == Long.MAX_VALUE)
            throw new ArgumentOutOfRangeException2("length", "file length too big");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");

        stream.setLength(value);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException2("array", "Buffer cannot be null.");
        // When offset and count are both negative, offset is the name reported.
        if (offset < 0 || count < 0)
            throw new ArgumentOutOfRangeException2((offset < 0 ? "offset" : "count"),
                    "Non-negative number required.");
        // Subtracting instead of adding keeps this bound check free of int overflow. Example:
        // length 10, offset 8, count 3 gives 2 < 3 and throws.
        if ((buffer.length - offset) < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or "
                    + "count is greater than the number of elements from index to the end of the source collection.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!readable)
            throw new NotSupportedException("Stream does not support reading.");

        // The wrapped read returns -1 at end of file; that is mapped to 0, so callers see 0 bytes
        // read at the end.
        int r = stream.read(buffer, offset, count);
        return (r == -1) ? 0 : r;
    }

    @Override
    public int readByte() {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!readable)
            throw new NotSupportedException("Stream does not support reading.");
        // Returns the wrapped single-byte read unchanged, unlike read(byte[], ...), which maps -1
        // to 0.
        return stream.read();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException2("array", "Buffer cannot be null.");
        // Here count is the name reported when both are negative, the opposite of read.
        if (offset < 0 || count < 0)
            throw new ArgumentOutOfRangeException2((count < 0 ? "count" : "offset"),
                    "Non-negative number required.");
        if ((buffer.length - offset) < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or "
                    + "count is greater than the number of elements from index to the end of the source collection.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        stream.write(buffer, offset, count);
    }

    @Override
    public void writeByte(byte value) {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        stream.write(value);
    }

    public String getPath() {
        return path;
    }

    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        // Checks the arguments and the closed flag, then hands the request to the base ByteStream
        // implementation.
        if (buffer == null)
            throw new ArgumentNullException2("buffer");
        if (offset < 0)
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
        if ((buffer.length - offset) < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or "
                    + "count is greater than the number of elements from index to the end of the source collection.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        return super.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(AsyncResult asyncResult) {
        // Only a null result handle is refused here; the byte count comes from the base
        // implementation.
        if (asyncResult == null)
            throw new ArgumentNullException2("asyncResult");
        return super.endRead(asyncResult);
    }

    @Override
    public AsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        // Uses the same argument and closed checks as beginRead before delegating to ByteStream.
        if (buffer == null)
            throw new ArgumentNullException2("array");
        if (offset < 0)
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
        if ((buffer.length - offset) < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or "
                    + "count is greater than the number of elements from index to the end of the source collection.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        return super.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public void endWrite(AsyncResult asyncResult) {
        // Refuses a null handle before the base implementation completes the write.
        if (asyncResult == null)
            throw new ArgumentNullException2("asyncResult");
        super.endWrite(asyncResult);
    }
}
