package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
	 Represents a stream that is stored in memory.
	 */
final class MemoryByteStream extends StreamCopier
{
	private final MessageBuilder buffer;
	private final EncodingHelper lock = EncodingHelper.getInstance();
	private int position;
		
	public MemoryByteStream()
	{
		this(16);
	}

	public MemoryByteStream(int capacity)
	{
		if (capacity < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		this.buffer = new MessageBuilder(capacity);
	}
		
	/**
		 Retrieves the string held by the MemoryByteStream.
		 */
	@Override
	public final String toString()
	{
		return buffer.toString();
	}

	/**
		 Gets a value indicating whether there are bytes left to read at the current position.
		 */
	@Override
	public final boolean canRead()
	{
		boolean tempVar = this.getPosition() >= this.getLength();
		if (tempVar)
			return false;
		return true;
	}

	/**
		 Gets a value indicating whether the current stream supports seeking.
		 */
	@Override
	public final boolean canSeek()
	{
		return true;
	}

	/**
		 Gets a value indicating whether the current stream supports writing.
		 */
	@Override
	public final boolean canWrite()
	{
		return true;
	}

	/**
		 Gets the length in bytes of the stream.
		 */
	@Override
	public final long getLength()
	{
		return buffer.length();
	}
	/**
		 Gets the position within the current stream.
		 */
	@Override
	public final long getPosition()
	{
		return position;
	}
	/**
		 Sets the position within the current stream.
		 */
	@Override
	public final void setPosition(long value)
	{
		if (value < 0 || value > buffer.capacity())
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		this.position = (int)value;
	}

	/**
		 Reads a sequence of bytes from the current stream
		 and advances the position within the stream by the number of bytes read.
		 
		 @param buffer When this method returns, contains the specified byte array with the values between offset and (offset + count - 1) replaced by the bytes read from the current source.
		 @param offset The zero-based byte offset in buffer at which to begin storing the data read from the current stream.
		 @param count The maximum number of bytes to be read from the current stream.
		 @return The total number of bytes read into the buffer. This can be less than the number of bytes allocated in the buffer if that many bytes are not currently available, or zero (0) if the end of the stream has been reached.
		 */
	@Override
	public final int read(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (offset < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (count < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (buffer.length - offset < count)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		if (position >= getLength())
			return 0;

		int i = 0;
		for (i = 0; i < count; i++)
		{
			if (position >= getLength())
				return i;
			buffer[offset + i] = (byte)this.buffer.byteAt(position);
			setPosition(getPosition() + 1);
		}
		return i;
	}

	/**
		 Sets the reading or writing position within the current stream to the specified value.
		 
		 @param offset A byte offset relative to the origin parameter.
		 @param origin The reference point used to obtain the new position: 0 for the beginning, 1 for the current position, 2 for the end.
		 @return The new position within the current stream.
		 */
	@Override
	public final long seek(long offset, int origin)
	{
		switch (origin)
		{
			case 0: // begin
				setPosition(offset);
				break;
			case 1: // current
				position += (int)offset;
				break;
			case 2: // end
				position = buffer.length() + (int)offset;
				break;
		}

		return getPosition();
	}

	/**
		 Sets the length of the current stream.
		 
		 @param value The desired length of the current stream in bytes.
		 */
	@Override
	public final void setLength(long value)
	{
		if (value < 0 || value > buffer.capacity())
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		buffer.setLength((int)value);
	}

	/**
		 Does nothing; the data is kept in memory.
		 */
	@Override
	public final void flush()
	{
	}

	/**
		 Writes a sequence of bytes to the current stream
		 and advances the current position within this stream by the number of bytes written.
		 
		 @param buffer An array of bytes. This method copies count bytes from buffer to the current stream.
		 @param offset The zero-based byte offset in buffer at which to begin copying bytes to the current stream.
		 @param count The number of bytes to be written to the current stream.
		 */
	@Override
	public final void write(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (offset < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (count < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		if (buffer.length - offset < count)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		this.buffer.append(lock.getString(buffer, offset, count));
		position += count;
	}
}
