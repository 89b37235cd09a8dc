package com.aspose.email.internal.binaryio;

import java.io.ByteArrayOutputStream;

import com.aspose.email.internal.pairs.IntPair;
import com.aspose.email.internal.pairs.LongPair;
import com.aspose.email.internal.tiff.TiffTypeSizes;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.LongFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

public class BinaryArrayStream extends DataStream
{
	/**
	 * Specifies that NULL or illegal data will throw errors.
	 */
	private boolean strict = true;

	/**
	 * Size of the buffer used when reading large blocks from the stream.
	 */
	private static final int READ_CHUNK_SIZE = 65536;

	/**
	 * Initializes a new instance of the <see cref="BinaryArrayStream"/> class for the specified stream.
	 *
	 * @param input The input.
	 */
	public BinaryArrayStream(Stream input)
	{
		super(input);
	}

	/**
	 * Sets a value indicating whether [strict].
	 */
	public void setStrict(boolean value)
	{
		if (strict != value)
			strict = value;
	}

	/**
	 * Reads the bytes.
	 *
	 * @param count The count.
	 * @return A byte array containing the data read from the stream.
	 */
	public byte[] readBytes(long count)
	{
		// count is treated as an unsigned 32-bit value
		byte[] bytes = readBlock(count & 0xffffffffL);
		if (bytes == null)
		{
			if (strict)
			{
				throw new IllegalStateException(StringUtils.concat(new String[] { Strings.text(""), LongFormatter.format(count), Strings.text("") }));
			}
			else
			{
				bytes = null;
			}
		}
		return bytes;
	}

