package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Detects file encoding types.
 */
class EncodingDetector
{
	/**
	 * Deteсt encoding from source buffer.
	 *
	 * @param sourceBuffer Source buffer.
	 * @return Correct encoding.
	 */
	public static EncodingHelper detectEncoding(byte[] sourceBuffer)
	{
		return detectEncodingWithBomFlag(sourceBuffer, new boolean[]{false});
	}

	/**
	 * Deteсt encoding from source buffer.
	 *
	 * @param sourceBuffer Source buffer.
	 * @param useBom       Ref is BOM detected
	 * @return Correct encoding.
	 */
	private static EncodingHelper detectEncodingWithBomFlag(byte[] sourceBuffer, boolean useBom[])
	{
		if (sourceBuffer == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}));
		}

		EncodingHelper encoding = null;

		if ((encoding = detectByteOrderMark(sourceBuffer)) != null)
		{
			useBom[0] = true;
			return encoding;
		}

		encoding = detectTextEncoding(sourceBuffer);
		useBom[0] = false;
		return encoding;
	}

	/**
	 * Deteсt BOM.
	 *
	 * @param buffer Source buffer.
	 * @return Correct encoding.
	 */
	private static EncodingHelper detectByteOrderMark(byte[] buffer)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}),
					XorStringDecoder.decode(new byte[]{}));
		}

		if (buffer.length < 2)
			return null;
		if ((buffer[0] & 0xFF) == 0xFF && (buffer[1] & 0xFF) == 0xFE &&
				(buffer.length < 4 || (buffer[2] & 0xFF) != 0 || (buffer[3] & 0xFF) != 0))
			return EncodingHelper.getUnicode();
		if ((buffer[0] & 0xFF) == 0xFE && (buffer[1] & 0xFF) == 0xFF)
			return EncodingHelper.getBigEndianUnicode();
		if (buffer.length < 3)
			return null;
		if ((buffer[0] & 0xFF) == 0xEF && (buffer[1] & 0xFF) == 0xBB && (buffer[2] & 0xFF) == 0xBF)
			return EncodingHelper.getUTF8();
		if ((buffer[0] & 0xFF) == 0x2B && (buffer[1] & 0xFF) == 0x2F && (buffer[2] & 0xFF) == 0x76)
		{
			return EncodingHelper.getUTF7();
		}
		if (buffer.length < 4)
			return null;
		if ((buffer[0] & 0xFF) == 0xFF && (buffer[1] & 0xFF) == 0xFE && (buffer[2] & 0xFF) == 0 && (buffer[3] & 0xFF) == 0)
		{
			return EncodingHelper.getUTF32();
		}
		if ((buffer[0] & 0xFF) == 0 && (buffer[1] & 0xFF) == 0 && (buffer[2] & 0xFF) == 0xFE && (buffer[3] & 0xFF) == 0xFF)
		{
			return EncodingUtils.getEncodingById(12001); // Unicode 32 BE
		}

		return null;
	}

	/**
	 * Deteсt correct encoding.
	 *
	 * @param buffer Source buffer.
	 * @return Correct encoding.
	 */
	private static EncodingHelper detectTextEncoding(byte[] buffer)
	{
		long oddBinaryNullsCount = 0;
		long evenBinaryNullsCount = 0;
		long length = 65536;
		long charByteCount = 0;
		long totalByteCount = 0;
		long multiByteCount = 0;
		int additionalBytes = 0;

		length = IntMath.min(length, buffer.length);
		for (int i = 0; i < length; i++)
		{
			if ((buffer[i] & 0xFF) == 0x0)
			{
				if (i % 2 == 0)
					evenBinaryNullsCount++;
				else
					oddBinaryNullsCount++;
			}

			if (isTextByte(buffer[i]))
				charByteCount++;

			if (additionalBytes == 0)
			{
				int addBytes = getMultiByteCharLength(buffer, i);
				if (addBytes > 0)
				{
					multiByteCount++;
					totalByteCount += addBytes;
					additionalBytes += addBytes;
					additionalBytes--;
				}
			}
			else
				additionalBytes--;
		}

		// Detect unicode.
		if ((double) evenBinaryNullsCount * 2 / length < 0.2 && (double) oddBinaryNullsCount * 2 / length > 0.6)
			return EncodingHelper.getUnicode();

		if ((double) oddBinaryNullsCount * 2 / length < 0.2 && (double) evenBinaryNullsCount * 2 / length > 0.6)
			return EncodingHelper.getBigEndianUnicode();

        //Detect UTF-8 if the first 65536 bytes match the text pattern, contain multibyte chars and are mostly text.
        String text = EncodingHelper.getDefault().getString(buffer, 0, (int) length);
        String pattern =
            XorStringDecoder.decode(new byte[]{})
                + XorStringDecoder.decode(new byte[]{})
                + XorStringDecoder.decode(new byte[]{})
                + XorStringDecoder.decode(new byte[]{})
                + XorStringDecoder.decode(new byte[]{})
                + XorStringDecoder.decode(new byte[]{})
                + XorStringDecoder.decode(new byte[]{})
                + XorStringDecoder.decode(new byte[]{});
        Formatter f = new Formatter(pattern);
		boolean res = f.isMatch(text);

		if (res && ((double)multiByteCount * 500000 / length >= 1) && ((length - totalByteCount) == 0 ||
				(double) charByteCount / (length - totalByteCount) >= 0.8))
		{
			return EncodingHelper.getUTF8();
		}
		else
			return null;
	}

	/**
	 * Checks whether a byte is a printable ASCII character, tab, CR or LF.
	 *
	 * @param b Byte.
	 * @return True or false.
	 */
	private static boolean isTextByte(byte b)
	{
		if ((b & 0xFF) == 0xA || (b & 0xFF) == 0xD || (b & 0xFF) == 0x9 // SPACE
				|| ((b & 0xFF) >= 0x20 && (b & 0xFF) <= 0x2F) || ((b & 0xFF) >= 0x30 && (b & 0xFF) <= 0x39) // NUMBER
				|| ((b & 0xFF) >= 0x3A && (b & 0xFF) <= 0x40) || ((b & 0xFF) >= 0x41 && (b & 0xFF) <= 0x5A) // UPPER
				|| ((b & 0xFF) >= 0x5B && (b & 0xFF) <= 0x60) // SYMBOLS_LEFT
				|| ((b & 0xFF) >= 0x61 && (b & 0xFF) <= 0x7A) // LOWER
				|| ((b & 0xFF) >= 0x7B && (b & 0xFF) <= 0x7E))
		{
			return true;
		}

		return false;
	}

	/**
	 * Get the length of a multibyte character.
	 *
	 * @param b     Byte.
	 * @param index Current position.
	 * @return The length.
	 */
	private static int getMultiByteCharLength(byte[] b, long index)
	{
		// General punctuation block
		// en dash 0xE2, 0x80, 0x93
		// em dash 0xE2, 0x80, 0x94
		// left single quotation mark 0xE2, 0x80, 0x98
		// right single quotation mark 0xE2, 0x80, 0x99
		// single low-9 quotation mark 0xE2, 0x80, 0x9A
		// left double quotation mark 0xE2, 0x80, 0x9C
		// right double quotation mark 0xE2, 0x80, 0x9D
		// double low-9 quotation mark 0xE2, 0x80, 0x9E
		// horizontal ellipsis 0xE2, 0x80, 0xA6
		// per mille sign \u2030 0xE2 0x80 0xB0
		// single left-pointing angle quotation mark (‹) \u2039 0xE2 0x80 0xB9
		// single right-pointing angle quotation mark (›) \u203A 0xE2 0x80 0xBA
		// non width-breaking space \u00A0 0xC2 0xA0
		// i-with-dots-over—(ï) \u00EF 0xC3 0xAF
		// € U+20AC \u20ac e2 82 ac
		// small letter a with diaeresis
		// small letter a with circle
		// 0xC2 0x9D
		// 0xC2 0x90
		// Œ (U+0152)
		// œ (U+0153)

		int sizeOfCharacter = 0;
		if (b.length > index + 1 && (b[(int) index] & 0xFF) == 0xC2)
		{
			switch (b[(int) (index + 1)])
			{
				case -0x7F:
				case -0x73:
				case -0x71:
				case -0x70:
				case -0x63:
					sizeOfCharacter = 2;
					break;
				default:
					if ((b[(int) (index + 1)] & 0xFF) >= 0xA0 && (b[(int) (index + 1)] & 0xFF) <= 0xBF)
					{
						sizeOfCharacter = 2;
					}

					break;
			}
		}
		else if (b.length > index + 1 && (b[(int) index] & 0xFF) == 0xC3)
		{
			if ((b[(int) (index + 1)] & 0xFF) >= 0x80 && (b[(int) (index + 1)] & 0xFF) <= 0xBF)
				sizeOfCharacter = 2;
		}
		else if (b.length > index + 1 && (b[(int) index] & 0xFF) == 0xC5)
		{
			switch (b[(int) (index + 1)])
			{
				case -0x6E:
				case -0x6D:
				case -0x60:
				case -0x5F:
				case -0x48:
				case -0x43:
				case -0x42:
					sizeOfCharacter = 2;
					break;
			}
		}
		else if (b.length > index + 1 && (b[(int) index] & 0xFF) == 0xC6)
		{
			switch (b[(int) (index + 1)])
			{
				case -0x6E:
					sizeOfCharacter = 2;
					break;
			}
		}
		else if (b.length > index + 1 && (b[(int) index] & 0xFF) == 0xCB)
		{
			switch (b[(int) (index + 1)])
			{
				case -0x7A:
				case -0x64:
					sizeOfCharacter = 2;
					break;
			}
		}
		else if (b.length > index + 2 && (b[(int) index] & 0xFF) == 0xE2)
		{
			if ((b[(int) (index + 1)] & 0xFF) == 0x80)
			{
				switch (b[(int) (index + 2)])
				{
					case -0x6D:
					case -0x6C:
					case -0x68:
					case -0x67:
					case -0x66:
					case -0x64:
					case -0x63:
					case -0x62:
					case -0x60:
					case -0x5F:
					case -0x5E:
					case -0x5A:
					case -0x50:
					case -0x47:
					case -0x46:
						sizeOfCharacter = 3;
						break;
				}
			}
			else if ((b[(int) (index + 1)] & 0xFF) == 0x82
					&& (b[(int) (index + 2)] & 0xFF) == 0xAC)
			{
				sizeOfCharacter = 3;
			}
			else if ((b[(int) (index + 1)] & 0xFF) == 0x84
					&& (b[(int) (index + 2)] & 0xFF) == 0xA2)
			{
				sizeOfCharacter = 3;
			}
		}

		return sizeOfCharacter;
	}
}
