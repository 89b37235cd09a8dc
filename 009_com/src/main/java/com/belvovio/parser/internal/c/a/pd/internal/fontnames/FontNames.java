/*
 * Static tables and helpers for the 14 standard font names. They match names loosely after
 * lower-casing and removing separators, and convert between a name and its index 0 to 13. They
 * also hold lazily built fallback and CJK substitution maps, map encoding codes to names, and test
 * whether a string's characters fall in accepted code ranges.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontCache;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.UnsupportedOperationException;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;

import java.util.Iterator;

public class FontNames {
    /**
     * Built during class initialization from `getStandardNames`, so the lazily built normalized
     * set can rely on it being filled.
     */
    private static Dictionary<String, Integer> standardNames = createStandardSet();

    private static Dictionary<String, Integer> normalizedNames = null;

    private static Dictionary<String, String> fallbackFonts = null;

    private static Dictionary<String, String> cjkFonts = null;

    /**
     * Guards the lazy creation of the normalized, fallback and CJK maps; a single lock is shared
     * by all three.
     */
    private static final Object lock = new Object();
    /**
     * Each name's position equals the index used by `getStandardFontName`; for example
     * "helvetica_bold" sits at 5, which maps to "Helvetica-Bold".
     */
    private static final ContentOperatorSet standardFontIndex = new ContentOperatorSet
            ("times_roman", "helvetica", "courier", "symbol", "times_bold", "helvetica_bold", "courier_bold", "zapfdingbats", "times_italic", "helvetica_oblique", "courier_oblique", "times_bolditalic", "helvetica_boldoblique", "courier_boldoblique");

    /// <summary>
    /// Returns all supported font names.
    /// </summary>
    public static String[] getStandardNames() {
        // Returns a new array on each call, so callers may change it without affecting the tables
        // built from it.
        return new String[]{
                "Times-Roman",
                "Helvetica",
                "Courier",
                "Symbol",
                "Times-Bold",
                "Helvetica-Bold",
                "Courier-Bold",
                "ZapfDingbats",
                "Times-Italic",
                "Helvetica-Oblique",
                "Courier-Oblique",
                "Times-BoldItalic",
                "Helvetica-BoldOblique",
                "Courier-BoldOblique",
        };
    }

    /**
     * Builds, on first use, a set of the lower-cased standard names with separators removed;
     * "times-roman" becomes "timesroman". The inner null check stops a second thread that waited
     * on the lock from rebuilding it.
     */
    public static Dictionary<String, Integer> getNormalizedNames() {
        if (normalizedNames == null) {
            synchronized (lock) {
                if (normalizedNames == null) {
                    normalizedNames = new Dictionary<String, Integer>();
                    Iterator<String> iter = standardNames.getKeys().getKeyIterator();
                    while (iter.hasNext()) {
                        String standardName = iter.next();
                        String normalizedForm = normalizeFontName(standardName);
                        normalizedNames.addItem(normalizedForm, 1);
                    }
                }
            }
        }

        return normalizedNames;
    }

    public static Dictionary<String, String> getFallbackFonts() {
        if (fallbackFonts != null) {
            return fallbackFonts;
        }

        synchronized (lock) {
            if (fallbackFonts == null) {
                fallbackFonts = new Dictionary<String, String>();
                fallbackFonts.addItem("CenturyGothic", "SegoeUI");
                // Index 1 is "Helvetica", so that name maps to "Arial".
                fallbackFonts.addItem(getStandardFontName(1), "Arial");
            }
        }

        return fallbackFonts;
    }

    public static Dictionary<String, String> getCjkFonts() {
        if (cjkFonts != null) {
            return cjkFonts;
        }

        synchronized (lock) {
            if (cjkFonts == null) {
                cjkFonts = new Dictionary<String, String>();
                cjkFonts.addItem("stsongstd", "SimSun");
                cjkFonts.addItem("stsong-", "MingLiU");
                cjkFonts.addItem("msung-", "MingLiU");
                String gothicFont = "DotumChe";
                // Falls back to "GulimChe" when the font cache cannot find "DotumChe".
                if (FontCache.getInstance().getFont(gothicFont) == null) {
                    gothicFont = "GulimChe";
                }

                cjkFonts.addItem("hygothic", gothicFont);
                cjkFonts.addItem("kozminpro", "MS Mincho");
            }
        }

        return cjkFonts;
    }

    /// <summary>
    /// Creates a lookup of the lower-cased names of the 14 standard fonts.
    /// </summary>
    private static Dictionary<String, Integer> createStandardSet() {
        Dictionary<String, Integer> standard = new Dictionary<String, Integer>();
        String[] standardFontNames = getStandardNames();

        for (String standardFontName : standardFontNames) {
            // Values are always 1; only the keys are looked up, and `set_Item` lets a repeated
            // name overwrite rather than fail.
            standard.set_Item(StringUtils.toLower(standardFontName), 1);
        }

        return standard;
    }

    /**
     * Returns false for null. Otherwise it tries an exact case-insensitive match first, then a
     * looser match.
     */
    public static boolean isStandardFont(String fontName) {
        if (fontName != null) {
            boolean isStandard = standardNames.containsKey(StringUtils.toLower(fontName));

            if (isStandard) {
                return isStandard;
            }

            // The loose match strips '-', ' ', ',' and '_' and lower-cases the name; "Times_Roman"
            // becomes "timesroman", which is in the normalized set.
            String normalizedFontNameLowwer = StringUtils.toLower(normalizeKey(fontName));
            return getNormalizedNames().containsKey(normalizedFontNameLowwer);
        }

        return false;
    }

    public static boolean tryGetStandardIndex(final String fontName, int[] index) {
        // Replaces '-' and ',' with '_' and lower-cases the name to fit the index table;
        // "Helvetica-Bold" becomes "helvetica_bold", which yields index 5.
        String normalizedFontName = StringUtils.toLower(StringUtils.replaceChar(StringUtils.replaceChar(fontName, '-', '_'), ',', '_'));

        return FontNames.tryParseStandardIndex(normalizedFontName, index);
    }

    public static String getStandardName(int index) {
        return getStandardFontName(index);
    }

    /**
     * Writes the found index into `index[0]` and returns whether the name was found.
     */
    public static boolean tryParseStandardIndex(String normalizedFontNameLowwer, int[] index) {
        boolean standardFound = true;
        int standardIndex;
        switch (standardFontIndex.indexOf(StringUtils.toLower(normalizedFontNameLowwer))) {
            case 0:
                standardIndex = 0;
                break;

            case 1:
                standardIndex = 1;
                break;

            case 2:
                standardIndex = 2;
                break;

            case 3:
                standardIndex = 3;
                break;

            case 4:
                standardIndex = 4;
                break;

            case 5:
                standardIndex = 5;
                break;

            case 6:
                standardIndex = 6;
                break;

            case 7:
                standardIndex = 7;
                break;

            case 8:
                standardIndex = 8;
                break;

            case 9:
                standardIndex = 9;
                break;

            case 10:
                standardIndex = 10;
                break;

            case 11:
                standardIndex = 11;
                break;

            case 12:
                standardIndex = 12;
                break;

            case 13:
                standardIndex = 13;
                break;

            // Any other result, including an absent name, stores 0 and returns false. Because 0 is
            // also the index of Times-Roman, callers must check the returned flag.
            default:
                standardIndex = 0;
                standardFound = false;
                break;
        }
        index[0] = standardIndex;
        return standardFound;
    }

    /**
     * Maps indices 0 to 13 to the standard names, in the same order as `standardFontIndex`.
     */
    public static String getStandardFontName(int fontType1Name) {
        switch (fontType1Name) {
            case 0:
                return "Times-Roman";

            case 1:
                return "Helvetica";
            case 2:
                return "Courier";
            case 3:
                return "Symbol";
            case 4:
                return "Times-Bold";
            case 5:
                return "Helvetica-Bold";
            case 6:
                return "Courier-Bold";
            case 7:
                return "ZapfDingbats";
            case 8:
                return "Times-Italic";
            case 9:
                return "Helvetica-Oblique";
            case 10:
                return "Courier-Oblique";
            case 11:
                return "Times-BoldItalic";
            case 12:
                return "Helvetica-BoldOblique";
            case 13:
                return "Courier-BoldOblique";
        }
        // Any index outside 0 to 13 throws.
        throw new UnsupportedOperationException("font1Name");
    }

    /**
     * Returns subset-less font name without separators
     */
    public static String normalizeFontName(String fontName) {
        String normalizedFontName;
        normalizedFontName = StringUtils.replace(fontName, "-", StringUtils.EMPTY);
        normalizedFontName = StringUtils.replace(normalizedFontName, " ", StringUtils.EMPTY);
        normalizedFontName = StringUtils.replace(normalizedFontName, ",", StringUtils.EMPTY);

        // The subset check runs after separators are removed. A '+' at index 6 counts only when
        // the first six characters are upper case.
        if (normalizedFontName.length() > 6 && normalizedFontName.charAt(6) == '+') {
            boolean subset = true;
            for (int j = 0; j < 6; j++) {
                if (!Character.isUpperCase(normalizedFontName.charAt(j))) {
                    subset = false;
                    break;
                }
            }

            if (subset) {
                // For "ABCDEF+Arial-Bold", the earlier steps give "ABCDEF+ArialBold", and removing
                // the first seven characters leaves "ArialBold".
                normalizedFontName = StringUtils.remove(normalizedFontName, 0, 7);
            }
        }
        return normalizedFontName;
    }

    /**
     * Unlike `normalizeFontName`, this also strips '_', keeps case and leaves any subset tag in
     * place.
     */
    private static String normalizeKey(String fontName) {
        String newFontName;
        newFontName = StringUtils.replace(fontName, "-", StringUtils.EMPTY);
        newFontName = StringUtils.replace(newFontName, " ", StringUtils.EMPTY);
        newFontName = StringUtils.replace(newFontName, ",", StringUtils.EMPTY);
        newFontName = StringUtils.replace(newFontName, "_", StringUtils.EMPTY);
        return newFontName;
    }

    /**
     * Code 5 and any value outside 0 to 12 throw; code 8 gives the differences encoding.
     */
    public static String getEncodingName(int encodingType) {
        switch (encodingType) {
            case 0:
                return "StandardEncoding";
            case 1:
                return "MacRomanEncoding";
            case 2:
                return "WinAnsiEncoding";
            case 3:
                return "PDFDocEncoding";
            case 4:
                return "MacExpertEncoding";
            case 8:
                return "DifferencesEncoding";
            case 6:
                return "BigEndianEncoding";
            case 7:
                return "BigEndianEncodingWoBOM";
            case 9:
                return "CMapEncoding";
            case 10:
                return "SymbolEncoding";
            case 11:
                return "ZapfDingbatsEncoding";
            case 12:
                return "None";
            default:
                throw new UnsupportedOperationException("encodingType");
        }
    }

    /**
     * Checks every character, so an empty string returns true.
     */
    public static boolean isStandardEncodable(String value)
    {
        for (int i = 0; i < value.length(); i++)
        {
            char ch = value.charAt(i);

            // Characters in these ranges or single values are accepted without further checks; any
            // other character goes on to the two tests below.
            if (!(ch >= 32 && ch <= 126)   //space, !, ", #, $, etc upto ~
                    && !(ch >= 248 && ch <= 251)   //ø .. û
                    && !(ch >= 232 && ch <= 235)   //è .. ë
                    && !(ch == 225) //á
                    && !(ch == 227) //ã
                    && !(ch == 241) //ñ
                    && !(ch == 245) //õ
            )
            {
                // These six values are rejected even though they fall inside the 161 to 208 range
                // tested next.
                if (ch == 176 || ch == 181 || ch == 190 || ch == 192 || ch == 201 || ch == 204)
                {
                    return false;
                }
                // Outside 161 to 208 the character is rejected; for example 10 and 300 both fail
                // here, while 170 passes.
                if (ch < 161 || ch > 208)
                {
                    return false;
                }
            }
        }

        return true;
    }
}
