package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;

/**
 Maps CSS font names to those of currently supported environment.
 */
public class FontMapper {
    /**
     * The position of each name here must match its case in toWindowsFontName.
     */
    private static final ContentOperatorSet KNOWN_FONTS
            = new ContentOperatorSet(
            "Helvetica",
            "Khmer",
            "Lao",
            "Meiryo",
            "Segoe"
    );

    /**
     Converts the private-use character to actual value (used for Symbol font).
     */
    public static char fromPrivateUse(char ch) {
        return isPrivateUse(ch) ? (char) (ch - 61440) : ch;
    }

    /**
     Checks if the character is private-use.
     */
    public static boolean isPrivateUse(char ch) {
        return ch >= '\uf020' && ch <= '\uf0ff';
    }

    /**
     Converts the standard character to private-use (used for Symbol font).
     */
    public static char toPrivateUse(char ch) {
        // No range check; only inputs 0x20..0xFF map into the range isPrivateUse accepts.
        return (char) (ch + 61440);
    }

    /**
     Maps CSS font name to that of currently supported environment.
     */
    public static String toWindowsFontName(String name) {
        // The match is against KNOWN_FONTS; any name not in that set returns null.
        switch (KNOWN_FONTS.indexOf(name)) {
            case 0:
                return "Arial";
            case 1:
                return "Khmer UI";
            case 2:
                return "Lao UI";
            case 3:
                return "Meiryo UI";
            case 4:
                return "Segoe UI";
            default:
                return null;
        }
    }
}
