/*
 * Wraps a file on disk as a Stream, passing reads, writes, seeks and length changes to a
 * FileHandle that the constructors open. The constructors check integer mode and access codes,
 * then use them and whether the file already exists to decide whether to fail, delete the file
 * first, or create it, and open the handle with a matching access string. The readable, writable
 * and seekable flags set there gate later operations. Dispose closes the handle, clears those
 * flags and marks the stream disposed, after which the I/O and positioning methods throw
 * ObjectDisposedException.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.io.FileHandle;
import com.aspose.email.internal.util.StringUtils;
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

/**
 * Exposes a Stream around a file.
 */

public class FileStream extends Stream {
	/**
	 * Becomes true only at the very end of dispose; the I/O and positioning methods check it
	 * before touching fileHandle.
	 */
	private boolean disposed = false;
	private final String fileName;
	private FileHandle fileHandle;
	/**
	 * Set by the constructors from the access code and cleared by dispose; read, readByte and
	 * beginRead's caller rely on it.
	 */
	private boolean readable;
	private boolean writable;
	private boolean seekable;

	/**
	 * With both flags true an existing file is deleted before opening; with both false the file
	 * must already exist. The mixed combinations skip both checks. Readability is always granted,
	 * writability only when createNew is true.
	 */
	public FileStream(final String fileName, final boolean createNew, final boolean truncate) {
		this.fileName = fileName;

		if (createNew && truncate) {
			final File f = new File(fileName);
			if (f.exists()) {
				f.delete();
			}
		} else if (!createNew && !truncate) {
			final File f = new File(fileName);
			if (!f.exists()) {
				throw new FileNotFoundException(AesCipher.decryptString("") + fileName);
			}
		}

		// The handle's access string depends only on createNew, so truncate affects only the
		// delete step above.
		fileHandle = new FileHandle(fileName, createNew ? AesCipher.decryptString("") : AesCipher.decryptString(""));
		writable = createNew;
		readable = true;
		seekable = true;
	}

	/**
	 * Derives access from the mode: mode 6 gets access 2 (write only), since the core constructor
	 * rejects 1 and 3 for that mode; any other mode, e.g. 3, gets access 3 (read/write).
	 */
	public FileStream(String fileName, int fileMode) {
		this(fileName, fileMode, fileMode == 6 ? 2 : 3);
	}

