package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Base of the block decoders of a transfer encoding (uuencode, BinHex, ...).
 * A decoder takes input bytes and writes decoded bytes block by block; after each block the range tells how
 * many input bytes were taken (offset), how many output bytes were written (length) and whether the decoder
 * has nothing left to hand out (closed).
 */
abstract class BaseDecoder
{
	/**
	 * Copy of the decoder with its current state.
	 */
	abstract BaseDecoder copy();

	/**
	 * Decodes input[inputOffset .. inputOffset+inputCount) into output[outputOffset .. outputOffset+outputCount).
	 * flush: no more input will follow. range: input bytes taken, output bytes written, done.
	 */
	abstract void decodeBuffer(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount, boolean flush, Range2 range);

	/**
	 * Back to the state before the first block.
	 */
	abstract void reset();

	/** Releases what the decoder holds; a decoder holds nothing beyond its own state by default. */
	void dispose()
	{
	}

	/**
	 * Decodes the whole input stream (from its position to its end) into the output stream.
	 */
	final void decode(Stream input, MemoryStream output)
	{
		byte[] inBuf = new byte[4096];
		byte[] outBuf = new byte[8192];
		Range2 range = new Range2();
		int count = input.read(inBuf, 0, inBuf.length);
		boolean flush = count <= 0;
		int offset = 0;
		if (count < 0)
			count = 0;
		while (true)
		{
			decodeBuffer(inBuf, offset, count, outBuf, 0, outBuf.length, flush, range);
			if (range.getLength() > 0)
				output.write(outBuf, 0, range.getLength());
			offset += range.getOffset();
			count -= range.getOffset();
			if (count > 0)
			{
				if (range.getOffset() == 0 && range.getLength() == 0)
					break;
				continue;
			}
			if (flush)
			{
				if (range.isClosed() || (range.getLength() == 0 && range.getOffset() == 0))
					break;
				continue;
			}
			if (!range.isClosed() && range.getLength() > 0)
				continue;
			offset = 0;
			count = input.read(inBuf, 0, inBuf.length);
			if (count <= 0)
			{
				count = 0;
				flush = true;
			}
		}
	}

	static void validateArguments(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount)
	{
		if (input == null || output == null)
			throw new IllegalArgumentException();
		if (inputOffset < 0 || inputCount < 0 || inputOffset + inputCount > input.length)
			throw new IndexOutOfBoundsException();
		if (outputOffset < 0 || outputCount < 0 || outputOffset + outputCount > output.length)
			throw new IndexOutOfBoundsException();
	}

	static boolean isWhitespace(byte b)
	{
		return b == ' ' || b == '\t' || b == '\r' || b == '\n' || b == 0x0b || b == 0x0c;
	}

	/**
	 * Whether data[offset ..] starts with the first length bytes of pattern.
	 */
	static boolean regionMatches(byte[] data, int offset, byte[] pattern, int length)
	{
		if (offset < 0 || offset + length > data.length || length > pattern.length)
			return false;
		for (int i = 0; i < length; i++)
		{
			if (data[offset + i] != pattern[i])
				return false;
		}
		return true;
	}

	/**
	 * Whether the first dataLength bytes of data (from offset) start with the whole prefix.
	 */
	static boolean matchesPrefix(byte[] data, int offset, byte[] prefix, int dataLength)
	{
		return dataLength >= prefix.length && regionMatches(data, offset, prefix, prefix.length);
	}

	static void copyRange(byte[] source, int sourceOffset, byte[] target, int targetOffset, int count)
	{
		System.arraycopy(source, sourceOffset, target, targetOffset, count);
	}
}
