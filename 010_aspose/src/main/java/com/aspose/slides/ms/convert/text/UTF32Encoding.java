/*
 * Implements UTF-32 text encoding in little- or big-endian byte order on top of CodePageEncoding.
 * The constructor fixes the byte order, the byte order mark flag, the fallbacks and the names.
 * Each counting, encoding or decoding call builds a fresh UTF32Encoder or UTF32Decoder from the
 * byte order and the current fallback, so instances keep no conversion state between calls.
 * Stateful conversion across calls goes through the stream encoder and decoder returned by
 * getEncoder and getDecoder.
 */
package com.aspose.slides.ms.convert.text;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.impl.encodings.decoding.UTF32Decoder;
import com.aspose.slides.runtime.impl.encodings.utf8encoding.UTF32Encoder;

public class UTF32Encoding extends CodePageEncoding
{
	final static int CODEPAGE_UTF32 = 12000;
	final static int CODEPAGE_UTF32_BE = 12001;

	private boolean bigEndian;
	private boolean emitBom;

	public UTF32Encoding()
	{
		this(false, true, false);
	}

	public UTF32Encoding(boolean bigEndian, boolean emitBom)
	{
		this(bigEndian, emitBom, false);
	}
	
	public UTF32Encoding(boolean bigEndian, boolean emitBom, boolean throwOnInvalid)
	{
		// The code page follows the byte order: 12001 for big endian, 12000 for little endian.
		super(bigEndian ? CODEPAGE_UTF32_BE : CODEPAGE_UTF32);
		
		this.bigEndian = bigEndian;
		this.emitBom = emitBom;
		
		// With throwOnInvalid, bad input raises an exception in both directions; otherwise it is
		// replaced with U+FFFD.
		if (throwOnInvalid)
			setFallbacks(DecoderFallbacks.exceptionFallback(), EncoderFallbacks.exceptionFallback());
		else
			setFallbacks(new DecoderReplacementFallback("\uFFFD"), new EncoderReplacementFallback("\uFFFD"));

		if (bigEndian)
		{
			webName = "utf-32BE";
			headerName = "UTF-32 (Big-Endian)";
			bodyName = "utf-32BE";
			displayName = "utf-32BE";
		}
		else
		{
			webName = "utf-32";
			headerName = "Unicode (UTF-32)";
			bodyName = "utf-32";
			displayName = "utf-32";
		}

		mode = CODEPAGE_UTF32;
	}

	@Override
	public int getByteCount(final char[] chars, int index, int count)
	{
		if (chars == null)
			throw new ArgumentNullException3("chars");
		if (index < 0 || index > chars.length)
			throw new ArgumentOutOfRangeException("index", localize("ArgRange_Array"));
		if (count < 0 || count > chars.length - index)
			throw new ArgumentOutOfRangeException("count", localize("ArgRange_Array"));

		return new UTF32Encoder(bigEndian, getEncoderFallback()).getByteCount(chars, index, count);
	}

	@Override
	public int getBytes(final char[] chars, int charIndex, int charCount, final byte[] bytes, int byteIndex)
	{
		// Free space runs from byteIndex to the end of the array. getByteCount also checks chars,
		// charIndex and charCount, so a bad range is rejected before any byte is written. For
		// example, a 10-byte array with byteIndex 4 has 6 bytes free, so two chars needing 8 bytes
		// throw.
		int byteCount = bytes.length - byteIndex;
		int wantCount = getByteCount(chars, charIndex, charCount);
		if (byteCount < wantCount)
			throw new ArgumentException(localize("Arg_InsufficientSpace"));

		new UTF32Encoder(bigEndian, getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
		return wantCount;
	}

	@Override
	public Encoder getEncoder()
	{
		return new UTF32StreamEncoder(bigEndian, getEncoderFallback());
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
			throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
		// Four bytes per char plus one extra 4-byte slot, so 3 chars give (3 + 1) * 4 = 16.
		return (charCount + 1) * 4;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
		// For example, 8 bytes give 8 / 2 + 2 = 6 chars.
		return (byteCount / 2) + 2;
	}

	@Override
	public byte[] getPreamble()
	{
		// The mark is FF FE 00 00 for little endian and 00 00 FE FF for big endian. The remaining
		// bytes stay zero because a new byte array starts zeroed.
		if (emitBom)
		{
			// byte order mark in the encoding's byte order
			byte[] buf = new byte[4];
			if (bigEndian)
			{
				buf[2] = (byte)0xfe;
				buf[3] = (byte)0xff;
			}
			else
			{
				buf[0] = (byte)0xff;
				buf[1] = (byte)0xfe;
			}
			return buf;
		}
		else
			return new byte[0];
	}

	@Override
	public boolean equals(Object value)
	{
		UTF32Encoding enc = value instanceof UTF32Encoding ? (UTF32Encoding)value : null;

		// Two encodings are equal only when code page, byte order, BOM flag and base state all
		// match.
		return (enc != null)
			 && (codePage == enc.codePage)
			 && (bigEndian == enc.bigEndian)
			 && (emitBom == enc.emitBom)
			 && super.equals(value);
	}

	@Override
	public int hashCode()
	{
		// Each flag XORs in a different constant. Encodings that differ only in byte order or BOM
		// flag then tend to hash apart, while equal encodings still share a hash.
		int hashCode = super.hashCode();
		if (bigEndian)
			hashCode ^= 31;
		if (emitBom)
			hashCode ^= 63;
		return hashCode;
	}

	@Override
	public int getCharCount(final byte[] bytes, int offset, int length)
	{
		return new UTF32Decoder(bigEndian, getDecoderFallback()).getCharCount(bytes, offset, length);
	}

	@Override
	public int getChars(final byte[] bytes, int offset, int length, final char[] chars, int charIndex)
	{
		return new UTF32Decoder(bigEndian, getDecoderFallback()).getChars(bytes, offset, length, chars, charIndex);
	}
	
	@Override
	public Decoder getDecoder()
	{
		return new UTF32StreamDecoder(bigEndian, getDecoderFallback());
	}
}
