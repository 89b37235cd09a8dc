/*
 * Wraps a RandomFileStream in the Stream contract, so a file can be read, written, sought and
 * resized through one object. Constructors check the path, mode, access and buffer size, then
 * create, truncate, reopen or reject the file according to the mode and whether the file exists.
 * They record the resulting capabilities in the readable, writable and seekable flags. Every later
 * read, write and seek first checks the closed flag and then those flags before delegating to the
 * underlying stream. dispose closes the underlying stream, clears all flags and sets closed, after
 * which every guarded call throws ObjectDisposedException.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.io.RandomFileStream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.File;

public class FileStream extends Stream {
    /**
     * Holds the absolute path when opened through the mode/access constructors, but the path
     * exactly as given when opened through the boolean constructor.
     */
    private final String fileName;
    /**
     * Set to null by dispose, so the closed checks must run before any use of it.
     */
    private RandomFileStream stream;
    /**
     * These capability flags are fixed by the constructor and cleared together in dispose;
     * canRead, canWrite and canSeek report them directly.
     */
    private boolean readable;
    private boolean writable;
    private boolean seekable;
    private boolean closed = false; // if the stream was closed this variable true

    /**
     * A writable, creating stream deletes any existing file and truncates the new one to zero. A
     * read-only, non-creating stream requires the file to exist. The two mixed combinations open
     * the file as it stands. Reading is always allowed here.
     */
    public FileStream(String fileName, boolean isWritable, boolean isCreate)
    {
        this.fileName = fileName;

        if (isWritable && isCreate)
        {
            File f = new File(fileName);
            if (f.exists())
                f.delete();
        }
        else if ((!isWritable) && (!isCreate))
        {
            File f = new File(fileName);
            if (!f.exists())
                throw new FileNotFoundException("Can't find read-only file: " + fileName);
        }

        stream = new RandomFileStream(fileName, isWritable ? "rw" : "r");
        if (isWritable && isCreate)
            stream.setLength(0);
        this.writable = isWritable;
        this.readable = true;
        this.seekable = true;
    }

    public FileStream(String path, int mode)
    {
        // append mode (6) defaults to write-only (2), anything else to read-write (3)
        this(path, mode, (mode == 6) ? 2 : 3);
    }

    /**
     * Shared by the public mode/access constructors. Arguments are validated in a fixed order:
     * buffer size, path, mode range, access range, then invalid mode/access pairs. Only after that
     * is the file touched.
     */
    private FileStream(int bufferSize, String path, int mode, int access)
    {
        // -2 marks the default, unbuffered stream
        boolean useBufferedStream = (bufferSize != -2 && bufferSize > 0);
        // Anything other than -2 or a positive size is rejected, so 0 and other negatives such as
        // -1 throw.
        if (bufferSize != -2 && bufferSize <= 0)
            throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");

        this.fileName = (path == null ? null : new File(path).getAbsolutePath());

        if (path == null)
            throw new ArgumentNullException("path", "Path cannot be null.");
        else if (StringHelper.trim(path).length() == 0)
            throw new ArgumentException("Empty path name is not legal.");

        if ((mode < 1) || (mode > 6))
            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
        if ((access < 1) || (access > 3))
            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");

        // Access 1 opens "r", while access 2 and 3 both need "rw" because RandomFileStream has no
        // write-only mode; the readable flag alone blocks reads for access 2.
        String fileMode;
        if (access == 1)
        {
            writable = false;
            readable = true;
            fileMode = "r";
        }
        else if (access == 2)
        {
            writable = true;
            readable = false;
            fileMode = "rw";
        }
        else
        {
            writable = true;
            readable = true;
            fileMode = "rw";
        }

        File file = new File(path);

        // Mode 6 accepts only access 2. Access 3 and access 1 are each rejected with their own
        // message.
        if (mode == 6)
        {
            if (access == 3)
                throw new ArgumentException("Append access can be requested only in write-only mode.");
            else if (access == 1)
                throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                        new Object[]{com.aspose.email.system.Enum.getName(FileMode.class, mode),
                        com.aspose.email.system.Enum.getName(FileAccess.class, access)}));
        }

        // Modes 1, 2 and 5 create or truncate a file, which read-only access cannot do.
        if (((mode == 2) || (mode == 1) || (mode == 5)) && (access == 1))
            throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                    new Object[]{com.aspose.email.system.Enum.getName(FileMode.class, mode),
                    com.aspose.email.system.Enum.getName(FileAccess.class, access)}));

        // For an existing file, mode 1 fails, modes 2 and 5 delete and later truncate, and mode 6
        // positions at the end so writes append. Modes 3 and 4 open the file unchanged.
        if (file.exists())
        {
            if (mode == 1)
                throw new IOException("Can't create new file. File '" + path + "' already exist.");
            else if ((mode == 2) || (mode == 5))
                file.delete();

            if (useBufferedStream)
                stream = new RandomFileStream(file, fileMode, bufferSize);
            else
                stream = new RandomFileStream(file, fileMode);
            if ((mode == 2) || (mode == 5))
                stream.setLength(0);

            if (mode == 6)
                stream.seek(stream.getLength());
        }
        else if ((mode != 3) && (mode != 5))
        {
            // A "r" open cannot create a missing file, so mode 4 with read-only access opens with
            // "rw" to create it, then calls setReadOnly on the stream.
            if (fileMode.equals("r") && mode == 4)
            {
                stream = useBufferedStream ? new RandomFileStream(file, "rw", bufferSize) : new RandomFileStream(file, "rw");
                stream.setReadOnly(true);
            }
            else if (useBufferedStream)
                stream = new RandomFileStream(file, fileMode, bufferSize);
            else
                stream = new RandomFileStream(file, fileMode);
        }
        else
            throw new FileNotFoundException("Can't find file: " + path + ".", path);
        seekable = true;
    }

    public FileStream(String path, int mode, int access)
    {
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        this(bufferSize, path, mode, access);
    }

    @Override
    public boolean canRead()
    {
        return readable;
    }

    @Override
    public boolean canSeek()
    {
        return seekable;
    }

    @Override
    public boolean canWrite()
    {
        return writable;
    }

    @Override
    public long getLength()
    {
        // The closed check comes first because dispose also clears seekable. Without this order, a
        // closed stream would report "does not support seeking" instead of being disposed.
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        return stream.getLength();
    }

    @Override
    public long getPosition()
    {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        return stream.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        // The argument check precedes the closed check, so a negative value on a closed stream
        // throws ArgumentOutOfRangeException.
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        stream.seek(value);
    }

    @Override
    public void flush()
    {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        stream.flush();
    }

    @Override
    public long seek(long offset, int origin)
    {
        // Origins 0, 1 and 2 are relative to the start, the current position and the end. The
        // range is checked before the switch, so its default branch is never reached.
        if ((origin < 0) || (origin > 2))
            throw new ArgumentException("Invalid seek origin.");

        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");

        switch (origin)
        {
            case 0:
                stream.seek(offset);
                break;
            case 1:
                stream.seek(stream.getPosition() + offset);
                break;
            case 2:
                stream.seek(stream.getLength() + offset);
                break;
            default:
                break;
        }
        return stream.getPosition();
    }

    @Override
    protected void dispose(boolean disposing)
    {
        // The finally block clears the flags and marks the stream closed even if closing the
        // underlying stream throws. The null and isClosed guard lets dispose run again without
        // touching a released stream.
        try
        {
            if (stream != null && !stream.isClosed())
                stream.close();
        }
        finally
        {
            stream = null;
            readable = false;
            writable = false;
            seekable = false;

            super.dispose(disposing);
            closed = true;
        }
    }

    @Override
    public void setLength(long value)
    {
        if (value < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        // The largest long is rejected explicitly, in addition to negative lengths.
        if (value == Long.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "file length too big");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        // Resizing needs both seek and write capability, so a read-only stream throws here.
        if (!canSeek())
            throw new NotSupportedException("Stream does not support seeking.");
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        stream.setLength(value);
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        if (buffer == null)
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        // Written as a subtraction so offset plus count cannot overflow int. For example, with
        // length 10, offset 4 and count 7, the check 6 < 7 throws.
        if (buffer.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!readable)
            throw new NotSupportedException("Stream does not support reading.");
        int c = stream.read(buffer, offset, count);
        // RandomFileStream signals end of file with -1, and this maps it to 0 as the count of
        // bytes read.
        return (c == -1) ? 0 : c;
    }

    @Override
    public int readByte()
    {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!readable)
            throw new NotSupportedException("Stream does not support reading.");
        // Passes the underlying result through unchanged, without the -1 mapping that read
        // applies.
        return stream.readByte();
    }

    @Override
    public void write(byte[] array, int offset, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        if (array.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        stream.write(array, offset, count);
    }

    @Override
    public void writeByte(byte value)
    {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        stream.write(value);
    }

    public String getName()
    {
        return fileName;
    }

    /**
     * Validates the same arguments as read and the closed state, but leaves the actual
     * asynchronous read to the base Stream.
     */
    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
    {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        if (buffer.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        return super.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult)
    {
        if (asyncResult == null)
            throw new ArgumentNullException("asyncResult");

        return super.endRead(asyncResult);
    }

    /**
     * Mirrors beginRead's argument checks for writes before delegating to the base Stream.
     */
    @Override
    public IAsyncResult beginWrite(byte[] array, int offset, int numBytes, AsyncCallback userCallback, Object stateObject)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        if (numBytes < 0)
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        if (array.length - offset < numBytes)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        return super.beginWrite(array, offset, numBytes, userCallback, stateObject);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult)
    {
        if (asyncResult == null)
            throw new ArgumentNullException("asyncResult");

        super.endWrite(asyncResult);
    }
}
