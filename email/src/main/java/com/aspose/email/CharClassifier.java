/*
 * Static character and flag helpers for text scanning: decimal and hex digit values, ASCII case,
 * surrogate pairs, and chars at or above U+3000 that are not Hangul. Flag words come from
 * flagTable through byteFlags and charFlags, or from charClassFlag for chars above 255. The isFlag
 * and isFlagGroup methods each test a long against one fixed mask. codePageWidth turns a code page
 * identifier into a one-bit byte, and hasTableFlag tests a byte of that kind against the
 * charWidthTable entry of a byte at or above 0x80.
 */
package com.aspose.email;

class CharClassifier
{
    // Hex digit values indexed by the low five bits of the character; 0xFF marks a non-digit.
    private static final byte[] lowNibbleTable = new byte[] {
        (byte)0xFF, (byte)0x0A, (byte)0x0B, (byte)0x0C, (byte)0x0D, (byte)0x0E, (byte)0x0F, (byte)0xFF,
        (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF,
        (byte)0x00, (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06, (byte)0x07,
        (byte)0x08, (byte)0x09, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF
    };
    
    // Code page flag masks for bytes 0x80..0xFF.
    private static final byte[] charWidthTable = new byte[] {
        (byte)0x00, (byte)0x66, (byte)0x66, (byte)0x66, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
        (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
        (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
        (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
        (byte)0x45, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
        (byte)0x5D, (byte)0x5D, (byte)0x4D, (byte)0x4D, (byte)0x4D, (byte)0x45, (byte)0x45, (byte)0x45,
        (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
        (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
        (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
        (byte)0x5D, (byte)0x55, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
        (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
        (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5C,
        (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
        (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
        (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
        (byte)0x6F, (byte)0x6F, (byte)0x6E, (byte)0x6E, (byte)0x6E, (byte)0x48, (byte)0x40, (byte)0x00
    };
    
    private static final char[] charTable = new char[] {};
    
    private static final long[] flagTable = new long[] {};
    
    private static final byte[] bitCountTable = new byte[] {
        (byte)0x00, (byte)0x01, (byte)0x01, (byte)0x02, (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03,
        (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03, (byte)0x02, (byte)0x03, (byte)0x03, (byte)0x04
    };
	
    public static boolean isFlag8(long s)
    {
        return (s & 8L) != 0L;
    }
    
    /**
     * No range check: '7' gives 7, but 'a' gives 49.
     */
    public static int digitValue(char s)
    {
        return s - '0';
    }
    
    /**
     * Only the low five bits index the table, e.g. 'c' (0x63) reads entry 3, which gives 12, and
     * '9' reads entry 25, which gives 9; 0xFF comes back as 255, not -1. Meaningful only for chars
     * already known to be hex digits, because 'Q' (0x51) reads entry 17 and gives 1.
     */
    public static int lowNibbleValue(char s)
    {
        return lowNibbleTable[s & 31] & 0xFF;
    }
    
    public static boolean isFlag2(long s)
    {
        return (s & 2L) != 0L;
    }
    
    /**
     * Covers everything from U+3000 upward, surrogates included, except the Hangul Compatibility
     * Jamo, Hangul Syllables and halfwidth Hangul ranges tested by isHangul.
     */
    public static boolean isFullWidthNonHangul(char s)
    {
        return s >= '\u3000' && !isHangul(s);
    }
    
    private static boolean isHangul(char c)
    {
        return ('\u3130' <= c && c <= '\u318F') || ('\uAC00' <= c && c <= '\uD7A3') 
            || ('\uFFA1' <= c && c <= '\uFFDC');
    }
    
    /**
     * The byte is masked to 0 to 255, so (byte)0x80 reads entry 128, not a negative index.
     */
    public static long byteFlags(byte s)
    {
        return flagTable[(s & 0xFF)];
    }
    
    /**
     * Chars up to 255 index flagTable directly; higher ones get only the 0 or 1 from
     * charClassFlag.
     */
    public static long charFlags(char s)
    {
        if (s > 255)
            return charClassFlag(s);
        else
            return flagTable[s];
    }
    
    /**
     * Each listed identifier gives a different single bit (1 to 64), others give 0, which
     * hasTableFlag treats as no match.
     */
    public static byte codePageWidth(int s)
    {
        switch (s)
        {
            case 932:
                return (byte)32;
            
            case 936:
            case 949:
            case 950:
                return (byte)64;
            
            case 1361:
                return (byte)1;
            
            case 10001:
                return (byte)2;
            
            case 10002:
                return (byte)4;
            
            case 10003:
                return (byte)8;
            
            case 10008:
                return (byte)16;
            
            default:
                return 0;
        }
    }
    
    /**
     * The int literal 0xFFFFFFFF widens to long -1, so only the mask 0x80000010 decides: true when
     * bit 31 or the value 16 is set.
     */
    public static boolean hasFlagHighBits(long s)
    {
        return ((0xFFFFFFFF & s) & 2147483664L) != 0L;
    }
    
    public static long charClassFlag(char s)
    {
        // Gives 0 for U+FDD0 to U+FDEF, U+FFF0 to U+FFF8 and U+FFFE to U+FFFF, and 1 for every
        // other char.
        return s >= '\uFDD0' && ('\uFFF9' > s || s > '\uFFFD') && ('\uFDF0' > s || s > '\uFFEF') ? 0L : 1L;
    }
    
    public static boolean isFlag10(long s)
    {
        return (s & 16L) != 0L;
    }
    
    public static boolean isFlag3bc540(long s)
    {
        return (s & 3917120L) != 0L;
    }
    
    public static boolean isFlag20000000(long s)
    {
        return (s & 536870912L) != 0L;
    }
    
    public static boolean isHighSurrogate(char s)
    {
        return s >= '\uD800' && s < '\uDC00';
    }
    
    public static boolean isFlag30(long s)
    {
        return (s & 1073741824L) != 0L;
    }
    
    /**
     * Uses the low ten bits of the code point, e.g. 0x1F600 gives U+DE00; subtracting 0x10000 is
     * unnecessary because it has no bits there.
     */
    public static char lowSurrogateOf(int s)
    {
        return (char)('\uDC00' + (s & 1023));
    }
    
    /**
     * Shifts after subtracting, since minus binds tighter than the shift: 0x1F600 gives 0xF600 >>
     * 10 = 0x3D, so U+D83D; meaningful only for code points at or above 0x10000.
     */
    public static char highSurrogateOf(int s)
    {
        return (char)('\uD800' + (s - 65536 >> 10));
    }
    
    public static boolean isFlag4(long s)
    {
        return (s & 4L) != 0L;
    }
    
    public static boolean isFlag800(long s)
    {
        return (s & 2048L) != 0L;
    }
    
    public static boolean bothWideNonHangul(char s, char u)
    {
        return s >= '\u3000' && u >= '\u3000' && !isHangul(s) && !isHangul(u);
    }
    
    /**
     * Mask 0xFFFCFB: every one of the low 24 bits except 4, 256 and 512, the bits isFlagGroupH
     * tests.
     */
    public static boolean isFlagGroupP(long s)
    {
        return (s & 16776443L) != 0L;
    }
    
    public static boolean isFlagGroupN(long s)
    {
        return (s & 16719035L) != 0L;
    }
    
    public static boolean hasTableFlag(byte index, byte flags)
    {
        return (flags & 0xFF) != 0 && matchesTableFlag(index, flags);
    }
    
    /**
     * Index bytes below 0x80 never match; otherwise the entry at index minus 128 is ANDed with the
     * flags, e.g. (byte)0x81 reads entry 1.
     */
    private static boolean matchesTableFlag(byte index, byte flags)
    {
        return (index & 0xFF) >= 128 && (byte)((int)charWidthTable[(index & 0xFF) - 128] & (flags & 0xFF)) != 0;
    }
    
    /**
     * Mask 0xFFFC7B: every low-24 bit except those isFlagGroupF tests (900 = 512 + 256 + 128 + 4).
     */
    public static boolean isFlagGroupD(long s)
    {
        return (s & 16776315L) != 0L;
    }
    
    public static boolean isUpperAscii(char s)
    {
        return s >= 'A' && s <= 'Z';
    }
    
    /**
     * Only A to Z change, by adding 32 ('Q' becomes 'q'); all other chars, non-ASCII capitals
     * included, come back unchanged.
     */
    public static char toLowerAscii(char s)
    {
        return !isUpperAscii(s) ? s : (char)(s + 32);
    }
    
    public static boolean isFlagGroupJ(long s)
    {
        return (s & 132L) != 0L;
    }
    
    public static boolean isFlagGroupK(long s)
    {
        return (s & 16718971L) != 0L;
    }
    
    public static boolean isFlagGroupQ(long s)
    {
        return (s & 16774075L) != 0L;
    }
    
    public static boolean isFlagGroupM(long s)
    {
        return (s & 16718587L) != 0L;
    }
    
    /**
     * Expects s of at least 128, since entry 0 stands for 128.
     */
    public static int lookupCharTable(int s)
    {
        return charTable[s - 128];
    }
    
    /**
     * Same mask as isFlagGroupM: 0xFF1AFB, every low-24 bit except 0xE504.
     */
    public static boolean isFlagGroupE(long s)
    {
        return (s & 16718587L) != 0L;
    }
    
    public static boolean isFlagC432bb(long s)
    {
        return (s & 12858043L) != 0L;
    }
    
    public static boolean isFlagGroupI(long s)
    {
        return (s & 24L) != 0L;
    }
    
    public static boolean charHasFlag4(char s)
    {
        return (charFlags(s) & 4L) != 0L;
    }
    
    public static boolean isFlagE000(long s)
    {
        return (s & 57344L) != 0L;
    }
    
    public static boolean isFlagGroupL(long s)
    {
        return (s & 16718847L) != 0L;
    }
    
    /**
     * True when none of the low 24 bits (mask 0xFFFFFF) is set; higher bits are ignored.
     */
    public static boolean isNoFlags(long s)
    {
        return (s & 16777215L) == 0L;
    }
    
    public static boolean isFlagGroupF(long s)
    {
        return (s & 900L) != 0L;
    }
    
    public static boolean isFlagGroupH(long s)
    {
        return (s & 772L) != 0L;
    }
    
    public static boolean isFlagGroupG(long s)
    {
        return (s & 260L) != 0L;
    }
}
