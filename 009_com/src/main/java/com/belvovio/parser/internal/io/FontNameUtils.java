package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents the font name utility class.
 */
public final class FontNameUtils
{
    /**
     * Matches substrings case-sensitively, so "Wingdings 3" matches but "wingdings" does not.
     */
    public static boolean isSymbolFont(String name) {
        return 0 <= StringHelper.indexOfOrdinal(name, "Symbol") || 0 <= StringHelper.indexOfOrdinal(name, "Webdings") ||
                0 <= StringHelper.indexOfOrdinal(name, "Wingdings") ||
                0 <= StringHelper.indexOfOrdinal(name, "Dingbats");
    }

    /**
     * Maps a legacy font name alias to the corresponding font name.
     *
     * @param name The font name alias.
     *
     * @return The mapped font name.
     */
    public static String mapFontName(String name) {
        // Only an exact, case-sensitive match is mapped. Any other name, including null, is
        // returned unchanged.
        if ("Helv".equals(name))
            return "Arial";
        else if ("Tms Rmn".equals(name))
            return "Times New Roman";
        else if ("MS Serif".equals(name))
            return "Times New Roman";
        else if ("MS Sans Serif".equals(name))
            return "Microsoft Sans Serif";
        else if ("Courier".equals(name))
            return "Courier New";
        else
            return name;
    }

    /**
     * Converts the character from Private Use Area.
     *
     * @param c The character to convert.
     *
     * @return The converted character.
     */
    public static char fromPrivateUse(char c) {
        // 61440 is 0xF000, so 0xF041 becomes 0x41. Only 0xF020-0xF0FF are shifted, so shifted
        // results fall in 0x20-0xFF.
        return isPrivateUse(c) ? (char) (c - 61440) : c;
    }

    /**
     * Determines whether the specified value is in private use area.
     *
     * @param value The value.
     *
     * @return {@code true} if the specified value is in private use area; otherwise, {@code false}.
     */
    public static boolean isPrivateUse(char value) {
        return value >= '\uf020' && value <= '\uf0ff';
    }

    /**
     * Converts the character to private use area.
     *
     * @param c The character.
     *
     * @return The system-specific character.
     */
    public static char toPrivateUse(char c) {
        // There is no range check. Only inputs 0x20-0xFF land in 0xF020-0xF0FF and round-trip
        // through fromPrivateUse; inputs above 0x0FFF wrap past 0xFFFF in the char cast.
        return (char) (c + 61440);
    }
}
