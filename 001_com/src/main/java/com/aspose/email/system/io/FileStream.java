/*
 * Wraps a file as a Stream, with a FileHandle doing the actual reads, writes, positioning and
 * length changes. The constructors validate the path, mode, access and buffer size, set the
 * readable, writable and seekable flags, and decide whether the file must already exist, must be
 * deleted first, or may be created, before they open the handle. Each data or positioning method
 * checks its arguments first, then the disposed flag, then the matching capability flag, and only
 * then forwards to the handle. dispose closes the handle and clears every flag, so later guarded
 * calls fail. The asynchronous begin and end methods only validate and then hand off to the Stream
 * base class.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.files.FileHandle;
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

 * Exposes a Stream around a file, supporting both synchronous and asynchronous read and write operations.

**/
public class FileStream extends Stream {

    /**
     * Set only at the very end of dispose; the data and positioning methods test it before they
     * touch the handle.
     */
    private boolean disposed = false;

    /**
     * Fixed by the constructor from the requested access, and all three are cleared by dispose.
     * Every constructor that returns normally leaves seekable true.
     */
    private boolean readable, writable, seekable;

    /**
     * Owned by this stream, which opens it in a constructor and closes it in dispose.
     */
    private FileHandle fileHandle;
    /**
     * Keeps the path exactly as the caller passed it, without trimming or resolving it, and
     * getName returns it.
     */
    private final String name;

    /**
     * Represents a file.
     */
    public FileStream(String fileName, boolean writable, boolean overwrite) {
        // With writable and overwrite both true, an existing file is deleted before it is opened.
        // With both false, the file must already exist. A read-only stream with overwrite true
        // skips the existence check.
        name = fileName;

        if (writable && overwrite) {
            //Delete the file on overwrite
            File fi = new File(fileName);
            if (fi.exists()) {
                fi.delete();
            }
        } else if (!writable && !overwrite && !new File(fileName).exists()) {
            throw new FileNotFoundException(StreamReader$StreamWriter.decode("") + fileName);
        }

        // The open mode depends only on writable, and overwrite has no effect here.
        String mode = writable ? StreamReader$StreamWriter.decode("") : StreamReader$StreamWriter.decode("");
        fileHandle = new FileHandle(fileName, mode);

        this.writable = writable;
        // This constructor always allows reading, even when writable is true.
        this.readable = true;
        this.seekable = true;
    }


	/**

	 Initializes a new instance of the FileStream class with the specified path and creation mode.
	 
	 @param path A relative or absolute path for the file that the current FileStream object will encapsulate.
	 @param mode A constant that determines how to open or create the file.

**/
    public FileStream(String path, int mode) {
        this(path, mode, mode == FileMode.Append ? FileAccess.Write : FileAccess.ReadWrite);
    }

