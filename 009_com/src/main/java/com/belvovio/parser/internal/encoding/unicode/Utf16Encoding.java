package com.belvovio.parser.internal.encoding.unicode;

import com.belvovio.parser.internal.encoding.cjk.EncodingCore;
import com.belvovio.parser.internal.shared.framework.runtime.text.encoders.EncoderAdapter;
import com.belvovio.parser.internal.shared.framework.runtime.text.encoders.Utf16EncoderImpl;
import com.belvovio.parser.internal.shared.framework.runtime.text.decoders.DecoderAdapter;
import com.belvovio.parser.internal.shared.framework.runtime.text.decoders.Utf16DecoderImpl;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.ExceptionDecoderFallback;

/**
 * Encodes and decodes Unicode (UTF-16) characters
 */
public class Utf16Encoding extends EncodingCore
{
	private static final class Utf16Encoder extends EncoderAdapter
	{
		public Utf16Encoder(final boolean bigEndian, final EncoderFallback fallback)
		{
			super(new Utf16EncoderImpl(bigEndian, fallback));
		}
	}

	private static class Utf16Decoder extends DecoderAdapter
	{
		private Utf16Decoder(final boolean bigEndian, final DecoderFallback fallback)
		{
			super(new Utf16DecoderImpl(bigEndian, fallback));
		}
	}

	private boolean emitBom;
	private boolean bigEndian;

	/**
	 * Default is little-endian with a byte order mark (code page 1200). The reassignments below
	 * repeat what the chained constructor already set.
	 */
	public Utf16Encoding()
	{
		this(false, true);
		bigEndian = false;
		emitBom = true;
	}

	/**
	 * Initializes a new instance of the {@link Utf16Encoding} class. Parameter
	 * bigEndian indicates whether the big endian byte order should be used.
	 *
	 * @param bigEndian Specify true to use big endian byte order; Specify false to use little endian
	 *                  byte order.
	 */
	public Utf16Encoding(final boolean bigEndian, final boolean emitBom)
	{
		this(bigEndian, emitBom, false);
	}

	/**
	 * Initializes a new instance of the {@link Utf16Encoding} class. Parameter
	 * bigEndian indicates whether the big endian byte order should be used. Parameter
	 * emitBom indicates whether a byte order mark should be emitted. Parameter
	 * throwOnInvalidBytes indicates whether an exception should be thrown when an invalid
	 * encoding is detected.
	 *
	 * @param bigEndian Specify true to use big endian byte order; Specify false to use little endian
	 *                  byte order.
	 * @param emitBom Specify true to emit a byte order mark at the beginning of each encoded stream;
	 *                  Otherwise, false.
	 * @param throwOnInvalidBytes Specify true to throw an exception when invalid encoding is detected;
	 *                  Otherwise, false.
	 */
	public Utf16Encoding(final boolean bigEndian, final boolean emitBom, final boolean throwOnInvalidBytes)
	{
		// Byte order alone picks the code page: 1201 for big-endian, 1200 for little-endian.
		super(bigEndian ? 1201 : 1200);

		// Only the second fallback slot is filled here: either an exception fallback or one that
		// substitutes U+FFFD. The first slot is null in both branches.
		if (throwOnInvalidBytes)
		{
			setFallbacks(null, new ExceptionDecoderFallback());
		}
		else
		{
			setFallbacks(null, new EncoderReplacementFallback("\uFFFD"));
		}

		this.bigEndian = bigEndian;
		this.emitBom = emitBom;

		// The big-endian variant uses the "unicodeFFFE" names and is not marked browser-save.
		if (bigEndian)
		{
			bodyName = "unicodeFFFE";
			encodingName = "Unicode (Big-Endian)";
			headerName = "unicodeFFFE";
			isBrowserSave = false;
			webName = "unicodeFFFE";
		}
		else
		{
			bodyName = "utf-16";
			encodingName = "Unicode";
			headerName = "utf-16";
			isBrowserSave = true;
			webName = "utf-16";
		}

		// Both byte orders report 1200 here, whatever the code page chosen above.
		windowsCodePage = 1200;
	}

	/**
	 * Returns the number of bytes required to encode the specified character array
	 * sub-range into a byte array.
	 *
	 * @param chars The character array containing the sub-range to encode.
	 * @return The number of bytes required to hold the specified characters.
	 * @throws ArgumentNullException2 chars is null
	 * @throws ArgumentOutOfRangeException2 index or count is less than zero; or, index and count do not denote a valid range
	 *                     in chars
	 */
	@Override
	public int getByteCount(final char[] chars, final int index, final int count)
	{
		if (chars == null)
			throw new ArgumentNullException2("chars");
		// index may equal chars.length, which allows an empty range at the end. Comparing count
		// with length - index avoids overflowing index + count.
		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException2("index", getResourceString("ArgRange_Array"));
		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException2("count", getResourceString("ArgRange_Array"));

		// The result depends on count alone, not on content. A surrogate pair is two chars and
		// therefore 4 bytes, e.g. 3 chars -> 6 bytes.
		return bytesForChars(count);
	}

