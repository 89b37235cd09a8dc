/*
 * Exposes a StreamBuffer as a non-seekable Stream: reads go to the buffer's read, and writes go to
 * its writeBuffer. Length and position always report 0, and seeking, resizing and flushing do
 * nothing.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class ConnectionStream extends Stream
{
	private StreamBuffer connection;
	
	ConnectionStream(StreamBuffer request)
	{
		this.connection = request; 
	}
	
	public boolean canRead()
	{
		return true;
	}
	
	public boolean canSeek()
	{
		return false;
	}
	
	public boolean canWrite()
	{
		return true;
	}
	
	public long getLength()
	{
		return 0;
	}
	
	public long getPosition()
	{
		return 0;
	}
	public void setPosition(long value)
	{			
	}

    public void flush() 
	{ 
	}
	public int read(byte[] buffer, int offset, int count)
	{
		return this.connection.read(buffer, offset, count);
	}
	public long seek(long offset, int origin)
	{
		return 0;
	}
	public void setLength(long value)
	{
	}
        
	/**
	 * Goes to writeBuffer rather than write, so the bytes are sent to the peer instead of being
	 * held for later reads.
	 */
	public void write(byte[] buffer, int offset, int count)
	{		
		this.connection.writeBuffer(buffer, offset, count);    		
	}
}
