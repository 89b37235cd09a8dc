package com.aspose.email;

import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.DeepCloneable;

/** 
 Read-only stream over a shared data source.
 
*/
final class ReadOnlyStream extends BaseStream implements DeepCloneable
{
	private DataSource source;
	
	private long position;
	
	/**
	 * Copies share the data source and add a reference, which each copy's close releases. Each
	 * copy keeps its own position.
	 */
	private ReadOnlyStream(ReadOnlyStream anotherReadOnlyStream)
	{
		source = anotherReadOnlyStream.source;
		source.addReference();
		position = anotherReadOnlyStream.position;
	}
	
	@Override public Object deepClone()
	{
		return new ReadOnlyStream(this);
	}

	/**
	 Gets a value indicating whether this instance can read.
	 @return {@code true} if this instance can read; otherwise, {@code false}.
	*/
	@Override
	public boolean canRead()
	{
		return (source != null);
	}
	
	/**
	 Gets a value indicating whether this instance can seek.
	 @return {@code true} if this instance can seek; otherwise, {@code false}.
	*/
	@Override
	public boolean canSeek()
	{
		return (source != null);
	}
	
	/**
	 Gets a value indicating whether this instance can write.
	 @return {@code true} if this instance can write; otherwise, {@code false}.
	*/
	@Override
	public boolean canWrite()
	{
		return false;
	}
	
	@Override
	public void close()
	{
		// Nulling the source makes a second close a no-op and makes canRead and canSeek report
		// false.
		if (source != null)
		{
			source.release();
			source = null;
		}
		super.close();
	}
	
	@Override
	protected void dispose(boolean disposing)
	{
		super.dispose(disposing);
	}

	/**
	 Gets the length.
	 @return The length.
	*/
	@Override
	public long length()
	{
		return source.getLength();
	}
	
	/**
	 Gets the position.
	 @return The position.
	*/
	@Override
	public long position()
	{
		return this.position;
	}
	
	/** 
	 Sets the position.
	 @param value The position.
	*/
	@Override
	public void setPosition(long value)
	{
		// Only negative positions are rejected; a position past the end is allowed.
		if (value < 0L)
			throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: value");
		this.position = value;
	}
	
	@Override
	public void flush()
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// Reads at this stream's own position, so copies over the same source do not move each
		// other. The position advances by the bytes actually returned.
		int result = this.source.read(this.position, buffer, offset, count);
		this.position += (long)(result);
		return result;
	}
	
	/** 
	 Sets the position within the current stream.
	 
	 @param offset A byte offset relative to the {@code origin} parameter.
	 @param origin The reference point used to obtain the new position:
	 0 is the beginning, 1 the current position, 2 the end of the stream.
	 @return The new position within the current stream.
	*/
	@Override
	public long seek(long offset, int origin)
	{
		switch (origin)
		{
			case 0:
				break;
			case 1:
				offset += this.position;
				break;
			case 2:
				offset += this.length();
				break;
			default:
				throw new com.aspose.email.ms.System.IllegalArgumentException("origin");
		}
		
		// Example: seek(-10, 1) at position 4 gives -6 and throws, leaving the position unchanged.
		if (0L > offset)
			throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: offset");
		else
			this.position = offset;
		return position;
	}
	
	/** 
	 Sets the length of the current stream.
	 
	 @param value The desired length of the current stream in bytes.
	*/
	@Override
	public void setLength(long value)
	{
		throw new UnsupportedOperationException();
	}
	
	/** 
	 Writes the byte array.
	 
	 @param buffer Byte array.
	 @param offset The offset (zero-based).
	 @param count The number of bytes.
	*/
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		throw new UnsupportedOperationException();
	}
	
	/** 
	 Initializes a new instance of the {@link ReadOnlyStream} class.
	 
	 @param inputSrteam The input stream.
	 @param canCloseInputStream {@code true} if the input stream can be closed.
	*/
	public ReadOnlyStream(Stream inputSrteam, boolean canCloseInputStream)
	{
		this.source = new StreamSource(inputSrteam, canCloseInputStream);
		// Starts at the input stream's current position, not at zero.
		this.position = inputSrteam.position();
	}

}
