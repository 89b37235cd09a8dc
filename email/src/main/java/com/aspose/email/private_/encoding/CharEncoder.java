/*
 * Encodes a range of a char array into a caller's byte array through a wrapped CharsetEncoder. The
 * first encode checks indices and returns the number of bytes written. The second reports chars
 * used, bytes used and completion through one-element output arrays. Both run a non-final pass
 * first; only if that overflows do they run a final pass, flush and reset the encoder, and they
 * throw if overflow remains.
 */
package com.aspose.email.private_.encoding;

public class CharEncoder
{
	/**
	 * The encoder's state carries over between calls, except when the overflow path resets it.
	 */
	private java.nio.charset.CharsetEncoder encoder;

	public CharEncoder(java.nio.charset.CharsetEncoder encoder)
	{
		this.encoder = encoder;
	}

	public final int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		java.nio.CharBuffer inputBuffer;
		java.nio.ByteBuffer outputBuffer;
		java.nio.charset.CoderResult result;

		if (chars == null)
		{
			throw new NullPointerException("chars");
		}
		if (bytes == null)
		{
			throw new NullPointerException("bytes");
		}
		// For example, with chars of length 10, charIndex 8 and charCount 3 the end is 11 > 10, so
		// this throws.
		if ((charCount < 0) || (charIndex < 0) || (charIndex + charCount > chars.length))
		{
			throw new IndexOutOfBoundsException("charIndex, charCount");
		}
		if ((byteIndex < 0) || (byteIndex > bytes.length))
		{
			throw new IndexOutOfBoundsException("byteIndex");
		}
		// This worst-case room check runs only when assertions are enabled.
		assert encoder.maxBytesPerChar() * charCount <= bytes.length - byteIndex;

		inputBuffer = java.nio.CharBuffer.wrap(chars, charIndex, charCount);

		// The output window runs from byteIndex to the end of the array, so posCount minus
		// remaining is the count written: length 16, byteIndex 4 gives posCount 12, and 7 bytes
		// left means 5 written.
		int posCount = bytes.length - byteIndex;
		outputBuffer = java.nio.ByteBuffer.wrap(bytes, byteIndex, posCount);
		result = encoder.encode(inputBuffer, outputBuffer, false);
		if (result.isOverflow())
		{
			// Flushing happens only if the final pass fitted; the reset prepares the encoder for
			// the next call either way.
			result = encoder.encode(inputBuffer, outputBuffer, true);
			if (!result.isOverflow())
			{
				result = encoder.flush(outputBuffer);
			}
			encoder.reset();
		}
		if (result.isOverflow())
		{
			throw new IllegalArgumentException("Encode Overflow: insufficient space in the 'bytes' array.");
		}
		return posCount - outputBuffer.remaining();
	}

	public final void encode(char[] chars, int charIndex, int charCount, byte[] bytes,
							 int byteIndex, int byteCount, int[] charsUsed, int[] bytesUsed, boolean[] completed)
	{

		java.nio.CharBuffer inputBuffer;
		java.nio.ByteBuffer outputBuffer;
		java.nio.charset.CoderResult result;

		if (chars == null || bytes == null)
		{
			throw new NullPointerException(chars == null ? "chars" : "bytes");
		}

		// Only negative counts are checked here; charIndex and byteIndex ranges are left to the
		// wrap calls, which throw IndexOutOfBoundsException.
		if (byteCount < 0 || charCount < 0)
		{
			throw new IndexOutOfBoundsException(byteCount < 0 ? "byteCount" : "charCount");
		}

		inputBuffer = java.nio.CharBuffer.wrap(chars, charIndex, charCount);
		outputBuffer = java.nio.ByteBuffer.wrap(bytes, byteIndex, byteCount);
		result = encoder.encode(inputBuffer, outputBuffer, false);
		if (result.isOverflow())
		{
			// Flush the encoding process.
			encoder.encode(inputBuffer, outputBuffer, true);
			// In this variant the final pass result is dropped, and only the flush result decides
			// the overflow check below.
			result = encoder.flush(outputBuffer);
			encoder.reset();
		}
		if (result.isOverflow())
		{
			throw new IllegalArgumentException("Encode Overflow: insufficient space in " +
					"the 'chars' array.");
		}
		assert !result.isError() : "Encode Error";
		// Each output array needs at least one element; completed is true only when all input
		// chars were consumed.
		charsUsed[0] = charCount - inputBuffer.remaining();
		bytesUsed[0] = byteCount - outputBuffer.remaining();
		completed[0] = inputBuffer.remaining() == 0;
	}
}
