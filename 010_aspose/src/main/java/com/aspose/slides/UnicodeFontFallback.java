/*
 * Looks up candidate font family names for a single UTF-16 char by scanning a static table of
 * inclusive Unicode code point ranges. getFontsFor returns the name array of the first range
 * containing the char, or null when none does. The table is read only through that method, and the
 * private constructor keeps the class to static use.
 */
package com.aspose.slides;

class UnicodeFontFallback
{
    public static String[] getFontsFor(char c)
    {
        // This quick reject relies on ranges[0] having the lowest start in the table, 0x0780; for
        // 'A' (0x41) it returns null without scanning.
        if (c < ranges[0].getStart())
            return null;
        // The scan is linear and takes the first hit, so table order matters only where ranges
        // overlap; the entries are not sorted, since 0xAC00 comes before 0xA500.
        for (UnicodeRange range : ranges)
        {
            // Both bounds are inclusive, so 0x1200 and 0x139F match the same range. By contrast,
            // 0x0900 passes the first check, matches nothing and falls through to null.
            if (c >= range.getStart() && c <= range.getEnd())
                return range.getFonts();
        }
        return null;
    }

    /**
     * Each entry gives a start, an end and the font names in the order callers receive them; two
     * ranges, 0x1780 to 0x17FF and 0x19E0 to 0x19FF, list the same four names.
     */
    private static UnicodeRange[] ranges =
    {
        new UnicodeRange(0x0780, 0x07BF, new String[] { "MV Boli", "Thaana Unicode Akeh", "ClearlyU" }),
        new UnicodeRange(0x07C0, 0x07FF, new String[] { "Ebrima", "DejaVu Sans", "Conakry" }),
        new UnicodeRange(0x0800, 0x083F, new String[] { "Hebrew Samaritan" }),
        new UnicodeRange(0x0D80, 0x0DFF, new String[] { "Iskoola Pota", "Free Sans", "Dinamina", "KaputaUnicode", "Potha" }),
        new UnicodeRange(0x1200, 0x139F, new String[] { "Nyala", "ClearlyU" }),
        new UnicodeRange(0x13A0, 0x13FF, new String[] { "Plantagenet Cherokee" }),
        new UnicodeRange(0x1400, 0x167F, new String[] { "Euphemia", "Euphemia UCAS", "ClearlyU" }),
        new UnicodeRange(0x1780, 0x17FF, new String[] { "DaunPenh", "Khmer UI", "Meiryo", "MoolBoran" }),
        new UnicodeRange(0x1800, 0x18AF, new String[] { "Mongolian Baiti" }),
        new UnicodeRange(0x1950, 0x197F, new String[] { "Microsoft Tai Le" }),
        new UnicodeRange(0x1980, 0x19DF, new String[] { "Microsoft New Tai Lue", "Dai Banna SIL" }),
        new UnicodeRange(0x19E0, 0x19FF, new String[] { "DaunPenh", "Khmer UI", "Meiryo", "MoolBoran" }),
        new UnicodeRange(0x2C00, 0x2C5F, new String[] { "Segoe UI Symbol" }),
        new UnicodeRange(0x2D30, 0x2D7F, new String[] { "Ebrima" }),
        new UnicodeRange(0x2D80, 0x2DDF, new String[] { "Nyala" }),
        new UnicodeRange(0x2E80, 0x2EFF, new String[] { "Meiryo", "Meiryo UI" }),
        new UnicodeRange(0x2F00, 0x2FDF, new String[] { "Meiryo", "Meiryo UI" }),
        new UnicodeRange(0x2FF0, 0x2FFF, new String[] { "SimSun", "SimHei", "NSimSun", "KaiTi", "FangSong" }),
        new UnicodeRange(0x31A0, 0x31BF, new String[] { "Microsoft JhengHei", "Microsoft YaHei" }),
        new UnicodeRange(0x31C0, 0x31EF, new String[] { "MingLiU", "MingLiU_HKSCS", "PMingLiU" }),
        new UnicodeRange(0x31F0, 0x31FF, new String[] { "Meiryo", "Microsoft JhengHei", "Microsoft YaHei" }),
        new UnicodeRange(0x3400, 0x4DBF, new String[] { "MingLiU", "Microsoft JhengHei", "Microsoft YaHei", "KaiTi", "FangSong" }),
        new UnicodeRange(0x4DC0, 0x4DFF, new String[] { "Segoe UI Symbol", "DejaVu Sans" }),
        new UnicodeRange(0xA000, 0xA4CF, new String[] { "Microsoft Yi Baiti" }),
        new UnicodeRange(0xAC00, 0xD7AF, new String[] { "Batang", "Dotum", "Gulim", "Gungsuh" }),
        new UnicodeRange(0xA500, 0xA63F, new String[] { "Ebrima" }),
        new UnicodeRange(0xA840, 0xA87F, new String[] { "Microsoft PhagsPa" }),
        new UnicodeRange(0x10480, 0x104AF, new String[] { "Ebrima" }),
        new UnicodeRange(0x1D400, 0x1D7FF, new String[] { "Cambria Math" }),
    };

    private UnicodeFontFallback()
    {
    }
}