	/**
	 * Core constructor shared by the public overloads; those without a buffer size pass -2, which
	 * passes the size check here but does not count as buffered.
	 */
	private FileStream(int bufferSize, final String fileName, int fileMode, int fileAccess) {
		// Parameter checking; a buffer size of -2 means none was given
		if (bufferSize != -2 && bufferSize <= 0) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString(""));
		}

		// Only a positive size selects the buffered FileHandle constructors, so -2 yields false.
		final boolean bIsBuffered = (bufferSize > 0);

		this.fileName = fileName;

		if (fileName == null) {
			throw new ArgumentNullException(AesTables.decodeString(""), AesTables.decodeString(""));
		}
		if (StringUtils.trim(fileName).length() == 0) {
			throw new ArgumentException(AesTables.decodeString(""));
		}
		if (fileMode < 1 || fileMode > 6) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString(""));
		}
		if (fileAccess < 1 || fileAccess > 3) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString(""));
		}

		// fileAccess: 1 = read, 2 = write, 3 = read/write
		final String accessType;
		if (fileAccess == 1) {
			writable = false;
			readable = true;
			accessType = AesTables.decodeString("");
		} else if (fileAccess == 2) {
			writable = true;
			readable = false;
			accessType = AesTables.decodeString("");
		} else {
			writable = true;
			readable = true;

			accessType = AesTables.decodeString("");
		}

		// Existence is tested once here, and that result drives every later branch.
		File f = new File(fileName);

		// Validate filemode
		if (fileMode == 6) {
			// Mode 6 rejects both read-only and read/write access, leaving write-only (2) as its
			// sole valid pairing.
			if (fileAccess == 1) {
				throw new ArgumentException(StringUtils.format(AesTables.decodeString(""), 
						new Object[]{com.aspose.email.system.Enum.getName(FileMode.class, fileMode),
						com.aspose.email.system.Enum.getName(FileAccess.class, fileAccess)}));
			}

			if (fileAccess == 3) {
				throw new ArgumentException(AesTables.decodeString(""));
			}
		}

		// Modes 1, 2 and 5 also reject read-only access, as they may create or empty the file.
		if ((fileMode == 1) || (fileMode == 2) || (fileMode == 5)) {
			if (fileAccess == 1) {
				throw new ArgumentException(StringUtils.format(AesTables.decodeString(""),
						new Object[]{com.aspose.email.system.Enum.getName(FileMode.class, fileMode),
						com.aspose.email.system.Enum.getName(FileAccess.class, fileAccess)}));
			}
		}

		// For an existing file, mode 1 fails outright and modes 2 and 5 delete it before the
		// handle reopens it.
		if (f.exists()) {
			if (fileMode == 1) {
				throw new IOException(AesTables.decodeString("") + fileName
						+ AesTables.decodeString(""));
			}
			if ((fileMode == 2) || (fileMode == 5)) {
				f.delete();
			}
					
			if (bIsBuffered) {
				fileHandle = new FileHandle(f, accessType, bufferSize);
			} else {
				fileHandle = new FileHandle(f, accessType);
			}
					
			// Appending starts at the end of the file
			if (fileMode == 6) {
				fileHandle.seek(fileHandle.length());
			}
		} else {
			// For a missing file, modes 3 and 5 fail with FileNotFoundException; modes 2, 4 and 6
			// go on to open a handle.
			if ((fileMode == 3) || (fileMode == 5)) {
				throw new FileNotFoundException(AesTables.decodeString("") + fileName
						+ AesTables.decodeString(""), fileName);
			} else {
				// The unbuffered path is taken when no size was given, or for read-only access in
				// mode 4, even if a size was given.
				if (!bIsBuffered || (fileAccess == 1 && fileMode == 4)) {
					// When accessType equals the string compared here and the mode is 4, the
					// handle opens with a second access string and is flagged as newly created;
					// otherwise accessType is used unchanged.
					if (accessType.equals(AesTables.decodeString("")) && fileMode == 4) {
						String accessType2 = AesTables.decodeString("");
						fileHandle = bIsBuffered ? new FileHandle(f, accessType2, bufferSize) : new FileHandle(f, accessType2);
						fileHandle.setCreatedNew(true);
					} else {
						fileHandle = new FileHandle(f, accessType);
					}
				} else {
					fileHandle = new FileHandle(f, accessType, bufferSize);
				}
			}
		}

		// Set only after every validation and open step has succeeded; a thrown exception leaves
		// no usable stream.
		seekable = true;
	}

	public FileStream(final String fileName, int fileMode, int fileAccess) {
		this(-2, fileName, fileMode, fileAccess);
	}
	
	/**
	 * The share value is accepted but takes no part in how the file is opened.
	 */
	public FileStream(final String fileName, int fileMode, int fileAccess, int fileShare) {
		this(fileName, fileMode, fileAccess);
	}

	/**
	 * bufferSize reaches the core constructor, so zero or any negative value other than -2 throws
	 * ArgumentOutOfRangeException.
	 */
	public FileStream(final String fileName, int fileMode, int fileAccess, int fileShare, int bufferSize) {
		this(bufferSize, fileName, fileMode, fileAccess);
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
		if (disposed) {
			throw new ObjectDisposedException(StringTable.getString(""));
		}
		
		if (!canSeek()) {
			throw new NotSupportedException(StringTable.getString(""));
		}
		
		return fileHandle.length();
	}
	
	
	@Override
	public long getPosition() {
		if (disposed)
		{
			throw new ObjectDisposedException(AesCipher.decryptString(""));
		}

        if (!canSeek())
        {
            throw new NotSupportedException(AesCipher.decryptString(""));
        }

        return fileHandle.position();
    }

    @Override
    public void setPosition(long value) {
        // The range check precedes the disposed check, so a negative value is reported even on a
        // disposed stream.
        if (value < 0L) {
    				throw new ArgumentOutOfRangeException(StringTable.getString(""), StringTable.getString(""));
        }

		if (disposed) {
			throw new ObjectDisposedException(StringTable.getString(""));
		}
		
		if (!canSeek()) {
			throw new NotSupportedException(StringTable.getString(""));
		}
    	
		fileHandle.seek(value);
	}
	
	@Override
	public void flush() {
		if (disposed) {
			throw new ObjectDisposedException(StringTable.getString(""));
		}
		fileHandle.flush();
	}

	@Override
	public long seek(long offset, int origin) {
		// origin: 0 = begin, 1 = current, 2 = end
		if ((origin < 0) || (origin > 2)) {
			throw new ArgumentException(AesTables.decodeString(""));
		}
		if (disposed) {
			throw new ObjectDisposedException(AesTables.decodeString(""));
		}
		if (!canSeek()) {
			throw new NotSupportedException(AesTables.decodeString(""));
		}

        // Each case turns the origin into an absolute target. For example, at position 10, origin
        // 1 with offset -4 seeks to 6, while origin 2 with offset 0 seeks to the file length.
        switch (origin) {
		case 0:
			fileHandle.seek(offset);
			break;
		case 1:
			fileHandle.seek(fileHandle.position() + offset);
			break;
		case 2:
			fileHandle.seek(fileHandle.length() + offset);
			break;
		}
        
        // Reports the position from the handle after the move rather than the computed target.
        return fileHandle.position();
	}

	@Override
	protected void dispose(boolean disposing) {
		// The finally block clears the flags and marks the stream disposed even if closing the
		// handle throws.
		try {
			if ((fileHandle != null) && (!fileHandle.isClosed())) {
				fileHandle.close();
			}
		} finally {
			readable = false;
			writable = false;
			seekable = false;
			super.dispose(disposing);
			// Set after super.dispose, so the flag is raised only once the base cleanup has run.
			disposed = true;
		}
	}
	
    @Override
    public void setLength(long value)
    {
        if (value < 0L)
        {
        			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString(""));
        }

        // Long.MAX_VALUE is rejected separately from negative values.
        if (value == Long.MAX_VALUE)
        {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString(""));
        }

		if (disposed)
		{
			throw new ObjectDisposedException(AesTables.decodeString(""));
		}

		if (!canSeek())
		{
			throw new NotSupportedException(AesTables.decodeString(""));
		}


		// Length changes require write access in addition to seekability; a read-only stream fails
		// here.
		if (!writable)
		{
			throw new NotSupportedException(AesTables.decodeString(""));
		}
		
		fileHandle.setLength(value);
    }
	
	@Override
	public int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
    				throw new ArgumentNullException(StringTable.getString(""), StringTable.getString(""));
		}
		
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(StringTable.getString(""), StringTable.getString(""));
		}
		
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringTable.getString(""), StringTable.getString(""));
		}
		
		// Rejects ranges that run past the array. For example, a 10-byte buffer with offset 8
		// allows a count of at most 2.
		if (buffer.length - offset < count) {
			throw new ArgumentException(StringTable.getString(""));
		}
		
		if (disposed) {
			throw new ObjectDisposedException(StringTable.getString(""));
		}
		
		if (!readable) {
			throw new NotSupportedException(StringTable.getString(""));
		}

		int nReturnVal = fileHandle.read(buffer, offset, count);

		// The handle's -1 end-of-file result is mapped to 0, so callers detect the end of the file
		// by a zero return.
		return (nReturnVal == -1) ? 0 : nReturnVal;
	}
	
	@Override
	public int readByte() {
		if (disposed) {
			throw new ObjectDisposedException(AesTables.decodeString(""));
		}
		
		if (readable) {
			// Whatever the handle returns is passed straight back, with no mapping like the one in
			// read.
			return fileHandle.readByte();
		} else {
			throw new NotSupportedException(AesTables.decodeString(""));
		}
	}
	
	@Override
	public void write(byte[] buffer, int offset, int count) {
		if (buffer == null) {
    				throw new ArgumentNullException(AesTables.decodeString(""), AesTables.decodeString(""));
		}
		
		if (count < 0) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString(""));
		}
		
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString(""));
		}
		
		// Same bounds rule as read: offset plus count must not exceed buffer.length.
		if (buffer.length - offset < count) {
			throw new ArgumentException(AesTables.decodeString(""));
		}
		
		if (disposed) {
			throw new ObjectDisposedException(AesTables.decodeString(""));
		}
		
		if (!writable) {
			throw new NotSupportedException(AesTables.decodeString(""));
		}

		// Writes at the handle's current position, which mode 6 moved to the end of the file at
		// construction.
		fileHandle.write(buffer, offset, count);
	}
	
	@Override
	public void writeByte(final  byte value) {
		if (disposed) {
			throw new ObjectDisposedException(StringTable.getString(""));
		}
		
		if (writable) {
			fileHandle.write(value);
		} else {
			throw new NotSupportedException(StringTable.getString(""));
		}
	}
	
	/**
	 * Returns the path exactly as passed to the constructor.
	 */
	public String getName() {
		return fileName;
	}
	
	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		if (buffer == null) {
			throw new ArgumentNullException(AesCipher.decryptString(""));
		}
		
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(AesCipher.decryptString(""), AesCipher.decryptString(""));
		}
		
		if (count < 0) {
			throw new ArgumentOutOfRangeException(AesCipher.decryptString(""), AesCipher.decryptString(""));
		}
		
		if (buffer.length - offset < count) {
			throw new ArgumentException(AesCipher.decryptString(""));
		}
		
		if (disposed) {
			throw new ObjectDisposedException(AesCipher.decryptString(""));
		}
		
		// Only argument and disposal checks are done here; the operation itself is delegated to
		// the base Stream implementation.
		return super.beginRead(buffer, offset, count, callback, state);
	}
	
	@Override
	public int endRead(IAsyncResult asyncResult) {
		// A null result is rejected before the base class waits on or reads the outcome.
		if (asyncResult == null) {
			throw new ArgumentNullException(StringTable.getString(""));
		}
		
		return super.endRead(asyncResult);
	}
	
	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		if (buffer == null) {
			throw new ArgumentNullException(StringTable.getString(""));
		}
		
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(StringTable.getString(""), StringTable.getString(""));
		}
		
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringTable.getString(""), StringTable.getString(""));
		}
		
		if (buffer.length - offset < count) {
			throw new ArgumentException(StringTable.getString(""));
		}
		
		if (disposed) {
			throw new ObjectDisposedException(StringTable.getString(""));
		}
		
		return super.beginWrite(buffer, offset, count, callback, state);
	}
	
	@Override
	public void endWrite(IAsyncResult asyncResult) {
		if (asyncResult == null) {
			throw new ArgumentNullException(AesCipher.decryptString(""));
		}
		
		// Completion is left entirely to the base Stream implementation after the null check.
		super.endWrite(asyncResult);
	}
}
