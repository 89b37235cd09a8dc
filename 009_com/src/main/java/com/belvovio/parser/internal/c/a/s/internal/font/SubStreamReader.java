/*
 * Reads bytes and big-endian integers from a TableEntry's stream, with every seek measured from a
 * base offset fixed at construction. Each read throws SystemException2 when the stream runs out,
 * except readBytes, which returns a shorter array instead.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.exceptions2.SystemException2;

class SubStreamReader implements Disposable
{
	private BaseStream stream;
	private TableEntry source;
	private long offset;
	
	public final BaseStream getStream()
	{
		return stream;
	}
	
	public final long getPosition()
	{
		// Returns the absolute stream position, not one relative to the base. With base 100,
		// seek(4) leaves getPosition at 104.
		return this.stream.getPosition() ;
	}
	
	public SubStreamReader(TableEntry source, long offset)
	{
		this.stream = source.getKind();

		this.source = source;
		this.offset = offset;

		this.seek(0);
	}
	
	public final void seek(long offset)
	{
		this.stream.seek(offset + this.offset, 0);
	}
	
	public final byte readByte()
	{
        int b = stream.readByte();
        if (b == -1)
		{
			throw new SystemException2();
		}
		return (byte)b;
	}
	
	public final int readUInt16()
	{
		byte[] buffer = new byte[2];
        int count = stream.read(buffer, 0, 2);

        // A short read of 0 or 1 byte throws.
        if (count == 0 || count < 2)
		{
			throw new SystemException2();
		}

		// high byte first
		int value = (TypeHelper.toBits(buffer[0], 6) << 8) +
                             TypeHelper.toBits(buffer[1], 6);
		return TypeHelper.fromBits(value, 9);
	}
	
	public final int readInt16()
	{
		byte[] buffer = new byte[2];
        int count = stream.read(buffer, 0, 2);

        if (count == 0 || count < 2)
		{
			throw new SystemException2();
		}

		int value = (TypeHelper.toBits(buffer[0], 6) << 8) +
                             TypeHelper.toBits(buffer[1], 6);
		return TypeHelper.fromBits(value, 9);
	}
	
	public final byte readSByte()
	{
        int b = stream.readByte();
        if (b == -1)
		{
			throw new SystemException2();
		}
		return (byte)b;
	}
	
	public final int readUInt(int size)
	{
		// Each byte is shifted in below the earlier ones, so the first byte read is the most
		// significant. Size 0 returns 0, and sizes above 4 push the earliest bytes out of the int.
		int result = 0;
		while (size-- > 0)
		{
			result = (result << 8) | TypeHelper.toBits(readByte(), 6);
		}
		return result;
	}
	
	public final byte[] readBytes(int count)
	{
		byte[] buffer = new byte[count];
        int read = this.getStream().read(buffer, 0, count);

        // A short read returns a copy trimmed to the bytes actually read.
        if (read != count)
		{
			byte[] b = new byte[read];
			ArrayWrapper.copyAll(ArrayWrapper.wrap(buffer), ArrayWrapper.wrap(b), read);
			return b;
		} 
		return buffer;
	}
	
	@Override
	public final void dispose()
	{
		// The stream is closed only when the source reports itself as loadable; otherwise it is
		// left open.
		if (this.source.isLoadable())
		{
			this.stream.close();
		}
	}
	
	
}
