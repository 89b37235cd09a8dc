/*
 * Wraps a stream and passes every byte through a StreamCodecBase in one direction only. With
 * direction 0 it reads from the base stream and transforms the data on read; with any other value
 * it transforms data on write and sends the output to the base. A 4096-byte internal buffer holds
 * raw input in read mode and codec output in write mode. Position counts transformed bytes, so a
 * backward seek resets the codec and rereads from the start, and length is found by reading a
 * clone to its end. Closing sets baseStream to null, which is how later calls detect a closed
 * stream.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.helpers.ResponseCodeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class TransformStream extends Stream implements StreamSource, Cloneable
{
	private StreamCodecBase transform;
	private Stream baseStream;
	
	/**
	 * In read mode, the bytes from bufferOffset up to bufferOffset plus bufferLength are raw input
	 * the codec has not yet consumed.
	 */
	private byte[] buffer;
	private int bufferOffset;
	private int bufferLength;

	// 0 reads from the base stream, 1 writes to it
	private final byte direction;
	private boolean seekable;
	/**
	 * Counts bytes delivered by read in read mode, or input bytes accepted by write in write mode.
	 */
	private long position;
	/**
	 * Set only when the base stream returned 0 and the codec, called with its final flag, reported
	 * completion. Later reads then return 0.
	 */
	private boolean endOfInput;
	/**
	 * Long.MAX_VALUE means the length is not known yet.
	 */
	private long cachedLength;

	public TransformStream(Stream baseStream, StreamCodecBase transform, byte direction)
	{
		if (null == baseStream)
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		if (null == transform)
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		if (0 == direction)
		{
			if (!baseStream.canRead()) 
				throw new NotSupportedException();
		}
		else
		{
			if (!baseStream.canWrite()) 
				throw new NotSupportedException();
		}
       
		this.baseStream = baseStream;
		this.transform = transform;
		this.direction = direction;
		this.seekable = true;
		this.cachedLength = Long.MAX_VALUE;
		this.buffer = new byte[4096];
	}

	private void checkOpen()
	{
		if (!isOpen())
		{
			throw new ObjectDisposedException(ByteStrings.decode(new byte[] {}));
		}
	}
	
	@Override
	public Stream cloneStream()
	{
		checkOpen();
    	
		// Only read mode can be cloned.
		if (1 == this.direction)
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException();
		}

		StreamSource underlyingSrc;
		// A base that cannot clone itself but can seek is wrapped in BufferedReadStream. The
		// wrapper also replaces this instance's baseStream, so this stream keeps reading through
		// it.
		if (null == (underlyingSrc = (StreamSource) ResponseCodeHelper.tryCast(this.baseStream, StreamSource.class)) && this.baseStream.canSeek())
		{
			// Wrap a seekable base stream so that it can be cloned
			this.baseStream = new BufferedReadStream(this.baseStream, this.seekable);
			this.seekable = true;
			underlyingSrc = (StreamSource) ResponseCodeHelper.tryCast(this.baseStream, StreamSource.class);
		}

		if (null == underlyingSrc)
			throw new NotSupportedException();

		// Starts from a shallow copy, then gives the clone its own buffer, base and codec so the
		// two advance independently. Position, buffer offsets and flags carry over, so the clone
		// resumes where this stream stands.
		TransformStream result = (TransformStream) this.cloneInstance();
		result.buffer = (byte[]) ResponseCodeHelper.tryCast(Array.boxing(this.buffer).deepClone(),byte[].class);
		result.baseStream = underlyingSrc.cloneStream();
		result.transform = this.transform.cloneCodec();
		return result;
	}

	@Override
	public final void close()
	{
		// In write mode, pending codec output is flushed to the base before the reference is
		// dropped.
		if (isOpen())
		{
			if (canWrite()) drainTransform(true);
				baseStream = null;
				transform.dispose();   
				transform = null;
				super.close();
		}
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (null != this.baseStream)
			{
				this.baseStream.dispose();            
			}
			if (null != this.transform)
			{
				this.transform.dispose();            
			}
		}

		this.baseStream = null;
		this.transform = null;
		super.dispose(disposing);
	}
    
	@Override
	public final void flush()
	{
		checkOpen();
        
		if (!canWrite()) throw new NotSupportedException();
		drainTransform(true);
		baseStream.flush();
	}

	/**
	 * Calls the codec with empty input and writes each batch, up to buffer.length bytes, to the
	 * base. It stops once a call produces no output or reports completion.
	 */
	private void drainTransform(boolean drain)
	{
		TransformResult result = new TransformResult();
		do
		{
			transform.transform(null, 0, 0, buffer, 0, buffer.length, drain, result);
			baseStream.write(buffer, 0, result.getOutputProduced());
		}
		while (0 < result.getOutputProduced() && !result.isCompleted());
	}
    
	@Override
	public final int read(byte[] buffer, int offset, int count)
	{
		checkOpen();

		if (!canRead()) throw new NotSupportedException();
		if (null == buffer) throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		if (offset + count > buffer.length) throw new ArgumentOutOfRangeException();
		if (offset < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(offset < 0 ? ByteStrings.decode(new byte[] {}) : ByteStrings.decode(new byte[] {}));
		}

		int result = 0;
		// The internal buffer is refilled only after it is fully consumed. When the base returns
		// 0, the codec is called with the final flag set. The loop ends when count reaches zero or
		// endOfInput is set. For example, a request for 10 bytes where the codec yields 6 and then
		// 4 runs twice and returns 10.
		while (!endOfInput && count != 0)
		{
			TransformResult res = new TransformResult();
			if (bufferLength == 0)
			{
				this.bufferOffset = 0;
				this.bufferLength = baseStream.read(this.buffer, 0, 4096);
			}

			transform.transform(this.buffer, this.bufferOffset, this.bufferLength, buffer, offset, count, this.bufferLength == 0, res);
			if (this.bufferLength == 0 && res.isCompleted())
				this.endOfInput = true;

			count -= res.getOutputProduced();
			offset += res.getOutputProduced();
			result += res.getOutputProduced();

			this.position += res.getOutputProduced();
			this.bufferOffset += res.getInputConsumed();
			this.bufferLength -= res.getInputConsumed();
		}

		return result;
	}
    
	@Override
	public final long seek(long offset, int origin)
	{
		checkOpen();
    	
		if (!canSeek()) throw new NotSupportedException();

		// Origin 0 is absolute, 1 is relative to the current position and 2 is relative to the
		// end.
		if (1 == origin)
			offset += this.position;
		else if (2 == origin)
		{
			// Seeking to the end while the length is unknown targets Long.MAX_VALUE, so the
			// forward skip below reads until the data runs out and caches the length. This avoids
			// the clone-based getLength.
			if (Long.MAX_VALUE == this.cachedLength && 0 == offset)
				offset = Long.MAX_VALUE;
			else offset += getLength();
		}
        
		if (offset < 0)
			throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));

		// Transformed output cannot be resumed at an earlier point, so the codec is reset, the
		// base is rewound to 0 and skipping starts over. For example, seeking from 5000 back to
		// 100 resets everything and then reads 100 bytes.
		if (offset < this.position)
		{
			this.bufferOffset = 0;
			this.bufferLength = 0;
			this.endOfInput = false;

			transform.reset();
			baseStream.seek(0, 0);
			this.position = 0;
		}

		if (offset > this.position)
		{
			long pos = offset - this.position;
			byte[] skipBuffer = new byte[4096];
			while (0 < pos)
			{
				// Moving forward decodes and discards data in chunks of up to 4096 bytes.
				int readed = read(skipBuffer, 0, (int)MathHelper.min(pos, skipBuffer.length));
				// Reaching the end early records the reached position as the length, if it is
				// still unknown, and returns that position instead of the requested offset.
				if (0 == readed)
				{
					if (Long.MAX_VALUE == this.cachedLength) this.cachedLength = this.position;
						return this.position;
				}
				pos -= readed;
			}
		}
		return offset;
	}
    
	@Override
	public final void setLength(long value)
	{
		checkOpen();
    	
		throw new NotSupportedException();
	}
    
	@Override
	public final void write(byte[] buffer, int offset, int count)
	{
		checkOpen();
        
		if (!canWrite()) throw new com.aspose.email.system.exceptions.NotSupportedException();
		if (null == buffer)   	
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		if (count + offset > buffer.length)   	
			throw new ArgumentException();
    	
		if (offset < 0 || count < 0)   	
			throw new ArgumentOutOfRangeException(offset < 0 ? ByteStrings.decode(new byte[] {}) : ByteStrings.decode(new byte[] {}));

		// The codec may accept only part of the input on each call, so the loop repeats until all
		// count bytes are consumed. Each batch of output is written to the base, and position
		// advances by the input consumed.
		while (count != 0)
		{
			TransformResult res = new TransformResult();
			transform.transform(buffer, offset, count, this.buffer, 0, this.buffer.length, false, res);
			count -= res.getInputConsumed();
			offset += res.getInputConsumed();
			this.position += res.getInputConsumed();
			baseStream.write(this.buffer, 0, res.getOutputProduced());
		}
	}
    
	@Override
	public final boolean canRead() 
	{ 
		if (0 == this.direction && this.isOpen()) 
			return true;
		else
			return false;
	}
    
	@Override
	public final boolean canSeek() 
	{
		if (0 == this.direction && isOpen() && baseStream.canSeek()) 
			return true;
		else
			return false;
	}
    
	@Override
	public final boolean canWrite() 
	{
		if (1 == this.direction && this.isOpen()) 
			return true;
		else
			return false;			
	}
    
	/**
	 * The stream counts as closed exactly when baseStream is null.
	 */
	private boolean isOpen() 
	{
		if (null != baseStream)
			return true;
		else
			return false;			
	}

	@Override
	public final long getLength()
	{
		checkOpen();
    	
		// In write mode, length equals the number of input bytes written so far.
		if (0 != this.direction) return this.position;		
		// Reads a clone to its end so this stream's position is unchanged. The clone starts at the
		// current position, so the length is position plus the remaining bytes. For example, at
		// position 100 with 50 bytes left, the length is 150, and it is cached.
		if (Long.MAX_VALUE == this.cachedLength)
		{
			Stream clonedStream = this.cloneStream();
			long len = this.position;
			byte[] b = new byte[4096];
			long readed;
			do
			{
				readed = clonedStream.read(b, 0, b.length);
				len += readed;
			}
			while (0 < readed);
			this.cachedLength = len;
		}
		
		return this.cachedLength;
	}

	@Override
	public final long getPosition() 
	{ 
		checkOpen(); 
		return this.position;
	}

	@Override
	public final void setPosition(long value) 
	{ 
		checkOpen(); 
		// Setting the position is an absolute seek, so moving backward triggers the full reset in
		// seek.
		this.seek(value, 0);
	}
    
	/**
	 * Shallow Object.clone. The class implements Cloneable, so the catch only wraps the checked
	 * exception.
	 */
	protected Object cloneInstance()
	{
		try 
		{
			return this.clone();
		} 
		catch (CloneNotSupportedException e) 
		{
			throw new IllegalStateException(e);
		}		
	}	
}
