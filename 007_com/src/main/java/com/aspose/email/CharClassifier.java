/*
 * Static helpers for classifying characters and bytes: bit-mask tests on a long flags word,
 * surrogate-pair arithmetic, ASCII case and digit helpers, wide-character checks that exclude
 * Hangul, a code-page-to-flag mapping, and lead/trail byte tests driven by a width table. The
 * methods hold no state and share only the static tables. Callers get a flags word, for example
 * from flagsOfChar, and pass it to the matchesMask tests.
 */
package com.aspose.email;

class CharClassifier
{

	/**
	 * Indexed by the low five bits of a char in leadingByteOf, so its 32 entries cover every
	 * possible index; the -1 entries come back as 255 because of the & 0xff mask.
	 */
	private static final byte[] emptyChars = new byte[]
	{
		(byte)-1, (byte)0x0A, (byte)0x0B, (byte)0x0C, (byte)0x0D, (byte)0x0E, (byte)0x0F, (byte)-1, // 0x00 - 0x07
		(byte)-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1,            // 0x08 - 0x0f
		(byte)0x00, (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06, (byte)0x07, // 0x10 - 0x17
		(byte)0x08, (byte)0x09, (byte)-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1, (byte)-1,            // 0x18 - 0x1f
	};

	/**
	 * Indexed by lead byte minus 0x80 in matchesWidth; each entry is ANDed with the trail byte,
	 * and a zero result rejects that byte pair.
	 */
	private static final byte[] charWidthTable = new byte[]
	{
		0, 102, 102, 102, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103,
		103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 103, 69, 93, 93, 93, 93, 93, 93, 93,
		93, 93, 77, 77, 77, 69, 69, 69, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93,
		93, 93, 93, 93, 93, 93, 85, 93, 93, 93, 93, 93, 93, 93, 93, 93, 93, 92, 92, 92, 92, 93, 93, 93, 93, 93, 93,
		93, 92, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
		127, 127, 127, 127, 111, 111, 110, 110, 110, 72, 64, 0
	};

	private static final char[] emptyChars2 = new char[]
	{
	};

	private static final long[] emptyLongs = new long[]
	{
	};

	/**
	 * Holds the number of set bits for each value 0x0 to 0xF, one entry per nibble value; for
	 * example, entry 0xB (binary 1011) holds 3.
	 */
	private static final byte[] bitCountTable = new byte[]
	{
		(byte)0, // 0x00
		(byte)1,
		(byte)1,
		(byte)2,
		(byte)1,
		(byte)2,
		(byte)2,
		(byte)3,
		(byte)1,
		(byte)2,
		(byte)2, // 0x0a
		(byte)3,
		(byte)2,
		(byte)3,
		(byte)3,
		(byte)4, // 0x0f
	};

	/**
	 * Each matchesMaskN method returns true when any bit of its mask is set in flags;
	 * matchesMask18 alone inverts this and returns true when none of the low 24 bits is set.
	 */
	public static boolean matchesMask1(long flags)
	{
		if ((flags & 8L) != 0L)
		{
			return true;
		}
		return false;
	}

	/**
	 * Assumes ch is '0' to '9'; any other char gives a value outside 0..9, for example 'A' gives
	 * 17.
	 */
	public static int digitValue(char ch)
	{
		return ch - '0';
	}

	/**
	 * Only the low five bits of ch select the entry, so U+0021 and U+0001 return the same value.
	 */
	public static int leadingByteOf(char ch)
	{
		return CharClassifier.emptyChars[ch & 0x1f] & 0xff;
	}

	public static boolean matchesMask2(long flags)
	{
		if ((flags & 2L) != 0L)
		{
			return true;
		}
		return false;
	}

	/**
	 * True for chars from U+3000 upward except those in the Hangul ranges of isHangul; for example
	 * U+4E00 is wide and U+AC00 is not.
	 */
	public static boolean isWideChar(char ch)
	{
		if (ch < '\u3000' || CharClassifier.isHangul(ch))
		{
			return false;
		}
		return true;
	}

	public static long flagsOfByte(byte b)
	{
		return CharClassifier.emptyLongs[b & 0xff];
	}

	/**
	 * Chars above U+00FF are classified by charFlag instead of the table.
	 */
	public static long flagsOfChar(char ch)
	{
		if (ch > '\u00FF')
		{
			return CharClassifier.charFlag(ch);
		}
		return CharClassifier.emptyLongs[(int)ch];
	}

	/**
	 * Maps a code page number to a single flag bit; 936, 949 and 950 share 0x40, and any code page
	 * not listed returns 0.
	 */
	public static byte codePageFlags(int codePage)
	{
		switch (codePage)
		{
			case 0x551: // 1361
				return (byte)0x01;
			case 0x2711: // 10001
				return (byte)0x02;
			case 0x2712: // 10002
				return (byte)0x04;
			case 0x2713: // 10003
				return (byte)0x08;
			case 0x2718: // 10008
				return (byte)0x10;
			case 0x3A4: // 932
				return (byte)0x20;
			case 0x3A8: // 936
				return (byte)0x40;
			case 0x3B5: // 949
				return (byte)0x40;
			case 0x3B6: // 950
				return (byte)0x40;
		}
		return (byte)0x00;
	}

	/**
	 * Returns 0 only for U+FDD0–U+FDEF, U+FFF0–U+FFF8 and U+FFFE–U+FFFF, and 1 for every other
	 * char; for example U+FFFA gives 1.
	 */
	public static long charFlag(char ch)
	{
		if (ch >= '\uFDD0' && (ch < '\uFFF9' || ch > '\uFFFD') && (ch < '\uFDF0' || ch > '\uFFEF'))
			return (long)0x00;
		else
			return (long)0x01;
	}

	/**
	 * Inclusive ranges: Hangul Compatibility Jamo U+3130–U+318F, Hangul syllables U+AC00–U+D7A3,
	 * and halfwidth Hangul U+FFA1–U+FFDC.
	 */
	private static boolean isHangul(char ch)
	{
		if ('\u3130' <= ch && ch <= '\u318F')
		{
			return true;
		}
		if ('\uAC00' <= ch && ch <= '\uD7A3')
		{
			return true;
		}
		if ('\uFFA1' <= ch && ch <= '\uFFDC')
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask3(long flags)
	{
		if ((flags & 0x80000010L) != 0L)
		{
			return true;
		}
		return false;
	}

	/**
	 * Subtracts 0x10000 and keeps the top ten bits, so it requires scalarValue ≥ 0x10000; for
	 * example U+1F600 gives 0xF600 >> 10 = 0x3D, which yields 0xD83D.
	 */
	public static char highSurrogateOf(int scalarValue)
	{
		return (char)(0xD800 + ((scalarValue - 0x10000) >> 10));
	}

	public static boolean matchesMask4(long flags)
	{
		if ((flags & 0xFFFC7BL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask5(long flags)
	{
		if ((flags & 0x00FF1AFBL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask6(long flags)
	{
		if ((flags & 0x384L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask7(long flags)
	{
		if ((flags & 0x104L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask8(long flags)
	{
		if ((flags & 0x304L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask9(long flags)
	{
		if ((flags & 0x18L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask10(long flags)
	{
		if ((flags & 0x84L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask11(long flags)
	{
		if ((flags & 0xFF1C7BL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask12(long flags)
	{
		if ((flags & 0xFF1BFFL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask13(long flags)
	{
		if ((flags & 0x00FF1AFBL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask14(long flags)
	{
		if ((flags & 0xFF1CBBL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask15(long flags)
	{
		if ((flags & 0x40000000L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask16(long flags)
	{
		if ((flags & 0xFFFCFBL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask17(long flags)
	{
		if ((flags & 0xFFF3BBL) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask18(long flags)
	{
		if ((flags & 0x00FFFFFFL) == 0L)
		{
			return true;
		}
		return false;
	}

	/**
	 * Tests only the high-surrogate range U+D800–U+DBFF, so low surrogates return false.
	 */
	public static boolean isHighSurrogate(char ch)
	{
		if (ch >= '\uD800' && ch < '\uDC00')
		{
			return true;
		}
		return false;
	}

	/**
	 * A zero trail byte never forms a pair; otherwise the pair is accepted only when matchesWidth
	 * finds a shared bit.
	 */
	public static boolean hasTrailByte(byte leadByte, byte trailByte)
	{
		if ((trailByte & 0xff) == (byte)0)
		{
			return false;
		}
		if (!CharClassifier.matchesWidth(leadByte, trailByte))
		{
			return false;
		}
		return true;
	}

	/**
	 * Lead bytes below 0x80 always fail. For example, lead 0x81 uses entry 1 (102 = 0x66), and
	 * trail 0x40 gives 0x66 & 0x40 = 0x40, which is nonzero, so the pair passes.
	 */
	private static boolean matchesWidth(byte highByte, byte lowByte)
	{
		if ((highByte & 0xff) >= 0x80)
		{
			if ((byte)((CharClassifier.charWidthTable[(highByte & 0xff) - 0x80] & 0xff) & (lowByte & 0xff)) == 0)
			{
				return false;
			}
			return true;
		}
		return false;
	}

	public static boolean isAsciiUpper(char ch)
	{
		if (ch >= 'A' && ch <= 'Z')
		{
			return true;
		}
		return false;
	}

	public static int lookupChar(int codePoint)
	{
		return CharClassifier.emptyChars2[codePoint - 0x80];
	}

	/**
	 * Keeps the low ten bits of the scalar value; for U+1F600 that is 0x200, which gives 0xDE00.
	 */
	public static char lowSurrogateOf(int scalarValue)
	{
		return (char)(0xDC00 + (scalarValue & 0x000003FF));
	}

	public static boolean matchesMask19(long flags)
	{
		if ((flags & 0x800L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask20(long flags)
	{
		if ((flags & 0x10L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask21(long flags)
	{
		if ((flags & 0x0E000L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask22(long flags)
	{
		if ((flags & 0x20000000L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask23(long flags)
	{
		if ((flags & 0x03BC540L) != 0L)
		{
			return true;
		}
		return false;
	}

	public static boolean matchesMask24(long flags)
	{
		if ((flags & 0x00C432BBL) != 0L)
		{
			return true;
		}
		return false;
	}

	/**
	 * Adds 32 (the gap from 'A' to 'a') only to ASCII uppercase letters; all other chars,
	 * including non-ASCII capitals, pass through unchanged.
	 */
	public static char toLowerAscii(char ch)
	{
		if (!CharClassifier.isAsciiUpper(ch))
		{
			return ch;
		}
		return (char)((ch + 'a') - 'A');
	}

	/**
	 * Both chars must be at or above U+3000 and neither may be Hangul; one failing char is enough
	 * to make the result false.
	 */
	public static boolean areBothWideNonHangul(char ch1, char ch2)
	{
		if (ch1 < '\u3000' || ch2 < '\u3000')
		{
			return false;
		}
		if (CharClassifier.isHangul(ch1) || CharClassifier.isHangul(ch2))
		{
			return false;
		}
		return true;
	}

	public static boolean matchesMask25(long flags)
	{
		if ((flags & 4L) != 0L)
		{
			return true;
		}
		return false;
	}

	/**
	 * Applies the same bit-4 test as matchesMask25 to the flags that flagsOfChar returns for ch.
	 */
	public static boolean charHasBit4(char ch)
	{
		if ((CharClassifier.flagsOfChar(ch) & 4L) != 0L)
		{
			return true;
		}
		return false;
	}
}
