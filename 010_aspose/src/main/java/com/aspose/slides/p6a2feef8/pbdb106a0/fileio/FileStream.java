/*
 * Presents a file on disk as a seekable byte stream whose readable and writable flags come from
 * .NET-style mode and access codes. The constructors validate those codes, then delete, truncate
 * or position the file as the mode demands and open a RandomAccessFileHandle with "r" or "rw".
 * Every read, write, seek and length call checks the closed flag and the capability flags, then
 * delegates to that one handle. dispose closes the handle, clears the flags and sets closed, so
 * later calls raise ObjectDisposedException.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.ObjectDisposedException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.io.File;

public class FileStream extends SeekableStream
{
	/**
	 * Set only by dispose; most operations check it first, so use after close fails before the
	 * closed handle is touched.
	 */
	private boolean closed = false;
	private boolean readable;
	private boolean writable;
	private boolean seekable;
	private com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle handle;
	private final String path;

	/**
	 * With writable and overwrite, any existing file is deleted and then emptied; read-only
	 * without overwrite requires the file to exist; the other two combinations skip both steps.
	 * readable is always true here.
	 */
	public FileStream(String path, boolean writable, boolean overwrite)
	{
		this.path = path;
		if (writable && overwrite)
		{
			File file = new File(path);
			if (file.exists())
				file.delete();
		} else if (!writable && !overwrite)
		{
			if (!new File(path).exists())
				throw new MissingFileException("Can't find read-only file: " + path);
		}
		handle = new com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle(path, writable ? "rw" : "r");
		// File.delete reports failure by returning false rather than throwing, so truncating the
		// open handle still guarantees an empty file.
		if (writable && overwrite)
			handle.setLength(0);
		this.writable = writable;
		readable = true;
		seekable = true;
	}

	/**
	 * Append defaults to write-only access because the private constructor rejects Append combined
	 * with Read or ReadWrite; every other mode gets ReadWrite.
	 */
	public FileStream(String path, int mode)
	{
		this(path, mode, mode == FileMode.Append ? FileAccess.Write : FileAccess.ReadWrite);
	}

	public FileStream(String path, int mode, int access)
	{
		// -2 means no explicit buffer size: the handle is opened unbuffered
		this(-2, path, mode, access);
	}

	public FileStream(String path, int mode, int access, int share)
	{
		this(path, mode, access);
	}

	/**
	 * A bufferSize of zero or less is rejected by the private constructor; a positive value such
	 * as 4096 opens a buffered handle.
	 */
	public FileStream(String path, int mode, int access, int share, int bufferSize)
	{
		this(bufferSize, path, mode, access);
	}

	/**
	 * Validation order is buffer size, null path, blank path, mode range, access range, then
	 * mode/access combinations, and only then the file system; the range checks treat the FileMode
	 * and FileAccess constants as contiguous int ranges.
	 */
	private FileStream(int bufferSize, String path, int mode, int access)
	{
		// -2 is the marker the unbuffered overloads pass; any other value of zero or less, such as
		// 0 or -1, fails.
		if (bufferSize != -2 && bufferSize <= 0)
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
		boolean buffered = bufferSize > 0;
		this.path = path;
		if (path == null)
			throw new ArgumentNullException3("path", "Path cannot be null.");
		if (StringHelper.trim(path).length() == 0)
			throw new ArgumentException("Empty path name is not legal.");
		if ((mode < FileMode.CreateNew) || (mode > FileMode.Append))
			throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
		if ((access < FileAccess.Read) || (access > FileAccess.ReadWrite))
			throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
		// Write-only also opens "rw"; reads are blocked by readable being false, since read and
		// readByte test the flag, not the handle mode.
		String strAccess;
		if (access == FileAccess.Read)
		{
			writable = false;
			readable = true;
			strAccess = "r";
		} else if (access == FileAccess.Write)
		{
			writable = true;
			readable = false;
			strAccess = "rw";
		} else
		{
			writable = true;
			readable = true;
			strAccess = "rw";
		}
		File file = new File(path);
		// Append works only with write-only access; ReadWrite and Read each fail with their own
		// message.
		if (mode == FileMode.Append)
		{
			if (access == FileAccess.ReadWrite)
				throw new ArgumentException("Append access can be requested only in write-only mode.");
			if (access == FileAccess.Read)
				throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)));
                }
		// Modes that create or empty a file need write access, so for example CreateNew with Read
		// throws before the disk is touched.
		if (((mode == FileMode.CreateNew) || (mode == FileMode.Create) || (mode == FileMode.Truncate)) && (access == FileAccess.Read))
			throw new ArgumentException(StringHelper.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)));
                // An existing file fails CreateNew; Create and Truncate delete it, reopen it and
                // set length 0; Append moves the position to the current length so the first write
                // extends the file; Open and OpenOrCreate open it as it is.
                if (file.exists())
		{
			if (mode == FileMode.CreateNew)
				throw new FileAlreadyExistsException("Can't create new file. File '" + path + "' already exist.");
			if ((mode == FileMode.Create) || (mode == FileMode.Truncate))
				file.delete();
			if (buffered)
				handle = new com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle(file, strAccess, bufferSize);
			else
				handle = new com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle(file, strAccess);
			if ((mode == FileMode.Create) || (mode == FileMode.Truncate))
				handle.setLength(0);
			if (mode == FileMode.Append)
				handle.setPosition(handle.getLength());

		} else
		{
			// Every case that reaches the opens below with a missing file uses "rw" access; the
			// Read combinations that could reach here were rejected above, except OpenOrCreate
			// with Read, which is handled specially.
			if ((mode == FileMode.Open) || (mode == FileMode.Truncate))
				throw new MissingFileException("Can't find file: " + path + ".", path);
			// A missing file under OpenOrCreate with Read is opened "rw" and flagged with
			// setTruncated(true). The stream itself stays non-writable.
			if (strAccess.equals("r") && (mode == FileMode.OpenOrCreate))
			{
				handle = buffered ? new com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle(file, "rw", bufferSize)
					: new com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle(file, "rw");
				handle.setTruncated(true);
			} else if (buffered)
				handle = new com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle(file, strAccess, bufferSize);
			else
				handle = new com.aspose.slides.internal.runtime.fileio.internal.RandomAccessFileHandle(file, strAccess);
		}
		// Every constructor sets seekable to true, and only dispose clears it.
		seekable = true;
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
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotOverriddenException("Stream does not support seeking.");
		return handle.getLength();
	}

	@Override
	public long getPosition()
	{
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotOverriddenException("Stream does not support seeking.");
		return handle.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		// The sign check runs before the closed check, so a negative value on a closed stream
		// reports ArgumentOutOfRangeException.
		if (value < 0)
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotOverriddenException("Stream does not support seeking.");
		handle.setPosition(value);
	}

	@Override
	public void flush()
	{
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		handle.flush();
	}

	/**
	 * Origin 0 counts from the start, 1 from the current position, 2 from the end. Example: length
	 * 100, seek(-10, 2) sets the position to 90 and returns 90.
	 */
	@Override
	public long seek(long offset, int origin)
	{
		if ((origin < 0) || (origin > 2))
			throw new ArgumentException("Invalid seek origin.");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotOverriddenException("Stream does not support seeking.");
		switch (origin)
		{
			case 0:
				handle.setPosition(offset);
				break;
			case 1:
				handle.setPosition(handle.getPosition() + offset);
				break;
			case 2:
				handle.setPosition(handle.getLength() + offset);
				break;
		}
		return handle.getPosition();
	}

	/**
	 * The finally block clears the flags, runs the superclass dispose and sets closed even if
	 * close throws. The null and isClosed checks mean a repeated dispose does not close the handle
	 * twice.
	 */
	@Override
	protected void dispose(boolean disposing)
	{
		try
		{
			if ((handle != null) && !handle.isClosed())
				handle.close();
		} finally
		{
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
		// Long.MAX_VALUE is rejected explicitly; every smaller non-negative value goes to the
		// handle.
		if (value == Long.MAX_VALUE)
			throw new ArgumentOutOfRangeException("length", "file length too big");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotOverriddenException("Stream does not support seeking.");
		// The seek check runs before the write check, so a read-only stream reports the writing
		// error here.
		if (!writable)
			throw new NotOverriddenException("Stream does not support writing.");
		handle.setLength(value);
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
			throw new ArgumentNullException3("array", "Buffer cannot be null.");
		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
		if (count < 0)
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		// Written as a subtraction so offset + count cannot overflow int. Example: length 10,
		// offset 8, count 3 gives 2 < 3 and throws.
		if (buffer.length - offset < count)
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (readable)
		{
			int retval = handle.read(buffer, offset, count);
			// The handle's -1 end-of-file result becomes 0, so callers see 0 bytes read at end of
			// file.
			if (retval == -1)
				retval = 0;
			return retval;
		} else
			throw new NotOverriddenException("Stream does not support reading.");
	}

	@Override
	public int readByte()
	{
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (readable)
		{
			// Returns the handle's value unchanged, with no -1 to 0 mapping as in read.
			return handle.readByte();
		} else
			throw new NotOverriddenException("Stream does not support reading.");
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
			throw new ArgumentNullException3("array", "Buffer cannot be null.");
		// The count check runs before the offset check, the reverse of read, so when both are
		// negative the count error is reported.
		if (count < 0)
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
		// The same overflow-free bounds check as in read, e.g. length 10, offset 8, count 3
		// throws.
		if (buffer.length - offset < count)
			throw new ArgumentException("Offset and length were out of bounds for the array " +
			"or count is greater than the number of elements from index to the end of the source collection.");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (writable)
		{
			handle.write(buffer, offset, count);
		} else
			throw new NotOverriddenException("Stream does not support writing.");
	}

	@Override
	public void writeByte(byte value)
	{
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (writable)
		{
			handle.write(value);
		} else
			throw new NotOverriddenException("Stream does not support writing.");
	}

	public String getPath()
	{
		return path;
	}

	/**
	 * Validates the arguments and the closed state, then leaves the asynchronous work to the
	 * SeekableStream implementation.
	 */
	@Override
	public AsyncResult beginRead(byte[] buffer, int offset, int numBytes, AsyncCallback callback, Object state)
	{
		if (buffer == null)
			throw new ArgumentNullException3("buffer");
		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
		if (numBytes < 0)
			throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
		if (buffer.length - offset < numBytes)
			throw new ArgumentException("Offset and length were out of bounds for the array " +
			"or count is greater than the number of elements from index to the end of the source collection.");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		return super.beginRead(buffer, offset, numBytes, callback, state);
	}

	@Override
	public int endRead(AsyncResult asyncResult)
	{
		// The end methods check only for null; the closed state is checked only when an operation
		// begins.
		if (asyncResult == null)
			throw new ArgumentNullException3("asyncResult");
		return super.endRead(asyncResult);
	}

	@Override
	public AsyncResult beginWrite(byte[] buffer, int offset, int numBytes, AsyncCallback callback, Object state)
	{
		if (buffer == null)
			throw new ArgumentNullException3("array");
		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
		if (numBytes < 0)
			throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
		if (buffer.length - offset < numBytes)
			throw new ArgumentException("Offset and length were out of bounds for the array " +
			"or count is greater than the number of elements from index to the end of the source collection.");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		return super.beginWrite(buffer, offset, numBytes, callback, state);
	}

	@Override
	public void endWrite(AsyncResult asyncResult)
	{
		if (asyncResult == null)
			throw new ArgumentNullException3("asyncResult");
		super.endWrite(asyncResult);
	}
}
