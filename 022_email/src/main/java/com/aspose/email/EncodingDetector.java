/*
 * Guesses the text encoding of a byte buffer. A byte order mark at the start is checked first and,
 * when found, decides the result. Otherwise detectByHeuristics samples up to the first 65536
 * bytes. It counts zero bytes by position parity to detect UTF-16, and counts a fixed set of
 * multi-byte sequences plus printable ASCII to detect UTF-8. The result is null when neither the
 * mark nor the heuristics settle on an encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector
{
	/**
	 * Public entry point that passes a throwaway flag array, so callers learn the encoding but not
	 * whether it came from a byte order mark.
	 */
	public static TextEncoding detectEncoding(byte[] buffer)
	{
		return detectEncoding(buffer, new boolean[] { false });
	}

	/**
	 * isSignatureUsed works as an out parameter: its first element is set to true when a byte
	 * order mark decided the result and to false when the heuristics ran, so the array needs at
	 * least one element.
	 */
	private static TextEncoding detectEncoding(byte[] buffer, boolean[] isSignatureUsed)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}

		Object bomEncoding = (Object) null;

		// The mark check runs before the heuristics, so a buffer starting FE FF is reported as
		// big-endian UTF-16 from its first two bytes without any sampling.
		if ((bomEncoding = detectByteOrderMark(buffer)) != null)
		{
			isSignatureUsed[0] = true;
			return (TextEncoding)bomEncoding;
		}

		isSignatureUsed[0] = false;
		return detectByHeuristics(buffer);
	}

	/**
	Detects a byte order mark in byte array buffer.
	@param buffer Byte buffer.
	@return The encoding of the byte order mark, or null if none is found.
	*/
	private static TextEncoding detectByteOrderMark(byte[] buffer)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}
		// Each length check sits just before the first test that needs more bytes. Two bytes
		// settle the UTF-16 marks, three the UTF-8 and UTF-7 ones and four the remaining ones. A
		// shorter buffer returns null instead of indexing past its end.
		if (buffer.length < 2)
		{
			return null;
		}

		// FF FE counts as little-endian UTF-16 only when it is not followed by 00 00. FF FE 41 00
		// returns Unicode here, while FF FE 00 00 falls through to the four-byte UTF-32 test
		// below. A two- or three-byte buffer starting FF FE always returns Unicode because the
		// length test short-circuits.
		if (((((buffer[0] & 0xFF) == 0xFF) && ((buffer[1] & 0xFF) == 0xFE))) && (((buffer.length < 4) || (((buffer[2] & 0xFF) != 0x00) || ((buffer[3] & 0xFF) != 0x00)))))
		{
			return TextEncoding.getUnicode();
		}

		if ((((buffer[0] & 0xFF) == 0xFE) && ((buffer[1] & 0xFF) == 0xFF)))
		{
			return TextEncoding.getBigEndianUnicode();
		}

		if (buffer.length < 3)
		{
			return null;
		}

		if (((((buffer[0] & 0xFF) == 0xEF) && ((buffer[1] & 0xFF) == 0xBB))) && ((buffer[2] & 0xFF) == 0xBF))
		{
			return TextEncoding.getUTF8();
		}

		if (((((buffer[0] & 0xFF) == 0x2B) && ((buffer[1] & 0xFF) == 0x2F))) && ((buffer[2] & 0xFF) == 0x76))
		{
			return TextEncoding.getUTF7();
		}

		if (buffer.length < 4)
		{
			return null;
		}

		if (((((((buffer[0] & 0xFF) == 0xFF) && ((buffer[1] & 0xFF) == 0xFE))) && ((buffer[2] & 0xFF) == 0x00))) && ((buffer[3] & 0xFF) == 0x00))
		{
			return TextEncoding.getUTF32();
		}

		if (((((((buffer[0] & 0xFF) == 0x00) && ((buffer[1] & 0xFF) == 0x00))) && ((buffer[2] & 0xFF) == 0xFE))) && ((buffer[3] & 0xFF) == 0xFF))
		{
			// The 00 00 FE FF mark is resolved through CodePages with code page 12001 rather than
			// through a TextEncoding getter.
			return CodePages.encodingByCodePage(12001);
		}

		return null;
	}

	/**
	Guesses the encoding of data without a byte order mark, looking at no more than the first 65536 bytes:
	UTF-16 from the share of zero bytes at even and odd positions, UTF-8 from common two and three byte sequences.
	Returns null when neither fits.
	*/
	private static TextEncoding detectByHeuristics(byte[] buffer)
	{
		long evenZeroCount = 0L;
		long oddZeroCount = 0L;
		long sequenceCount = 0L;
		long sequenceBytes = 0L;
		long printableCount = 0L;
		int remaining = 0;
		// Only the first 65536 bytes, or the whole buffer if it is shorter, are inspected, and
		// every ratio below divides by this sample length.
		long sampleLength = MathHelper.min(65536L, buffer.length);

		for (long pos = (long)((long)0); pos < (long)sampleLength; pos++)
		{
			// Zero bytes are tallied by position parity: in mostly-ASCII UTF-16 the high byte of
			// each code unit is zero, at odd positions for little-endian and at even positions for
			// big-endian.
			if (((byte)buffer[(int)pos] & 0xFF) == (int)0)
			{
				if ((pos % 2) == 0)
				{
					evenZeroCount++;
				}
				else
				{
					oddZeroCount++;
				}
			}

			if (isPrintableByte(buffer[(int)pos]))
			{
				printableCount++;
			}

			// remaining skips the continuation bytes of a sequence just found, so they are not
			// tested as sequence starts, though they are still counted for zeros and printability
			// above. A three-byte match at pos 10 sets remaining to 2, so positions 11 and 12 only
			// decrement it.
			if (remaining == 0)
			{
				int length = getSequenceLength(buffer, pos);

				if (length > 0)
				{
					sequenceCount++;
					sequenceBytes += length;
					remaining += length - 1;
				}
			}
			else
			{
				remaining--;
			}
		}

		// Each parity count is doubled because only half the positions share a parity. With 100
		// sampled bytes, 50 zeros at odd positions and none at even ones give ratios of 1.0 and
		// 0.0, so the result is little-endian UTF-16. For an empty buffer the ratios are NaN and
		// every comparison is false.
		if (((evenZeroCount * 2d / sampleLength) < 0.2d) && ((oddZeroCount * 2d / sampleLength) > 0.6d))
		{
			return TextEncoding.getUnicode();
		}

		if ((((oddZeroCount * 2d) / sampleLength) < 0.2d) && (((evenZeroCount * 2d) / sampleLength) > 0.6d))
		{
			return TextEncoding.getBigEndianUnicode();
		}

		TextEncoding ascii = TextEncoding.getASCII();
		// The sample is decoded as ASCII and must match the pattern built below before the UTF-8
		// counts are weighed; a failed match returns null.
		String text = ascii.getString(buffer, 0, (int)sampleLength);
		String pattern = ByteStringDecoder.decode(new byte[] {}) + ByteStringDecoder.decode(new byte[] {}) + ByteStringDecoder.decode(new byte[] {})
				+ ByteStringDecoder.decode(new byte[] {}) + ByteStringDecoder.decode(new byte[] {}) + ByteStringDecoder.decode(new byte[] {})
				+ ByteStringDecoder.decode(new byte[] {}) + ByteStringDecoder.decode(new byte[] {});

		Pattern2 regex = new Pattern2(pattern);
		if (regex.isMatch(text))
		{
			// sampleLength is at most 65536, so the first ratio is at least 7.6 once one sequence
			// is found; that part only needs a sequenceCount of 1 or more. The second part needs
			// printable bytes to be at least 80 percent of the bytes outside sequences. For
			// example, 100 bytes with two 2-byte sequences and 80 printable bytes give 80 / 96,
			// about 0.83, and pass. When every byte lies in a sequence, the zero test avoids
			// dividing by zero.
			if (((sequenceCount * 500000d / sampleLength) >= 1d) && ((((long)(sampleLength - sequenceBytes) == 0)) || (((printableCount * 1d / (sampleLength - sequenceBytes)) >= 0.8d))))
			{
				return TextEncoding.getUTF8();
			}
		}

		return null;
	}

	/**
	 * Accepts tab, LF, CR and every byte from 0x20 through 0x7E, since the adjoining ranges leave
	 * no gap. Bytes of 0x80 and above, which include every sequence byte, never count.
	 */
	private static boolean isPrintableByte(byte b)
	{
		return (b & 0xFF) == (int)0xA ||
				(b & 0xFF) == (int)0xD ||
				(b & 0xFF) == (int)0x9 ||
				(b & 0xFF) >= (int)0x20 && (b & 0xFF) <= (int)0x2F ||
				(b & 0xFF) >= (int)0x30 && (b & 0xFF) <= (int)0x39 ||
				(b & 0xFF) >= (int)0x3A && (b & 0xFF) <= (int)0x40 ||
				(b & 0xFF) >= (int)0x41 && (b & 0xFF) <= (int)0x5A ||
				(b & 0xFF) >= (int)0x5B && (b & 0xFF) <= (int)0x60 ||
				(b & 0xFF) >= (int)0x61 && (b & 0xFF) <= (int)0x7A ||
				(b & 0xFF) >= (int)0x7B && (b & 0xFF) <= (int)0x7E;
	}

	/**
	 * Returns 2 or 3 for a recognised sequence starting at pos, or 0 when the lead byte or the
	 * bytes after it are not in the fixed lists below. Each branch first checks that the buffer
	 * holds the needed bytes after pos, so a lead byte at the very end yields 0 rather than an
	 * out-of-range read.
	 */
	private static int getSequenceLength(byte[] buffer, long pos)
	{
		int length = 0;
		if (buffer.length > pos + 1 && (buffer[((int)(pos))] & 0xFF) == (int)0xC2)
		{
			// The switch compares Java's signed byte, so each negative case is the unsigned value
			// minus 256, for example -127 for 0x81. The default branch masks with 0xFF and accepts
			// any second byte from 0xA0 to 0xBF.
			switch (buffer[((int)(pos + 1))])
			{
				case -127:
				case -115:
				case -113:
				case -112:
				case -99:
					length = 2;
					break;

				default:
					if ((buffer[((int)(pos + 1))] & 0xFF) >= (int)0xA0 && (buffer[((int)(pos + 1))] & 0xFF) <= (int)0xBF)
					{
						length = 2;
					}
					break;
			}
		}
		else if (buffer.length > pos + 1 && (buffer[((int)(pos))] & 0xFF) == (int)0xC3)
		{
			if ((buffer[((int)(pos + 1))] & 0xFF) >= (int)0x80 && (buffer[((int)(pos + 1))] & 0xFF) <= (int)0xBF)
			{
				length = 2;
			}
		}
		else if (buffer.length > pos + 1 && (buffer[((int)(pos))] & 0xFF) == (int)0xC5)
		{
			switch (buffer[((int)(pos + 1))])
			{
				case -110:
				case -109:
				case -96:
				case -95:
				case -72:
				case -67:
				case -66:
					length = 2;
					break;

				default:
					break;
			}
		}
		else if (buffer.length > pos + 1 && (buffer[((int)(pos))] & 0xFF) == (int)0xC6)
		{
			switch (buffer[((int)(pos + 1))])
			{
				case -110:
					length = 2;
					break;

				default:
					break;
			}
		}
		else if (buffer.length > pos + 1 && (buffer[((int)(pos))] & 0xFF) == (int)0xCB)
		{
			switch (buffer[((int)(pos + 1))])
			{
				case -122:
				case -100:
					length = 2;
					break;

				default:
					break;
			}
		}
		else if (buffer.length > pos + 2 && (buffer[((int)(pos))] & 0xFF) == (int)0xE2)
		{
			// A three-byte match needs lead byte E2 with second byte 80 and a third byte from the
			// list, or one of the exact triples E2 82 AC and E2 84 A2.
			if ((buffer[((int)(pos + 1))] & 0xFF) == (int)0x80)
			{
				switch (buffer[((int)(pos + 2))])
				{
					case -109:
					case -108:
					case -104:
					case -103:
					case -102:
					case -100:
					case -99:
					case -98:
					case -96:
					case -95:
					case -94:
					case -90:
					case -80:
					case -71:
					case -70:
						length = 3;
						break;

					default:
						break;
				}
			}
			else if ((buffer[((int)(pos + 1))] & 0xFF) == (int)0x82 && (buffer[((int)(pos + 2))] & 0xFF) == (int)0xAC)
			{
				length = 3;
			}
			else if ((buffer[((int)(pos + 1))] & 0xFF) == (int)0x84 && (buffer[((int)(pos + 2))] & 0xFF) == (int)0xA2)
			{
				length = 3;
			}
		}

		return length;
	}
}
