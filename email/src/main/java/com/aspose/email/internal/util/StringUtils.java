/*
 * Supplies static string helpers that check their arguments in a fixed order and throw
 * NullReferenceException for a null string being operated on, ArgumentNullException for other null
 * arguments and ArgumentOutOfRangeException for bad indexes or counts. Composite formatting runs
 * through formatInto, which scans the pattern, hands each brace item to parseFormatItem and
 * parseDigits, formats the argument by provider, type or toString, and pads it. Splitting by
 * strings and splitting by chars both reach splitByCharsInternal, which can call itself on its
 * last piece when empty entries are removed. Comparisons, prefix and suffix tests and
 * culture-aware searches go to the CacheInfo of the user or invariant CultureInfo with a bit mask
 * that selects ignore-case or ordinal matching. The only shared values are the Empty string and
 * the empty char array.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.calendar.FormatInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.types.Converter2;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.IFormattable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NullReferenceException;

/**
 * Every member shown is static, and most methods check for a null string first, then other nulls,
 * then index and count ranges.
 */
public final class StringUtils extends com.aspose.ms.System.StringHelper {
    /**
     * Returned wherever a method produces empty text for null or empty input, such as
     * valueToString(null), a null format argument or a null join entry.
     */
    public static String Empty = "";

    /**
     * Converts any object to text, giving Empty for null instead of throwing; other values go
     * through their own toString and the text is placed in a new String instance.
     */
    public static String valueToString(Object value) {
        if (value == null)
            return Empty;

        if ((value.getClass()) == byte.class)
            return StringUtils.valueToString((java.lang.Byte) value);

        return new String(value.toString());
    }

    /**
     * Builds a string from count chars of value starting at index; the checks run count, then
     * index, then null, so a negative count is reported before a null array.
     */
    public static String charsToString(char[] value, int index, int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException(StringResources.getString(""));

        if (index < 0)
            throw new ArgumentOutOfRangeException(StringResources.getString(""));

        if (value == null)
            throw new ArgumentNullException(StringResources.getString(""));

        // The sum is widened to long so a large index plus a large count cannot wrap to a negative
        // int and slip past the bound; index 2 with count Integer.MAX_VALUE gives 2147483649,
        // which exceeds any array length.
        if (index + (long) count > value.length)
            throw new ArgumentOutOfRangeException(StringResources.getString(""));

        return new String(value, index, count);
    }

    /**
     * Unlike the ranged overload, a null array is not an error here and gives Empty.
     */
    public static String charsToString(char[] chars) {
        if (chars == null)
            return StringUtils.Empty;

        return new String(chars);
    }

    /**
     * Shared zero-length array; trim and trimStart pass it to select their white-space branch, and
     * splitByCharsInternal uses it in place of a null or empty separator list, which leaves the
     * input unsplit.
     */
    static final char[] EMPTY_CHARS = {};

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Builds count copies of ch: count 0 returns the empty string without allocating, count 3 with
     * '-' returns "---", and a negative count throws.
     */
    public static String repeatChar(char ch, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(MessageResources.getString(""));
        }

