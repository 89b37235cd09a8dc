/*
 * Writes numbers to a Stream in little-endian order, in the same layout that BinaryReader reads.
 * Each fixed-size value is assembled in a scratch buffer and sent with a single stream write.
 * 64-bit values are split into two 32-bit halves, low half first. close and dispose close the
 * stream and drop the buffer and the encoding.
 */
package com.aspose.email.internal.buffer;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public class BinaryWriter implements IDisposable
{
	/**
	 * A single static instance shared by all callers, built on Stream.Null with UTF-8; releasing
	 * it clears its buffer for every holder.
	 */
	public static BinaryWriter Empty = new BinaryWriter();

	protected Stream stream;

	private Encoding options;

	/**
	 * Holds the bytes of one value before they are written; writeByte, writeInt16 and writeInt32
	 * reuse it.
	 */
	private byte[] buffer;

	private boolean disposed;

	protected BinaryWriter()
	{
		this(Stream.Null, Encoding.getUTF8());
	}

	public BinaryWriter(Stream stream)
	{
		this(stream, Encoding.getUTF8());
	}

	/**
	 * Both the stream and the encoding are required, and the stream must be writable.
	 */
	public BinaryWriter(Stream stream, Encoding options)
	{
		if (stream == null)
			throw new ArgumentNullException(StringCipher.decrypt(""));
		if (options == null)
			throw new ArgumentNullException(StringCipher.decrypt(""));
		if (!stream.canWrite())
			throw new ArgumentException(StringCipher.decrypt(""));

		this.stream = stream;
		this.options = options;
		this.buffer = new byte [16];
	}

	/**
	 * Flushes the stream before returning it, so the caller sees all data written so far.
	 */
	public Stream getStream()
	{
		flush();
		return this.stream;
	}

	public void close()
	{
		release(true);
	}

	@Override
	public void dispose()
	{
		release(true);
	}

	/**
	 * With disposing true the stream is closed. The stream field is kept, and disposed is set,
	 * which seek, write(byte[],int,int) and writeInt32 check.
	 */
	protected void release(boolean disposing)
	{
		if (disposing)
		{
			if (stream != null)
				stream.close();
		}
		buffer = null;
		options = null;
		disposed = true;
	}

	public void flush()
	{
		stream.flush();
	}

	public long seek(int offset, int origin)
	{
		if (disposed)
			throw new ObjectDisposedException(StringCipher.decrypt(""), StringCipher.decrypt(""));
		return stream.seek(offset, origin);
	}

	public void writeByte(byte value)
	{
		buffer[0] = value;
		stream.write(buffer, 0, 1);
	}

	public void write(byte[] buffer, int index, int count)
	{
		if (disposed)
			throw new ObjectDisposedException(Messages.message(""), Messages.message(""));
		if (buffer == null)
			throw new ArgumentNullException(Messages.message(""));

		stream.write(buffer, index, count);
	}

	public void write(byte[] buffer)
	{
		stream.write(buffer, 0, buffer.length);
	}

	/**
	 * Low byte first: 0x1234 is written as 34 12.
	 */
	public void writeInt16(short value)
	{
		this.buffer[0] = (byte) value;
		this.buffer[1] = (byte) (value >> 8);
		stream.write(this.buffer, 0, 2);
	}

	/**
	 * The cast keeps the low 16 bits, so 65535 is written as FF FF.
	 */
	public void writeUInt16(int value)
	{
		writeInt16((short) value);
	}

	public void writeInt32(int value)
	{
		if (disposed)
			throw new ObjectDisposedException(Messages.message(""), Messages.message(""));
		this.buffer[0] = (byte) value;
		this.buffer[1] = (byte) (value >> 8);
		this.buffer[2] = (byte) (value >> 16);
		this.buffer[3] = (byte) (value >> 24);
		this.stream.write(this.buffer, 0, 4);
	}

	/**
	 * Only the low 32 bits are written: 0x1_0000_0001 is written as 01 00 00 00.
	 */
	public void writeUInt32(long value)
	{
		writeInt32((int) value);
	}

	/**
	 * The low half is written first, then value >> 32. writeUInt32 keeps only its low 32 bits, so
	 * the sign fill of the shift does not matter and the bytes match writeUInt64.
	 */
	public void writeInt64(long value)
	{
		writeUInt32(value & 0xFFFFFFFFL);
		writeUInt32(value >> 32);
	}

	public void writeUInt64(long value)
	{
		writeUInt32(value & 0xFFFFFFFFL);
		writeUInt32(value >>> 32);
	}

	public void writeFloat(float value)
	{
		int intValue = Float.floatToIntBits(value);
		writeInt32(intValue);
	}

	public void writeDouble(double value)
	{
		long longValue = Double.doubleToLongBits(value);
		writeInt64(longValue);
	}

	/**
	 * Writes the four ints from Decimal.toBits, each little-endian, as one 16-byte write that
	 * readGuid reads back.
	 */
	public void writeGuid(Decimal value)
	{
		int[] parts = Decimal.toBits(value);

		byte[] bytes = new byte [16];

		// First int into bytes
		bytes[0] = (byte) parts[0];
		bytes[1] = (byte) (parts[0] >> 8);
		bytes[2] = (byte) (parts[0] >> 16);
		bytes[3] = (byte) (parts[0] >> 24);

		// Second int into bytes
		bytes[4] = (byte) parts[1];
		bytes[5] = (byte) (parts[1] >> 8);
		bytes[6] = (byte) (parts[1] >> 16);
		bytes[7] = (byte) (parts[1] >> 24);

		// Third int into bytes
		bytes[8] = (byte) parts[2];
		bytes[9] = (byte) (parts[2] >> 8);
		bytes[10] = (byte) (parts[2] >> 16);
		bytes[11] = (byte) (parts[2] >> 24);

		// Fourth int into bytes
		bytes[12] = (byte) parts[3];
		bytes[13] = (byte) (parts[3] >> 8);
		bytes[14] = (byte) (parts[3] >> 16);
		bytes[15] = (byte) (parts[3] >> 24);

		this.stream.write(bytes, 0, 16);
	}
}