	/**
	 * Reads exactly the given number of bytes, growing the buffer only as data arrives.
	 *
	 * @param length The number of bytes to read.
	 * @return The data read, or null if the length cannot be held in an array or the stream ends early.
	 */
	private byte[] readBlock(long length)
	{
		if (length < 0 || length > Integer.MAX_VALUE)
			return null;
		int size = (int) length;
		if (size <= READ_CHUNK_SIZE)
		{
			byte[] bytes = new byte[size];
			return read(bytes) == size ? bytes : null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(READ_CHUNK_SIZE);
		byte[] chunk = new byte[READ_CHUNK_SIZE];
		int remaining = size;
		while (remaining > 0)
		{
			int n = Math.min(remaining, chunk.length);
			byte[] part = n == chunk.length ? chunk : new byte[n];
			if (read(part) != n)
				return null;
			out.write(part, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Reads the doubles.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public double[] readDoubles(long count)
	{
		byte[] bytes = readBytes((count & 0xffffffffL) * 8L & 0xffffffffL);
		double[] oDoubles = null;
		if (bytes != null)
		{

			oDoubles = bytesToDoubles(bytes);
		}
			return oDoubles;
	}

	/**
	 * Reads the floats.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public float[] readFloats(int count)
	{
		if (count < 0)
			throw new ArgumentOutOfRangeException(Strings.text(""), Strings.text(""));
		return readFloats(count & 0xffffffffL);
	}
	public float[] readFloats(long count)
	{
		byte[] bytes = readBytes((count & 0xffffffffL) * 4L & 0xffffffffL);
		float[] oFloats = null;
		if (bytes != null)
		{

			oFloats = bytesToFloats(bytes);
		}
			return oFloats;
	}

	/**
	 * Reads the long pairs.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public LongPair[] readLongPairs(long count)
	{
		long size = (count & 0xffffffffL) * 8L;
		byte[] bytes = readBlock(size);
		if (bytes != null)
		{

			long[] int64s = bytesToInt64s(bytes);
			LongPair[] pairs = new LongPair[(int) (count & 0xffffffffL)];
			for (int i = 0; i < (count & 0xffffffffL); i++)
				pairs[i] = new LongPair(int64s[i * 2], int64s[i * 2 + 1]);
			return pairs;
		}
		else if (strict)
		{

			throw new InvalidOperationException(StringUtils.concat(new String[] { Strings.text(""), IntFormatter.format((int) (size & 0xffffffffL)), Strings.text("") }));
		}
		else
		{

			return null;
		}
	}

	/**
	 * Reads the int pairs.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public IntPair[] readIntPairs(long count)
	{
		long size = (count & 0xffffffffL) * 8L;
		byte[] bytes = readBlock(size);
		if (bytes != null)
		{

			int[] int32s = bytesToInt32s(bytes);
			IntPair[] pairs = new IntPair[(int) (count & 0xffffffffL)];
			for (int i = 0; i < (count & 0xffffffffL); i++)
				pairs[i] = new IntPair(int32s[i * 2], int32s[i * 2 + 1]);
			return pairs;
		}
		else if (strict)
		{

			throw new InvalidOperationException(StringUtils.concat(new String[] { Strings.text(""), IntFormatter.format((int) (size & 0xffffffffL)), Strings.text("") }));
		}
		else
		{

			return null;
		}
	}

	/**
	 * Reads the large bytes.
	 *
	 * @param count The count.
	 * @return A byte array containing the data read from the stream.
	 */
	public byte[] readLargeBytes(long count)
	{
		byte[] bytes = null;
		byte[] bytes2 = readBytes(count);
		if (bytes2 != null)
		{

			bytes = new byte[(int) (count & 0xffffffffL)];
			if ((count & 0xffffffffL) <= Integer.MAX_VALUE)
			{

				ArrayCopier.copy(Array.boxing(bytes2), 0, Array.boxing(bytes), 0, (int) (count & 0xffffffffL));
			}
			else
			{

				ArrayCopier.copy(Array.boxing(bytes2), 0, Array.boxing(bytes), 0, Integer.MAX_VALUE);
				long num = (count & 0xffffffffL) - (long) Integer.MAX_VALUE & 0xffffffffL;
				long maxValue = Integer.MAX_VALUE;
				for (long i = 0; (i & 0xffffffffL) < (num & 0xffffffffL); i+=1)
				{

					bytes[(int) maxValue] = bytes2[(int) maxValue];
					maxValue += 1;
				}
			}
		}
		return bytes;
	}

	/**
	 * Reads the int16s.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public int[] readInt16s(int count)
	{
		if (count < 0)
			throw new ArgumentOutOfRangeException(Strings.text(""), Strings.text(""));
		return readInt16s(count & 0xffffffffL);
	}
	public int[] readInt16s(long count)
	{
		byte[] bytes = readBytes((count & 0xffffffffL) * 2L & 0xffffffffL);
		int[] oInt16s = null;
		if (bytes != null)
		{

			oInt16s = bytesToInt16s(bytes);
		}
			return oInt16s;
	}

	/**
	 * Reads the int64.
	 *
	 * @return an unsigned 32-bit value read from the current stream and
	 * advances the current position of the stream by four bytes.
	 */
	public long readInt64()
	{
		long[] oInt64s = readInt64s(1);
		if (oInt64s != null && oInt64s.length == 1)
			return oInt64s[0];
		else
			if (strict)
				throw new InvalidOperationException(Strings.text(""));
			else
				return 0;
	}

	/**
	 * Reads the int64s.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public long[] readInt64s(int count)
	{
		if (count < 0)
			throw new ArgumentOutOfRangeException(Strings.text(""), Strings.text(""));
		return readInt64s(count & 0xffffffffL);
	}
	public long[] readInt64s(long count)
	{
		byte[] bytes = readBytes((count & 0xffffffffL) * 4L & 0xffffffffL);
		long[] oInt64s = null;
		if (bytes != null)
		{

			oInt64s = bytesToInt64s(bytes);
		}
			return oInt64s;
	}

	/**
	 * Reads the int32.
	 *
	 * @return an unsigned 16-bit value read from the current stream and
	 * advances the current position of the stream by two bytes.
	 */
	public int readInt32()
	{
		int[] oInt32s = readInt16s(1);
		if (oInt32s != null && oInt32s.length == 1)
			return oInt32s[0];
		else
			if (strict)
				throw new InvalidOperationException(Strings.text(""));
			else
				return 0;
	}

	/**
	 * Reads the int32s.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public int[] readInt32s(int count)
	{
		if (count < 0)
			throw new ArgumentOutOfRangeException(Strings.text(""), Strings.text(""));
		return readInt32s(count & 0xffffffffL);
	}
	public int[] readInt32s(long count)
	{
		byte[] bytes = readBytes((count & 0xffffffffL) * 4L & 0xffffffffL);
		int[] oInt32s = null;
		if (bytes != null)
		{

			oInt32s = bytesToInt32s(bytes);
		}
			return oInt32s;
	}

	/**
	 * Reads the shorts.
	 *
	 * @param count The count.
	 * @return An array containing the data read from the stream.
	 */
	public short[] readShorts(long count)
	{
		byte[] bytes = readBytes((count & 0xffffffffL) * 2L & 0xffffffffL);
		short[] oShorts = null;
		if (bytes != null)
		{

			oShorts = bytesToShorts(bytes);
		}
			return oShorts;
	}

	/**
	 * Writes the floats.
	 *
	 * @param data The data.
	 */
	public void writeFloats(float[] data)
	{
		byte[] b = new byte[data.length * 4];
		encodeFloats(data, b);
		write(b);
	}

	/**
	 * Writes the long pairs.
	 *
	 * @param data The data.
	 */
	public void writeLongPairs(LongPair[] data)
	{
		for (int i = 0; i < data.length; i++)
		{
			LongPair current = data[i];
			byte[] int64Bytes0 = new byte[4];
			encodeInt64s(new long[] { current.first() }, int64Bytes0);
			byte[] int64Bytes = new byte[4];
			encodeInt64s(new long[] { current.second() }, int64Bytes);
			write(int64Bytes0);
			write(int64Bytes);
		}
	}

	/**
	 * Writes the int pairs.
	 *
	 * @param data The data.
	 */
	public void writeIntPairs(IntPair[] data)
	{
		for (int i = 0; i < data.length; i++)
		{
			IntPair current = data[i];
			byte[] int32Bytes0 = new byte[4];
			encodeInt32s(new int[] { current.first() }, int32Bytes0);
			byte[] int32Bytes = new byte[4];
			encodeInt32s(new int[] { current.second() }, int32Bytes);
			write(int32Bytes0);
			write(int32Bytes);
		}
	}

	/**
	 * Writes the bytes.
	 *
	 * @param data The data.
	 */
	public void writeBytes(byte[] data)
	{
		byte[] copyData = new byte[data.length];
		ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(copyData), 0, copyData.length);
		write(copyData);
	}

	/**
	 * Writes the doubles.
	 *
	 * @param data The data.
	 */
	public void writeDoubles(double[] data)
	{
		byte[] b = new byte[data.length * TiffTypeSizes.getSizes()[12]];
		encodeDoubles(data, b);
		write(b);
	}

	/**
	 * Writes the int32s.
	 *
	 * @param data The data.
	 */
	public void writeInt32s(int[] data)
	{
		byte[] b = new byte[data.length * TiffTypeSizes.getSizes()[9]];
		encodeInt32s(data, b);
		write(b);
	}

	/**
	 * Writes the short.
	 *
	 * @param data The data.
	 */
	public void writeShort(short data)
	{

		writeShorts(new short[] { data });
	}

	/**
	 * Writes the shorts.
	 *
	 * @param data The data.
	 */
	public void writeShorts(short[] data)
	{

		byte[] b = new byte[data.length * TiffTypeSizes.getSizes()[8]];
		encodeShorts(data, b);
		write(b);
	}

	/**
	 * Writes the int32.
	 *
	 * @param data The data.
	 */
	public void writeInt32(int data)
	{
		writeInt32s(new int[] { data });
	}

	/**
	 * Writes the int64.
	 *
	 * @param data The data.
	 */
	public void writeInt64(long data)
	{

		writeInt64s(new long[] { data });
	}

	/**
	 * Writes the int64s.
	 *
	 * @param data The data.
	 */
	public void writeInt64s(long[] data)
	{

		byte[] b = new byte[data.length * TiffTypeSizes.getSizes()[4]];
		encodeInt64s(data, b);
		write(b);
	}

	/**
	 * Writes the int16.
	 *
	 * @param data The data.
	 */
	public void writeInt16(int data)
	{
		writeInt16s(new int[] { data });
	}

	/**
	 * Writes the int16s.
	 *
	 * @param data The data.
	 */
	public void writeInt16s(int[] data)
	{

		byte[] b = new byte[data.length * TiffTypeSizes.getSizes()[3]];
		encodeInt16s(data, b);
		write(b);
	}
	
	protected double[] bytesToDoubles(byte[] b)
	{

		double[] dest = new double[b.length / 8];
		ArrayCopier.copy(Array.boxing(b), 0, Array.boxing(dest), 0, b.length);
		return dest;
	}
	protected float[] bytesToFloats(byte[] b)
	{

		float[] dest = new float[b.length/4];
		ArrayCopier.copy(Array.boxing(b), 0, Array.boxing(dest), 0, b.length);
		return dest;
	}
	protected int[] bytesToInt32s(byte[] b)
	{

		int[] ints = new int[b.length / 4];
		ArrayCopier.copy(Array.boxing(b), 0, Array.boxing(ints), 0, b.length);
		return ints;
	}
	protected short[] bytesToShorts(byte[] b)
	{

		short[] shorts = new short[b.length / 2];
		ArrayCopier.copy(Array.boxing(b), 0, Array.boxing(shorts), 0, b.length);
		return shorts;
	}
	protected long[] bytesToInt64s(byte[] b)
	{

		long[] int64s = new long[b.length / 4];
		for (int i = 0; i < int64s.length; i++)
			int64s[i] = BitConverter.readUInt32(b, i * 4);
		return int64s;
	}
	protected int[] bytesToInt16s(byte[] b)
	{

		int[] ints = new int[b.length / 2];
		for (int i = 0; i < b.length / 2; i++)
			ints[i] = BitConverter.readUInt16(b, i * 2);
		return ints;
	}
	protected void encodeInt32s(int[] ints, byte[] b)
	{

		ArrayCopier.copy(Array.boxing(ints), 0, Array.boxing(b), 0, ints.length * 4);
	}
	protected void encodeInt64s(long[] int64s, byte[] b)
	{

		for (int i = 0; i < int64s.length; i++)
		{

			byte[] bTmp = BitConverter.getUInt32Bytes(int64s[i]);
			b[4 * i + 0] = bTmp[0];
			b[4 * i + 1] = bTmp[1];
			b[4 * i + 2] = bTmp[2];
			b[4 * i + 3] = bTmp[3];
		}
	}
	protected void encodeShorts(short[] shorts, byte[] b)
	{

		ArrayCopier.copy(Array.boxing(shorts), 0, Array.boxing(b), 0, shorts.length * 2);
	}
	protected void encodeInt16s(int[] ints, byte[] b)
	{

		for (int i = 0; i < ints.length; i++)
		{

			byte[] bTmp = BitConverter.getUInt16Bytes(ints[i]);
			b[i * 2 + 0] = bTmp[0];
			b[i * 2 + 1] = bTmp[1];
		}
	}
	protected void encodeFloats(float[] floats, byte[] b)
	{

		ArrayCopier.copy(Array.boxing(floats), 0, Array.boxing(b), 0, floats.length * 4);
	}
	protected void encodeDoubles(double[] doubles, byte[] b)
	{

		ArrayCopier.copy(Array.boxing(doubles), 0, Array.boxing(b), 0, doubles.length * 8);
	}
}
