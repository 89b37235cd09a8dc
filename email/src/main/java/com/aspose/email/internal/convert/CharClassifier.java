/*
 * Classifies characters by Unicode category and reports each category as the number used by .NET's
 * UnicodeCategory, not the Character.getType code. mapCategory does the renumbering, and the is*
 * tests compare its result with fixed numbers or ranges: letters 0–4, decimal digit 8, numbers
 * 8–10, separators 11–13 and control 14. The indexed forms validate the string and index through
 * checkIndex first. Case conversion goes either through Character or through a CultureInfo's
 * TextInfo, while the surrogate tests compare plain char ranges.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class CharClassifier {

    public static boolean sameChar(char a, char b)
    {
        return a == b;
    }

    // Maps a Java character type to the ordinal of the .NET UnicodeCategory.
    private static int mapCategory(int cat)
    {
        int result;

        // The two numberings order marks, surrogates, private use and punctuation differently, so
        // most codes shift down by one and some swap places. Java's ENCLOSING_MARK (7) stays 7 and
        // COMBINING_SPACING_MARK (8) becomes 6. UNASSIGNED (0) and any code not listed fall to 29,
        // the unassigned number.
        switch (cat) {
            case 1:
                result = 0;
                break;
            case 2:
                result = 1;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 3;
                break;
            case 5:
                result = 4;
                break;
            case 6:
                result = 5;
                break;
            case 7:
                result = 7;
                break;
            case 8:
                result = 6;
                break;
            case 9:
                result = 8;
                break;
            case 10:
                result = 9;
                break;
            case 11:
                result = 10;
                break;
            case 12:
                result = 11;
                break;
            case 13:
                result = 12;
                break;
            case 14:
                result = 13;
                break;
            case 15:
                result = 14;
                break;
            case 16:
                result = 15;
                break;
            // PRIVATE_USE (18) and SURROGATE (19) trade places and become 17 and 16.
            case 18:
                result = 17;
                break;
            case 19:
                result = 16;
                break;
            // Dash, open and close punctuation (20–22) move to 19–21, and connector punctuation
            // (23) moves down to 18, ahead of them.
            case 20:
                result = 19;
                break;
            case 21:
                result = 20;
                break;
            case 22:
                result = 21;
                break;
            case 23:
                result = 18;
                break;
            case 24:
                result = 24;
                break;
            case 25:
                result = 25;
                break;
            case 26:
                result = 26;
                break;
            case 27:
                result = 27;
                break;
            case 28:
                result = 28;
                break;
            // Initial and final quotes (29, 30) become 22 and 23, which places them before other
            // punctuation (24).
            case 29:
                result = 22;
                break;
            case 30:
                result = 23;
                break;
            default:
                result = 29;
                break;
        }

        return result;
    }

    /**
     * Example: 'A' has Java type 1 and maps to 0, and '5' has type 9 and maps to 8.
     */
    public static int getCategory(char ch)
    {
        return mapCategory(Character.getType(ch));
    }

    public static int getCategoryAt(String string, int index)
    {
        checkIndex(string, index);

        // A character up to 0xFF is classified on its own. Above that, the code point at the index
        // is used, so a high surrogate followed by a low surrogate gives the category of the
        // combined character rather than surrogate (16). An unpaired surrogate still gives 16.
        return isLatin1(string.charAt(index)) ?
                getCategory(string.charAt(index)) :
                mapCategory(Character.getType(Character.codePointAt(string, index)));
    }

    public static boolean isControl(char ch)
    {
        // 14 is the mapped number of Java's CONTROL (15).
        return getCategory(ch) == 14;
    }

    public static boolean isDigit(char ch)
    {
        return getCategory(ch) == 8;
    }

    public static boolean isDigitAt(String string, int index)
    {
        return getCategoryAt(string, index) == 8;
    }

    public static boolean isHighSurrogate(char ch)
    {
        return ch >= Character.MIN_HIGH_SURROGATE && ch <= Character.MAX_HIGH_SURROGATE;
    }

    private static boolean isLatin1(char ch) {
        return ch <= 0xff;
    }

    public static boolean isLetter(char ch)
    {
        // Categories 0–4 are the five kinds of letter: upper case, lower case, title case,
        // modifier and other letters.
        return getCategory(ch) <= 4;
    }

    public static boolean isLetterOrDigit(char ch)
    {
        int c = getCategory(ch);
        return c <= 4 || c == 8;
    }

    public static boolean isLowerCase(char ch)
    {
        return getCategory(ch) == 1;
    }

    public static boolean isLowSurrogate(char ch) {
        return ch >= Character.MIN_LOW_SURROGATE && ch <= Character.MAX_LOW_SURROGATE;
    }

    public static boolean isNumber(char ch)
    {
        int c = getCategory(ch);
        // The range 8–10 takes in decimal digits, letter numbers such as Roman numerals, and other
        // numbers.
        return c >= 8 && c <= 10;
    }

    public static boolean isSurrogate(char ch) {
        return ch >= Character.MIN_SURROGATE && ch <= Character.MAX_SURROGATE;
    }

    public static boolean isSurrogatePair(char high, char low)  {
        return (high >= Character.MIN_HIGH_SURROGATE && high <= Character.MAX_HIGH_SURROGATE) &&
                (low >= Character.MIN_LOW_SURROGATE && low <= Character.MAX_LOW_SURROGATE);
    }

    public static boolean isWhitespace(char ch) {
        if (ch < 0x1680) {
            return ch == ' ' || (ch >= '\t' && ch <= '\r') ||
                    ch == 0x85 || ch == 0xa0;
        } else {
            int category = getCategory(ch);

            return category > 10 && category <= 13 &&
                    ch != 0x200b;
        }
    }

    public static boolean isWhitespaceAt(String string, int index)
    {
        checkIndex(string, index);

        return isWhitespace(string.charAt(index));
    }

    public static char toUpperCulture(char ch, CultureInfo culture)
    {
        // A null culture throws before any lookup is made.
        if (culture == null)
            throw new ArgumentNullException(ExceptionMessagesB.message(""));

        return culture.getTextInfo().toUpper(ch);
    }

    public static char toLowerCase(char ch)
    {
        return Character.toLowerCase(ch);
    }

    public static String charToString(char ch)
    {
        return StringUtil.repeatChar(ch, 1);
    }

    public static char toLowerDefault(char ch)
    {
        // Uses the default UI culture, so the result can differ from toLowerCase, which uses
        // Character's locale-independent mapping.
        return toLowerCulture(ch, CultureInfo.getDefaultUI());
    }

    public static char toLowerCulture(char ch, CultureInfo culture)
    {
        if (culture == null)
            throw new ArgumentNullException(ExceptionMessagesC.message(""));

        return culture.getTextInfo().toLower(ch);
    }

    public static char toUpperCase(char ch) {
        return Character.toUpperCase(ch);
    }

    private static void checkIndex(String string, int index)
    {
        // Null throws ArgumentNullException. An index below 0, or at or past the length, throws
        // ArgumentOutOfRangeException, so an empty string rejects every index.
        if (string == null)
            throw new ArgumentNullException(
                    StringCipher.decryptString(""));

        if (index < 0 || index >= string.length())
            throw new ArgumentOutOfRangeException(
                    StringCipher.decryptString("")
            );
    }

}