    private FileStream(int bufferSize, String path, int mode, int access) {

         // Only -2 or a positive size is accepted. -2 comes from the constructors that take no
         // buffer size, and 0, -1 and other negatives throw.
         if (bufferSize == -2 || bufferSize > 0) {
         } else {
             throw new ArgumentOutOfRangeException(Stream$Decoder.decode(""), Stream$Decoder.decode(""));
        }
        // Records whether an explicit buffer size was given, so the handle can be built with that
        // size. For example, bufferSize 4096 gives 1 and -2 gives 0.
        int defaultBuffer = bufferSize > 0 ? 1 : 0;

        this.name = path;
		if (path == null) {
            throw new ArgumentNullException(Stream$Decoder.decode(""), Stream$Decoder.decode(""));
       }
        // A path made only of whitespace is rejected like an empty one.
        if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException(Stream$Decoder.decode(""));
       }
        if (mode >= FileMode.CreateNew && mode <= FileMode.Append) {
         } else {
             throw new ArgumentOutOfRangeException(Stream$Decoder.decode(""), Stream$Decoder.decode(""));
        }
        if (access >= FileAccess.Read && access <= FileAccess.ReadWrite) {
         } else {
             throw new ArgumentOutOfRangeException(Stream$Decoder.decode(""), Stream$Decoder.decode(""));
        }
        String accessMode;
		// Maps the access onto the capability flags and onto the access string that is passed to
		// the handle.
		if (access == FileAccess.Read) {
            this.writable = false;
            this.readable = true;
            accessMode = Stream$Decoder.decode("");
       } else if (access == FileAccess.Write) {
            this.writable = true;
            this.readable = false;
            accessMode = Stream$Decoder.decode("");
       } else {
            this.writable = true;
            this.readable = true;
            accessMode = Stream$Decoder.decode("");
       }
        File file = new File(path);
        // Append is allowed only with Write: Read fails the first check and ReadWrite fails the
        // second, each with its own message.
        if (mode == FileMode.Append) {
            if (access != FileAccess.Read) {
             } else {
                 throw new ArgumentException(StringUtil.format(Stream$Decoder.decode(""), new Object[] { com.aspose.email.system.Enum.getName(FileMode.class, mode), com.aspose.email.system.Enum.getName(FileAccess.class, access)}));
            }
            if (access != FileAccess.ReadWrite) {
            } else {
                 throw new ArgumentException(Stream$Decoder.decode(""));
            }
       }
        // Rejects CreateNew, Create and Truncate when they are combined with read-only access,
        // because each of these modes writes to or creates the file.
        if (mode != FileMode.CreateNew && mode != FileMode.Create && mode != FileMode.Truncate || access != FileAccess.Read) {
         } else {
             throw new ArgumentException(StringUtil.format(Stream$Decoder.decode(""), new Object[] { com.aspose.email.system.Enum.getName(FileMode.class, mode), com.aspose.email.system.Enum.getName(FileAccess.class, access)}));
        }
        if (file.exists()) {
            // CreateNew fails when the file exists. When it does not, it falls through to the
            // branch that creates the file below.
            if (mode == FileMode.CreateNew) {
                 throw new IOException(Stream$Decoder.decode("") + path + Stream$Decoder.decode(""));
            }
            // Create and Truncate delete the existing file before the handle is opened on that
            // path.
            if (mode == FileMode.Create || mode == FileMode.Truncate) {
                file.delete();
           }
            if (defaultBuffer != 0) {
                fileHandle = new FileHandle(file, accessMode, bufferSize);
           } else {
                fileHandle = new FileHandle(file, accessMode);
           }
            // Append starts writing at the current end of the file. For example, a 100-byte file
            // starts at position 100.
            if (mode == FileMode.Append) {
                fileHandle.setPosition(fileHandle.getLength());
           }
       } else {
            // Open and Truncate need an existing file. Only CreateNew, Create, OpenOrCreate and
            // Append reach the opening code below.
            if (mode == FileMode.Open || mode == FileMode.Truncate) {
                 throw new FileNotFoundException(Stream$Decoder.decode("") + path + Stream$Decoder.decode(""), path);
            }
            // A missing file opened as Read with OpenOrCreate never takes the buffered branch,
            // even when a buffer size was given. For a matching access string with OpenOrCreate,
            // the next branch opens the handle with a substitute access string and marks the
            // handle as overridden.
            if (defaultBuffer != 0 && !(access == FileAccess.Read && mode == FileMode.OpenOrCreate)) {
                fileHandle = new FileHandle(file, accessMode, bufferSize);
           } else if (accessMode.equals(Stream$Decoder.decode("")) && mode == FileMode.OpenOrCreate) {
                // open with a substitute access mode and flag it on the handle
                String newAccessMode = Stream$Decoder.decode("");
                fileHandle = defaultBuffer != 0 ? new FileHandle(file, newAccessMode, bufferSize) : new FileHandle(file, newAccessMode);
                fileHandle.setModeOverridden(true);
           } else {
                fileHandle = new FileHandle(file, accessMode);
           }
       }
        this.seekable = true;
    }

    public FileStream(String path, int mode, int access) {
        // Passes -2 so that the private constructor opens the handle without an explicit buffer
        // size.
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share, int bufferSize){
        // A positive bufferSize leads to a handle that uses that buffer size, except for a missing
        // file opened as Read with OpenOrCreate. Zero and negative values other than -2 throw
        // ArgumentOutOfRangeException.
        this(bufferSize,path, mode, access);
    }

    @Override
    public boolean canRead() {
        return this.readable;
    }

    @Override
    public boolean canSeek() {
        return this.seekable;
    }

    @Override
    public boolean canWrite() {
        return this.writable;
    }

    @Override
    public long getLength() {
        // Fails after dispose. The seek check follows, and it can only fail once dispose has
        // cleared seekable, which the disposed check catches first.
        if (disposed) {
            throw new ObjectDisposedException(StreamReader$StreamWriter.decode(""));
        }
        if (!this.canSeek()) {
            throw new NotSupportedException(StreamReader$StreamWriter.decode(""));
        }

        return fileHandle.getLength();
    }

    /**

     Gets the position within the current stream.

     @return The current position within the stream.
**/
	@Override
	public long getPosition() {
        if (disposed) {
            throw new ObjectDisposedException(IoStrings$Decoder.decode(""));
        }
        if (!this.canSeek()) {
            throw new NotSupportedException(IoStrings$Decoder.decode(""));
        }
        return fileHandle.getPosition();
    }
	/**

	 Setting Position - Sets the position within the current stream.

**/
    @Override
    public void setPosition(long value) {
        // The negative-value check comes before the disposed check, so a disposed stream given -1
        // reports the argument error, not disposal.
        if (value < 0) {
            throw new ArgumentOutOfRangeException(StreamReader$StreamWriter.decode(""), StreamReader$StreamWriter.decode(""));
        }
        if (disposed) {
            throw new ObjectDisposedException(StreamReader$StreamWriter.decode(""));
        }
        if (!this.canSeek()) {
            throw new NotSupportedException(StreamReader$StreamWriter.decode(""));
        }
        fileHandle.setPosition(value);
    }
	/**

	 Clears all buffers for this stream and causes any buffered data to be written to the underlying device.

**/
    @Override
    public void flush() {
        if (disposed) {
            throw new ObjectDisposedException(IoStrings$Decoder.decode(""));
        }
        // Requires only that the stream is not disposed. No readable or writable check comes
        // first.
        fileHandle.flush();
    }
	/**

	 Sets the position within the current stream.

	 @param offset A byte offset relative to the origin parameter.
	 @param origin A value of type SeekOrigin indicating the reference point used to obtain the new position.

	 @return The new position within the current stream.
**/
    @Override
    public long seek(long offset, int origin) {
        // The origin must lie between Begin and End, and it is checked before the disposed check.
        if (origin < SeekOrigin.Begin || origin > SeekOrigin.End) {
            throw new ArgumentException(Stream$Decoder.decode(""));
        }
        if (disposed) {
            throw new ObjectDisposedException(Stream$Decoder.decode(""));
        }
        if (!canSeek()) {
            throw new NotSupportedException(Stream$Decoder.decode(""));
        }
        switch (origin) {
            case SeekOrigin.Begin:
                fileHandle.setPosition(offset);
                break;
            case SeekOrigin.Current:
                // The offset is relative to the handle's current position. For example, position
                // 10 and offset -4 gives 6.
                fileHandle.setPosition(fileHandle.getPosition() + offset);
                break;
            case SeekOrigin.End:
                // The offset is relative to the file length. For example, length 100 and offset
                // -10 gives 90, and offset 0 moves to the end.
                fileHandle.setPosition(fileHandle.getLength() + offset);
                break;
        }
        // Returns the position read back from the handle, not the computed value.
        return fileHandle.getPosition();
    }

    @Override
    protected void dispose(boolean disposing) {
        // The finally block clears the flags and marks the stream disposed even if closing the
        // handle throws. Calling dispose again skips the close, because the handle is already
        // closed.
        try {
            if (fileHandle != null && !fileHandle.isClosed()) {
                 fileHandle.close();
           }
       } finally {
            this.readable = false;
            this.writable = false;
            this.seekable = false;
            super.dispose(disposing);
            this.disposed = true;
       }
    }
	/**

	 Sets the length of this stream to the given value.

	 @param length Length of stream

**/
    @Override
    public void setLength(long length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException(IoStrings$Decoder.decode(""),IoStrings$Decoder.decode(""));
        }
        // Rejects Long.MAX_VALUE as well as negative lengths. Only then are disposal, seekability
        // and write access checked.
        if (length == Long.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(IoStrings$Decoder.decode(""),IoStrings$Decoder.decode(""));
        }
        if (disposed) {
            throw new ObjectDisposedException(IoStrings$Decoder.decode(""));
        }
        if (!this.canSeek()) {
            throw new NotSupportedException(IoStrings$Decoder.decode(""));
        }
        if (!this.writable) {
            throw new NotSupportedException(IoStrings$Decoder.decode(""));
        }
         fileHandle.setLength(length);
    }
	/**

	 Reads a block of bytes from the stream and writes the data in a given buffer.

**/
    @Override
    public int read(byte[] p, int offset, int count) {
        if (p == null) {
            throw new ArgumentNullException(Stream$Decoder.decode(""), Stream$Decoder.decode(""));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(Stream$Decoder.decode(""), Stream$Decoder.decode(""));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(Stream$Decoder.decode(""), Stream$Decoder.decode(""));
        }
        // Checks that the range fits in the buffer. For example, a length of 10 with offset 4
        // leaves 6 bytes, so a count of 7 throws. Since offset is already known to be
        // non-negative, the subtraction cannot overflow.
        if (p.length - offset < count) {
            throw new ArgumentException(Stream$Decoder.decode(""));
        }
        if (disposed) {
            throw new ObjectDisposedException(Stream$Decoder.decode(""));
        }
        if (!this.readable) {
            throw new NotSupportedException(Stream$Decoder.decode(""));
        }

        int n = fileHandle.read(p, offset, count);
        // The handle reports end of file as -1, and callers receive 0 instead. So a return of 0
        // means either end of file or a request with count 0.
        return (n == -1) ? 0 : n;
    }
	/**

	 Reads a byte from the stream and advances the position within the stream by one byte.

	 @throws ObjectDisposedException
	 @throws NotSupportedException
**/
    @Override
    public int readByte() {
        if (disposed) {
            throw new ObjectDisposedException(IoStrings$Decoder.decode(""));
        }
        if (readable) {
            // Returns the handle's result unchanged, with no mapping like the one read applies.
            return fileHandle.readByte();
        } else {
            throw new NotSupportedException(IoStrings$Decoder.decode(""));
        }
    }
	/**

	 Writes a sequence of bytes to the current stream and advances the current position within this stream by the number of bytes written.

**/
    @Override
    public void write(byte[] array, int offset, int count) {

        if (array == null) {
            throw new ArgumentNullException(StreamReader$StreamWriter.decode(""), StreamReader$StreamWriter.decode(""));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StreamReader$StreamWriter.decode(""), StreamReader$StreamWriter.decode(""));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StreamReader$StreamWriter.decode(""), StreamReader$StreamWriter.decode(""));
        }
        // The same range rule as read, for example array length 10, offset 4 and count 7 throws,
        // and here count is checked before offset.
        if (array.length - offset < count) {
            throw new ArgumentException(StreamReader$StreamWriter.decode(""));
        }
        if (disposed) {
            throw new ObjectDisposedException(StreamReader$StreamWriter.decode(""));
        }
        // Argument errors are reported before the writable check. So a read-only stream given a
        // null array throws ArgumentNullException, not NotSupportedException.
        if (writable) {
            fileHandle.write(array, offset, count);
        } else {
            throw new NotSupportedException(StreamReader$StreamWriter.decode(""));
        }
    }
	/**

	 Writes a byte to the current position in the stream and advances the position within the stream by one byte.

	 @throws ObjectDisposedException
	 @throws NotSupportedException
**/
    @Override
    public void writeByte(byte value) {
        if (disposed) {
            throw new ObjectDisposedException(StreamReader$StreamWriter.decode(""));
        }
        if (writable) {
            // Writes the single byte through the handle at its current position.
            fileHandle.write(value);
        } else {
            throw new NotSupportedException(StreamReader$StreamWriter.decode(""));
        }
    }
	/**

	 Gets the name of the Stream.

**/
    public String getName() {
        return name;
    }

    @Override
    public IAsyncResult beginRead(byte[] array, int offset, int count, AsyncCallback callback, Object state) {
        if (array == null) {
            throw new ArgumentNullException(IoStrings$Decoder.decode(""));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(IoStrings$Decoder.decode(""), IoStrings$Decoder.decode(""));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(IoStrings$Decoder.decode(""), IoStrings$Decoder.decode(""));
        }
        if (array.length - offset < count) {
            throw new ArgumentException(IoStrings$Decoder.decode(""));
        }
        if (disposed) {
            throw new ObjectDisposedException(IoStrings$Decoder.decode(""));
        }
        // Checks the same arguments as read and the disposed flag. The readable check is left to
        // the base class.
        return super.beginRead(array, offset, count, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException(StreamReader$StreamWriter.decode(""));
        }
        // Rejects only a null result. Disposal is not checked here.
        return super.endRead(asyncResult);
    }

    @Override
    public IAsyncResult beginWrite(byte[] array, int offset, int count, AsyncCallback callback, Object state) {
        if (array == null) {
            throw new ArgumentNullException(StreamReader$StreamWriter.decode(""));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StreamReader$StreamWriter.decode(""), StreamReader$StreamWriter.decode(""));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StreamReader$StreamWriter.decode(""), StreamReader$StreamWriter.decode(""));
        }
        if (array.length - offset < count) {
            throw new ArgumentException(StreamReader$StreamWriter.decode(""));
        }
        if (disposed) {
            throw new ObjectDisposedException(StreamReader$StreamWriter.decode(""));
        }
        // Mirrors beginRead's checks, then leaves the work and any writable check to the base
        // class.
        return super.beginWrite(array, offset, count, callback, state);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException(StreamReader$StreamWriter.decode(""));
        }
        // Rejects only a null result before delegating, and disposal is not checked.
        super.endWrite(asyncResult);
    }
}
