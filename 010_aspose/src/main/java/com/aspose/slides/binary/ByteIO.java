/*
 * Converts between little-endian byte sequences and Java primitives, working either on byte arrays
 * at an offset or on streams. Every array reader goes through readLittleEndian and every array
 * writer through writeLittleEndian; signed and unsigned variants differ only in the cast applied
 * to the shared long. Stream methods read or fill a small byte buffer and reuse the array methods,
 * and the OutputStream writers first build their bytes in a MemoryStream. Short arrays are stored
 * as a two-byte count followed by the elements, and two helpers convert 16.16 fixed-point values
 * to and from double.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class for reading and writing little-endian primitives.
 */
public class ByteIO
{

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ByteIO()
	{
	}

	public static short readShort(byte[] b, int start)
	{
		return (short) readLittleEndian(b, start, 2);
	}

	public static int readUnsignedShort(byte[] b, int start) {
		int res = readShort(b, start);
		// The signed 16-bit value is mapped back into 0..65535; bytes FF FF read as -1 and become
		// 65536 - 1 = 65535.
		return res >= 0 ? res : 65536+res;
	}

	public static short[] readShorts(byte[] b, int start, int count)
	{
		short[] res = new short[count];
		for (int i = 0; i < count; i++)
			res[i] = readShort(b, start + 2 + i * 2);
		return res;
	}

	public static short[] readShortArray(byte[] b, int offset)
	{
		// The count is read as a signed short, so a stored count of 0x8000 or more becomes
		// negative and the allocation in readShorts throws.
		int count = (short) readLittleEndian(b, offset, 2);
		return readShorts(b, offset, count);
	}

	public static short readShort(byte[] b)
	{
		return readShort(b, 0);
	}

	public static int readUnsignedShort(byte[] b)
	{
		return readUnsignedShort(b, 0);
	}

	public static int readInt(byte[] b, int start)
	{
		return (int) readLittleEndian(b, start, 4);
	}

	public static int readInt(byte[] b)
	{
		return readInt(b, 0);
	}

	public static long readUnsignedInt(byte[] b, int start)
	{
		// Four bytes zero-extended in a long always give 0..4294967295, so no masking is needed.
		return readLittleEndian(b, start, 4); // This is equivalent for java
	}

	public static long readUnsignedInt(byte[] b)
	{
		return readUnsignedInt(b, 0);
	}

	public static long readLong(byte[] b, int start)
	{
		return readLittleEndian(b, start, 8);
	}

	public static long readLong(byte[] b)
	{
		return readLong(b, 0);
	}

	public static void writeShort(byte[] b, int start, short s)
	{
		writeLittleEndian(b, start, s, 2);
	}

	public static void writeUnsignedShort(byte[] b, int start, int s)
	{
		writeLittleEndian(b, start, s, 2);
	}
	
	public static void writeShorts(byte[] b, int start, short[] sa)
	{
		// Writes the count prefix that readShortArray expects; a length above 65535 keeps only its
		// low 16 bits.
		writeLittleEndian(b, start, sa.length, 2);
		for (int i = 0; i < sa.length; i++)
			writeLittleEndian(b, start+2+i*2, sa[i], 2);
	}	
	
	public static void writeShort(byte[] b, short s)
	{
		writeShort(b, 0, s);
	}

	public static void writeInt(byte[] b, int start, int i)
	{
		writeLittleEndian(b, start, i, 4);
	}

	public static void writeInt(byte[] b, int i)
	{
		writeInt(b, 0, i);
	}

	public static void writeUnsignedInt(byte[] b, long i)
	{
		writeUnsignedInt(b, 0, i);
	}

	public static void writeUnsignedInt(byte[] b, int start, long i)
	{
		writeLittleEndian(b, start, i, 4);
	}

	public static void writeLong(byte[] b, int start, long i)
	{
		writeLittleEndian(b, start, i, 8);
	}

	public static void writeLong(byte[] b, long i)
	{
		writeLong(b, 0, i);
	}

	public static short readShort(SeekableStream stream)
	{
		return (short)Utilities.unsignedShortFromShort(readShort(readBytes(stream, 2)));
	}
	
	public static short readShort(InputStream stream)
	{
		return readShort(SeekableStream.fromJava(stream));
	}

	static void writeShort(SeekableStream stream, short s)
	{
		byte[] b = new byte[2];
		writeShort(b, 0, s);
		stream.write(b, 0, b.length);
	}

	public static void writeShort(OutputStream stream, short s)
	{
		MemoryStream ms = new MemoryStream();
		writeShort(ms, s);
		try
		{
			stream.write(ms.toArray());
		}
		catch (IOException e)
		{
			// The IOException is logged and not rethrown, so the caller gets no sign that the
			// write failed.
			Utilities.logException(e);
		}
	}

	public static int readInt(SeekableStream stream)
	{
		return readInt(readBytes(stream, 4));
	}

	public static int readInt(InputStream stream)
	{
		return readInt(SeekableStream.fromJava(stream));
	}

	static void writeInt(SeekableStream stream, int n)
	{
		byte[] b = new byte[4];
		writeInt(b, 0, n);
		stream.write(b, 0, b.length);
	}

