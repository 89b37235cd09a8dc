/*
 * A growable or fixed in-memory byte stream over one array, with reads, writes and seeks measured
 * from an origin index. The fields origin, position, endOffset and capacity are raw indexes into
 * buffer, and every public length or position is reported relative to origin. Streams built with
 * no array grow by reallocating, while streams wrapping a caller's array are fixed to that array's
 * range. Shrinking the length only records how many trailing bytes are stale, and those bytes are
 * zeroed later when the length grows again without a reallocation.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

public class MemoryStream extends Stream
{
	/**
	 * False makes every write and setLength call throw NotSupportedException.
	 */
	private boolean writable;
	/**
	 * Guards getBuffer, so the backing array is handed out only to callers allowed to see it.
	 */
	private boolean bufferAccessible;
	/**
	 * Raw index one past the usable end of buffer, so it includes origin.
	 */
	private int capacity;
	/**
	 * Raw index one past the last valid byte, so the length is endOffset minus origin.
	 */
	private int endOffset;
	private byte[] buffer;
    /**
     * Raw index that position zero maps to; seeks may not go below it.
     */
    private int origin;
    /**
     * True only for streams that own their array; setCapacity throws when it is false.
     */
    private boolean resizable;
    private boolean disposed;
    /**
     * Raw index of the next byte; it may sit past endOffset after a seek or setPosition.
     */
    private int position;
    /**
     * Count of bytes just past endOffset that still hold old data after a shrink and must be
     * zeroed before the length grows over them.
     */
    private int pendingClear;
    
    public MemoryStream()
    {
    	this(0);
    }
    
    /**
     * Owns a fresh zeroed array of the given size, so the stream is writable, resizable and
     * exposes its buffer.
     */
    public MemoryStream(int capacity)
    {
    	if (capacity < 0)
    		throw new ArgumentOutOfRangeException(CipherHelper.get(""));
    	
    	this.writable = true;
    	this.capacity = capacity;
    	this.buffer = new byte[capacity];
    	this.resizable = true;
    	this.bufferAccessible = true;
	}

	public MemoryStream(byte[] buffer)
	{
		if (buffer == null)
			throw new ArgumentNullException(StreamReader.Strings.get(""));
		
		this.initFromBuffer(buffer, 0, buffer.length, true, false);
	}
	
	public MemoryStream(byte[] buffer, boolean writable)
	{
		if (buffer == null)
			throw new ArgumentNullException(StreamFlagNames.get(""));
		
		this.initFromBuffer(buffer, 0, buffer.length, writable, false);
	}
	
	public MemoryStream(byte[] buffer, int offset, int count)
	{
		this.initFromBuffer(buffer, offset, count, true, false);
	}
	
	public MemoryStream(byte[] buffer, int offset, int count, boolean writable)
	{
		this.initFromBuffer(buffer, offset, count, writable, false);
	}
	
	public MemoryStream(byte[] buffer, int offset, int count, boolean writable, boolean bufferAccessible)
	{
		this.initFromBuffer(buffer, offset, count, writable, bufferAccessible);
	}
	
	/**
	 * Wraps buffer from offset to offset plus count without copying it, so changes to the stream
	 * and the caller's array are shared. For buffer length 10, offset 2 and count 5, origin and
	 * position become 2 and endOffset and capacity become 7. The stream can never grow past that
	 * range.
	 */
	private void initFromBuffer(byte[] buffer, int offset, int count, boolean writable, boolean bufferAccessible)
	{
		if (buffer == null)
			throw new ArgumentNullException(StreamReader.Strings.get(""));

		if (offset < 0 || count < 0)
			throw new ArgumentOutOfRangeException(StreamReader.Strings.get(""));
		
		if (buffer.length - offset < count)
			throw new ArgumentException(StreamReader.Strings.get(""), StreamReader.Strings.get(""));
		
		this.writable = writable;
		this.buffer = buffer;
		this.capacity = count + offset;
		this.endOffset = this.capacity;
		this.position = offset;
		this.origin = offset;
		this.bufferAccessible = bufferAccessible;
		this.resizable = false;
	}
	
    private void ensureNotDisposed()
    {
    	if (this.disposed)
    		throw new ObjectDisposedException(StreamFlagNames.get(""));
    }
    
    @Override
    public boolean canRead()
    {
    	return !this.disposed;
    }
    
	@Override
	public boolean canSeek()
    {
    	return !this.disposed;
	}
	
	@Override
	public boolean canWrite()
    {
    	return !this.disposed && this.writable;
	}

    public int getCapacity()
    {
    	this.ensureNotDisposed();
    	// Reported relative to origin, so the wrapped example above gives 5.
    	return this.capacity - this.origin;
    }	
    
    public void setCapacity(int newCapacity)
    {
    	this.ensureNotDisposed();
    	
    	if (!this.resizable)
    		throw new NotSupportedException(StreamReader.Strings.get(""));
    	
    	// Rejects a capacity that would cut off bytes below endOffset.
    	if (newCapacity < 0 || newCapacity < this.endOffset)
    		throw new ArgumentOutOfRangeException(StreamReader.Strings.get(""), 
    			StringUtil.concatObjects(new Object[] { StreamReader.Strings.get(""), newCapacity, StreamReader.Strings.get(""), this.capacity }));
    	
    	if (this.buffer != null && newCapacity == this.buffer.length)
    		return;
    	
    	byte[] newBuffer = null;
    	// Zero leaves buffer null, and toArray checks for that case.
    	if (newCapacity != 0)
    	{
    		newBuffer = new byte[newCapacity];
    		if (this.buffer != null)
    			System.arraycopy(this.buffer, 0, newBuffer, 0, this.endOffset);
    	}
    	
    	this.pendingClear = 0;
    	this.buffer = newBuffer;
    	this.capacity = newCapacity;
    }

    @Override
    public long getLength()
    {
    	this.ensureNotDisposed();
    	return this.endOffset - this.origin;
    }
    
    @Override
    public long getPosition()
    {
    	this.ensureNotDisposed();
    	return this.position - origin;
    }
    
    @Override
    public void setPosition(long offset)
    {
    	this.ensureNotDisposed();
    	
    	if (offset < 0)
    		throw new ArgumentOutOfRangeException(StreamReader.Strings.get(""), 
    			StreamReader.Strings.get(""));
    	
    	if (offset > Integer.MAX_VALUE)
    		throw new ArgumentOutOfRangeException(StreamReader.Strings.get(""), 
    			StreamReader.Strings.get(""));
    	
    	// Positions past the end are allowed, and a later write extends the stream from there.
    	this.position = this.origin + (int)offset;
    }       
    
    @Override
	protected void dispose(boolean disposing)
	{
    	// The array is kept, so toArray still works after disposal, but the other members that
    	// check disposal throw.
    	this.disposed = true;
    	this.resizable = false;
	}

	@Override
	public void flush()
	{
	}
	
    public byte[] getBuffer()
    {
    	if (!this.bufferAccessible)
    		throw new com.aspose.email.system.exceptions.IOException();
    	
    	return this.buffer;
    }
    
    @Override
    public int read(byte[] target, int targetOffset, int count)
    {
    	if (target == null)
    		throw new ArgumentNullException(StreamFlagNames.get(""));
    	
    	if (targetOffset < 0 || count < 0)
    		throw new ArgumentOutOfRangeException(StreamFlagNames.get(""));
    	
    	if (target.length - targetOffset < count)
    		throw new ArgumentException(StreamFlagNames.get(""), StreamFlagNames.get(""));
    	
    	this.ensureNotDisposed();
    	
    	if (this.position >= this.endOffset || count == 0)
    		return 0;
    	
    	// Clamps count to the bytes left, so with endOffset 10, position 7 and count 5 only 3
    	// bytes are copied.
    	if (this.position > this.endOffset - count)
    		count = this.endOffset - this.position;
    	
    	System.arraycopy(this.buffer, this.position, target, targetOffset, count);
    	this.position += count;
    	return count;
    }

    @Override
    public int readByte()
    {
        this.ensureNotDisposed();
        
        if (this.position >= this.endOffset)
            return -1;
        
    	// The mask maps the signed byte into 0 to 255, so -1 can only mean end of stream.
    	return (int)this.buffer[this.position++] & 255;
    }

    @Override
    public long seek(long offset, int seekOrigin)
    {
    	this.ensureNotDisposed();
    	
    	if (offset > Integer.MAX_VALUE)
    		throw new ArgumentOutOfRangeException(StringUtil.concatObjects(new Object[] { CipherHelper.get(""), offset }));
    	
    	int base;
    	switch (seekOrigin)
    	{
        	case 0: // from the start
                // Only a seek from the start checks the sign early; the other origins rely on the
                // lower bound check below.
                if (offset < 0L)
                	throw new com.aspose.email.system.exceptions.IOException(CipherHelper.get(""));
                
        		base = this.origin;
                break;
                
        	case 1: // from the current position
                base = this.position;
                break;
                
        	case 2: // from the end
                base = this.endOffset;
                break;
                
        	default:
        		throw new ArgumentException(CipherHelper.get(""), CipherHelper.get(""));
    	}
    	
    	int newPos = base + (int)offset;
    	// Seeking before origin throws, but seeking past endOffset is accepted.
    	if (newPos < this.origin)
    		throw new com.aspose.email.system.exceptions.IOException(CipherHelper.get(""));
    	
    	this.position = newPos;
    	return this.position - this.origin;
    }
    
    /**
     * Grows to at least 256 bytes and at least double the current capacity. From capacity 0, a
     * request for 10 gives 256, and from 300 a request for 310 gives 600. This keeps repeated
     * small writes from reallocating each time.
     */
    private int growCapacity(int capacity)
    {
    	if (capacity < 256)
    		capacity = 256;
    	
    	if (capacity < this.capacity * 2)
    		capacity = this.capacity * 2;
    	
    	return capacity;
    }
    
    private void ensureCapacity(int capacity)
    {
    	// A reallocation copies only up to endOffset into a zeroed array, so it needs no clearing
    	// of stale bytes.
    	if (capacity > this.capacity)
    	{
    		this.setCapacity(this.growCapacity(capacity));
    		return;
    	}
    	
    	if (this.pendingClear > 0)
    	{
    		// Without this, growing the length after a shrink would expose the old bytes again.
    		ArrayUtils.clear(this.buffer, this.endOffset, this.pendingClear);
    		this.pendingClear = 0;
    	}
    }
    
    @Override
    public void setLength(long newLength)
    {
    	// A fixed-size stream may still shorten or regrow up to its raw capacity, but not past it.
    	if (!this.resizable)
    	{
    		if (newLength > this.capacity)
    			throw new NotSupportedException(StreamFlagNames.get(""));
		}
    	
    	this.ensureNotDisposed();
    	
    	if (!this.writable)
    		throw new NotSupportedException(StreamFlagNames.get(""));
    	
    	if (newLength < 0 || newLength + this.origin > Integer.MAX_VALUE)
    		throw new ArgumentOutOfRangeException();
    	
    	int newEnd = (int)newLength + this.origin;
    	if (newEnd > this.endOffset)
    		this.ensureCapacity(newEnd);
    	else if (newEnd < this.endOffset)
    		this.pendingClear += this.endOffset - newEnd;
    	
    	this.endOffset = newEnd;
    	// Keeps position inside the stream after a shrink.
    	if (this.position > this.endOffset)
    		this.position = this.endOffset;
    }
    
    public byte[] toArray()
    {
    	// Copies only the valid range from origin to endOffset, so the caller gets its own array.
    	int count = this.endOffset - this.origin;
    	byte[] result = new byte[count];
    	if (this.buffer != null)
    		System.arraycopy(this.buffer, this.origin, result, 0, count);
    	
    	return result;
    }

    @Override
    public void write(byte[] data, int offset, int count)
    {
    	if (!this.writable)
    		throw new NotSupportedException(CipherHelper.get(""));
    	
    	if (data == null)
    		throw new ArgumentNullException(CipherHelper.get(""));
    	
    	if (offset < 0 || count < 0)
    		throw new ArgumentOutOfRangeException();
    	
    	if (data.length - offset < count)
    		throw new ArgumentException(CipherHelper.get(""), CipherHelper.get(""));
    	
    	this.ensureNotDisposed();
    	
    	// Grows only when the write would run past endOffset; writes that fit overwrite bytes in
    	// place.
    	if (this.position > this.endOffset - count)
    		this.ensureCapacity(this.position + count);
    	
    	System.arraycopy(data, offset, this.buffer, this.position, count);
    	this.position += count;
    	// Writing past the old end moves endOffset to the new position, and writing inside the
    	// data leaves the length unchanged.
    	if (this.position >= this.endOffset)
    		this.endOffset = this.position;
    }


    @Override
    public void writeByte(byte value)
    {
    	this.ensureNotDisposed();
    	
    	if (!this.writable)
    		throw new NotSupportedException(StreamReader.Strings.get(""));
    	
    	// Writing at or past the end extends the length by exactly this one byte.
    	if (this.position >= this.endOffset)
    	{
    		this.ensureCapacity(this.position + 1);
    		this.endOffset = this.position + 1;
    	}
    	
    	this.buffer[this.position++] = value;
    }

	public void writeTo(Stream stream)
	{
		this.ensureNotDisposed();    
		
		if (stream == null)
			throw new ArgumentNullException(StreamReader.Strings.get(""));
		
		// Passes the internal array straight to the target stream, limited to the valid range.
		stream.write(this.buffer, this.origin, this.endOffset - this.origin);
    }
	
	/**
	 * Reads input to its end in 4096-byte chunks and does not close it. The result wraps the
	 * collected bytes as a fixed-size, writable stream whose getBuffer throws.
	 */
	public static MemoryStream fromInputStream(java.io.InputStream input) throws java.io.IOException
	{
		java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;

		while (-1 != (n = input.read(buffer)))
			output.write(buffer, 0, n);

		return new MemoryStream(output.toByteArray());
	}
}
