package com.belvovio.parser.internal.io2;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.platform.lang.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.platform.lang.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.platform.lang.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.platform.lang.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.platform.lang.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.core.common.platform.lang.fileio.RandomAccessFileHandle;
import com.belvovio.parser.internal.runtime.AsyncDelegate;
import com.belvovio.parser.internal.core.common.platform.runtime.AsyncResult;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.common.platform.lang.Exceptions.IO.FileNotFoundException2;
import com.belvovio.parser.internal.core.common.platform.lang.Exceptions.IO.IOFailureException;

import java.io.File;

/**
 * File-backed Stream over a RandomAccessFileHandle. Members check their arguments first, then
 * whether the stream is closed, then whether the needed capability is set.
 */
public class FileStream extends Stream
{
    /**
     * Set only by dispose. After that every access throws ObjectDisposedException2, except getName
     * and the capability getters, which report false.
     */
    private boolean closed = false;
    private boolean readable;
    private boolean writable;
    private boolean seekable;

    /**
     * Null once the stream has been disposed.
     */
    private RandomAccessFileHandle stream;
    private final String path;
    
    public FileStream(String path, int mode)
    {
        // Append mode (6) defaults to write-only access (2), every other mode to read/write (3).
        this(path, mode, mode == 6 ? 2 : 3);
    }
    
    /**
     * A bufsize of -2 means no explicit buffer and opens an unbuffered handle. Any other value
     * must be positive. All argument and mode/access checks run before the file system is touched.
     */
    private FileStream(int bufsize, String path, int mode, int access)
    {
        if ((bufsize != -2) && (bufsize <= 0))
            throw new ArgumentOutOfRangeException2("bufferSize", "Positive number required.");
        // False for the -2 sentinel, so the two-argument handle constructor is used below.
        boolean bufferedSteam = bufsize > 0;

        this.path = path;
        if (path == null)
            throw new ArgumentNullException2("path", "Path cannot be null.");

        if (StringHelper.trimWhitespace(path).length() == 0)
            throw new ArgumentException2("Empty path name is not legal.");

        // FileMode values range from CreateNew (1) to Append (6)
        if (mode < 1 || mode > 6)
            throw new ArgumentOutOfRangeException2("mode", "Enum value was out of legal range.");

        // FileAccess values range from Read (1) to ReadWrite (3)
        if (access < 1 || access > 3)
            throw new ArgumentOutOfRangeException2("access", "Enum value was out of legal range.");

        // "r" only for Read access. Write and ReadWrite both open the handle as "rw".
        String bsMode;

        if (access == 1) // Read
        {
            writable = false;
            readable = true;
            bsMode = "r";
        }
        else if (access == 2) // Write
        {
            writable = true;
            readable = false;
            bsMode = "rw";
        }
        else
        {
            writable = true;
            readable = true;
            bsMode = "rw";
        }
        File f = new File(path);
        // Append accepts only Write (2). ReadWrite and Read are rejected here with different
        // messages.
        if (mode == 6) // Append
        {
            if (access == 3)
                throw new ArgumentException2("Append access can be requested only in write-only mode.");
            else if (access == 1)
                throw new ArgumentException2(StringHelper.formatWithArgs(
                        "Combining FileMode: {0} with FileAccess: {1} is invalid.",
                        new Object[] { EnumHelper.getName(FileMode.class, mode), EnumHelper.getName(FileAccess.class, access) }));
        }
        // Create, CreateNew and Truncate cannot be combined with read-only access
        if ((mode == 2 || mode == 1 || mode == 5)
                && (access == 1))
        {
            throw new ArgumentException2(
                    StringHelper.formatWithArgs("Combining FileMode: {0} with FileAccess: {1} is invalid.",
                            new Object[] { EnumHelper.getName(FileMode.class, mode),
                                    EnumHelper.getName(FileAccess.class, access) }));
        }

        if (f.exists()) //file exist
        {
            if (mode == 1) // CreateNew
            {
                // CreateNew never opens or overwrites an existing file.
                throw new IOFailureException("Can't create new file. File '" + path + "' already exist.");
            }
            else if (mode == 2 || mode == 5) // Create or Truncate
            {
                // Create and Truncate discard existing contents by deleting the file, so the "rw"
                // handle opened next starts on an empty file.
                f.delete();
            }
            if (bufferedSteam)
                stream = new RandomAccessFileHandle(f, bsMode, bufsize);
            else
                stream = new RandomAccessFileHandle(f, bsMode);
            if (mode == 2 || mode == 5) // a file that could not be deleted is emptied in place
                stream.setLength(0);

            if (mode == 6) // Append
            {
                // The position is moved to the end only once, at open. A later seek or setPosition
                // can still move before the old end.
                stream.seek(stream.length());
            }
        }
        else
        { // file does not exist
            // Open and Truncate need an existing file. Create, CreateNew, OpenOrCreate and Append
            // go on to create it.
            if (mode == 3 || mode == 5) // Open or Truncate
            {
                throw new FileNotFoundException2(
                        "Can't find file: " + path + ".",
                        path);
            }
            // OpenOrCreate with read-only access: the file has to be created, so open it writable
            if (bsMode.equals("r") && mode==4)
            {
                stream = bufferedSteam ? new RandomAccessFileHandle(f, "rw", bufsize) : new RandomAccessFileHandle(f, "rw");
                stream.setReadOnly(true);
            }
            else if (bufferedSteam)
                stream = new RandomAccessFileHandle(f, bsMode, bufsize);
            else
                stream = new RandomAccessFileHandle(f, bsMode);
        }
        // Every successfully opened FileStream is seekable. Only dispose clears this.
        seekable = true;
    }
    
