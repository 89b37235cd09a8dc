package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamCopier
{
	private Stream stream;

	StreamWrapper()
	{
	} 

	StreamWrapper(Stream stream)
	{
		this.stream = stream;
	} 

	final Stream getStream()
	{
		return stream;
	} 

	@Override
	public boolean canRead()
	{
		return stream.canRead();
	} 

	@Override
	public boolean canSeek()
	{
		return stream.canSeek();
	} 

	@Override
	public boolean canWrite()
	{
		return stream.canWrite();
	} 

	@Override
	public long getLength()
	{
		return stream.getLength();
	} 

	@Override
	public long getPosition()
	{
		return stream.getPosition();
	} 

	@Override
	public void setPosition(long value)
	{
		stream.setPosition(value);
	} 

	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		return stream.beginRead(buffer, offset, count, callback, state);
	} 

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		return stream.beginWrite(buffer, offset, count, callback, state);
	} 

	@Override
	public int endRead(IAsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		return stream.endRead(asyncResult);
	} 

	@Override
	public void endWrite(IAsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		stream.endWrite(asyncResult);
	} 

	@Override
	public void close()
	{
		if (stream != null)
		{
			stream.close();
		}
	} 

	@Override
	protected void dispose(boolean disposing)
	{
		super.dispose(disposing);
	} 

	@Override
	public void flush()
	{
		stream.flush();
	} 

	/** 
	 Reads a sequence of bytes from the current stream and advances the position within the stream by the number of bytes read.
	 <returns>A value between 0 and buffer.Length indicating the number of bytes that were read.</returns>
	 <param name="buffer">An array of bytes indicating where to place the read bytes.</param>
	 <param name="offset">An offset in the buffer, where to place the first read byte.</param>
	 <param name="count">The amount of bytes to read from the stream.</param>
	*/
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return stream.read(buffer, offset, count);
	} 

	/** 
	 Sets the current position of the current stream to the given value.
	 <returns>The new position of the stream.</returns>
	 <param name="offset">An offset relative to the seek origin.</param>
	 <param name="origin">The seek origin to begin seeking.</param>
	*/
	@Override
	public long seek(long offset, int origin)
	{
		return stream.seek(offset, origin);
	} 

	@Override
	public void setLength(long value)
	{
		stream.setLength(value);
	} 

	/** 
	 Writes
	 <paramref name="count"/> number of bytes
	 from
	 <paramref name="buffer"/> from the
	 <paramref name="offset"/> position and advances the current position within the stream by the number of bytes written.
	 <param name="buffer">An array of bytes to write.</param>
	 <param name="offset">An offset in the buffer of the first byte to write.</param>
	 <param name="count">The amount of bytes to write to the stream.</param>
	*/
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		stream.write(buffer, offset, count);
	} 
}
