package com.belvovio.parser.internal.io.streams;

import com.belvovio.parser.internal.common.dotnet.system.ms.System.AsyncCallback;
import com.belvovio.parser.internal.common.dotnet.system.ms.System.AsyncResult;
import com.belvovio.parser.internal.common.dotnet.system.ms.System.EnumHelper;
import com.belvovio.parser.internal.common.dotnet.system.ms.System.StringHelper;
import com.belvovio.parser.internal.common.dotnet.system.internal.files.FileHandle;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.common.dotnet.system.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.dotnet.system.exceptions.FileNotFoundException2;
import com.belvovio.parser.internal.common.dotnet.system.exceptions.IOException2;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.exceptions2.ObjectDisposedException2;

import java.io.File;

/**
 * Exposes a Stream around a file.
 */
public class FileStream extends BaseStream
{
	/**
	 * Set only by dispose. Each I/O method checks it before the capability flags, so a disposed
	 * stream reports the disposed error and not "does not support".
	 */
	private boolean closed = false;
	/**
	 * These flags follow the requested access, not the native mode. Write-only access opens the
	 * handle "rw", but reads are still refused through readable.
	 */
	private boolean readable;
	private boolean writable;
	private boolean seekable;
	/**
	 * Owned by this stream and closed in dispose.
	 */
	private FileHandle handle;
	private final String path;

	public FileStream(String path, int mode)
	{
		// append mode (6) opens write-only (2), any other mode read-write (3)
		this(path, mode, mode == 6 ? 2 : 3);
	}

