package com.aspose.email;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;

/**
 * The character maps of the code pages that text writers check characters against: per code page,
 * the ranges of UTF-16 characters the code page can encode, in ascending order. A character outside
 * every range of its code page cannot be written in that code page (the writers escape it).
 * <p>
 * A range either holds only encodable characters ({@code offset} 0xFFFF) or points at a run of
 * flag bytes ({@code offset} into the flag table, one byte per character of the range) in which the
 * range's {@code mask} bit marks the encodable characters. The maps are built from the charsets the
 * platform carries, so every range here is of the first kind and the flag table is empty.
 */
class CodePageMapData
{
    /**
     * A run of characters, {@code first} to {@code last} inclusive.
     */
    static class CodePageRange
    {
        public char first;
        public char last;
        public char offset;
        public byte mask;

        public CodePageRange()
        {
        }

        CodePageRange(char first, char last, char offset, byte mask)
        {
            this.first = first;
            this.last = last;
            this.offset = offset;
            this.mask = mask;
        }

        public void CloneTo(CodePageRange target)
        {
            target.first = first;
            target.last = last;
            target.offset = offset;
            target.mask = mask;
        }
    }

    /**
     * The ranges of one code page.
     */
    static class CodePage
    {
        public int cpid;
        public CodePageRange[] ranges;

        public CodePage()
        {
        }

        CodePage(int cpid, CodePageRange[] ranges)
        {
            this.cpid = cpid;
            this.ranges = ranges;
        }
    }

    // Windows code page ids and the platform charsets that carry them.
    private static final int[] CODE_PAGES = {
            20127, 437, 850, 852, 866, 874, 932, 936, 949, 950,
            1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258,
            10000, 20866, 21866,
            28591, 28592, 28593, 28594, 28595, 28596, 28597, 28598, 28599, 28603, 28605,
            50220, 51932, 51949 };
    private static final String[] CHARSET_NAMES = {
            "US-ASCII", "IBM437", "IBM850", "IBM852", "IBM866", "x-IBM874", "windows-31j", "GBK", "x-windows-949", "x-windows-950",
            "windows-1250", "windows-1251", "windows-1252", "windows-1253", "windows-1254", "windows-1255", "windows-1256", "windows-1257", "windows-1258",
            "x-MacRoman", "KOI8-R", "KOI8-U",
            "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8", "ISO-8859-9", "ISO-8859-13", "ISO-8859-15",
            "ISO-2022-JP", "EUC-JP", "EUC-KR" };

    static final CodePage[] codePageMaps = buildMaps();
    static final byte[] charFlags = new byte[0];

    CodePageMapData()
    {
    }

    static CodePage[] getCodePageMaps()
    {
        return codePageMaps;
    }

    static byte[] getMaskData()
    {
        return charFlags;
    }

    static byte[] getCharFlags()
    {
        return charFlags;
    }

    private static CodePage[] buildMaps()
    {
        ArrayList<CodePage> maps = new ArrayList<CodePage>();
        for (int i = 0; i < CODE_PAGES.length; i++)
        {
            if (!Charset.isSupported(CHARSET_NAMES[i]))
            {
                continue;
            }
            CodePageRange[] ranges = encodableRanges(Charset.forName(CHARSET_NAMES[i]).newEncoder());
            if (ranges.length > 0)
            {
                maps.add(new CodePage(CODE_PAGES[i], ranges));
            }
        }
        return maps.toArray(new CodePage[0]);
    }

    /**
     * The maximal runs of characters the encoder can encode on their own (surrogates never can).
     */
    static CodePageRange[] encodableRanges(CharsetEncoder encoder)
    {
        ArrayList<CodePageRange> ranges = new ArrayList<CodePageRange>();
        int start = -1;
        for (int c = 0; c <= Character.MAX_VALUE; c++)
        {
            boolean encodable = c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE ? encoder.canEncode((char) c) : false;
            if (encodable && start < 0)
            {
                start = c;
            }
            else if (!encodable && start >= 0)
            {
                ranges.add(new CodePageRange((char) start, (char) (c - 1), (char) 0xFFFF, (byte) 0));
                start = -1;
            }
        }
        if (start >= 0)
        {
            ranges.add(new CodePageRange((char) start, (char) 0xFFFF, (char) 0xFFFF, (byte) 0));
        }
        return ranges.toArray(new CodePageRange[0]);
    }
}
