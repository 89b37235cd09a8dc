/*
 * Static character and byte classification helpers: bit tests on long flag words, per-character
 * flag lookup, UTF-16 surrogate arithmetic, Hangul and wide-character range checks, ASCII
 * lowercasing and code-page flag mapping. charFlags supplies the flag word that hasCharFlag4
 * tests, and CharSegment relies on that for trimming. Most of the other helpers take a flag word
 * from the caller and AND it with a fixed mask.
 */
package com.aspose.email;

final class CharTables {
    /**
     * Read by lookupClass, which uses the low five bits of a character as the index.
     */
    private static final byte[] nibbleTable = new byte[] {
            -1, 10, 11, 12, 13, 14, 15, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -1, -1, -1, -1, -1 };

    /**
     * Indexed by a lead byte minus 0x80 in isLeadByteCompatible; each entry is ANDed with the
     * trail-byte value, which acts as a mask.
     */
    private static final byte[] classTable = new byte[] {
            (byte)0x00, (byte)0x66, (byte)0x66, (byte)0x66, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x45, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x4d, (byte)0x4d, (byte)0x4d, (byte)0x45, (byte)0x45, (byte)0x45,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x55, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5c, (byte)0x5c, (byte)0x5c, (byte)0x5c, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5c, (byte)0x7f,
            (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f,
            (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f,
            (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x6f,
            (byte)0x6f, (byte)0x6e, (byte)0x6e, (byte)0x6e, (byte)0x48, (byte)0x40, (byte)0x00
    };

    private static final char[] highTable = new char[] 
    {

    };

    private static final long[] flagTable = new long[] 
    {

    };

    static
    {
        // Bit counts of the values 0..15; the array is not used further.
        byte[] nibbleBitCounts = new byte[]
        {
            (byte)0x00, (byte)0x01, (byte)0x01, (byte)0x02, (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03,
            (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03, (byte)0x02, (byte)0x03, (byte)0x03, (byte)0x04
        };
    }

    public static boolean hasBit3(long flags) {
        if ((flags & (long)0x08) != 0)
         return true;
        return false;
    }

    /**
     * There is no range check: '7' gives 7, while a non-digit such as 'a' gives 49.
     */
    public static int digitValue(char c) {
        return (c - '0');
    }

    /**
     * Only the low five bits select the entry, so 'A' (0x41) and 'a' (0x61) both read index 1.
     * Masking with 0xFF turns a -1 entry into 255.
     */
    public static int lookupClass(char c) {
        return (nibbleTable[(c) & 0x1f]) & 0xFF;
    }

    public static boolean hasBit2(long flags) {
        if ((flags & (long)0x02) != 0)
         return true;
        return false;
    }

    /**
     * Every character from 0x3000 upward counts unless it lies in one of isHangul's three ranges;
     * for example, 0x4E00 is wide and 0xAC00 is not.
     */
    public static boolean isWideChar(char ch) {
        if (ch >= 0x3000 && !isHangul(ch))
         return true;
        return false;
    }

    /**
     * Masking with 0xFF maps negative bytes to indexes 128 to 255, so byte -1 reads entry 255.
     */
    public static long tableValue(byte index) {
        return flagTable[(index) & 0xFF];
    }

    /**
     * Above 0xFF no table is read. The result is 1, except 0 for 0xFDD0 to 0xFDEF, 0xFFF0 to
     * 0xFFF8 and 0xFFFE to 0xFFFF. Because 1 never has bit 0x04, hasCharFlag4 can be true only for
     * characters up to 0xFF.
     */
    public static long charFlags(char ch) {
        if (ch > (char)'ÿ') {
            return (ch < (char)0xFDD0 || ((char)0xFFF9 <= ch && ch <= (char)0xFFFD) || ((char)0xFDF0 <= ch && ch <= (char)0xFFEF)) ? 1 : 0;
        }
        return flagTable[ch];
    }

    /**
     * Each listed value maps to a single bit and every other value maps to 0; 936, 949 and 950
     * share 64. For example, 1361 gives 1, 10008 gives 16, and 1252 fails both outer tests and
     * reaches the final return 0.
     */
    public static byte codePageFlags(int cp) {
        if (cp >= 1361) {
            if (cp == 1361) {
                return 1;
            }
            if (cp == 10001) {
                return 2;
            }
            if (cp == 10002) {
                return 4;
            }
            if (cp == 10003) {
                return 8;
            }
            return (byte)((cp == 10008) ? 16 : 0);
        }
        if (cp <= 950) {
            if (cp == 950 || cp == 949 || cp == 936) {
                return 64;
            }
            return (byte)((cp == 932) ? 32 : 0);
        }
        return 0;
    }

    private static boolean isHangul(char c) {
        if ((char)0x3130 <= c && c <= (char)0x318F) {
            return true;
        }
        if ((char)0xAC00 <= c && c <= (char)0xD7A3) {
            return true;
        }
        if ((char)0xFFA1 <= c && c <= (char)0xFFDC) {
            return true;
        }

        return false;
    }

    /**
     * The L suffix keeps the mask positive; as an int literal, 0x80000010 would sign-extend and
     * also test bits 32 to 63.
     */
    public static boolean hasMask80000010(long flags) {
        if ((flags & 0x80000010L) != 0)
         return true;
        return false;
    }

    /**
     * Expects a code point of at least 0x10000: for 0x1F600, (0x1F600 - 0x10000) >> 10 is 0x3D,
     * which gives 0xD83D.
     */
    public static char highSurrogate(int code) {
        return (char)(0xd800 + ((code - 0x10000) >> 10));
    }

    public static boolean hasMaskFffc7b(long flags) {
        if ((flags & (long)0xFFFC7B) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskFf1afb(long flags) {
        if ((flags & (long)0xFF1AFB) != 0)
         return true;
        return false;
    }

    public static boolean hasMask384(long flags) {
        if ((flags & (long)0x384) != 0)
         return true;
        return false;
    }

    public static boolean hasMask104(long flags) {
        if ((flags & (long)0x104) != 0)
         return true;
        return false;
    }

    public static boolean hasMask304(long flags) {
        if ((flags & (long)0x304) != 0)
         return true;
        return false;
    }

    public static boolean hasMask18(long flags) {
        if ((flags & (long)0x18) != 0)
         return true;
        return false;
    }

    public static boolean hasMask84(long flags) {
        if ((flags & (long)0x84) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskFf1c7b(long flags) {
        if ((flags & (long)0xFF1C7B) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskFf1bff(long flags) {
        if ((flags & (long)0xFF1BFF) != 0)
         return true;
        return false;
    }

    /**
     * Uses the same mask and the same test as hasMaskFf1afb.
     */
    public static boolean matchesMaskFf1afb(long flags) {
        if ((flags & (long)0xFF1AFB) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskFf1cbb(long flags) {
        if ((flags & (long)0xFF1CBB) != 0)
         return true;
        return false;
    }

    public static boolean hasBit30(long flags) {
        if ((flags & (long)0x40000000) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskFffcfb(long flags) {
        if ((flags & (long)0xFFFCFB) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskFff3bb(long flags) {
        if ((flags & (long)0xFFF3BB) != 0)
         return true;
        return false;
    }

    /**
     * True when bits 0 to 23 are all clear; bits above 23 are ignored.
     */
    public static boolean isLow24Zero(long flags) {
        if ((flags & 0xFFFFFF) == 0)
         return true;
        return false;
    }

    /**
     * Matches only 0xD800 to 0xDBFF; low surrogates from 0xDC00 upward fail.
     */
    public static boolean isHighSurrogate(char ch) {
        return (ch >= 0xD800) && (ch < 0xDC00);
    }

    /**
     * False when the trail-byte value is zero or the unsigned lead byte is below 0x80. The &&
     * order means the table is read only for lead bytes of 0x80 or more, so the index is never
     * negative.
     */
    public static boolean isLeadByteCompatible(byte pleadByte, byte cbTrailByte) {
        return (cbTrailByte & 0xFF) != 0 &&
            (pleadByte & 0xFF) >= 0x80 &&
            (classTable[(pleadByte & 0xFF) - 0x80] & (cbTrailByte & 0xFF)) != 0;
    }

    /**
     * Expects b of 128 or more, since the table index is b minus 128.
     */
    public static int charFromHighByte(int b) {
        return CharTables.highTable[b - 128];
    }

    /**
     * Keeps the low ten bits: for 0x1F600, 0x1F600 & 0x3FF is 0x200, which gives 0xDE00, the
     * partner of highSurrogate's 0xD83D.
     */
    public static char lowSurrogate(int code) {
        return (char)(0xdc00 + (code & 0x3FF));
    }

    public static boolean hasBit800(long flags) {
        if ((flags & (long)0x800) != 0)
         return true;
        return false;
    }

    public static boolean hasBit10(long flags) {
        if ((flags & (long)0x10) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskE000(long flags) {
        if ((flags & (long)0xE000) != 0)
         return true;
        return false;
    }

    public static boolean hasBit20000000(long flags) {
        if ((flags & (long)0x20000000) != 0)
         return true;
        return false;
    }

    public static boolean hasMask3bc540(long flags) {
        if ((flags & (long)0x3BC540) != 0)
         return true;
        return false;
    }

    public static boolean hasMaskC432bb(long flags) {
        if ((flags & (long)0xC432BB) != 0)
         return true;
        return false;
    }

    /**
     * Only 'A' to 'Z' change, by adding 0x20; every other character, including non-ASCII capitals,
     * comes back unchanged.
     */
    public static char toLowerAscii(char ch) {
        return ((ch < 'A') || (ch > 'Z')) ? ch : (char)(ch + 0x20);
    }

    /**
     * True exactly when isWideChar would be true for both characters.
     */
    public static boolean bothWideNonHangul(char c, char d) {
        return ((c >= (char)0x3000) && (d >= (char)0x3000)) && !isHangul(c) && !isHangul(d);
    }

    public static boolean hasBit4(long flags) {
        if ((flags & (long)0x04) != 0)
         return true;
        return false;
    }

    /**
     * Tests bit 0x04 of charFlags(c), which is the check CharSegment.trimWhitespace applies at
     * both ends.
     */
    public static boolean hasCharFlag4(char c) {
        if ((charFlags(c) & (long)0x04) != 0)
         return true;
        return false;
    }

}