	/**
	 * A bufferSize of -2 means no buffer size was given. Any other value must be positive and is
	 * passed on to the handle.
	 */
	private FileStream(int bufferSize, String path, int mode, int access)
	{
		if ((bufferSize != -2) && (bufferSize <= 0))
		{
			throw new ArgumentOutOfRangeException2("bufferSize", "Positive number required.");
		}

		boolean hasBuffer = (bufferSize > 0);
		this.path = path;
		if (path == null)
		{
			throw new ArgumentNullException("path", "Path cannot be null.");
		}

		// A path of only whitespace counts as empty.
		if (StringHelper.trim(path).length() == 0)
		{
			throw new ArgumentException3("Empty path name is not legal.");
		}

		// mode: 1 create new, 2 create, 3 open, 4 open or create, 5 truncate, 6 append
		if ((mode < 1) || (mode > 6))
		{
			throw new ArgumentOutOfRangeException2("mode", "Enum value was out of legal range.");
		}

		// access: 1 read, 2 write, 3 read-write
		if ((access < 1) || (access > 3))
		{
			throw new ArgumentOutOfRangeException2("access", "Enum value was out of legal range.");
		}

		// Only "r" and "rw" are used. Neither is write-only, so write-only access also opens "rw".
		String nativeMode;

		if (access == 1)
		{
			writable = false;
			readable = true;
			nativeMode = "r";
		}
		else if (access == 2)
		{
			writable = true;
			readable = false;
			nativeMode = "rw";
		}
		else
		{
			writable = readable = true;
			nativeMode = "rw";
		}

		File file = new File(path);
		// Append needs write-only access. Read-write and read-only are both rejected here, each
		// with its own message.
		if (mode == 6)
		{
			if (access == 3)
			{
				throw new ArgumentException3("Append access can be requested only in write-only mode.");
			}
			else if (access == 1)
			{
				throw new ArgumentException3(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumHelper.getName(FileMode.class, mode), EnumHelper.getName(FileAccess.class, access)}));
			}
		}
		// Create new, create and truncate all change the file, so read-only access is refused for
		// them.
		if ((mode == 1 || mode == 2 || mode == 5) && (access == 1))
		{
			throw new ArgumentException3(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumHelper.getName(FileMode.class, mode), EnumHelper.getName(FileAccess.class, access)}));
		}

		// The existence check happens after all argument checks, so an invalid combination never
		// touches the file.
		if (file.exists())
		{
			if (mode == 1)
			{
				throw new IOException2("Can't create new file. File '" + path + "' already exist.");
			}
			else if ((mode == 2) || (mode == 5))
			{
				// Create and truncate delete the existing file before opening it, so the old
				// contents are not kept. The result of delete is not checked.
				file.delete();
			}

			if (hasBuffer)
			{
				handle = new FileHandle(file, nativeMode, bufferSize);
			}
			else
			{
				handle = new FileHandle(file, nativeMode);
			}

			if ((mode == 2) || (mode == 5))
			{
				// A file that could not be deleted is emptied in place.
				handle.setLength(0);
			}

			if (mode == 6)
			{
				// Append starts at the current end. For example, a 100-byte file starts at
				// position 100.
				handle.setPosition(handle.length());
			}
		}
		else
		{
			// A missing file is an error only for open and truncate. Create new, create,
			// open-or-create and append go on to open it.
			if (mode == 3 || mode == 5)
			{
				throw new FileNotFoundException2("Can't find file: " + path + ".", path);
			}

			// Read-only open-or-create of a missing file opens "rw" and marks the handle
			// preallocated. The stream itself stays read-only.
			if (nativeMode.equals("r") && mode == 4)
			{
				handle = hasBuffer ? new FileHandle(file, "rw", bufferSize) : new FileHandle(file, "rw");
				handle.setPreallocated(true);
			}
			else if (hasBuffer)
			{
				handle = new FileHandle(file, nativeMode, bufferSize);
			}
			else
			{
				handle = new FileHandle(file, nativeMode);
			}
		}
		// Every successfully opened stream seeks, until dispose clears this flag.
		seekable = true;
	}

	/**
	 * Initializes a new instance of the {@link FileStream} class with the specified file path, creation mode,
	 * and read/write permission.
	 *
	 * @param path The file to open.
	 * @param mode  A {@link FileMode} value that specifies whether a file is created if one does not exist,
	 *              and determines whether the contents of existing files are retained or overwritten.
	 * @param access A {@link FileAccess} value that specifies the operations that can be performed on the file.
	 */
	public FileStream(String path, int mode, int access)
	{
		// -2 marks that no buffer size was given, so the handle is opened without one.
		this(-2, path, mode, access);
	}

	/**
	 * share is accepted but not used.
	 */
	public FileStream(String path, int mode, int access, int share)
	{
		this(path, mode, access);
	}

	/**
	 * Passing -2 as bufferSize here behaves like the unbuffered constructors.
	 */
	public FileStream(String path, int mode, int access, int share, int bufferSize)
	{
		this(bufferSize, path, mode, access);
	}

	/**
	 * Specifies whether the stream supports reading.
	 *
	 * @return true if the stream supports reading ; otherwise, false.
	 */
	@Override
	public boolean canRead()
	{
		return this.readable;
	}

	/**
	 * Specifies whether the current stream supports seeking.
	 *
	 * @return true if the stream supports seeking ; otherwise, false.
	 */
	@Override
	public boolean canSeek()
	{
		return this.seekable;
	}

	/**
	 * Getting a value indicating whether the current stream supports writing.
	 *
	 * @return true if the stream supports writing ; otherwise, false.
	 */
	@Override
	public boolean canWrite()
	{
		return this.writable;
	}

	/**
	 * Getting the length of the stream in bytes.
	 *
	 * @return  A long value containing the length of the stream in bytes.
	 */
	@Override
	public long getLength()
	{
		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!canSeek())
		{
			throw new NotSupportedException2("Stream does not support seeking.");
		}

		return this.handle.length();
	}

	/**
	 * Gets or sets the position within the stream.
	 *
	 * @return  The current position within the stream.
	 */
	@Override
	public long getPosition()
	{
		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!canSeek())
		{
			throw new NotSupportedException2("Stream does not support seeking.");
		}

		return this.handle.position();
	}

	@Override
	public void setPosition(long value)
	{
		// The value is checked before the closed state, so a negative value throws out-of-range
		// even on a closed stream.
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException2("value", "Non-negative number required.");
		}

		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!canSeek())
		{
			throw new NotSupportedException2("Stream does not support seeking.");
		}
		this.handle.setPosition(value);
	}

	/**
	 * Clears all buffers for this stream and causes any buffered data to be written to the underlying device.
	 */
	@Override
	public void flush()
	{
		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}
		this.handle.flush();
	}

	/**
	 * Sets the position within the current stream.
	 *
	 * @param offset A byte offset relative to the origin parameter.
	 * @param origin The reference point used to obtain the new position: 0 begin, 1 current, 2 end.
	 * @return The new position within the current stream.
	 */
	@Override
	public long seek(long offset, int origin)
	{
		// The origin is validated before the closed state, so a bad origin throws the argument
		// error first.
		if (origin < 0 || origin > 2)
		{
			throw new ArgumentException3("Invalid seek origin.");
		}

		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}
		if (!canSeek())
		{
			throw new NotSupportedException2("Stream does not support seeking.");
		}

		// The target is the base plus offset. For example, with length 100, origin 2 and offset
		// -10, the position becomes 90.
		switch (origin)
		{
			case 0:
				this.handle.setPosition(offset);
				break;

			case 1:
				this.handle.setPosition(this.handle.position() + offset);
				break;

			case 2:
				this.handle.setPosition(this.handle.length() + offset);
				break;
		}

		return this.handle.position();
	}

	/**
	 * Closes the current stream and releases the file handle associated with the current stream.
	 *
	 * @param disposing  Passed on to the base stream's dispose.
	 */
	@Override
	protected void dispose(boolean disposing)
	{
		try
		{
			// A null or already closed handle is skipped, so repeated dispose calls do not close
			// it twice.
			if (handle != null && !handle.isClosed())
			{
				handle.close();
			}
		}
		finally
		{
			// This runs in finally, so the flags are cleared and closed is set even if closing the
			// handle throws.
			this.writable = this.readable = this.seekable = false;
			super.dispose(disposing);
			this.closed = true;
		}
	}

	/**
	 * Sets the length of this stream to the given value.
	 *
	 * @param length The new length of the stream.
	 */
	@Override
	public void setLength(long length)
	{
		if (length < 0)
		{
			throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
		}

		// Long.MAX_VALUE is rejected as a length even though it is non-negative.
		if (length == Long.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException2("length", "file length too big");
		}

		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!canSeek())
		{
			throw new NotSupportedException2("Stream does not support seeking.");
		}

		// The writable check comes last, after the argument, closed and seek checks.
		if (!this.writable)
		{
			throw new NotSupportedException2("Stream does not support writing.");
		}

		this.handle.setLength(length);
	}

	/**
	 * Reads a block of bytes from the stream and writes the data in a given buffer.
	 *
	 * @param buffer The buffer to write the data into.
	 * @param offset The byte offset in array at which the read bytes will be placed.
	 * @param length The maximum number of bytes to read.
	 */
	@Override
	public int read(byte[] buffer, int offset, int length)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("array", "Buffer cannot be null.");
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
		}

		if (length < 0)
		{
			throw new ArgumentOutOfRangeException2("count", "Non-negative number required.");
		}

		// Written as a subtraction so offset plus length cannot overflow int. For example, with
		// buffer length 10, offset 8 and length 3, 2 < 3 throws.
		if (buffer.length - offset < length)
		{
			throw new ArgumentException3("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}

		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!this.readable)
		{
			throw new NotSupportedException2("Stream does not support reading.");
		}

		int result = this.handle.read(buffer, offset, length);
		// A handle result of -1 is mapped to 0, so callers see 0 bytes read at the end of the
		// file.
		return (result == -1) ? 0 : result;
	}

	/**
	 * Reads a byte from the stream.
	 *
	 * @return  The byte read from the file handle.
	 * */
	@Override
	public int readByte()
	{
		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!this.readable)
		{
			throw new NotSupportedException2("Stream does not support reading.");
		}

		// Unlike read, the handle's result is returned unchanged.
		return this.handle.readByte();
	}

	/**
	 * Writes a block of bytes to the stream using data from a buffer.
	 *
	 * @param array The buffer containing the data to write to the stream.
	 * @param offset The byte offset in array from which the bytes will be read.
	 * @param count The maximum number of bytes to write.
	 */
	@Override
	public void write(byte[] array, int offset, int count)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array", "Buffer cannot be null.");
		}

		if (count < 0)
		{
			throw new ArgumentOutOfRangeException2("count", "Non-negative number required.");
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
		}

		// Same overflow-safe bounds form as in read.
		if (array.length - offset < count)
		{
			throw new ArgumentException3("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}

		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!this.writable)
		{
			throw new NotSupportedException2("Stream does not support writing.");
		}

		this.handle.write(array, offset, count);
	}

	/**
	 *  Writes a byte to the current position in the stream and advances the position within the stream by one byte.
	 *
	 *  @param value The byte to write to the stream.
	 */
	@Override
	public void writeByte(byte value)
	{
		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		if (!this.writable)
		{
			throw new NotSupportedException2("Stream does not support writing.");
		}

		this.handle.write(value);
	}

	/**
	 * Gets the path of the file opened.
	 *
	 * @return the path
	 */
	public String getPath()
	{
		return this.path;
	}

	/**
	 * Begins an asynchronous read operation.
	 *
	 * @param buffer   The buffer to read the data into.
	 * @param offset   The byte offset in array at which to begin reading.
	 * @param numBytes The maximum number of bytes to read.
	 * @param callback An optional asynchronous callback, to be called when the read is complete.
	 * @param state    A user-provided object that distinguishes this particular asynchronous read request from other requests.
	 * @return An object representing the asynchronous operation.
	 */
	@Override
	public AsyncResult beginRead(byte buffer[], int offset, int numBytes, AsyncCallback callback, Object state)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
		}

		if (numBytes < 0)
		{
			throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
		}

		if (buffer.length - offset < numBytes)
		{
			throw new ArgumentException3("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}

		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		// Only the arguments and the closed state are checked here. readable is not checked before
		// delegating.
		return super.beginRead(buffer, offset, numBytes, callback, state);
	}

	/**
	 * Waits for the pending asynchronous read to complete.
	 *
	 * @param asyncResult The reference to the pending asynchronous request to finish.
	 * @return The number of bytes read from the stream.
	 * */
	@Override
	public int endRead(AsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException("asyncResult");
		}

		return super.endRead(asyncResult);
	}

	/**
	 * Begins an asynchronous write operation.
	 *
	 * @param array    The buffer to write data from.
	 * @param offset   The byte offset in array from which to begin writing.
	 * @param numBytes The maximum number of bytes to write.
	 * @param callback An optional asynchronous callback, to be called when the write is complete.
	 * @param state    A user-provided object that distinguishes this particular asynchronous write request from other requests.
	 * @return  An object representing the asynchronous operation.
	 */
	@Override
	public AsyncResult beginWrite(byte array[], int offset, int numBytes, AsyncCallback callback, Object state)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}

		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException2("offset", "Non-negative number required.");
		}
		if (numBytes < 0)
		{
			throw new ArgumentOutOfRangeException2("numBytes", "Non-negative number required.");
		}

		if (array.length - offset < numBytes)
		{
			throw new ArgumentException3("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}

		if (this.closed)
		{
			throw new ObjectDisposedException2("Cannot access a closed file.");
		}

		// Only the arguments and the closed state are checked here. writable is not checked before
		// delegating.
		return super.beginWrite(array, offset, numBytes, callback, state);
	}

	/**
	 * Ends an asynchronous write operation.
	 *
	 * @param asyncResult  The pending asynchronous I/O request.
	 */
	@Override
	public void endWrite(AsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException("asyncResult");
		}

		super.endWrite(asyncResult);
	}
}
