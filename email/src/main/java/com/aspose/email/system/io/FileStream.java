/*
 * Opens a file through FileAccessor and exposes it as a Stream whose readable, writable and
 * seekable flags gate reads and writes. The int-code constructors funnel into one private
 * constructor. It validates the mode and access codes, then decides whether an existing file is
 * rejected, truncated or appended to, and whether a missing one is refused. Position, length and
 * flushing pass straight to the accessor. Disposing closes the accessor and clears all three
 * flags, so later reads or writes throw IllegalStateException.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.io.FileAccessor;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;

public class FileStream extends Stream
{
	private boolean readable;
	private boolean writable;
	private boolean seekable;
	private FileAccessor accessor;
	private final String fileName;

	/**
	 * Writable with create deletes any existing file and then zeroes the length, while read-only
	 * without create requires the file to exist first. Reading is always enabled, and the accessor
	 * opens "rw" only when writable is true.
	 */
	public FileStream(String name, boolean writable, boolean create) {

        this.fileName = name;
		if (writable && create)
		{
			java.io.File file = new java.io.File(name);
			if (file.exists())
				file.delete();
		}
		else if (!writable && !create)
		{
			if (!(new java.io.File(name).exists()))
				throw new FileNotFoundException("Can't find read-only file: " + name);
		}

		accessor = new FileAccessor(name, writable ? "rw" : "r");
		if (writable && create)
			accessor.setFileLength(0);
		this.writable = writable;
		this.readable = true;
		this.seekable = true;
	}

	public FileStream(String path, int mode) {
		// append mode (6) opens write-only (2), every other mode read/write (3)
		this(path, mode, (mode == 6 ? 2 : 3));
	}

    /**
     * A bufferSize of -2 is the value the public constructors pass to get the accessor without an
     * explicit buffer size. Any other value must be positive, so 0 or -1 throws while 4096 builds
     * a buffered accessor.
     */
    private FileStream(int bufferSize, String path, int mode, int access) {

        if (bufferSize != -2 && bufferSize <= 0)
        {
            throw new ArgumentOutOfRangeException("bufferSize");
        }

        boolean useBuffer = bufferSize > 0;

        fileName = path;
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }
        if (path.trim().length() == 0)
        {
            throw new ArgumentException("File path can't be \"\".");
        }

        // modes: 1 create new, 2 create, 3 open, 4 open or create, 5 truncate, 6 append
        if (mode < 1 || mode > 6)
        {
            throw new IndexOutOfBoundsException("Illegal FileMode: " + mode + ".");
        }

        // access: 1 read, 2 write, 3 read/write
        if (access < 1 || access > 3)
        {
            throw new IndexOutOfBoundsException("access = " + access);
        }
        // Write-only access also opens "rw", since md has only the "r" and "rw" forms; it is
        // readable being false that refuses reads.
        String md;
        if (access == 1)
        {
            writable = false;
            readable = true;
            md = "r";
        }
        else if (access == 2)
        {
            writable = true;
            readable = false;
            md = "rw";
        }
        else
        {
            writable = true;
            readable = true;
            md = "rw";
        }

        java.io.File file = new java.io.File(path);
        // These checks run before the file is touched: for example, mode 6 with access 3 throws
        // here, and so does mode 1 or 2 with read-only access 1.
        if (mode == 6 && access != 2)
            throw new ArgumentException("Append mode can be requested only in write-only access");
        if ((mode == 1 || mode == 2) && access == 1)
            throw new ArgumentException("Illegal FileAccess for FileMode");

        // For an existing file, mode 1 fails, and modes 2 and 5 delete it and set the reopened
        // file's length to 0. Mode 6 moves the position to the end so writes go after the current
        // content, and modes 3 and 4 open the file as it is.
        if (file.exists())
        {
            if (mode == 1)
            {
                throw new IOException("Can't create new file. File '" + path + "' already exist.");
            }

            if (mode == 2 || mode == 5)
                file.delete();

            if (useBuffer) accessor = new FileAccessor(file, md, bufferSize);
            else accessor = new FileAccessor(file, md);
            if (mode == 2 || mode == 5)
                accessor.setFileLength(0);
            if (mode == 6)
                accessor.setPosition(accessor.getLength());
        }
        else
        {
            // A missing file is an error only for modes 3 and 5; the other modes go on to open it
            // through the accessor.
            if (mode == 3 || mode == 5)
            {
                throw new FileNotFoundException("Can't find file: " + path + ".", path);
            }
            // "r" cannot create the file, so read-only open-or-create opens "rw"; writes are still
            // refused because writable is false.
            if (mode == 4 && access == 1) md = "rw";
            if (useBuffer) accessor = new FileAccessor(file, md, bufferSize);
            else accessor = new FileAccessor(file, md);
        }
        seekable = true;
    }

    public FileStream(String path, int mode, int access) {
        this(-2, path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        this(bufferSize, path, mode, access);
    }

	public boolean canRead() {
		return this.readable;
	}

	public boolean canSeek() {
		return this.seekable;
	}

	public boolean canWrite() {
		return this.writable;
	}

	public long getLength() {
		return this.accessor.getLength();
	}

	public long getPosition() {
		return this.accessor.getPosition();
	}

	public void setPosition(long value) {
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Position cannot be negative");
		}
		this.accessor.setPosition(value);
	}

	public void flush() {
		this.accessor.flushBuffer();
	}

	/**
	 * The target is computed from the origin code, and the position the accessor then reports is
	 * returned: for a 100-byte file, seek(-10, 2) sets and returns 90.
	 */
	public long seek(long offset, int loc) {
		switch (loc)
		{
			case 0: // from the beginning
				this.accessor.setPosition(offset);
				break;
			case 1: // from the current position
				this.accessor.setPosition(this.accessor.getPosition() + offset);
				break;
			case 2: // from the end
				this.accessor.setPosition(this.accessor.getLength() + offset);
				break;
			default:
				throw new ArgumentException("Unknown SeekOrigin type.");
		}
		return this.accessor.getPosition();

	}

	/**
	 * The finally block clears the flags and runs the base dispose even if closeFile throws. The
	 * isClosed check keeps a second close from closing the accessor again.
	 */
	protected void dispose(boolean disposing) {
		try
		{
			if (this.accessor != null && !this.accessor.isClosed())
			{
				this.accessor.closeFile();
			}
		}
		finally
		{
			this.readable = false;
			this.writable = false;
			this.seekable = false;
			super.dispose(disposing);
		}
	}

    public void setLength(long value) {
        // Long.MAX_VALUE and negative lengths are rejected before the accessor changes the file
        // length.
        if (value == Long.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException("value", "file length too big");
        }
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value", "length cannot be negative");
        }
        this.accessor.setFileLength(value);
    }

    public int read(byte[] buffer, int offset, int count) {

        if (buffer == null)
        {
            throw new ArgumentNullException("array", "array is null");
        }

        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "count should be greater or equals to 0");
        }

        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "offset should be greater or equals to 0");
        }

        // Writing the bound as buffer.length - offset < count avoids int overflow of offset +
        // count. A 10-byte buffer with offset 8 and count 3 fails, since only 2 bytes fit.
        if (buffer.length - offset < count)
        {
            throw new ArgumentException("offset+count", "The size of the buffer is less than offset + count.");
        }

        if (readable)
        {
            int result = this.accessor.readInto(buffer, offset, count);
            // The accessor's -1 at end of file becomes 0, so callers see 0 bytes read rather than
            // -1.
            return result == -1 ? 0 : result;
        }

        throw new IllegalStateException("Unable to read");
    }

    /**
     * Unlike the base version, this goes straight to the accessor's readNext instead of through a
     * one-byte array.
     */
    public int readByte() {

        if (readable)
        {
            return this.accessor.readNext();
        }

        throw new IllegalStateException("Unable to read");
    }

    public void write(byte[] buffer, int offset, int count) {

        if (buffer == null)
        {
            throw new ArgumentNullException("array", "array is null");
        }

        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "count should be greater or equals to 0");
        }

        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException("offset", "offset should be greater or equals to 0");
        }

        // Arguments are checked in the same order as in read and before the writable flag, so a
        // bad buffer is reported even on a read-only stream.
        if (buffer.length - offset < count)
        {
            throw new ArgumentException("offset+count", "The size of the buffer is less than offset + count.");
        }

        if (writable)
        {
            accessor.write(buffer, offset, count);
        }

        else throw new IllegalStateException("Unable to write");
    }

    public void writeByte(byte value) {

        if (writable)
        {
            accessor.write(value);
        }

        else throw new IllegalStateException("Unable to write");
    }

    /**
     * Returns the path exactly as it was passed to the constructor.
     */
    public String getName()
    {
        return fileName;
    }
}
