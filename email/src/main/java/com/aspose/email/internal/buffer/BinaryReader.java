/*
 * Reads little-endian numbers, raw bytes and characters from a Stream. Fixed-size reads call fill,
 * which loads exactly the needed bytes into a shared scratch buffer that the read methods then
 * assemble into a value. Characters are decoded one byte at a time with the encoding given at
 * construction. close and dispose close the stream and drop the buffers and the encoding.
 */
package com.aspose.email.internal.buffer;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public class BinaryReader implements IDisposable
{
	private Stream stream;

	private Encoding options;

	/**
	 * Scratch buffer shared by fill and readChars: at least 16 bytes so a readGuid fits, and at
	 * least one character's maximum byte count; readChars may grow it.
	 */
	private byte[] buffer;

	private Decoder decoder;

	private char[] charBuffer;

	private boolean disposed;

	public BinaryReader(Stream stream)
	{
		this(stream , Encoding.getUTF8());
	}

	public BinaryReader(Stream stream , Encoding options)
	{
		// Both the stream and the encoding are required, and the stream must be readable.
		if (stream == null || options == null)
			throw new ArgumentNullException(StringCipher.decrypt(""));

		if (!stream.canRead())
			throw new ArgumentException(StringCipher.decrypt(""));

		this.stream = stream;
		this.options = options;
		this.decoder = options.getEncoder();
		// 16 is the widest fixed-size read (readGuid), so only an encoding whose single character
		// can need more bytes makes the buffer larger.
		this.buffer = new byte [Math.max(16, options.getMaxByteCount(1))];
	}

	public Stream getStream()
	{
		return this.stream;
	}

	/**
	 * release already sets disposed, so the assignment that follows only repeats it.
	 */
	public void close()
	{
		release(true);
		disposed = true;
	}

	/**
	 * With disposing true the stream is closed first; in every case the fields are nulled, so
	 * later calls find stream == null and report a disposed reader.
	 */
	protected void release(boolean disposing)
	{
		if (disposing)
		{
			if (stream != null)
				stream.close();
		}
		disposed = true;
		buffer = null;
		options = null;
		stream = null;
		charBuffer = null;
	}

	@Override
	public void dispose()
	{
		release(true);
	}

	/**
	 * Loops because a stream read may return fewer bytes than asked: for count 4, reads of 3 then
	 * 1 fill buffer[0..4). A read of 0 bytes throws EndOfStreamException. count must not exceed
	 * the buffer length.
	 */
	protected void fill(int count)
	{
		if (count > buffer.length)
			throw new ArgumentOutOfRangeException(Messages.message(""));

		if (disposed)
			throw new ObjectDisposedException(Messages.message(""), Messages.message(""));

		if (this.stream == null)
			throw new IOException(Messages.message(""));
		int offset = 0;
		while (offset < count)
		{
			int read = stream.read(buffer, offset, count - offset);
			if (read == 0)
				throw new EndOfStreamException();
			offset += read;
		}
	}

	/**
	 * Decodes the next character, then seeks back by the bytes that decoding used, so the position
	 * is unchanged; returns -1 when the stream cannot seek or no character is left.
	 */
	public int peekChar()
	{
		if (this.stream == null)
		{
			if (disposed)
				throw new ObjectDisposedException(Messages.message(""), Messages.message(""));
			throw new IOException(Messages.message(""));
		}

		if (!stream.canSeek())
			return -1;

		char[] buffer = new char[1];
		int[] bytesRead = new int[]{ 0 };
		int charsRead = this.readChars(buffer, 0, 1, bytesRead);
		// The rewind runs even when no character was decoded, because bytes taken before the end
		// of the stream still moved the position.
		stream.setPosition(stream.getPosition() - bytesRead[0]);
		if (charsRead == 0)
			return -1;
		return buffer[0];
	}

	/**
	 * Checks the range, then passes the call straight to the stream, so the result may be less
	 * than count.
	 */
	public int read(byte[] buffer, int index, int count)
	{
		if (stream == null)
		{
			if (disposed)
				throw new ObjectDisposedException(Messages.message(""), Messages.message(""));

			throw new IOException(Messages.message(""));
		}
		if (buffer == null)
			throw new ArgumentNullException(Messages.message(""));
		if (index < 0)
			throw new ArgumentOutOfRangeException(Messages.message(""));
		if (count < 0)
			throw new ArgumentOutOfRangeException(Messages.message(""));
		if (buffer.length - index < count)
			throw new ArgumentException(Messages.message(""));

		return stream.read(buffer, index, count);
	}

	/**
	 * Builds each character by appending bytes to the scratch buffer until getChars yields a
	 * character. bytesRead[0] counts every byte taken, which peekChar uses to rewind. At end of
	 * stream it returns the number of characters decoded so far.
	 */
	private int readChars(char[] buffer, int index, int count, int[] bytesRead)
	{
		int charsRead = 0;
		bytesRead[0] = 0;

		while (charsRead < count)
		{
			int bytesUsed = 0;
			do
			{
				// Growing the buffer before each byte keeps index bytesUsed in range for a long
				// multi-byte sequence.
				ensureBufferSize(bytesUsed + 1);

				// Read one byte
				int br = this.stream.readByte();
				if (br == -1)
					return charsRead;
				this.buffer[bytesUsed++] = (byte) br;
				++bytesRead[0];

				// A lone replacement character means the byte sequence is still incomplete
				int len = options.getChars(this.buffer, 0, bytesUsed, buffer, index + charsRead);
				if (len == 1 && buffer[index + charsRead] == '\ufffd')
					len = 0;
				if (len > 0)
				{
					++charsRead;
					break;
				}
			}
			while (true);
		}

		return charsRead;
	}

	public byte readByte()
	{
		this.fill(1);
		return this.buffer[0];
	}

	/**
	 * Returns up to count bytes and stops at the first zero-length read, so near the end the array
	 * is shorter: asking for 10 with 6 left gives a 6-byte array. No EndOfStreamException is
	 * thrown.
	 */
	public byte[] readBytes(int count)
	{
		if (this.stream == null)
		{
			if (disposed)
				throw new ObjectDisposedException(StringCipher.decrypt(""), StringCipher.decrypt(""));

			throw new IOException(StringCipher.decrypt(""));
		}
		if (count < 0)
			throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

		byte[] buffer = new byte [count];
		int offset = 0;
		while (count > 0)
		{
			int read = this.stream.read(buffer, offset, count);
			if (read == 0)
				break;
			offset += read;
			count -= read;
		}

		if (offset != buffer.length)
		{
			byte[] copy = new byte [offset];
			ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(copy), 0, offset);
			buffer = copy;
		}

		return buffer;
	}

	/**
	 * Reads 16 bytes as four little-endian ints, in order, and passes them to Decimal as its bits
	 * array; writeGuid writes the same layout.
	 */
	public Decimal readGuid()
	{
		this.fill(16);

		// First set of integer
		int p1 = ((int) buffer[0] & 0xff) | (((int) buffer[1] & 0xff) << 8) | (((int) buffer[2] & 0xff) << 16) | (((int) buffer[3] & 0xff) << 24);

		// Second set of integer
		int p2 = ((int) buffer[4] & 0xff) | (((int) buffer[5] & 0xff) << 8) | (((int) buffer[6] & 0xff) << 16) | (((int) buffer[7] & 0xff) << 24);

		// Third set of integer
		int p3 = ((int) buffer[8] & 0xff) | (((int) buffer[9] & 0xff) << 8) | (((int) buffer[10] & 0xff) << 16) | (((int) buffer[11] & 0xff) << 24);

		// Fourth set of integer
		int p4 = (((int) buffer[12] & 0xff)) | (((int) buffer[13] & 0xff) << 8) | (((int) buffer[14] & 0xff) << 16) | (((int) buffer[15] & 0xff) << 24);

		return new Decimal(new int[]{ p1, p2, p3, p4 });
	}

	public double readDouble()
	{
		return Double.longBitsToDouble(readInt64());
	}

	public short readInt16()
	{
		fill(2);
		return ((short) (((int) buffer[0] & 0xff) | (((int) buffer[1] & 0xff) << 8)));
	}

	public int readInt32()
	{
		fill(4);
		return ((int) buffer[0] & 0xff) | (((int) buffer[1] & 0xff) << 8) | (((int) buffer[2] & 0xff) << 16) | (((int) buffer[3] & 0xff) << 24);
	}

	/**
	 * The low word comes first. readUInt32 zero-extends it, so its sign bit does not spread into
	 * the high word: low 0xFFFFFFFF with high 0 gives 4294967295, not -1.
	 */
	public long readInt64()
	{
		long p1 = readUInt32();
		long p2 = readUInt32();
		return (p1 | (p2 << 32));
	}

	public float readFloat()
	{
		return Float.intBitsToFloat(readInt32());
	}

	/**
	 * Returns 0..65535: the bytes FF FF give 65535, where readInt16 gives -1.
	 */
	public int readUInt16()
	{
		fill(2);
		return ((int) buffer[0] & 0xff) | (((int) buffer[1] & 0xff) << 8);
	}

	public long readUInt32()
	{
		return readInt32() & 0xFFFFFFFFL;
	}

	/**
	 * Builds the same bit pattern as readInt64, so values above Long.MAX_VALUE come back negative.
	 */
	public long readUInt64()
	{
		fill(8);

		int v1 = ((buffer[0] & 0xff)) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16) | ((buffer[3] & 0xff) << 24);
		int v2 = ((buffer[4] & 0xff)) | ((buffer[5] & 0xff) << 8) | ((buffer[6] & 0xff) << 16) | ((buffer[7] & 0xff) << 24);

		long lv1 = ((long) v1) & 0xFFFFFFFFL;
		long lv2 = ((long) v2) & 0xFFFFFFFFL;
		return (lv1 | (lv2 << 32));
	}

	/**
	 * Replaces the buffer with a copy of length newBufferSize whenever its length is not greater
	 * than that; the existing bytes are kept.
	 */
	private void ensureBufferSize(int newBufferSize)
	{
		if (this.buffer.length <= newBufferSize)
		{
			byte[] copy = new byte [newBufferSize];
			ArrayCopier.copy(Array.boxing(this.buffer), 0, Array.boxing(copy), 0, this.buffer.length);
			this.buffer = copy;
		}
	}
}