	public static void writeInt(OutputStream stream, int n)
	{
		MemoryStream ms = new MemoryStream();
		writeInt(ms, n);
		try
		{
			stream.write(ms.toArray());
		}
		catch (IOException e)
		{
			Utilities.logException(e);
		}
	}

	static long readLong(SeekableStream stream)
	{
		return readLong(readBytes(stream, 8));
	}

	public static long readLong(InputStream stream)
	{
		return readLong(SeekableStream.fromJava(stream));
	}

	static void writeLong(SeekableStream stream, long n)
	{
		byte[] b = new byte[8];
		writeLong(b, 0, n);
		stream.write(b, 0, b.length);
	}

	public static void writeLong(OutputStream stream, long n)
	{
		MemoryStream ms = new MemoryStream();
		writeLong(ms, n);
		try
		{
			stream.write(ms.toArray());
		}
		catch (IOException e)
		{
			Utilities.logException(e);
		}
	}

	public static byte[] readBytes(SeekableStream stream, int num)
	{
		byte[] res = new byte[num];
		// Only one read call is made, so a stream that returns fewer than num bytes in that call
		// makes the method throw even if more data follows.
		int bytesRead = stream.read(res, 0, res.length);
		if (bytesRead == -1)
		{
			// At end of stream the buffer is cleared instead of failing
			ArrayUtil2.clear(ArrayUtil2.wrap(res), 0, num);
		}
		else if (bytesRead != num)
		{
			throw new EndOfStreamException();
		}
		return res;
	}

	public static byte[] readBytes(InputStream stream, int num)
	{
		return readBytes(SeekableStream.fromJava(stream), num);
	}

	// Returns a long so we can read unsigned as well
	private static long readLittleEndian(byte[] b, int offset, int numbytes)
	{
		long res = 0;
		// Walks from the last byte back to the first, so b[offset] ends up as the low byte; bytes
		// 34 12 give 0x1234. The mask keeps each byte in 0..255 so sign bits never spread into
		// res.
		for (int i = offset + numbytes - 1; i >= offset; i--)
			res = res << 8 | (((byte) (b[i] & 0xff)) & 0xff);

		return res;
	}

	private static void writeLittleEndian(byte[] b, int offset, long n, int numbytes)
	{
		long ni = n;
		// Emits the low byte first and shifts right by 8 each step; bits beyond numbytes are
		// dropped, so 0x12345 written in 2 bytes gives 45 23.
		for (int i = offset; i < offset + numbytes; i++)
		{
			b[i] = (byte) (ni & 0x00000000000000FF);
			ni >>= 8;
		}
	}

	public static int toUnsignedInt(byte b)
	{
		int res;

		// Both branches yield b & 0xFF; for b = -1 the high bit is set and the result is 128 + 127
		// = 255.
		if ((b & 0xFF & 0x80) == 0)
			res = b & 0xFF;
		else
			res = 128 + (b & 0xFF & 0x7F);

		return res;
	}

	public static int readUnsignedByte(byte[] b, int offset)
	{
		return (int) readLittleEndian(b, offset, 1);
	}

	public static int readUnsignedByte(byte[] b)
	{
		return readUnsignedByte(b, 0);
	}

	public static byte[] subArray(byte[] source, int offset, int length)
	{
		byte[] result = new byte[length];
		// System.arraycopy throws IndexOutOfBoundsException when offset + length runs past the end
		// of source.
		System.arraycopy(source, offset, result, 0, length);
		return result;
	}

	// Converts a 16.16 fixed-point value to a double
	public static double fromFixed(long fixed)
	{
		double val;
		// The fraction is the low 16 bits divided by 65535, so 0x8000 gives about 0.500008.
		double r = (double) (fixed & 0x00000000FFFFFFFFL & 0xFFFFL) / 65535;
		short n = (short) ((fixed & 0x00000000FFFFFFFFL) >> 16);
		// The high 16 bits are the signed integer part: 0xFFFF0000 gives n = -1 and returns -1.0,
		// while 0x00018000 returns about 1.500008.
		if ((n & 0xFFFF & 0x8000) != 0)
			val = (double) ((n & 0xFFFF) - 65536 + r);
		else
			val = r + (n & 0xFFFF);
		return val;
	}

	// Converts a double to a 16.16 fixed-point value
	public static long toFixed(double valueDbl)
	{
		long valueF = 0;
		// For negatives the integer part is the floor, so the stored fraction, valueDbl - whole,
		// is never negative.
		double whole = MathHelper.floor(valueDbl);
		// Trace -1.5: whole is -2, 65536 + (short) -2 = 0xFFFE goes into the high half, and the
		// fraction 1 - 1.5 + (2 - 1) = 0.5 becomes 0x8000, giving 0xFFFE8000.
		if (valueDbl < 0)
			valueF = (long) ((long) (65536 + (short) whole) << 16) & 0x00000000FFFFFFFFL |
					(long) ((1 - MathHelper.abs(valueDbl) + (MathHelper.abs(whole) - 1)) * 65536) &
					0x00000000FFFFFFFFL & 0x000000000000FFFFL;
		else
			valueF = (long) ((long) whole << 16) & 0x00000000FFFFFFFFL |
					(long) ((valueDbl - whole) * 65536) & 0x00000000FFFFFFFFL & 0x000000000000FFFFL;
		return valueF;
	}
}