	/**
	 * Returns the number of bytes required to encode the specified {@link String}.
	 *
	 * @param s The {@link String} containing the set of characters to encode.
	 * @return The number of bytes required to hold the specified characters.
	 * @throws ArgumentNullException2 s is null
	 */
	@Override
	public int getByteCount(final String s)
	{
		if (s == null)
			throw new ArgumentNullException2("s");
		return bytesForChars(s.length());
	}

	private int bytesForChars(final int charCount)
	{
		return charCount * 2;
	}

	/**
	 * Returns the maximum number of bytes produced by encoding the specified
	 * number of characters.
	 *
	 * @param charCount The number of characters that need to be encoded.
	 * @return The maximum number of bytes required to hold the specified characters.
	 * @throws ArgumentOutOfRangeException2 charCount is less than zero
	 */
	@Override
	public int getMaxByteCount(final int charCount)
	{
		if (charCount < 0)
			throw new ArgumentOutOfRangeException2("charCount", "Non-negative number required.");

		// The cast applies before the shift, so the doubling is done in int. For example, 5 chars
		// -> (6) << 1 = 12 bytes.
		return (int) (charCount + 1L) << 1;
	}

	/**
	 * Encodes a sub-range of characters in a character array into a sub-range
	 * of bytes in a byte array.
	 *
	 * @param chars The character array containing the sub-range to encode.
	 * @param charIndex The index of the first character to encode.
	 * @param charCount The number of characters to encode.
	 * @param bytes The byte array to contain the resulting sequence of bytes.
	 * @param byteIndex The index at which to begin writing the resulting sequence of bytes.
	 * @return The actual number of bytes written into bytes.
	 * @throws ArgumentNullException2 <ul><li>chars is null</li><li>-or-</li><li>bytes is null</li></ul>
	 * @throws ArgumentOutOfRangeException2 <ul><li>charIndex or charCount is less than zero.</li><li>-or-</li><li>charIndex and charCount do not denote a valid range in chars.</li>
	 *                    <li>-or-</li><li>byteIndex is not a valid index in bytes.</li></ul>
	 * @throws ArgumentException2 bytes does not have enough capacity from byteIndex to the end of the array to accommodate the resulting
	 *                    bytes.
	 */
	@Override
	public int getBytes(final char[] chars, final int charIndex, final int charCount,
			byte[] bytes, final int byteIndex)
	{
		if (chars == null)
			throw new ArgumentNullException2("chars");
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		if (charIndex < 0 || charIndex > chars.length)
			throw new ArgumentOutOfRangeException2("charIndex", "ArgRange_Array");
		if (charCount < 0 || charCount > chars.length - charIndex)
			throw new ArgumentOutOfRangeException2("charCount", "ArgRange_Array");
		if (byteIndex < 0 || byteIndex > bytes.length)
			throw new ArgumentOutOfRangeException2("byteIndex", "ArgRange_Array");
		// Capacity available from byteIndex to the end. encodeChars checks it before anything is
		// written.
		int byteCount = bytes.length - byteIndex;

		// Only reachable with byteIndex 0 and byteCount 0. encodeChars then accepts only charCount
		// 0, so nothing is written to the substitute array.
		if (bytes.length == 0)
			bytes = new byte[1];
		return encodeChars(chars, charIndex, charCount, bytes, byteIndex, byteCount);
	}

	/**
	 * Encodes a sub-range of characters in a {@link String} into a sub-range of bytes in a byte array.
	 *
	 * @param s The {@link String} containing the set of characters to encode.
	 * @param charIndex The zero-based index of the first character to encode.
	 * @param charCount The number of characters to encode.
	 * @param bytes The byte array to contain the resulting sequence of bytes.
	 * @param byteIndex The zero-based index at which to begin writing the resulting sequence of bytes.
	 * @return The actual number of bytes written into bytes.
	 * @throws ArgumentNullException2 <ul><li>s is null</li><li>-or-</li><li>bytes is null</li></ul>
	 * @throws ArgumentOutOfRangeException2 <ul><li>charIndex or charCount is less than zero.</li><li>-or-</li><li>charIndex and charCount do not denote a valid range in chars.</li>
	 *                    <li>-or-</li><li>byteIndex is not a valid index in bytes.</li></ul>
	 * @throws ArgumentException2 <ul><li>bytes does not have enough capacity from byteIndex to the end of the array to accommodate the
	 *                    resulting bytes.</li></ul>
	 */
	@Override
	public int getBytes(final String s, final int charIndex, final int charCount,
			final byte[] bytes, final int byteIndex)
	{
		if (s == null)
			throw new ArgumentNullException2("s");

		// Converts to an array so the char[] overload applies the same range checks.
		return getBytes(InternalStrings.toCharArray(s), charIndex, charCount, bytes, byteIndex);
	}