        if (count == 0) {
            return "";
        }

        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = ch;
        }

        return new String(chars);
    }

    /**
     * Deletes count chars starting at startIndex and returns the rest as a new string.
     */
    public static String removeRange(String str, int startIndex, int count) {
        if (str == null) {
            throw new NullReferenceException();
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        // Written as startIndex > length - count rather than startIndex + count > length so the
        // test cannot overflow; with "abcdef", startIndex 4 and count 3 throws because 4 > 3,
        // while startIndex 3 and count 3 returns "abc".
        if (startIndex > str.length() - count) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        return new StringBuilder(str).delete(startIndex, startIndex + count).toString();
    }

    public static String replaceChar(String str, char oldChar, char newChar) {
        if (str == null) {
            throw new NullReferenceException();
        }

        return str.replace(oldChar, newChar);
    }

    /**
     * Replaces every ordinal occurrence of oldValue; an empty oldValue is rejected because it
     * would match at every position.
     */
    public static String replaceAll(String str, String oldValue, String newValue) {
        if (str == null) {
            throw new NullReferenceException();
        }

        if (oldValue == null) {
            throw new ArgumentNullException(ExceptionResources.getString(""));
        }

        if (oldValue.length() == 0) {
            throw new ArgumentException(ExceptionResources.getString(""));
        }

        // An empty source can hold no match, so it is returned unchanged before newValue is looked
        // at.
        if (str.length() == 0) {
            return str;
        }

        // A null replacement deletes the matches, so replaceAll("a-b-c", "-", null) gives "abc".
        if (newValue == null) {
            newValue = Empty;
        }

        return str.replace(oldValue, newValue);
    }

    /**
     * Both checks run before delegation with a null provider, which formatInto replaces with the
     * current FormatInfo.
     */
    public static String format(String pattern, Object... args) {
        if (pattern == null) {
            throw new ArgumentNullException(MessageResources.getString(""));
        }
        if (args == null) {
            throw new ArgumentNullException(MessageResources.getString(""));
        }
        IFormatProvider provider = null;
        return format(provider, pattern, args);
    }

    /**
     * Starts with no builder so formatInto allocates and sizes one; the result is that builder's
     * text.
     */
    public static String format(IFormatProvider provider, String pattern, Object... args) {

        return formatInto(null, provider, pattern, args).toString();
    }

    /**
     * Expands a composite pattern such as "{0,-5:x}" into textBuilder, creating one when none is
     * given, and returns that builder so callers can keep appending to it.
     */
    public static TextBuilder formatInto(TextBuilder textBuilder, IFormatProvider provider, String pattern,
                                         Object... args) {
        // Resolved before anything else, so the CustomFormatter test further down sees the current
        // FormatInfo when the caller passes null.
        if (provider == null)
            provider = FormatInfo.getCurrent();

        if (pattern == null)
            throw new ArgumentNullException(StringResources.getString(""));

        if (args == null)
            throw new ArgumentNullException(StringResources.getString(""));

        if (textBuilder == null) {
            //If every argument is a String, presize the builder for the pattern plus all arguments
            int argLength = 0;
            // The loop stops at the first non-String argument, so i reaches args.length only when
            // all arguments are Strings; pattern "{0}-{1}" with "ab" and "cde" presizes to 5 + 7 =
            // 12.
            int i = 0;
            for (; i < args.length; i++) {
                Object o = args[i];
                String compileText = o instanceof String ? ((String) o) : null;
                if (compileText == null)
                    break;

                argLength += compileText.length();
            }

            if (i == args.length)
                textBuilder = new TextBuilder(argLength + pattern.length());
            else
                textBuilder = new TextBuilder();
        }

        // start marks the first pattern char not yet copied; literal text is appended in runs from
        // start up to each brace rather than char by char.
        int pos = 0;
        int start = pos;
        while (pos < pattern.length()) {
            // pos is advanced before the tests, so inside each branch pattern.charAt(pos) is the
            // char after c and pos - start - 1 is the length of the run ending just before c.
            char c = pattern.charAt(pos++);
            if (c == '{') {
                // Found open brace, look for close brace
                textBuilder.append(pattern, start, pos - start - 1);
                // A doubled brace is a literal: start is set on the second brace so it is copied
                // with the next run, and pos skips it. For "a{{b" the run "a" is appended, start
                // moves to index 2, and the final tail append adds "{b", giving "a{b".
                if (pattern.charAt(pos) == '{') {
                    start = pos++;
                    continue;
                }

                // parseFormatItem returns several values, so each travels in a one-element array;
                // pos enters on the first char after the opening brace and comes back just past
                // the closing brace.
                int[] posRef = new int[]{pos};
                // Parse composite format item
                int argNum = 0;
                int pad = 0;
                boolean alignLeft = false;
                String format = null;
                int[] arg0 = new int[]{argNum};
                int[] arg2 = new int[]{pad};
                boolean[] arg3 = new boolean[]{alignLeft};
                String[] arg4 = new String[]{format};

                parseFormatItem(pattern, posRef, arg0, arg2, arg3, arg4);

                // Copies out the parsed results: position past '}', argument index, minimum width,
                // left-align flag, and item format, which is null when the item had no colon.
                pos = posRef[0];
                argNum = arg0[0];
                pad = arg2[0];
                alignLeft = arg3[0];
                format = arg4[0];

                // Check for valid argument number
                if (argNum >= args.length)
                    throw new FormatException(StringResources.getString(""));

                // Only the upper bound needs checking here, since parseFormatItem has already
                // rejected a negative index, so args[argNum] stays in range.
                Object argument = args[argNum];
                CustomFormatter cf = null;
                // A provider that is also a CustomFormatter takes over formatting of every
                // non-null argument, ahead of the numeric and IFormattable paths.
                if (provider != null)
                    cf = provider instanceof CustomFormatter ? (CustomFormatter) provider : null;
                String argEntry;
                // The order decides which formatter wins: null gives Empty, then the custom
                // formatter, then ObjectFormatter for the boxed numeric types listed in
                // isNumericValue, then IFormattable with the item format, and last plain toString,
                // which ignores the format.
                if (argument == null) {
                    argEntry = Empty;
                } else if (cf != null) {
                    argEntry = cf.format(format, argument, provider);
                } else if (isNumericValue(argument)) {
                    argEntry = com.aspose.email.internal.binary.ObjectFormatter.format(argument, format, provider);
                } else if (argument instanceof IFormattable) {
                    argEntry = ((IFormattable) argument).toString(format, provider);
                } else {
                    argEntry = argument.toString();
                }

                // A formatter returning null is treated as empty text, so the padding and
                // appending below never see null.
                if (argEntry == null)
                    argEntry = Empty;

                // Now check for entry padding
                if (pad > argEntry.length()) {
                    //Entry pad specified, apply it
                    int padding = pad - argEntry.length();
                    // Width counts chars: "{0,5}" with "ab" gives padding 3, so right alignment
                    // yields "   ab" and "{0,-5}" yields "ab   "; an entry as wide as pad or wider
                    // is appended whole, never cut.
                    char padChar = ' ';

                    if (alignLeft) {
                        textBuilder.append(argEntry);
                        textBuilder.appendRepeat(padChar, padding);
                    } else {
                        textBuilder.appendRepeat(padChar, padding);
                        textBuilder.append(argEntry);
                    }
                } else {
                    //Otherwise just append to the output
                    textBuilder.append(argEntry);
                }

                // The next literal run starts just past the closing brace.
                start = pos;
                continue;
            } else if (c == '}' && pos < pattern.length() && pattern.charAt(pos) == '}') {
                // Two close braces in a row stand for one literal close brace.  Append all up to the
                // second brace and increment position to skip it.
                textBuilder.append(pattern, start, pos - start - 1);
                // start lands on the second brace, so exactly one '}' reaches the output with the
                // next run; "a}}b" becomes "a}b".
                start = pos++;
                continue;
            } else if (c == '}') {
                // Found single close brace with no matching open brace
                throw new FormatException(StringResources.getString(""));
            }
        }

        // Append any text after the last format item
        if (start < pattern.length())
            textBuilder.append(pattern, start, pattern.length() - start);

        // The builder passed in, or the one created above, now holding the expanded text.
        return textBuilder;
    }

    /**
     * Parses one item body of the form index[,[-]width][:format]} starting at posRef[0]; on
     * success posRef[0] ends just past the '}', and any other shape throws FormatException.
     */
    private static void parseFormatItem(String pattern, int[] posRef, int[] argumentRef, int[] padRef,
                                        boolean[] alignLeftRef, String[] formatRef) {

        int end = pattern.length();

        //Position is at the first digit of the argument index
        argumentRef[0] = parseDigits(pattern, posRef);
        // parseDigits gives -1 when there are no digits or the digits run to the end of the
        // pattern, so "{x}" and "{12" both fail here.
        if (argumentRef[0] < 0)
            throw new FormatException(ErrorMessages.getString(""));

        //Optional alignment after a comma
        if (posRef[0] < end && pattern.charAt(posRef[0]) == ',') {
            //Skip comma
            posRef[0]++;
            //Skip whitespace between comma and size, if any
            while (posRef[0] < end && CharUtils.isWhiteSpace(pattern.charAt(posRef[0])))
                posRef[0]++;

            //Start with an empty item format
            int argPos = posRef[0];
            // argPos equals posRef[0], so this takes zero chars and formatRef starts as an empty
            // string that the colon branch later extends.
            formatRef[0] = substring(pattern, argPos, posRef[0] - argPos);
            //Optional align left specifier
            alignLeftRef[0] = (posRef[0] < end && pattern.charAt(posRef[0]) == '-');
            // The '-' must come directly after the comma and any spaces; "{0,-4}" left-aligns with
            // width 4, while "{0, - 4}" fails because parseDigits then finds no digit.
            if (alignLeftRef[0])
                posRef[0]++;

            // Whatever parseDigits returns becomes the minimum field width that formatInto pads
            // to.
            padRef[0] = parseDigits(pattern, posRef);
            if (padRef[0] < 0)
                throw new FormatException(ErrorMessages.getString(""));

        } else {
            //No comma, no pad
            padRef[0] = 0;
            // Without a comma the item is right-aligned with no minimum width.
            alignLeftRef[0] = false;
            formatRef[0] = Empty;
        }

        //Colon separates item index from format
        if (posRef[0] < end && pattern.charAt(posRef[0]) == ':') {
            //Skip colon
            posRef[0]++;
            // Everything up to the next '}' becomes the item format, so "{0:N2}" yields "N2",
            // "{0:}" yields "", and a format can never contain '}'.
            int argPos = posRef[0];
            //Parse chars up to close brace
            while (posRef[0] < end && pattern.charAt(posRef[0]) != '}')
                posRef[0]++;

            //Found item format, append it
            formatRef[0] = concat(formatRef[0], substring(pattern, argPos, posRef[0] - argPos));
        } else {
            //No colon, no item format
            formatRef[0] = null;
        }

        //Must have closing brace
        if (posRef[0] < end && pattern.charAt(posRef[0]++) == '}')
            return;
        else
            throw new FormatException(ErrorMessages.getString(""));
    }

    /**
     * Reads a run of ASCII digits from posRef[0] as a decimal number; "12,5}" gives 12 and leaves
     * posRef[0] on the comma.
     */
    private static int parseDigits(String text, int[] posRef) {
        int pos = posRef[0];
        int value = 0;
        char c;

        int last = text.length();
        while (pos < last && (c = text.charAt(pos)) >= '0' && c <= '9') {
            value = value * 10 + (c - '0');
            pos++;
        }

        // Reaching the end of text counts as failure because a format item must still be closed by
        // '}'; on failure posRef[0] is left where it was.
        if (pos == posRef[0] || pos == last)
            return -1;

        // Only a successful parse moves the caller's position.
        posRef[0] = pos;
        return value;
    }

    /**
     * Copies count chars from str at sourceIndex into dest at destIndex, after checking each bound
     * in turn.
     */
    public static void getChars(String str, int sourceIndex, char[] dest, int destIndex, int count) {
        if (str == null)
            throw new NullReferenceException();

        if (dest == null)
            throw new ArgumentNullException(ErrorMessages.getString(""));

        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));

        if (destIndex < 0)
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));

        if (count < 0)
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));

        // Both range tests subtract count from a length instead of adding it to an index, so they
        // cannot overflow; a 10-char dest with destIndex 8 and count 3 fails since 8 > 7.
        if (sourceIndex > (str.length() - count))
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));

        if (destIndex > (dest.length - count))
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));

        str.getChars(sourceIndex, sourceIndex + count, dest, destIndex);
    }

    /**
     * Inserts newString before position startIndex; startIndex may equal the length, which
     * appends.
     */
    public static String insertString(String value, int startIndex, String newString) {
        if (value == null)
            throw new NullReferenceException();

        if (newString == null)
            throw new ArgumentNullException(ExceptionResources.getString(""));

        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));

        // When either side is empty the other string itself is returned without building a new
        // one.
        if (newString.length() == 0)
            return value;

        if (value.length() == 0)
            return newString;

        return new StringBuilder(value).insert(startIndex, newString).toString();
    }

    //region :  Find / Index Of methods ------------//
    public static int indexOfAny(String value, char[] any) {
        // Searches the whole string: an empty value gives -1 before delegation, otherwise the
        // search starts at index 0.
        if (value == null)
            throw new NullReferenceException();

        if (any == null)
            throw new ArgumentNullException();

        if (value.length() == 0)
            return -1;

        return indexOfAny(value, any, 0);
    }

    /**
     * Searches from startIndex to the end; startIndex equal to the length is allowed and finds
     * nothing.
     */
    public static int indexOfAny(String value, char[] any, int startIndex) {
        if (value == null)
            throw new NullReferenceException();

        if (any == null)
            throw new ArgumentNullException();

        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException();

        if (isNullOrEmpty(value) || any == null || any.length == 0 || startIndex > value.length())
            return -1;

        // The count is the number of chars left, so the four-argument form scans exactly
        // startIndex through the last char.
        return indexOfAny(value, any, startIndex, value.length() - startIndex);
    }

    /**
     * Returns the lowest index in [startIndex, startIndex + count) whose char appears in any, or
     * -1.
     */
    public static int indexOfAny(String value, char[] any, int startIndex, int count) {
        if (value == null)
            throw new NullReferenceException();

        if (any == null)
            throw new ArgumentNullException();

        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException();

        // startIndex > length - count is the overflow-free form of startIndex + count > length.
        if (count < 0 || startIndex > value.length() - count)
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));


        // lastIndex and last mark the final positions of the scanned range and of any, beyond
        // which no following char can be read.
        int endIndex = startIndex + count;
        int lastIndex = endIndex - 1;
        int anyLength = any.length;
        int last = anyLength - 1;

        for (int i = startIndex; i < endIndex; i++) {
            char ch = value.charAt(i);

            for (int j = 0; j < anyLength; j++) {
                if (any[j] != ch)
                    continue;

                // A high surrogate in any is treated as the first half of a pair and matches only
                // if the next char of value equals the next entry of any; if not, the inner loop
                // tries the later entries. A high surrogate at the end of the range or at the end
                // of any matches on its own.
                if (i < lastIndex && j < last && Character.isHighSurrogate(ch)) {
                    char nextChar = value.charAt(i + 1);
                    if (any[j + 1] == nextChar)
                        return i;
                } else
                    return i;
            }
        }
        // No char in the range matched.
        return -1;
    }

    /**
     * Scans from the last char backwards and returns the first position whose char appears in
     * keys; each char is compared singly, with no surrogate pairing.
     */
    public static int lastIndexOfAny(String value, char[] keys) {
        if (value == null)
            throw new NullReferenceException();

        if (keys == null)
            throw new ArgumentNullException();

        if (value.length() == 0)
            return -1;

        int start = value.length() - 1;

        for (int i = start; i >= 0; i--) {
            for (int j = 0; j < keys.length; j++) {
                if (value.charAt(i) == keys[j])
                    return i;
            }
        }
        return -1;
    }

    /**
     * Trims white space from both ends by passing the empty array, which selects the white-space
     * branch of the varargs overload.
     */
    public static String trim(String value) {
        if (value == null)
            throw new NullReferenceException();

        return StringUtils.trim(value, EMPTY_CHARS);
    }

    /**
     * Removes leading and trailing chars: with null or no trimChars it removes white space as
     * skipWhitespace defines it, otherwise exactly the chars listed.
     */
    public static String trim(String value, char... trimChars) {
        if (value == null)
            throw new NullReferenceException();

        if (trimChars == null || trimChars.length == 0) {
            // Without trim characters, trim white space from both ends
            int start = skipWhitespace(value, 0, value.length(), 1);
            // The backward scan stops at start - 1 so it never rescans what the forward scan
            // passed; for "   " start is 3, the backward scan returns 2 at once and end becomes 3,
            // giving "".
            int end = skipWhitespace(value, value.length() - 1, start - 1, -1) + 1;
            // The original instance is returned when nothing was removed.
            return start > 0 || end < value.length() ? value.substring(start, end) : value;
        }

        if (value.length() == 0)
            return StringUtils.Empty;

        int start = 0;
        int endIndex = value.length();

        while (start < endIndex) {
            char ch = value.charAt(start);
            if (!containsChar(trimChars, ch))
                break;
            start++;
        }

        // Runs only while start < endIndex, so the two scans never cross; for "xxax" with
        // trimChars {'x'} start stops at 2, endIndex drops to 3, and the result is "a".
        while (start < endIndex) {
            char ch = value.charAt(endIndex - 1);
            if (!containsChar(trimChars, ch))
                break;

            endIndex--;
        }

        return start > 0 || endIndex < value.length() ? value.substring(start, endIndex) : value;
    }

    /**
     * Removes only leading white space by passing the empty array to the varargs overload.
     */
    public static String trimStart(String value) {
        if (value == null)
            throw new NullReferenceException();

        return StringUtils.trimStart(value, EMPTY_CHARS);
    }

    /**
     * Removes leading chars, white space when trimChars is null or empty, otherwise the listed
     * chars; an empty value returns Empty.
     */
    public static String trimStart(String value, char... trimChars) {
        if (value == null)
            throw new NullReferenceException();

        if (value.length() == 0)
            return StringUtils.Empty;

        int endIndex = value.length();
        int start = 0;
        if (trimChars == null || trimChars.length == 0) {
            start = skipWhitespace(value, 0, value.length(), 1);
        } else {
            while (start < endIndex) {
                char ch = value.charAt(start);
                if (!containsChar(trimChars, ch))
                    break;

                start++;
            }
        }

        // substring(start) keeps everything from the first kept char, and the original instance
        // comes back when nothing was skipped.
        return start > 0 ? value.substring(start) : value;
    }

    /**
     * Removes trailing chars, white space when trimChars is null or empty, otherwise the listed
     * chars; an empty value returns Empty.
     */
    public static String trimEnd(String value, char... trimChars) {
        if (value == null)
            throw new NullReferenceException();

        if (value.length() == 0)
            return StringUtils.Empty;

        int last = value.length();
        int start = 0;
        if (trimChars == null || trimChars.length == 0) {
            // skipWhitespace returns the index of the last non-white-space char, or -1 if all are
            // white space; adding one makes it an exclusive end, so "ab  " gives last 2 and the
            // result "ab".
            last = skipWhitespace(value, value.length() - 1, -1, -1);
            last++;
        } else {
            while (start < last) {
                char ch = value.charAt(last - 1);
                if (!containsChar(trimChars, ch))
                    break;

                last--;
            }
        }

        // start stays 0, so only the tail is cut.
        return last < value.length() ? value.substring(start, last) : value;
    }

    /**
     * Walks from startIndex by increment until it reaches stopIndex or a non-white-space char, and
     * returns where it stopped; stopIndex itself comes back when every char in between is white
     * space.
     */
    private static int skipWhitespace(String str, int startIndex, int stopIndex, int increment) {
        int i = startIndex;
        while (i != stopIndex) {
            char c = str.charAt(i);
            // Below 0x85 only the space and the control chars 0x09 through 0x0D count as white
            // space.
            if (c < 0x85) {
                if (c != ' ' && (c < 0x09 || c > 0x0D))
                    break;
            } else {
                // From U+0085 upwards only the characters listed here count as white space.
                if (c != 0xA0 && c != 0xFEFF && c != 0x3000 && c != 0x85 &&
                        c != 0x1680 && c != 0x2028 && c != 0x2029 && (c < 0x2000 || c > 0x200B))
                    break;
            }
            // increment is 1 for forward scans and -1 for backward ones.
            i += increment;
        }

        return i;
    }

    /**
     * Linear membership test used by the trim variants.
     */
    private static boolean containsChar(char[] array, char ch) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == ch)
                return true;
        }

        return false;
    }

    /**
     * Joins all values with separator; a null separator acts as empty and a null entry adds
     * nothing while its separators remain, so {"a", null, "b"} with "," gives "a,,b".
     */
    public static String join(String separator, String[] values) {
        if (values == null)
            throw new ArgumentNullException(StringResources.getString(""));

        if (separator == null)
            separator = "";

        // The separator is written before each entry except the first, so n entries get n - 1
        // separators and an empty array gives "".
        boolean first = true;
        StringBuilder builder = new StringBuilder();

        for (String part : values) {
            if (first) {
                first = false;
            } else
                builder.append(separator);

            if (part != null)
                builder.append(part);
        }

        return builder.toString();
    }

    /**
     * Joins count entries of values starting at startIndex, with the same null rules as the
     * two-argument join.
     */
    public static String join(String separator, String[] values, int startIndex, int count) {

        if (values == null) {
            throw new ArgumentNullException(ExceptionResources.getString(""));
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        // The overflow-free form of startIndex + count > values.length.
        if (startIndex > values.length - count) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        // Reached only with count 0, since the previous check then forbids any larger count.
        if (startIndex == values.length) {
            return Empty;
        }

        if (separator == null) {
            separator = Empty;
        }

        String retVal = Empty;
        boolean first = true;
        // The first entry is copied and each later one appended after a separator; with count 0
        // and startIndex below the length the loop is skipped and Empty is returned.
        for (int i = startIndex; i < startIndex + count; i++) {
            String current = values[i];
            if (current == null) {
                current = Empty;
            }

            if (first) {
                first = false;
                retVal = copy(current);
            } else {
                retVal = concat(new String[]{retVal, separator, current});
            }
        }

        return retVal;
    }

    /**
     * Splits on every occurrence of one char and keeps empty pieces, so "a,,b" gives {"a", "",
     * "b"} and ",a" gives {"", "a"}.
     */
    public static String[] split(String stringToSplit, char separator) {
        if (stringToSplit == null)
            throw new NullReferenceException();

        // A string holds at most one separator per char, so an array of its length can record
        // every separator position.
        int[] indices = new int[stringToSplit.length()];
        int counter = 0;
        for (int i = 0; i < stringToSplit.length(); i++) {
            if (stringToSplit.charAt(i) == separator) {
                indices[counter++] = i;
            }
        }

        // n separators produce n + 1 pieces; with none the whole string is the only piece, and an
        // empty string gives {""}.
        String[] result = new String[counter + 1];
        if (counter == 0) {
            result[0] = stringToSplit;
        } else {
            int s = 0;
            int start = 0;

            for (int k = 0; k < counter; k++) {
                int i = indices[k];
                result[s++] = stringToSplit.substring(start, i);
                start = i + 1;
            }

            // The piece after the last separator, which is empty when the string ends with the
            // separator.
            result[s] = stringToSplit.substring(start, stringToSplit.length());
        }

        return result;
    }

    /**
     * Splits on string separators with no limit on the number of pieces.
     */
    public static String[] split(String value, String[] separators, int options) {
        if (value == null)
            throw new NullReferenceException();

        return StringUtils.splitByStrings(value, separators, Integer.MAX_VALUE, options);
    }

    /**
     * options 0 keeps empty pieces and options 1 drops them; count caps the number of pieces, with
     * the last piece holding the unsplit remainder.
     */
    public static String[] splitByStrings(String stringToSplit, String[] separatorStrings, int count, int options) {
        if (stringToSplit == null) {
            throw new NullReferenceException();
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""), StringResources.getString(""));
        }
        if (options != 0 && options != 1) {
            throw new ArgumentException(StringUtils.concat(new Object[]{StringResources.getString(""),
                    Integer.valueOf(options), StringResources.getString("")}));
        }


        // count 0 gives an empty array and count 1 the whole string, before any separator is
        // examined.
        if (count <= 1) {
            return (count == 0) ? new String[0] : new String[]{stringToSplit};
        }

        boolean removeEmptyEntries = (options & 1) != 0;

        //Optimize the degenerate case
        if (separatorStrings == null || separatorStrings.length == 0) {
            // With no separator strings the char splitter gets no separator chars, so the result
            // is the whole string, or an empty array for an empty string when empty entries are
            // removed.
            return splitByCharsInternal(stringToSplit, null, count, removeEmptyEntries);
        }

        if (stringToSplit.length() == 0 && removeEmptyEntries) {
            //Value has no chance of being included in result strings
            return new String[0];
        }

        // baseList collects pieces, startIndex is where the next search begins, and numValid
        // counts the separator matches consumed.
        List<String> baseList = new List<String>();
        int startIndex = 0;
        int numValid = 0;  //Number of separators encountered--if none, conversion bails.
        while (startIndex < stringToSplit.length()) {
            int separatorIndex = -1;
            int separatorIdentified = Integer.MAX_VALUE;

            //Pick the separator that occurs first; on a tie the earlier one in the list wins.
            for (int i = 0; i < separatorStrings.length; i++) {
                String separator = separatorStrings[i];
                if (separator == null || separator.length() == 0)
                    continue;

                // Each non-empty separator is searched ordinally from startIndex on every pass.
                // For "a--b-c" with {"--", "-"} both first match at 1 and "--" wins the tie, so
                // "a" is added and the search resumes at 3; then "-" at 4 yields "b", and the tail
                // "c" is added after the loop.
                int currentIndex = indexOf(stringToSplit, separator, startIndex, stringToSplit.length() - startIndex, StringComparison.Ordinal);

                if (currentIndex >= 0 && currentIndex < separatorIdentified) {
                    separatorIndex = i;
                    separatorIdentified = currentIndex;
                }
            }

            if (separatorIndex == -1) { //No separators remaining
                break;
            }

            // A separator right at startIndex would produce an empty piece, which is skipped when
            // empty entries are removed.
            if (separatorIdentified != startIndex || !removeEmptyEntries) {
                // Once count - 1 pieces are stored the loop stops and the text from startIndex on
                // becomes the last piece unsplit; count 2 on "a-b-c" with "-" gives {"a", "b-c"}.
                if (baseList.size() == count - 1) {
                    break;
                }
                baseList.addItem(substring(stringToSplit, startIndex, separatorIdentified - startIndex));
            }

            // The search resumes past the full length of the separator that matched, so
            // overlapping matches are not considered.
            startIndex = separatorIdentified + separatorStrings[separatorIndex].length();
            numValid++;
        }

        // No separator matched at all, so the input comes back as the only element.
        if (numValid == 0) {
            return new String[]{stringToSplit};
        } else {
            // When empty entries are removed and the separators consumed the whole string, as with
            // "--" split on "-", nothing remains.
            if (removeEmptyEntries && numValid != 0 && startIndex == stringToSplit.length() && baseList.size() == 0) {
                return new String[0];
            }

            // When empty entries are kept the tail is added even if empty, so "a-" gives {"a",
            // ""}; when removing, an empty tail is dropped.
            if (!removeEmptyEntries || startIndex != stringToSplit.length()) {
                baseList.addItem(substring(stringToSplit, startIndex));
            }

            return baseList.toArray(new String[0]);
        }
    }

    /**
     * Splits on any of the given chars, keeping empty pieces and with no limit.
     */
    public static String[] split(String value, char... separator) {
        if (value == null)
            throw new NullReferenceException();

        return StringUtils.splitByChars(value, separator, Integer.MAX_VALUE, 0);
    }

    /**
     * Validates the arguments and handles the trivial cases before splitByCharsInternal does the
     * work.
     */
    public static String[] splitByChars(String stringToSplit, char[] separator, int count, int options) {
        if (stringToSplit == null)
            throw new NullReferenceException();

        if (count < 0)
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));

        if (options != 0 && options != 1)
            throw new ArgumentException(StringUtils.concat(new Object[]{ErrorMessages.getString(""),
                    Integer.valueOf(options),
                    ErrorMessages.getString("")}));

        // This test comes before the count shortcut, so an empty string with options 1 gives an
        // empty array even when count is 1.
        if (stringToSplit.length() == 0 && (options & 1) != 0)
            return new String[0];

        if (count <= 1)
            return (count == 0) ? new String[0] : new String[]{stringToSplit};

        // options is already known to be 0 or 1 here.
        boolean removeEmptyEntries = (options != 0);

        return splitByCharsInternal(stringToSplit, separator, count, removeEmptyEntries);
    }

    /**
     * Splits value at each char found in separator, returning at most count pieces when count is
     * not Integer.MAX_VALUE. Pieces are cut first, then a remainder is stored; when empty entries
     * are removed the array is compacted and its last piece may be split again by a recursive
     * call.
     */
    private static String[] splitByCharsInternal(String value,
                                                 char[] separator, int count, boolean removeEmptyEntries) {
        if (separator == null || separator.length == 0)
            separator = EMPTY_CHARS;

        // indices records each position whose char is in separator, at most one per char of value.
        int[] indices = new int[value.length()];
        int found = 0;

        for (int i = 0; i < value.length(); i++) {
            for (int j = 0; j < separator.length; j++) {
                if (value.charAt(i) == separator[j]) {
                    indices[found++] = i;
                    break;
                }
            }
        }

        // Every char is a separator, so every piece would be empty.
        if (found == value.length() && removeEmptyEntries)
            return new String[0];

        // substringCount bounds how many separator positions are used; result has one more slot
        // for the remainder.
        int substringCount = found;
        if (count != Integer.MAX_VALUE && count < substringCount)
            substringCount = count;

        String[] result = new String[substringCount + 1];

        // No separators: the whole value is the single piece.
        if (found == 0) {
            result[0] = value;
            return result;
        }

        int s = 0;
        int start = 0;

        // At most count - 1 pieces are cut so the remainder can fill the last slot; empty pieces
        // are not stored when removing empty entries, which leaves null slots at the end of
        // result.
        for (int k = 0; k < substringCount && (count == Integer.MAX_VALUE || k < count - 1); k++) {
            int i = indices[k];
            String subValue = value.substring(start, i);
            if (!subValue.equals(Empty) || !removeEmptyEntries)
                result[s++] = subValue;

            start = i + 1;
        }

        // Everything after the last separator used, which may still contain separators when count
        // cut the loop short.
        String finalValue = value.substring(start, value.length());

        if (!removeEmptyEntries || !finalValue.equals(Empty)) {
            // When removing empty entries, leading separators are stripped from the remainder so
            // it does not begin with an empty piece; ",,b" becomes "b".
            if (removeEmptyEntries && finalValue.length() > 0) {
                finalValue = trimLeadingMatches(finalValue, separator);
            }

            result[s] = finalValue;
        }

        // When keeping empties, result has count + 1 slots whenever at least count separators were
        // found, and the last slot is unused; copying the first count slots drops it. For "a,b,c"
        // with count 2, result {"a", "b,c", null} becomes {"a", "b,c"}.
        if (result.length > count && !removeEmptyEntries) {
            String[] tempResult = new String[count];
            Array.copy(
                    Array.boxing(result),
                    0,
                    Array.boxing(tempResult),
                    0,
                    count);

            result = tempResult;
        }

        // Compaction keeps non-null, non-empty entries in order, with skipIndices recording their
        // positions; for ",a,,b" with no limit, result {"a", "b", null, null} becomes {"a", "b"}.
        if (removeEmptyEntries) {
            int x = 0;
            int resultIndex = 0;
            int[] skipIndices = new int[result.length];

            for (String a : result) {
                if (a != null && !a.equals(Empty))
                    skipIndices[x++] = resultIndex;
                resultIndex++;
            }

            if (x > 0) {
                String[] tempResult = new String[x];
                int current = 0;
                for (int k = 0; k < x; k++) {
                    current = skipIndices[k];
                    tempResult[k] = result[current];
                }

                // If fewer than count pieces survived and the last still contains a separator,
                // that piece is split again, with the full count when it is the only piece and
                // otherwise with the count left over; earlier pieces are kept and the new pieces
                // follow them.
                if (tempResult.length < count) {
                    String lastString = tempResult[tempResult.length - 1];

                    int ind = indexOfAny(lastString, separator);
                    if (ind != -1) {
                        if (tempResult.length == 1) {
                            return splitByCharsInternal(tempResult[tempResult.length - 1], separator, count, removeEmptyEntries);
                        } else {
                            int newCount = count - tempResult.length;

                            String[] resultValues = splitByCharsInternal(tempResult[tempResult.length - 1], separator, newCount, removeEmptyEntries);

                            String[] merged = new String[tempResult.length - 1 + resultValues.length];
                            System.arraycopy(tempResult, 0, merged, 0, tempResult.length - 1);
                            for (int z = 0; z < resultValues.length; z++) {
                                merged[tempResult.length - 1 + z] = resultValues[z];
                            }

                            return merged;
                        }
                    }
                }

                result = tempResult;
            } else {
                // Nothing non-empty survived.
                result = new String[0];
            }
        }

        return result;
    }

    /**
     * Strips chars from the front while the first char is one of separator; an empty string ends
     * the loop because indexOfAny returns -1 for it.
     */
    private static String trimLeadingMatches(String tempFinalValue, char[] separator) {
        String tempFinalString = tempFinalValue;

        while (indexOfAny(tempFinalString, separator) == 0) {
            tempFinalString = substring(tempFinalString, 1);
        }
        return tempFinalString;
    }

    /**
     * Splits with a piece limit, keeping empty entries.
     */
    public static String[] splitByChars(String value, char[] separator, int count) {
        if (value == null)
            throw new NullReferenceException();

        return StringUtils.splitByChars(value, separator, count, 0);
    }

    /**
     * Splits with no piece limit; options must be 0 or 1, as splitByChars checks.
     */
    public static String[] split(String value, char[] separator, short options) {

        if (value == null) {
            throw new NullReferenceException();
        }
        return StringUtils.splitByChars(value, separator, Integer.MAX_VALUE, options);
    }

    /**
     * A null operand counts as empty, so concat(null, null) is "".
     */
    public static String concat(String value1, String value2) {
        value1 = (value1 == null ? "" : value1);
        value2 = (value2 == null ? "" : value2);
        return value1 + value2;
    }

    /**
     * A null value1 becomes "" before the char is appended.
     */
    public static String concat(String value1, char value2) {
        value1 = (value1 == null ? "" : value1);
        return value1 + value2;
    }

    /**
     * Only value1 is null-guarded; a null value2 is rendered by Java string concatenation as
     * "null".
     */
    public static String concat(String value1, Object value2) {
        value1 = (value1 == null ? "" : value1);
        return value1 + value2;
    }

    /**
     * Lowercases with the invariant culture, unlike toLower2, which uses the user culture.
     */
    public static String toLower(String inputString) {
        if (inputString == null)
            throw new NullReferenceException();
        return toLower(inputString, CultureInfo.getInvariantCulture());
    }

    /**
     * Culture-sensitive prefix test under the user culture with no option bits set.
     */
    public static boolean startsWith(String string, String value) {

        if (string == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException(ExceptionResources.getString(""));
        }
        return CultureInfo.getUserCulture().getCacheInfo().isPrefix(string, value, 0);
    }

    /**
     * Maps each StringComparison value to a culture and an option mask: 0 for a culture-sensitive
     * match, bit 0 for ignore case, bit 30 for ordinal and bit 28 for ordinal ignore case; any
     * other value throws ArgumentException.
     */
    public static boolean startsWith(String string, String value, short comparisonType) {

        if (string == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException(ErrorMessages.getString(""));
        }
        switch (comparisonType) {
            case StringComparison.CurrentCulture:
                return CultureInfo.getUserCulture().getCacheInfo().isPrefix(string, value, 0x0);
            case StringComparison.CurrentCultureIgnoreCase:
                return CultureInfo.getUserCulture().getCacheInfo().isPrefix(string, value, 1L << 0x0);
            case StringComparison.InvariantCulture:
                return CultureInfo.getInvariantCulture().getCacheInfo().isPrefix(string, value, 0x0);
            case StringComparison.InvariantCultureIgnoreCase:
                return CultureInfo.getInvariantCulture().getCacheInfo().isPrefix(string, value, 1L << 0x0);
            case StringComparison.Ordinal:
                return CultureInfo.getUserCulture().getCacheInfo().isPrefix(string, value, 1L << 0x1E);
            case StringComparison.OrdinalIgnoreCase:
                return CultureInfo.getUserCulture().getCacheInfo().isPrefix(string, value, 1L << 0x1C);
            default:
                String msg = format(ErrorMessages.getString(""), comparisonType);
                throw new ArgumentException(msg, ErrorMessages.getString(""));
        }

    }

    /**
     * Prefix test with the given culture, or the user culture when it is null; b is passed on
     * without a null check, and ignoreCase sets bit 0.
     */
    public static boolean startsWith(String a, String b, boolean ignoreCase, CultureInfo culture) {
        if (a == null) {
            throw new NullReferenceException();
        }

        if (culture == null) {
            culture = CultureInfo.getUserCulture();
        }

        return culture.getCacheInfo().isPrefix(a, b, ignoreCase ? 1L << 0x0 : 0x0);
    }

    /**
     * Suffix test with the given culture, or the user culture when it is null; ignoreCase sets bit
     * 0 of the options.
     */
    public static boolean endsWith(String a, String b, boolean ignoreCase, CultureInfo culture) {
        if (a == null) {
            throw new NullReferenceException();
        }

        if (b == null) {
            throw new ArgumentNullException(MessageResources.getString(""));
        }

        if (culture == null) {
            culture = CultureInfo.getUserCulture();
        }
        return culture.getCacheInfo().isSuffix(a, b, (!ignoreCase ? 0L : 1L << 0x0));
    }

    /**
     * Uses the same mapping from StringComparison values to cultures and option bits as the
     * matching startsWith overload.
     */
    public static boolean endsWith(String string, String value, short comparisonType) {
        if (string == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        switch (comparisonType) {
            case StringComparison.CurrentCulture:
                return CultureInfo.getUserCulture().getCacheInfo().isSuffix(string, value, 0x0);
            case StringComparison.CurrentCultureIgnoreCase:
                return CultureInfo.getUserCulture().getCacheInfo().isSuffix(string, value, 1L << 0x0);
            case StringComparison.InvariantCulture:
                return CultureInfo.getInvariantCulture().getCacheInfo().isSuffix(string, value, 0x0);
            case StringComparison.InvariantCultureIgnoreCase:
                return CultureInfo.getInvariantCulture().getCacheInfo().isSuffix(string, value, 1L << 0x0);
            case StringComparison.Ordinal:
                return CultureInfo.getUserCulture().getCacheInfo().isSuffix(string, value, 1L << 0x1E);
            case StringComparison.OrdinalIgnoreCase:
                return CultureInfo.getUserCulture().getCacheInfo().isSuffix(string, value, 1L << 0x1C);
            default:
                throw new ArgumentException(format(StringResources.getString(""), comparisonType), StringResources.getString(""));
        }
    }

    /**
     * Culture-sensitive suffix test under the user culture with no option bits.
     */
    public static boolean endsWith(String string, String value) {
        if (string == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException(ErrorMessages.getString(""));
        }
        return CultureInfo.getUserCulture().getCacheInfo().isSuffix(string, value, 0x0);
    }

    /**
     * Compares whole strings with the given culture, ignoreCase selecting bit 0; the strings
     * themselves go straight to CacheInfo.compare, null or not.
     */
    public static int compare(String string1, String string2, boolean ignoreCase, CultureInfo cultureInfo) {
        if (cultureInfo == null) {
            throw new ArgumentNullException(MessageResources.getString(""));
        }
        return cultureInfo.getCacheInfo().compare(string1, string2, ignoreCase ? 1L << 0x0 : 0x0);
    }

    /**
     * Lowercases using the user culture's locale.
     */
    public static String toLower2(String value) {

        if (value == null) {
            throw new NullReferenceException();
        }

        return toLower(value, CultureInfo.getUserCulture());
    }

    /**
     * Ordinal equality that accepts nulls: two nulls are equal, and a null never equals a
     * non-null.
     */
    public static boolean equals(String a, String b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * True only when b is a String with the same chars, since String.equals returns false for
     * other types.
     */
    public static boolean equals(String a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * The same reference, including both null, counts as equal; one null gives false without
     * comparing; otherwise equality follows the chosen comparison, so OrdinalIgnoreCase treats
     * "ABC" and "abc" as equal.
     */
    public static boolean equals(String string1, String string2, short comparisonType) {
        return string1 == string2 ||
                (string1 != null &&
                        string2 != null &&
                        compare(string1, string2, comparisonType) == 0);
    }

    /**
     * Culture-sensitive, case-sensitive comparison under the user culture.
     */
    public static int compare(String string1, String string2) {
        return CultureInfo.getUserCulture().getCacheInfo().compare(string1, string2, 0L);
    }

    /**
     * Comparison under the user culture, with ignoreCase selecting bit 0.
     */
    public static int compare(String string1, String string2, boolean ignoreCase) {
        return CultureInfo.getUserCulture().getCacheInfo().compare(string1, string2, ignoreCase ? 1L << 0x0 : 0x0);
    }

    /**
     * Compares up to length chars from indexA and indexB under the user culture, case-sensitively.
     */
    public static int compare(String strA, int indexA, String strB, int indexB, int length) {
        return compare(strA, indexA, strB, indexB, length, false, CultureInfo.getUserCulture());
    }

    public static int compare(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase) {
        return compare(strA, indexA, strB, indexB, length, ignoreCase, CultureInfo.getUserCulture());
    }

    /**
     * Compares substrings of up to length chars. A length of 0 returns 0 before any other check,
     * and a null string sorts before any non-null one.
     */
    public static int compare(String a, int ai, String b, int bi, int length, boolean ignoreCase, CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException(ExceptionResources.getString(""));
        }

        if (length == 0) {
            return 0;  //Both strings match
        } else if (a == null) {  //“null” precedes all non-null strings, including the empty string
            return b == null ? 0 : -1;
        } else if (b == null) {
            return 1;
        } else if (ai > a.length() || bi > b.length() || ai < 0 || bi < 0 || length < 0) {
            throw new ArgumentException();
        }

        long options = ignoreCase ? 1L << 0x0 : 0x0;


        int lenA = length;  //Clamp each length to the characters left after its index
        int lenB = length;

        // With a = "hello", ai = 3 and length 5, lenA becomes 2, so only "lo" is compared.
        if (length > (a.length() - ai)) {
            lenA = a.length() - ai;
        }
        if (length > (b.length() - bi)) {
            lenB = b.length() - bi;
        }


        return culture.getCacheInfo().compare(a, ai, lenA, b, bi, lenB, options);
    }

    /**
     * Routes each StringComparison value to a culture comparison, compareOrdinal or
     * compareIgnoreCase; unknown values throw ArgumentException.
     */
    public static int compare(String string1, String string2, short comparisonType) {
        switch (comparisonType) {
            case StringComparison.CurrentCulture:
                return compare(string1, string2, false, CultureInfo.getUserCulture());
            case StringComparison.CurrentCultureIgnoreCase:
                return compare(string1, string2, true, CultureInfo.getUserCulture());
            case StringComparison.InvariantCulture:
                return compare(string1, string2, false, CultureInfo.getInvariantCulture());
            case StringComparison.InvariantCultureIgnoreCase:
                return compare(string1, string2, true, CultureInfo.getInvariantCulture());
            case StringComparison.Ordinal:
                return compareOrdinal(string1, string2);
            case StringComparison.OrdinalIgnoreCase:
                return compareIgnoreCase(string1, string2);
            default:
                String msg = format(MessageResources.getString(""), comparisonType);
                msg += MessageResources.getString("");
                msg += MessageResources.getString("");
                throw new ArgumentException(msg);
        }
    }

    /**
     * Compares by UTF-16 char values through String.compareTo; two nulls are equal, and a null
     * second argument with a non-null first gives 1.
     */
    public static int compareOrdinal(String string1, String string2) {
        if (string1 == null && string2 == null)
            return 0;

        if (string2 == null)
            return 1;

        return string1.compareTo(string2);
    }

    /**
     * Compares up to length chars from each start by char value, cutting a range that runs past
     * either end; ("abc", 1, "abz", 1, 5) compares "bc" with "bz".
     */
    public static int compareRange(String strA, int indexA, String strB, int indexB, int length) {
        if (indexA > (strA.length()) || indexB > (strB.length()) || indexA < 0 || indexB < 0 || length < 0) {
            throw new ArgumentException();
        }

        return (strA.substring(indexA, Math.min(indexA + length, strA.length())).compareTo(strB.substring(indexB, Math.min(indexB + length, strB.length()))));
    }

    /**
     * Case-insensitive comparison by char value through String.compareToIgnoreCase.
     */
    public static int compareIgnoreCase(String string1, String string2) {
        return string1.compareToIgnoreCase(string2);
    }

    /**
     * An empty value is found at 0; otherwise an empty input gives -1.
     */
    public static int indexOf(String input, String value) {
        if (input == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        if (value.length() == 0) {
            return 0;
        }

        if (input.length() == 0) {
            return -1;
        }
        // The options value 1073741824L equals 1L << 30, the bit that the Ordinal case passes in
        // the other overloads, applied here over the whole input.
        return CultureInfo.getUserCulture().getCacheInfo().indexOf(input,
                value, 0, input.length(), 1073741824L);
    }

    /**
     * Searches from startIndex to the end; bounds are checked by the four-argument overload.
     */
    public static int indexOf(String input, String value, int startIndex) {
        if (input == null) {
            throw new NullReferenceException();
        }

        return indexOf(input, value, startIndex, input.length() - startIndex);
    }

    public static int indexOf(String string, char value) {
        if (string == null) {
            throw new NullReferenceException();
        }

        return indexOf(string, value, 0);
    }

    /**
     * Finds char b at or after startIndex; startIndex equal to the length is allowed and gives -1.
     */
    public static int indexOf(String a, char b, int startIndex) {

        if (a == null) {
            throw new NullReferenceException();
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""),
                    StringResources.getString(""));
        } else if (startIndex > (a.length())) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""),
                    StringResources.getString(""));
        } else if ((startIndex == 0 && a.length() == 0) || startIndex == a.length()) {
            return -1;
        }

        return a.indexOf(b, startIndex);
    }

    /**
     * Finds b within the window [startIndex, startIndex + length).
     */
    public static int indexOf(String a, char b, int startIndex, int length) {
        if (a == null) {
            throw new NullReferenceException();
        } else if (startIndex < 0 || startIndex > (a.length())) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""),
                    StringResources.getString(""));
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""),
                    StringResources.getString(""));
        } else if (startIndex > (a.length() - length)) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""),
                    StringResources.getString(""));
        } else if ((startIndex == 0 && a.length() == 0) || startIndex == a.length() || length == 0) {
            return -1;
        }
        // String.indexOf searches to the end of the string, so a hit outside the window is
        // dropped; for "abcab", 'b', startIndex 2 and length 2 the first hit is 4, which equals
        // the window end, giving -1.
        int indexOfFirstMatch = a.indexOf(b, startIndex);
        if (indexOfFirstMatch >= startIndex + length) {
            indexOfFirstMatch = -1;
        }

        return indexOfFirstMatch;
    }

    /**
     * Searches the whole input with the chosen comparison.
     */
    public static int indexOf(String input, String value, short comparisonType) {
        if (input == null) {
            throw new NullReferenceException();
        }
        return indexOf(input, value, 0, input.length(), comparisonType);
    }

    public static int indexOf(String input, String value, int startIndex, short comparisonType) {
        if (input == null) {
            throw new NullReferenceException();
        }
        return indexOf(input, value, startIndex, input.length() - startIndex, comparisonType);
    }

    /**
     * Maps comparison types as startsWith does, but both ordinal cases use the invariant culture's
     * CacheInfo; checks on value, startIndex and count are left to CacheInfo.indexOf.
     */
    public static int indexOf(String input, String value, int startIndex, int count, short comparisonType) {
        if (input == null) {
            throw new NullReferenceException();
        }
        switch (comparisonType) {
            case StringComparison.CurrentCulture:
                return CultureInfo.getUserCulture().getCacheInfo().indexOf(input, value, startIndex, count, 0x0L);
            case StringComparison.CurrentCultureIgnoreCase:
                return CultureInfo.getUserCulture().getCacheInfo().indexOf(input, value, startIndex, count, 0x1L);
            case StringComparison.InvariantCulture:
                return CultureInfo.getInvariantCulture().getCacheInfo().indexOf(input, value, startIndex, count, 0x0L);
            case StringComparison.InvariantCultureIgnoreCase:
                return CultureInfo.getInvariantCulture().getCacheInfo().indexOf(input, value, startIndex, count, 0x1L);
            case StringComparison.Ordinal:
                return CultureInfo.getInvariantCulture().getCacheInfo().indexOf(input, value, startIndex, count, 0x1L << 0x1E);
            case StringComparison.OrdinalIgnoreCase:
                return CultureInfo.getInvariantCulture().getCacheInfo().indexOf(input, value, startIndex, count, 0x1L << 0x1C);
            default:
                String msg = format(StringResources.getString(""), comparisonType);
                throw new ArgumentException(msg, StringResources.getString(""));
        }
    }

    /**
     * Culture-sensitive search of the window [startIndex, startIndex + count) under the user
     * culture.
     */
    public static int indexOf(String input, String value, int startIndex, int count) {
        if (input == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException(ExceptionResources.getString(""));
        }
        if (startIndex > input.length() || startIndex < 0) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }
        if (count < 0 || startIndex > input.length() - count) {
            throw new ArgumentOutOfRangeException(ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }
        // An empty value matches at startIndex itself, even when count is 0.
        if (value.length() == 0) {
            return startIndex;
        }
        if (startIndex == 0 && input.length() == 0) {
            return -1;
        }
        if (count == 0) {
            return -1;
        }

        return CultureInfo.getUserCulture().getCacheInfo().indexOf(input,
                value, startIndex, count);
    }

    /**
     * Turns each element into text, with null becoming Empty, so concatenation never writes
     * "null".
     */
    private static String[] toStringArray(Object[] values) {
        String[] ret = new String[values.length];
        int i = 0;
        for (int len = values.length; i < len; ++i)
            ret[i] = values[i] == null ? StringUtils.Empty : values[i].toString();
        return ret;
    }

    /**
     * Two passes: the first sums the lengths of non-null strings so the builder is allocated at
     * its final size, the second appends them; null entries are skipped in both.
     */
    private static StringBuilder concatToBuilder(String[] values) {
        int len = 0;
        for (String value : values) {
            if (value != null) {
                len += value.length();
            }
        }

        StringBuilder result = new StringBuilder(len);
        for (String value : values) {
            if (value != null) {
                result.append(value);
            }
        }

        return result;
    }

    /**
     * A null array gives null rather than "", while null elements inside it are skipped.
     */
    public static String concat(String... values) {
        if (values == null) {
            return null;
        } else if (values.length == 0) {
            return "";
        }

        return concatToBuilder(values).toString();
    }

    /**
     * Each element is converted by toStringArray first, so null elements add nothing.
     */
    public static String concat(Object... values) {
        if (values == null) {
            return null;
        } else if (values.length == 0) {
            return "";
        }

        return concatToBuilder(toStringArray(values)).toString();
    }

    /**
     * Uses the ordinal search of indexOf(String, String), so an empty value is always contained
     * and a null value throws ArgumentNullException.
     */
    public static boolean contains(String input, String value) {
        if (input == null) {
            throw new NullReferenceException();
        }

        return indexOf(input, value) != -1;
    }

    /**
     * Returns str itself for startIndex 0 before the range check, and the empty string when
     * startIndex equals the length.
     */
    public static String substring(String str, int startIndex) {
        if (str == null) {
            throw new NullReferenceException();
        }

        if (startIndex == 0) {
            return str;
        }

        if (startIndex < 0 || startIndex > str.length()) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""));
        }

        return str.substring(startIndex);
    }

    /**
     * Validates length, then the start, then that the range ends inside the string.
     */
    public static String substring(String str, int startIndex, int length) {
        if (str == null) {
            throw new NullReferenceException();
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        if (startIndex > str.length()) {
            throw new ArgumentOutOfRangeException(
                    ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        if (startIndex > str.length() - length) {
            throw new ArgumentOutOfRangeException(
                    ExceptionResources.getString(""),
                    ExceptionResources.getString(""));
        }

        // A range covering the whole string returns the same instance.
        if (startIndex == 0 && length == str.length()) {
            return str;
        }

        return str.substring(startIndex, startIndex + length);
    }

    /**
     * Copies the whole string through the ranged overload.
     */
    public static char[] toCharArray(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }

        return toCharArray(str, 0, str.length());
    }

    /**
     * Copies length chars starting at startIndex into a new array; startIndex > length - length is
     * the overflow-free bound test.
     */
    public static char[] toCharArray(String str, int startIndex, int length) {
        if (str == null) {
            throw new NullReferenceException();
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));
        }

        if (startIndex > str.length() - length) {
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));
        }

        // The result always has exactly length chars; length 0 gives an empty array.
        char[] buffer = new char[length];
        Array.copy(Array.boxing(str.toCharArray()), startIndex, Array.boxing(buffer), 0, length);
        return buffer;
    }

    /**
     * Uppercases with the user culture's locale.
     */
    public static String toUpper(String a) {
        if (a == null)
            throw new NullReferenceException();
        return toUpper(a, CultureInfo.getUserCulture());
    }

    /**
     * Converts the culture to a java.util.Locale so String.toUpperCase applies that locale's case
     * rules.
     */
    public static String toUpper(String a, CultureInfo culture) {

        if (a == null) {
            throw new NullReferenceException();
        }
        if (culture == null) {
            throw new ArgumentNullException(ExceptionResources.getString(""));
        }

        return a.toUpperCase(CultureInfo.toLocale(culture));
    }

    /**
     * Uppercases with the invariant culture.
     */
    public static String toUpperInvariant(String value) {

        if (value == null) {
            throw new NullReferenceException();
        }
        return toUpper(value, CultureInfo.getInvariantCulture());
    }

    /**
     * Recognizes boxed Byte, Short, Integer, Long, Double and Float and BigDecimal; other numbers
     * such as BigInteger fall through to the IFormattable or toString branches of formatInto.
     */
    private static boolean isNumericValue(Object value) {
        //Numeric values are formatted by NumberFormatter
        boolean result = false;
        if (value instanceof Byte) {
            result = true;
        } else if (value instanceof Short) {
            result = true;
        } else if (value instanceof Integer) {
            result = true;
        } else if (value instanceof Long) {
            result = true;
        } else if (value instanceof Double) {
            result = true;
        } else if (value instanceof Float) {
            result = true;
        } else if (value instanceof java.math.BigDecimal) {
            result = true;
        }

        return result;
    }

    /**
     * Lowercases with the given culture's locale; a null culture throws ArgumentNullException.
     */
    public static String toLower(String value, CultureInfo culture) {
        if (value == null) {
            throw new NullReferenceException();
        }

        if (culture == null) {
            throw new ArgumentNullException(ErrorMessages.getString(""));
        }

        return value.toLowerCase(CultureInfo.toLocale(culture));
    }

    /**
     * Builds a new String from the chars of value, so the result equals value but is a separate
     * instance.
     */
    public static String copy(String value) {
        if (value == null) {
            throw new ArgumentNullException(ExceptionResources.getString(""));
        }

        int count = value.length();
        return new String(value.toCharArray(), 0, count);

    }

    /**
     * Searches backwards from the last char over the whole input, through lastIndexOf8.
     */
    public static int lastIndexOf2(String input, String value) {
        if (input == null) {
            throw new NullReferenceException();
        }
        return lastIndexOf8(input, value, input.length() - 1, input.length());
    }

    /**
     * Searches the whole input backwards with the given comparison; an empty input gives 0 for an
     * empty value and -1 otherwise.
     */
    public static int lastIndexOf4(String input, String value, short comparisonType) {
        if (input == null) {
            throw new NullReferenceException();
        }

        if (input.length() == 0) {
            return (value.length() == 0) ? 0 : -1;
        }

        return lastIndexOf7(input, value, input.length() - 1, input.length(), comparisonType);
    }

    /**
     * Searches backwards for value in the window of count chars ending at startIndex, that is from
     * startIndex - count + 1 through startIndex.
     */
    public static int lastIndexOf8(String input, String value, int startIndex, int count) {
        if (input == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException(ErrorMessages.getString(""));
        }

        if (input.length() == 0) {
            return (value.length() == 0) ? 0 : -1;
        }

        // startIndex may be -1 or equal to the length here; the length case is moved onto the last
        // char further down.
        if (startIndex < -1 || startIndex > input.length()) {
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));
        }

        if (count < 0 || count > input.length()) {
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""),
                    ErrorMessages.getString(""));
        }

        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessages.getString(""));
        }

        // An empty value is reported at startIndex clamped to the last index; for "abc" with
        // startIndex 3 this gives 2.
        if (value.length() == 0) {
            return Math.min(input.length() - 1, startIndex);
        }

        if (startIndex == 0 && input.length() == 0) {
            return -1;
        }

        if (input.length() == 0 && value.length() > 0) {
            return -1;
        }

        if (count == 0) {
            return -1;
        }

        // Moves a startIndex equal to the length back to the last char before the culture search.
        if (startIndex == input.length()) {
            startIndex--;
        }

        return CultureInfo.getUserCulture().getCacheInfo().lastIndexOf(input,
                value, startIndex, count);
    }

    /**
     * Searches the whole input backwards for the char.
     */
    public static int lastIndexOf3(String input, char value) {
        if (input == null) {
            throw new NullReferenceException();
        }

        if (input.length() == 0) {
            return -1;
        }

        return lastIndexOf5(input, value, input.length() - 1, input.length());
    }

    /**
     * Searches backwards from startIndex to the start of the string, since a count of startIndex +
     * 1 covers index 0 through startIndex.
     */
    public static int lastIndexOf6(String input, char value, int startIndex) {
        if (input == null) {
            throw new NullReferenceException();
        }
        return lastIndexOf5(input, value, startIndex, startIndex + 1);
    }

    /**
     * Finds the last occurrence of value in the window of count chars ending at startIndex.
     */
    public static int lastIndexOf5(String input, char value, int startIndex, int count) {
        if (input == null) {
            throw new NullReferenceException();
        }

        if (input.length() == 0) {
            return -1;
        }

        if (startIndex < 0 || startIndex >= input.length()) {
            throw new ArgumentOutOfRangeException(MessageResources.getString(""),
                    MessageResources.getString(""));
        }

        if (count < 0 || count > input.length()) {
            throw new ArgumentOutOfRangeException(MessageResources.getString(""),
                    MessageResources.getString(""));
        }
        int startSearch = 0;
        // The window must not begin before index 0.
        if (startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException(MessageResources.getString(""));
        } else {
            startSearch = startIndex - count + 1;
        }

        // The window is cut out as temp, searched from its end, and a hit is shifted back by
        // startSearch; for "abcab", 'a', startIndex 3 and count 3, startSearch is 1, temp is
        // "bca", and the hit at 2 becomes 3.
        String temp = input.substring(startSearch, startIndex + 1);
        int index = temp.lastIndexOf(value, count - 1);
        if (index >= 0) {
            index += startSearch;
        }

        return index;
    }

    /**
     * Backward search with a comparison type, which must be one of the six values 0 through 5.
     */
    public static int lastIndexOf7(String input, String value, int startIndex, int count,
                                   short comparisonType) {
        if (input == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        if (input.length() == 0) {
            return (value.length() == 0) ? 0 : -1;
        } else if (comparisonType < 0 || comparisonType > 5) {
            throw new ArgumentException(StringResources.getString(""));
        }

        // An empty value is reported at startIndex clamped to the last index.
        if (value.length() == 0) {
            return Math.min(input.length() - 1, startIndex);
        }

        if (startIndex < 0 || startIndex > input.length()) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""));
        }

        // The window of count chars ending at startIndex must begin at 0 or later.
        if (count < 0 || startIndex < (count - 1)) {
            throw new ArgumentOutOfRangeException(StringResources.getString(""));
        }

        // Maps the comparison type as indexOf does, ordinal cases again using the invariant
        // culture.
        switch (comparisonType) {
            case StringComparison.CurrentCulture:
                return CultureInfo.getUserCulture().getCacheInfo().lastIndexOf(input, value, startIndex, count, 0x0L);
            case StringComparison.CurrentCultureIgnoreCase:
                return CultureInfo.getUserCulture().getCacheInfo().lastIndexOf(input, value, startIndex, count, 1L << 0x0);
            case StringComparison.InvariantCulture:
                return CultureInfo.getInvariantCulture().getCacheInfo().lastIndexOf(input, value, startIndex, count, 0x0L);
            case StringComparison.InvariantCultureIgnoreCase:
                return CultureInfo.getInvariantCulture().getCacheInfo().lastIndexOf(input, value, startIndex, count, 1L << 0x0);
            case StringComparison.Ordinal:
                return CultureInfo.getInvariantCulture().getCacheInfo().lastIndexOf(input, value, startIndex, count, 1L << 0x1E);
            case StringComparison.OrdinalIgnoreCase:
                return CultureInfo.getInvariantCulture().getCacheInfo().lastIndexOf(input, value, startIndex, count, 1L << 0x1C);
            default:
                String msg = format(StringResources.getString(""), comparisonType);
                throw new ArgumentException(msg, StringResources.getString(""));
        }
    }

    // ---- the names other callers use (a comparison argument is a StringComparison value) ----

    public static String emptyIfNull(String value) {
        // Turns null into Empty and leaves any other string as it is.
        return value == null ? Empty : value;
    }

    /**
     * Searches the whole input with the comparison type, as indexOf(String, String, short) does.
     */
    public static int indexOfComparison(String input, String value, short comparisonType) {
        return indexOf(input, value, comparisonType);
    }

    /**
     * Same search as indexOfComparison.
     */
    public static int indexOfMarker(String input, String value, short comparisonType) {
        return indexOf(input, value, comparisonType);
    }

    /**
     * Searches from startIndex to the end with the comparison type.
     */
    public static int indexOfTextOrdinal(String input, String value, int startIndex, short comparisonType) {
        return indexOf(input, value, startIndex, comparisonType);
    }

    /**
     * Backward search of the whole input with the comparison type, through lastIndexOf.
     */
    public static int lastIndexOfComparison(String input, String value, short comparisonType) {
        return lastIndexOf(input, value, comparisonType);
    }

    /**
     * Equality under the comparison type, with the null rules of equals(String, String, short).
     */
    public static boolean matchesWith(String string1, String string2, short comparisonType) {
        return equals(string1, string2, comparisonType);
    }

    /** Whether the two strings are equal by char value (both null counts as equal). */
    public static boolean equalsOp(String string1, String string2) {
        // Skips the same-reference shortcut of equals(String, String) but gives the same results,
        // since a string always equals itself.
        return string1 == null ? string2 == null : string1.equals(string2);
    }

    /** The rest of value after its first count chars. */
    public static String skip(String value, int count) {
        // Relies on String.substring, so count must lie between 0 and the length, and a count
        // equal to the length gives "".
        return value.substring(count);
    }
}
