package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class StringBuilderStream extends StreamCopier
{
	private final StringBuilderWrapper buffer;
	
	private int position;
	//
	// Summary:
	//     Initializes a new instance of the StringBuilderStream class.
	public StringBuilderStream()
	{
		this(16);
	}

	public StringBuilderStream(int capacity)
	{
	    if (capacity < 0)
	    {
	        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	    }
		buffer = new StringBuilderWrapper(capacity);
	}

	public StringBuilderStream(String value)
	{
		this(value, 16);
	}
	//
	// Summary:
	//     Initializes a new instance of the StringBuilderStream class.
	//
	// Parameters:
	//   value:
	//     Initial text.
	//
	//   capacity:
	//     Capacity value of underlying string builder.
	public StringBuilderStream(String value, int capacity)
	{
		buffer = new StringBuilderWrapper(value, capacity);
	}
	//
	// Summary:
	//     Initializes a new instance of the StringBuilderStream class.
	//
	// Parameters:
	//   buffer:
	//     Underlying string builder.
	public StringBuilderStream(StringBuilderWrapper buffer)
	{
		this.buffer = buffer;
	}

	@Override
	public String toString()
	{
		return buffer.toString();
	}

	@Override
	public boolean canRead() { if(getPosition() >= getLength()) return false; return true; }

	@Override
	public boolean canSeek() { return true; }

	@Override
	public boolean canWrite() { return false; }
	//
	// Summary:
	//     Gets the length of the stream.
	@Override
	public long getLength(){ return buffer.length(); }
	//
	// Summary:
	//     Gets or sets the current position within the stream.
	//
	// Exceptions:
	//   ArgumentOutOfRangeException:
	//     Position was less than zero.-or-Position was greater than length of underlying
	//     data.
	@Override
	public long getPosition() { return position;	}
	
	@Override
	public void setPosition(long value)
	{
	    if (value < 0 || value > buffer.length())
	    {
	        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	    }
	    position = (int)value;
	}

	@Override
	public int read (byte[] buffer, int offset, int count) 
	{
	    if (buffer == null)
	    {
	        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
	    }
	    if (offset < 0)
	    {
	    	throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	    }
	    if (count < 0)
	    {
	    	throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	    }
	    if (buffer.length - offset < count)
	    {
	        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
	    }
	    if (position >= getLength())
	    {
	        return 0;
	    }
	    int bytesRead = 0;
	    for(; bytesRead < count; bytesRead++)
	    {
	        if (position >= getLength())
	        {
	            return bytesRead;
	        }
	        buffer[offset + bytesRead] = (byte)this.buffer.charAt(position);
	        setPosition(getPosition() + 1);
	    }
	    return bytesRead;
	}
	//
	// Summary:
	//     Sets the position within the current stream.
	//
	// Parameters:
	//   offset:
	//     The number of bytes to move the pointer.
	//
	//   origin:
	//     The origin of position.
	//
	// Returns:
	//     The value of the current position.
	@Override
	public long seek(long offset, int origin) 
	{
		switch (origin)
	    {
	        case 0:
	        	setPosition(offset);
	        	break;
	        case 1:
	            position += (int)offset;
	            break;
	        case 2:
	            position = buffer.length() + (int)offset;
	            break;
	    }
	    return getPosition();
	}
	//
	// Summary:
	//     Sets the length of the stream.
	//
	// Parameters:
	//   value:
	//     New buffer length.
	//
	// Exceptions:
	//   ArgumentOutOfRangeException:
	//     Value was greater then current underlying data length.-or-Value was less
	//     than zero.
	@Override
	public void setLength(long value)
	{
	    if (value < 0 || value > buffer.length())
	    {
	        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	    }
	    buffer.setLength((int)value);
	}
	//
	// Summary:
	//     Does nothing.
	@Override
	public void flush() {  }
	//
	// Summary:
	//     Writing is not supported.
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
	    throw new InvalidOperationException();
	}
}