    /**
     * Initializes a new instance of the FileStream class with the specified path and creation mode.
     */
    public FileStream(String name, int mode, int access)
    {
        // -2 selects the unbuffered handle.
        this(-2, name, mode, access);
    }

    public FileStream(String name, int mode, int access, int share)
    {
        this(name, mode, access);
    }
    
    public FileStream(String name, int mode, int access, int share, int buffer_size)
    {
        // buffer_size must be positive. -2 is also accepted and means unbuffered.
        this(buffer_size, name, mode, access);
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

    /**
     * Gets the length in bytes of the stream.
     * @return A long value representing the length of the stream in bytes.
     */
    @Override
	public long getLength()
    {
        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");
        
        return stream.length();
    }

    @Override
	public long getPosition()
    {
        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        return stream.getFilePointer();
    }

    @Override
	public void setPosition(long value)
    {
        // The value check runs before the closed check, so a negative position throws
        // ArgumentOutOfRangeException2 even on a closed stream.
        if (value < 0)
            throw new ArgumentOutOfRangeException2("value", "Non-negative number required.");

        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        stream.seek(value);
    }

    /**
     * Clears all buffers for this stream and causes any buffered data to be written to the underlying device.
     */
    @Override
	public void flush()
    {
        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        stream.flush();
    }

    /**
     * Sets the current position of this stream to the given value.
     * @param offset The point relative to origin from where to begin seeking.
     * @param origin Specifies the beginning, the end, or the current position as a reference
     * @return The new position in the stream.
     */
    @Override
	public long seek(long offset, int origin)
    {
        // Origins 0, 1 and 2 measure from the start, the current position and the end. Any other
        // origin throws before the closed check.
        if ((origin < 0) || (origin > 2))
            throw new ArgumentException2("Invalid seek origin.");

        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        switch (origin)
        {
            case 0:
                stream.seek(offset);
                break;
            case 1:
                // Relative to the current position: from position 10, offset -4 moves to 6.
                stream.seek(stream.getFilePointer() + offset);
                break;
            case 2:
                // Relative to the end: with length 100, offset -10 moves to 90.
                stream.seek(stream.length() + offset);
                break;
        }

        // Returns the position the handle reports after the seek.
        return stream.getFilePointer();
    }

    @Override
    protected void dispose(boolean disposing) {
		// The try/finally resets the fields and sets closed even if close throws. A second dispose
		// finds stream null and only repeats the reset.
		try
		{
			if ((stream != null)) {
				// A handle that is already closed is not closed again.
				if (!stream.isClosed()) {
					stream.close();
				}
			}
		} finally {
			stream = null;
			readable = false;
			writable = false;
			seekable = false;

			super.dispose(disposing);
			// Set last, after the base dispose has run.
			this.closed = true;
		}
	}

    /**
     * Sets the length of this stream to the given value.
     * @param value The new length of the stream.
     */
    @Override
	public void setLength(long value)
    {
        if (value < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");

        // Long.MAX_VALUE itself is rejected. Any smaller non-negative length goes to the handle,
        // provided the stream is seekable and writable.
        if (value == Long.MAX_VALUE)
            throw new ArgumentOutOfRangeException2("length", "file length too big");

        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!canSeek())
            throw new NotSupportedException2("Stream does not support seeking.");

        if (!writable)
            throw new NotSupportedException2("Stream does not support writing.");

        stream.setLength(value);
    }

    /**
     * Reads a block of bytes from the stream and writes the data in a given buffer.
     * @param array The buffer that the data is read to.
     * @param offset The byte offset in array at which to begin reading.
     * @param count The maximum number of bytes to read.
     * @return The total number of bytes read into the buffer.If at the end of the stream this may be less than the requested number of bytes or it may be 0 (zero).
     */
    @Override
	public int read(byte[] array, int offset, int count)
    {
        if (array == null)
            throw new ArgumentNullException2("array", "Buffer cannot be null.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");

        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Non-negative number required.");

        // The check is written as a subtraction so offset + count cannot overflow int. For
        // example, with length 10 and offset 8, count may be at most 2.
        if (array.length - offset < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!readable)
            throw new NotSupportedException2("Stream does not support reading.");

        int result = stream.read(array, offset, count);
        // End of file is reported as 0, not -1, so callers read until 0 is returned.
        if (result == -1)
            result = 0;
        return result;
    }

    /**
     * Reads a byte from the stream and advances the position within the stream by one byte.
     * @return The byte read, as an int.
     */
    @Override
	public int readByte()
    {
        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (readable) {
            // Returns the handle's single-byte result directly, without the -1 to 0 mapping that
            // read(byte[], int, int) applies.
            return stream.read();
        } else {
            throw new NotSupportedException2("Stream does not support reading.");
        }
    }
    
    /**
     * Writes a block of bytes to this stream using data from a buffer.
     * @param array The buffer containing data to write to the stream.
     * @param offset The zero-based byte offset in buffer at which to begin copying bytes to the stream.
     * @param count The number of bytes to be written to the current stream.
     */
    @Override
	public void write(byte[] array, int offset, int count)
    {
        if (array == null)
            throw new ArgumentNullException2("array", "Buffer cannot be null.");

        // Unlike read, count is checked before offset, so a call with both negative throws for
        // count here.
        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Non-negative number required.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
            
        if (array.length - offset < count)
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (!writable)
            throw new NotSupportedException2("Stream does not support writing.");

        stream.write(array, offset, count);

    }

    /**
     * Writes a byte to the current position in the file stream.
     * @param value A byte to write to the stream.
     */
    @Override
	public void writeByte(byte value)
    {
        if (this.closed)
            throw new ObjectDisposedException2("Cannot access a closed file.");

        if (writable)
            stream.write(value);
        else
            throw new NotSupportedException2("Stream does not support writing.");
    }

	/**
	 * Gets the path of the file opened in the current FileStream, as it was passed to the constructor.
	 */
	public String getName()
	{
		// The path exactly as passed in, not resolved to an absolute path.
		return this.path;
	}

    /**
     * Same argument and closed checks as read, but readability is not checked here. The base class
     * does the work.
     */
    @Override
	public AsyncResult beginRead(byte[] buffer, int offset, int numBytes, AsyncDelegate userCallback, Object stateObject) {
		if (buffer == null) {
			throw new ArgumentNullException2("buffer");
		}

		if (offset < 0) {
			throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
		}

		if (numBytes < 0) {
			throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
		}

		if (buffer.length - offset < numBytes) {
			throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}

		if (closed) {
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		return super.beginRead(buffer, offset, numBytes, userCallback, stateObject);
	}

    /**
     * Only the null check is done here. Everything else is left to the base class.
     */
    @Override
	public int endRead(AsyncResult asyncResult) {
		if (asyncResult == null) {
			throw new ArgumentNullException2("asyncResult");
		}

		return super.endRead(asyncResult);
	}

	/**
	 * Same checks as beginRead. Writability is not checked before deferring to the base class.
	 */
	@Override
	public AsyncResult beginWrite(byte[] buffer, int offset, int numBytes, AsyncDelegate userCallback, Object stateObject) {
		if (buffer == null) {
			throw new ArgumentNullException2("array");
		}

		if (offset < 0) {
			throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
		}

		if (numBytes < 0) {
			throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
		}

		if (buffer.length - offset < numBytes) {
			throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}

		if (closed) {
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		return super.beginWrite(buffer, offset, numBytes, userCallback, stateObject);
	}

    @Override
	public void endWrite(AsyncResult asyncResult) {
		if (asyncResult == null) {
			throw new ArgumentNullException2("asyncResult");
		}
		super.endWrite(asyncResult);
	}
}
