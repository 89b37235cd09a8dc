package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector {
	/** 
	 Detects encoding.
	 @param bytes Input binary data that mostly contain text.
	 @return The detected encoding, or null if it cannot be detected.
	*/
	public static TextEncoding detectEncoding(byte[] bytes) {
		boolean tempOut_isPreamble = false;
		return detectEncodingWithFlag(bytes, new boolean[] { tempOut_isPreamble });
	}

	/** 
	 Detects encoding.
	 @param bytes Input binary data that mostly contain text.
	 @param isPreamble Returns <c>true</c> if encoding has been detected by Preamble signature (BOM).
	 @return The detected encoding, or null if it cannot be detected.
	*/
	private static TextEncoding detectEncodingWithFlag(byte[] bytes,
			boolean[] isPreamble) {
		if (bytes == null) {
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
		}
		TextEncoding encoding = null;
		encoding = detectByPreamble(bytes);
		if (encoding != null) {
			isPreamble[0] = true;
			return encoding;
		}
		encoding = detectByContent(bytes);
		isPreamble[0] = false;
		return encoding;
	}

	/** 
	 Detects encoding by Preamble (BOM).
	 @param bytes The bytes.
	 @return The detected encoding, or null if no known BOM is present.
	*/
	private static TextEncoding detectByPreamble(byte[] bytes) {
		if (bytes == null) {
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
		}
		if (bytes.length < 2) {
			return null;
		}
		if ((int) (bytes[0] & 0xFF) == 0xff && (int) (bytes[1] & 0xFF) == 0xfe) {
			// it could be UTF32LE - try to distinguish this
			if (bytes.length >= 4
					&& ((int) (bytes[2] & 0xFF) == 0x00 && (int) (bytes[3] & 0xFF) == 0x00)) {
				// looks like UTF32LE
			} else {
				return TextEncoding.unicodeLe();
			}
		}
		if ((int) (bytes[0] & 0xFF) == 0xfe && (int) (bytes[1] & 0xFF) == 0xff) {
			return TextEncoding.unicodeBe();
		}

		if (bytes.length < 3) {
			return null;
		}

		// EF BB BF UTF-8
		if ((int) (bytes[0] & 0xFF) == 0xef && (int) (bytes[1] & 0xFF) == 0xbb
				&& (int) (bytes[2] & 0xFF) == 0xbf) {
			return TextEncoding.utf8();
		}

		// 2B 2F 76 UTF-7
		if ((int) (bytes[0] & 0xFF) == 0x2b && (int) (bytes[1] & 0xFF) == 0x2f
				&& (int) (bytes[2] & 0xFF) == 0x76) {
			return TextEncoding.utf7();
		}

		if (bytes.length < 4) {
			return null;
		}

		// FF FE 00 00 UTF-32, little-endian BOM
		if ((int) (bytes[0] & 0xFF) == 0xff && (int) (bytes[1] & 0xFF) == 0xfe
				&& (int) (bytes[2] & 0xFF) == 0x00 && (int) (bytes[3] & 0xFF) == 0x00) {
			return TextEncoding.utf32Le();
		}

		// 00 00 FE FF UTF-32, big-endian
		if ((int) (bytes[0] & 0xFF) == 0x00 && (int) (bytes[1] & 0xFF) == 0x00
				&& (int) (bytes[2] & 0xFF) == 0xfe && (int) (bytes[3] & 0xFF) == 0xff) {
			return EncodingHelper.encodingForCodePage(12001);
		}

		return null;
	}

	/** 
	 Detects encoding by content analysis
	 @param bytes bytes for detection
	 @return The detected encoding, or null if it cannot be detected.
	*/
	private static TextEncoding detectByContent(byte[] bytes) {
		long evenNulls = 0;
		long oddNulls = 0;

		long extraBytes = 0;
		long extraBytesScale = 0;
		long textBytes = 0;

		int skipBytesCount = 0;
		// check only first 64K bytes max
		long limit = IntRange.min(64 * 1024L, bytes.length);
		for (long i = 0; i < limit; i++) {
			if ((int) (bytes[(int) i] & 0xFF) == 0x00) {
				if (i % 2 == 0)
					evenNulls++;
				else
					oddNulls++;
			}

			if (isTextByte(bytes[(int) i]))
				textBytes++;

			// check if it looks like UTF-8
			if (skipBytesCount == 0) {
				int charBytesCount = getSpecialCharLength(bytes, i);
				if (charBytesCount > 0) {
					extraBytes++;
					extraBytesScale += charBytesCount;
					skipBytesCount = charBytesCount - 1;
				}
			} else
				skipBytesCount--;
		}

		if ((evenNulls * 2d / limit < 0.2) && (oddNulls * 2d / limit > 0.6)) // check if even bytes are zero most of the time - it is
																		// unicode le
			return TextEncoding.unicodeLe();

		if ((oddNulls * 2d / limit < 0.2) && (evenNulls * 2d / limit > 0.6)) // seems to be unicode be
			return TextEncoding.unicodeBe();

		// now the most difficult part - detect if it is UTF8
		String restoredString = TextEncoding.byteEncoding().decode(
				bytes, 0, (int) limit);

		String patternText = XorStringDecoder.decode(new byte[] {}) + XorStringDecoder.decode(new byte[] {})
				+ XorStringDecoder.decode(new byte[] {}) + XorStringDecoder.decode(new byte[] {})
				+ XorStringDecoder.decode(new byte[] {}) + XorStringDecoder.decode(new byte[] {})
				+ XorStringDecoder.decode(new byte[] {}) + XorStringDecoder.decode(new byte[] {});

		CharsetConverter converter = new CharsetConverter(patternText);

		if (converter.matches(restoredString)) {
			double scale = extraBytes * 500000d / limit;
			if (!(scale >= 1)) // suspicious file
				return null;

			if ((limit - extraBytesScale != 0)
					&& (textBytes * 1d / (limit - extraBytesScale)) < 0.8)
				return null;

			return TextEncoding.utf8();
		}

		return null; // cannot auto-detect charset encoding
	}

	/** 
	 Checks if 'b' is a printable ASCII char or a tab, CR or LF.
	 @param b The byte to check.
	 @return true if the byte is treated as text.
	*/
	private static boolean isTextByte(byte b) {
		if ((int) (b & 0xFF) == '\n' || (int) (b & 0xFF) == '\r'
				|| (int) (b & 0xFF) == '\t')
			return true;
		if (((int) (b & 0xFF) >= ' ' && (int) (b & 0xFF) <= '/')
				|| ((int) (b & 0xFF) >= '0' && (int) (b & 0xFF) <= '9'))
			return true;
		if (((int) (b & 0xFF) >= ':' && (int) (b & 0xFF) <= '@')
				|| ((int) (b & 0xFF) >= 'A' && (int) (b & 0xFF) <= 'Z'))
			return true;
		if (((int) (b & 0xFF) >= '[' && (int) (b & 0xFF) <= '`')
				|| ((int) (b & 0xFF) >= 'a' && (int) (b & 0xFF) <= 'z'))
			return true;
		if (((int) (b & 0xFF) >= '{' && (int) (b & 0xFF) <= '~'))
			return true;

		return false;
	}

	/** 
	 Returns the length of the byte sequence containing UTF-8 char starting at passed position.
	 @param buf The buffer to check.
	 @param i The start position in buffer.
	 @return The sequence length, or 0 if no known sequence starts there.
	*/
	private static int getSpecialCharLength(byte[] buf, long i) {
		int count = 0;

		if (buf.length > i + 1 && (int) (buf[(int) i] & 0xFF) == 0xC2) {
			switch (buf[(int) i + 1] & 0xFF) {
			case 0x81:
			case 0x8D:
			case 0x8F:
			case 0x90:
			case 0x9D:
				count = 2;
				break;
			default:
				// check if range [0xC2 A0, 0xC2 BF]
				if ((int) (buf[(int) i + 1] & 0xFF) >= 0xA0
						&& (int) (buf[(int) i + 1] & 0xFF) <= 0xBF)
					count = 2;
				break;
			}
		} else if (buf.length > i + 1 && (int) (buf[(int) i] & 0xFF) == 0xC3) {
			// check if range [0xC3 80, 0xC3 BF] valid utf-8 encoded char
			if ((int) (buf[(int) i + 1] & 0xFF) >= 0x80
					&& (int) (buf[(int) i + 1] & 0xFF) <= 0xBF)
				count = 2;
		} else if (buf.length > i + 1 && (int) (buf[(int) i] & 0xFF) == 0xC5) {
			switch (buf[(int) i + 1] & 0xFF) {
			case 0x92:
			case 0x93:
			case 0xA0: // 0xC5 0xA0  LATIN CAPITAL LETTER S WITH CARON
			case 0xA1: // 0xC5 0xA1  LATIN SMALL LETTER S WITH CARON
			case 0xB8: // 0xC5 0xB8  Latin Capital Letter Y with Dieresis
			case 0xBD: // 0xC5 0xBD  LATIN CAPITAL LETTER Z WITH CARON
			case 0xBE: // 0xC5 0xBE  LATIN SMALL LETTER Z WITH CARON
				count = 2;
				break;
			}
		} else if (buf.length > i + 1 && (int) (buf[(int) i] & 0xFF) == 0xC6) {
			switch (buf[(int) i + 1] & 0xFF) {
			case 0x92:
				count = 2;
				break;
			}
		} else if (buf.length > i + 1 && (int) (buf[(int) i] & 0xFF) == 0xCB) {
			switch (buf[(int) i + 1] & 0xFF) {
			case 0x86:
			case 0x9C:
				count = 2;
				break;
			}
		} else if (buf.length > i + 2 && (int) (buf[(int) i] & 0xFF) == 0xE2) {
			// check next 2 bytes
			if ((int) (buf[(int) i + 1] & 0xFF) == 0x80) {
				switch (buf[(int) i + 2] & 0xFF) {
				case 0x93:
				case 0x94:
				case 0x98: // E2 80 98 Left single quotes
				case 0x99: // E2 80 99 RIGHT SINGLE QUOTATION MARK
				case 0x9A: // E2 80 9A SINGLE LOW-9 QUOTATION MARK
				case 0x9C: // E2 80 9C LEFT DOUBLE QUOTATION MARK
				case 0x9D: // E2 80 9D RIGHT DOUBLE QUOTATION MARK
				case 0x9E: // E2 80 9E DOUBLE LOW-9 QUOTATION MARK
				case 0xA0:
				case 0xA1:
				case 0xA2:
				case 0xA6:
				case 0xB0:
				case 0xB9:
				case 0xBA:
					count = 3;
					break;
				}
			} else if ((int) (buf[(int) i + 1] & 0xFF) == 0x82 && (int) (buf[(int) i + 2] & 0xFF) == 0xAC) {
				count = 3;
			} else if ((int) (buf[(int) i + 1] & 0xFF) == 0x84 && (int) (buf[(int) i + 2] & 0xFF) == 0xA2) {
				count = 3;
			}
		}

		return count;
	}
}