	private int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount)
	{
		int bytesNeeded = bytesForChars(charCount);
		// Throws before any byte is written, so a too-small destination is left untouched.
		if (byteCount < bytesNeeded)
			throw new ArgumentException2(getResourceString("Arg_InsufficientSpace"));

		// The result always reports two bytes per char. The count returned by the impl is not
		// used.
		new Utf16DecoderImpl(bigEndian, getDecoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
		return bytesNeeded;
	}

	@Override
	public Decoder2 createDecoder()
	{
		return new Utf16Decoder(bigEndian, getDecoderFallback());
	}

	@Override
	public Decoder createEncoder()
	{
		return new Utf16Encoder(bigEndian, getEncoderFallback());
	}

	/**
	 * Returns the number of characters required to decode bytes in a byte array.
	 *
	 * @param bytes The byte array containing the sub-range to decode.
	 * @param index The index at which to begin reading the bytes to decode.
	 * @param count The number of bytes to decode.
	 * @return The number of characters required to hold the specified bytes.
	 * @throws ArgumentNullException2 bytes is null
	 * @throws ArgumentOutOfRangeException2 index or count is less than zero; or, index and count do not denote a valid range
	 *                     in bytes
	 */
	@Override
	public int getCharCount(final byte[] bytes, final int index, final int count)
	{
		if (bytes == null)
			throw new ArgumentNullException2("bytes");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException2("index", getResourceString("ArgRange_Array"));
		if (count < 0 || count > bytes.length - index)
			throw new ArgumentOutOfRangeException2("count", getResourceString("ArgRange_Array"));

		return new Utf16EncoderImpl(bigEndian, getEncoderFallback()).getCharCount(bytes, index, count);
	}

	/**
	 * Returns the maximum number of characters produced by decoding the specified
	 * number of bytes.
	 *
	 * @param byteCount The number of bytes to decode.
	 * @return The maximum number of characters required to hold the decoded bytes.
	 * @throws ArgumentOutOfRangeException2 byteCount is less than zero.
	 */
	@Override
	public int getMaxCharCount(final int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException2("byteCount", "Non-negative number required.");

		// A trailing odd byte counts as one more char, plus one. For example, 5 bytes -> 2 + 1 + 1
		// = 4. The long addition keeps byteCount = Integer.MAX_VALUE from overflowing (result
		// 1073741825).
		return (int) ((long) (byteCount >> 1) + (byteCount & 1) + 1);
	}

	/**
	 * Decodes a sub-range of bytes in a byte array into a sub-range of characters
	 * in a character array.
	 *
	 * @param bytes The byte array containing the sub-range to decode.
	 * @param byteIndex The index of the first byte to decode.
	 * @param byteCount The number of bytes to decode.
	 * @param chars The character array to contain the resulting set of characters.
	 * @param charIndex The index at which to begin writing the result.
	 * @return The actual number of characters written into chars.
	 */
	@Override
	public int getChars(final byte[] bytes, final int byteIndex, final int byteCount,
			final char[] chars, final int charIndex)
	{
		// No argument checks here; validation is left to the decoding impl.
		return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
	}

	/**
	 * Decodes a range of bytes in a byte array into a {@link String}.
	 *
	 * @param bytes The byte array containing the sequence of bytes to decode.
	 * @param index The index of the first byte to decode.
	 * @param count The number of bytes to decode.
	 * @return A {@link String} that contains the results of decoding the specified
	 * sequence of bytes.
	 * @throws ArgumentNullException2 bytes is null
	 * @throws ArgumentOutOfRangeException2 index or count is less than zero; or, index and count do not denote a valid range
	 *                     in bytes
	 */
	@Override
	public String getString(final byte[] bytes, final int index, final int count)
	{
		// Returns before any check, so null bytes with count 0 yields an empty string.
		if (count == 0)
			return InternalStrings.Empty;

		// getCharCount validates bytes, index and count before the array is allocated.
		char[] emptyChar = new char[getCharCount(bytes, index, count)];
		decodeBytes(bytes, index, count, emptyChar, 0);
		return InternalStrings.fromCharArray(emptyChar);
	}

	private int decodeBytes(final byte[] bytes, final int byteIndex, final int byteCount,
			final char[] chars, final int charIndex)
	{
		return new Utf16EncoderImpl(bigEndian, getEncoderFallback()).getChars(bytes, byteIndex, byteCount,
				chars, charIndex);
	}

	@Override
	public byte[] getPreamble()
	{
		// -2 and -1 are 0xFE and 0xFF: big-endian emits FE FF, little-endian FF FE. A new array is
		// returned on every call.
		if (emitBom)
		{
			if (bigEndian)
				return new byte[] {-2, -1};
			else
				return new byte[] {-1, -2};
		}
		else
		{
			return new byte[0];
		}
	}
}
