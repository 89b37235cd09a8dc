/*
 * Writes bytes, strings and chars to a wrapped Stream and remembers the last byte written for
 * getLastByte; writes set it, while seek and close reset it to 0. Strings become bytes through
 * CharClassifier.toBytes, and chars are narrowed to one byte. Seeks go to the stream when it can
 * seek; otherwise only a seek that keeps the current position is accepted. Closing flushes, and
 * closes the stream only when isOwned reports true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.streams;

import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.exceptions.PdfUnsupportedException;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.memory.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.memory.MemoryManager;
import com.belvovio.parser.internal.c.a.pd.internal.memory.MemoryTimer;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.SerialStack;

import java.util.logging.Level;
import java.util.logging.Logger;

public class StreamWriter implements ByteWriter, ContentWriter
{
	private static final Logger log = LoggerFactory.getLogger(StreamWriter.class.getName());
	private Stream stream;
	private byte lastByte;
	private SerialStack context;
	private boolean owned;
	private MemoryTimer memoryTimer;
	
	public StreamWriter(Stream outputStream)
	{
		stream = outputStream;
		// memoryTimer is assigned only when the stream is a MemoryTimer, and updateMemoryUsage does nothing without it.
		if (outputStream instanceof MemoryTimer)
		{
			memoryTimer = ValueConverter.convertTo(outputStream, MemoryTimer.class);
		}
		// Each writer starts with the PdfObjectFactory singleton as its serialization context.
		setContext(PdfObjectFactory.getInstance());
	}
	
	@Override
	public void writeString(String value)
	{
		writeBytes(CharClassifier.toBytes(value));
	}
	
	@Override
	public void writeByte(byte value)
	{
		lastByte = value;
		stream.writeByte(value);
	}
	
	@Override
	public void writeBytes(byte[] buffer)
	{
		// A null or empty array writes nothing and leaves lastByte as it was.
		if (buffer != null)
		{
			int length = buffer.length;
			if (length > 0)
			{
				lastByte = buffer[length - 1];
				stream.write(buffer, 0, length);
			}
		}
	}

	@Override
	public void writeRange(byte[] data, int offset, int count)
	{
		// lastByte is the range's final byte: offset 4 and count 3 write data[4..6] and record
		// data[6].
		lastByte = data[offset + count - 1];
		stream.write(data, offset, count);
	}
	
	@Override
	public void writeChar(char value)
	{
		// Only the low 8 bits are kept: 'A' (0x41) writes 0x41, and a char of value 0x141 also
		// writes 0x41.
		writeByte((byte)value);
	}
	
	@Override
	public void close()
	{
		try
		{
			lastByte = 0;
			if (stream != null && stream.canWrite())
			{
				stream.flush();
				if (isOwned())
				{
					stream.close();
				}
			}
		}
		catch (Exception e)
		{
			// Flush and close failures are logged rather than rethrown.
			log.log(Level.INFO, "Exception occur", e);
		}
	}
	
	@Override
	public byte getLastByte()
	{
		return lastByte;
	}
	
	@Override
	public void seek(long position, int origin)
	{
		// After a seek the last written byte no longer precedes the position, so it is cleared.
		lastByte = 0;
		if (stream.canSeek())
		{
			stream.seek((int)position, origin);
		}
		else
		{
			// Without seek support the target is only computed for a check: origin 0 is absolute,
			// 1 is relative to the current position, and 2 is counted back from the length; any
			// other origin keeps the current position.
			long newPosition = stream.getPosition();
			switch (origin)
			{
				case 0:
					newPosition = position;
					break;

				case 1:
					newPosition += position;
					break;

				case 2:
					newPosition = stream.getLength() - position;
					break;
			}

			// Only a seek that lands where the stream already is succeeds: at position 10, seek(0,
			// 1) passes, while seek(5, 1) targets 15 and throws.
			if (newPosition != stream.getPosition())
			{
				throw new PdfUnsupportedException("Seeking is not supported");
			}
		}
	}
	
	@Override
	public long getLength()
	{
		return stream.getLength();
	}
	
	@Override
	public SerialStack getContext()
	{
		return context;
	}
	private void setContext(SerialStack context)
	{
		this.context = context;
	}
	@Override
	public TokenSource getTokenizer()
	{
		return null;
	}
	@Override
	public boolean isEndOfStream()
	{
		return stream.getPosition() == stream.getLength();
	}
	@Override
	public long getPosition()
	{
		return stream.getPosition();
	}
	@Override
	public boolean isOwned()
	{
		return owned;
	}
	@Override
	public void dispose()
	{
		close();
	}
	@Override
	public void skipEndOfLine()
	{
	}
	@Override
	public void updateMemoryUsage()
	{
		if (memoryTimer == null)
		{
			return;
		}
		// The timer's end minus start is added as megabytes after dividing by 1048576, and also as
		// bytes when its int conversion is positive; the timer is reset only when that difference
		// is positive.
		double value = (memoryTimer.getEndTime() - memoryTimer.getStartTime()) / (1024 * 1024.0);
		if (value > 0)
		{
			MemoryManager.getInstance().addMegabytes(value);
			int megabytes = InternalBridge
					.convertToInt(memoryTimer.getEndTime() - memoryTimer.getStartTime());
			if (megabytes > 0)
			{
				MemoryManager.getInstance().addBytes(megabytes, true);
			}
			memoryTimer.reset();
		}
	}
}
