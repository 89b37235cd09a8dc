/*
 * Static string utilities that mirror familiar string-library semantics on top of
 * java.lang.String. Arguments are checked up front, and failures are reported with the project's
 * exception types. A composite formatter expands "{index,alignment:format}" items: formatWithArgs
 * calls formatWithProvider, which calls appendFormat, which uses parseFormatItem and parseIndex to
 * write into a TextBuffer. Character splitting funnels through splitCharsOptions into
 * splitCharsCore, which may call itself on its last piece. Comparison and search methods take a
 * short comparison type from 0 to 5 that selects the current or invariant CultureInfo and an
 * option value for its compare info. The class keeps no per-call state; the shared empty field and
 * whitespace table are read by many methods.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.calendar.NumberFormatInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.core.api.impl.system.formatting.ObjectFormatter;
import com.belvovio.parser.internal.core.api.impl.runtime.collections.Generic.ItemList;

/**
 * Every member is static; nothing is instantiated. Methods that take a null receiver-like string
 * throw NullReferenceException2, so they behave like instance calls on null.
 */
public final class StringHelper {
    /**
     * Computed once at class load. appendFormat passes it to the provider's getFormat to ask for
     * an ICustomFormatter for each format item.
     */
    private static final SystemType formatterKey = TypeHelper.EmfAdapter(ICustomFormatter.class);
    /**
     * Returned as the empty result by many methods, such as null values, skipped entries and
     * trimmed-away text. It is public and not final, so assigning to it would change all of those
     * results.
     */
    public static String empty = "";

    /**
     * A null value becomes the empty string rather than the text "null". Anything else is rendered
     * through its own toString.
     */
    public static String valueToString(Object value) {
        if (value == null)
            return empty;

        if (value.getClass() == byte.class)
            return valueToString((Byte) value);

        // Wrapping in new String yields a separate object equal to the toString result, not the
        // instance that toString returned.
        return new String(value.toString());
    }

    /**
     * Builds a string from part of a char array. The checks run in the order length, startIndex,
     * then array, so a negative length with a null array is reported as a length error.
     */
    public static String charRangeToString(char[] sourceArray, int startIndex, int length) {
        if (length < 0)
            throw new ArgumentOutOfRangeException2("length");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException2("startIndex");
        if (sourceArray == null)
            throw new ArgumentNullException2("value");
        // Both operands are widened to long so the sum cannot wrap. For example, startIndex
        // 2,000,000,000 plus length 500,000,000 would overflow int to a negative number and pass
        // an int comparison.
        if (((long) startIndex + (long) length) > sourceArray.length)
            throw new ArgumentOutOfRangeException2("startIndex");

        return new String(sourceArray, startIndex, length);
    }

    /**
     * Unlike charRangeToString, a null array is accepted and gives the empty string.
     */
    public static String charsToString(char[] sourceArray) {
        return sourceArray == null ? empty : new String(sourceArray);
    }

    public static boolean isNullOrEmpty(String value) {
        return (value == null) || (value.length() == 0);
    }

    /**
     * Fills a new array with the symbol, so ('-', 3) gives "---". A zero length returns a literal
     * "" instead of the shared empty field.
     */
    public static String repeatChar(char symbol, int length) {
        if (length < 0)
            throw new ArgumentOutOfRangeException2("count");

        if (length == 0)
            return "";

        char[] result = new char[length];
        for (int i = 0; i < length; i++)
            result[i] = symbol;

        return new String(result);
    }

    /**
     * Deletes count characters starting at startIndex. For example, ("abcdef", 1, 2) gives "adef".
     */
    public static String removeRange(String value, int startIndex, int count) {
        if (value == null)
            throw new NullReferenceException2();

        if (startIndex < 0)
            throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative.");

        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Cannot be negative.");

        // Written as startIndex > length - count so that startIndex + count is never computed and
        // cannot overflow. For example, "abcdef" with start 4 and count 3 fails because 4 > 3.
        if (startIndex > (value.length() - count))
            throw new ArgumentOutOfRangeException2("count", "startIndex + count > this.length");

        return new StringBuilder(value).delete(startIndex, startIndex + count).toString();
    }

    public static String replaceChar(String value, char oldChar, char newChar) {
        if (value == null)
            throw new NullReferenceException2();
        return value.replace(oldChar, newChar);
    }

    /**
     * Replaces every occurrence of oldValue. An empty oldValue is rejected because it would match
     * at every position.
     */
    public static String replaceString(String value, String oldValue, String newValue) {
        if (value == null)
            throw new NullReferenceException2();
        if (oldValue == null)
            throw new ArgumentNullException2("oldValue");
        if (oldValue.length() == 0)
            throw new ArgumentException2("oldValue is the empty string.");

        // An empty input is returned as the same instance, before newValue is even examined.
        if (value.length() == 0)
            return value;

        // A null replacement is treated as the empty string, so the matches are simply deleted.
        if (newValue == null)
            newValue = empty;

        return value.replace(oldValue, newValue);
    }

    /**
     * Formats with no provider. appendFormat then substitutes the invariant NumberFormatInfo, so
     * numbers do not depend on the current culture.
     */
    public static String formatWithArgs(String format, Object... args) {
        if (format == null)
            throw new ArgumentNullException2("format");
        if (args == null)
            throw new ArgumentNullException2("args");

        return formatWithProvider((IFormatProvider) null, format, args);
    }

    /**
     * The null buffer makes appendFormat allocate one; the filled buffer is turned into the result
     * string.
     */
    public static String formatWithProvider(IFormatProvider provider, String format, Object... args) {
        return appendFormat(null, provider, format, args).toString();
    }

    /**
     * Scans the format once, copying the literal runs between format items and replacing each item
     * with its formatted argument. Each argument is resolved in this order: null, custom
     * formatter, numeric formatter, IFormattable, then toString. Braces are escaped by doubling
     * them.
     */
    public static TextBuffer appendFormat(TextBuffer buffer, IFormatProvider provider, String format, Object... args) {
        // After this substitution the provider is never null for the rest of the method.
        if (provider == null)
            provider = NumberFormatInfo.getInvariant();

        if (format == null)
            throw new ArgumentNullException2("format");
        if (args == null)
            throw new ArgumentNullException2("args");

        // A caller-supplied buffer is appended to; only a null buffer triggers allocation here.
        if (buffer == null) {
            // Pre-size the buffer when every argument is a string
            int length = 0;
            int i = 0;
            // Adds up the lengths of the leading string arguments and stops at the first
            // non-string or null argument.
            for (; i < args.length; i++) {
                Object arg = args[i];
                String str = (arg instanceof String) ? (String) arg : null;
                if (str == null)
                    break;
                length += str.length();
            }

            // Reached only when every argument is a String, including the case of no arguments.
            // For example, args "ab" and "cde" with format "{0}-{1}" (7 chars) give capacity 5 + 7
            // = 12. The placeholder characters make this an overestimate.
            if (i == args.length) {
                buffer = new TextBuffer(length + format.length());
            } else {
                buffer = new TextBuffer();
            }
        }

        // pos is the index of the next character to read. leftText marks where the pending literal
        // text starts that has not yet been copied.
        int pos = 0;
        int leftText = 0;
        char ch;

        while (pos < format.length()) {
            // The post-increment leaves pos one past ch, so ch sits at index pos - 1.
            ch = format.charAt(pos++);
            if (ch == '{') {
                // Flushes the literal text before the '{', which is excluded by the extra -1.
                buffer.appendSubstring(format, leftText, pos - leftText - 1);
                // For "{{", leftText moves to the second '{' so that one brace is copied as
                // literal text with the next run, and pos skips past it. For example, "a{{b"
                // appends "a", then later "{b", giving "a{b".
                if (format.charAt(pos) == '{') {
                    leftText = pos++;
                    continue;
                }

                int argIndex = 0;
                int alignment = 0;
                int rightText = 0;
                String formatSpec = null;

                // Single-element arrays act as out parameters, so parseFormatItem can return the
                // new position, index, alignment, direction and format spec together.
                int[] posHolder = {pos};
                int[] argIndexHolder = {argIndex};
                int[] alignmentHolder = {alignment};
                boolean[] negativeHolder = {false};
                String[] formatSpecHolder = {formatSpec};

                parseFormatItem(format, posHolder, argIndexHolder, alignmentHolder, negativeHolder, formatSpecHolder);

                // pos now sits just past the closing '}' of the item.
                pos = posHolder[0];
                argIndex = argIndexHolder[0];
                alignment = alignmentHolder[0];
                boolean negative = negativeHolder[0];
                formatSpec = formatSpecHolder[0];

                // parseFormatItem already rejects a negative index, so only the upper bound is
                // checked here.
                if (argIndex >= args.length)
                    throw new FormatException2("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");

                Object arg = args[argIndex];
                ICustomFormatter cf = null;
                // The custom formatter is looked up for every item. When present it takes
                // precedence over the numeric and IFormattable paths for every non-null argument.
                if (provider != null)
                    cf = (ICustomFormatter) provider.getFormat(formatterKey);

                String repl;
                // A null argument always renders as the empty string, even when a custom formatter
                // exists.
                if (arg == null) {
                    repl = empty;
                } else if (cf != null) {
                    repl = cf.format(formatSpec, arg, provider);
                } else if (isNumericType(arg)) {
                    repl = ObjectFormatter.format(arg, formatSpec, provider);
                } else if (arg instanceof IFormattable) {
                    repl = ((IFormattable) arg).format(formatSpec, provider);
                } else {
                    repl = arg.toString();
                }

                // A formatter that returns null is treated as if it produced the empty string.
                if (repl == null)
                    repl = empty;

                // Pads with spaces up to the alignment width, and never truncates longer text.
                // "{0,5}" with "ab" gives "   ab", while the '-' form "{0,-5}" places the padding
                // after the text, giving "ab   ".
                if (alignment > repl.length()) {
                    char paddingCh = ' ';
                    int padding = alignment - repl.length();
                    if (negative) {
                        buffer.appendString(repl);
                        buffer.appendCharRepeated(paddingCh, padding);
                    } else {
                        buffer.appendCharRepeated(paddingCh, padding);
                        buffer.appendString(repl);
                    }
                } else {
                    buffer.appendString(repl);
                }

                // Literal copying resumes right after the item's closing brace.
                leftText = pos;
                continue;
            }

            // "}}" emits one '}'. The literal text is copied up to the first brace, excluding it,
            // and leftText moves to the second brace so that brace starts the next literal run.
            if (ch == '}' && pos < format.length() && format.charAt(pos) == '}') {
                buffer.appendSubstring(format, leftText, pos - leftText - 1);
                leftText = pos++;
                continue;
            }

            // A single '}' that does not pair with a following '}' makes the whole format invalid.
            if (ch == '}') {
                throw new FormatException2("Input string was not in a correct format.");
            }
        }

        // Copies any literal text left after the last item or escape.
        if (leftText < format.length())
            buffer.appendSubstring(format, leftText, format.length() - leftText);

        return buffer;
    }

    // Parses a format item of the form {index[,alignment][:formatString]}; the position is just after '{'
    private static void parseFormatItem(String format, int[] posHolder, int[] argIndexHolder, int[] alignmentHolder,
                                        boolean[] negativeHolder, String[] formatSpecHolder) {
        int len = format.length();
        int pos = posHolder[0];

        // parseIndex moves posHolder only when it reads digits; otherwise it returns -1, which
        // this method turns into a FormatException2.
        argIndexHolder[0] = parseIndex(format, posHolder);
        if (argIndexHolder[0] < 0)
            throw new FormatException2("Input string was not in a correct format.");

        // An alignment is present only when a ',' immediately follows the index. Whitespace after
        // the comma is skipped, but whitespace before it is not.
        if (posHolder[0] < len && format.charAt(posHolder[0]) == ',') {
            posHolder[0]++;
            while (posHolder[0] < len && CharUtil.isWhiteSpace(format.charAt(posHolder[0])))
                posHolder[0]++;
            pos = posHolder[0];
            // pos was just set to posHolder[0], so the length is zero and the stored prefix is the
            // empty string. The ':' branch later concatenates onto this prefix.
            formatSpecHolder[0] = substringRange(format, pos, posHolder[0] - pos);

            // A '-' directly before the width selects left alignment. Whitespace between the '-'
            // and the digits makes parseIndex fail, so "{0,- 5}" throws.
            negativeHolder[0] = posHolder[0] < len && format.charAt(posHolder[0]) == '-';
            if (negativeHolder[0])
                posHolder[0]++;

            alignmentHolder[0] = parseIndex(format, posHolder);
            if (alignmentHolder[0] < 0)
                throw new FormatException2("Input string was not in a correct format.");
        } else {
            // With no comma there is no padding, and the spec starts out empty.
            alignmentHolder[0] = 0;
            negativeHolder[0] = false;
            formatSpecHolder[0] = empty;
        }

        // The format spec is everything up to the next '}'. A '}' therefore cannot appear inside a
        // spec.
        if (posHolder[0] < len && format.charAt(posHolder[0]) == ':') {
            pos = ++posHolder[0];
            while (posHolder[0] < len && format.charAt(posHolder[0]) != '}')
                posHolder[0]++;
            formatSpecHolder[0] = concat(formatSpecHolder[0], substringRange(format, pos, posHolder[0] - pos));
        } else {
            // With no ':' the spec becomes null, overriding the empty prefix from the comma
            // branch. Formatters receive null whenever an item has no format part.
            formatSpecHolder[0] = null;
        }

        // The item must end with '}' right here, so "{0 }" fails because of the space. The
        // post-increment leaves the position past the brace for the caller.
        if (posHolder[0] >= len || format.charAt(posHolder[0]++) != '}')
            throw new FormatException2("Input string was not in a correct format.");
    }

    // Reads a decimal number; returns -1 if there are no digits or the digits run to the end of the string
    private static int parseIndex(String format, int[] posHolder) {
        int pos = posHolder[0];
        int n = 0;
        char ch;
        int len = format.length();

        // Accumulates decimal digits from the current position, so "12}" read from index 0 gives n
        // = 12 and stops at index 2.
        for (; pos < len; pos++) {
            ch = format.charAt(pos);
            if (ch < '0' || '9' < ch)
                break;

            n = n * 10 + ch - '0';
        }

        // Digits that run to the end of the string mean no closing character can follow, so the
        // item is incomplete and -1 lets the caller raise the error.
        if (pos == posHolder[0] || pos == len)
            return -1;

        // The position is published only on success, which leaves posHolder unchanged on failure.
        posHolder[0] = pos;
        return n;
    }

    /**
     * Copies count chars from value[sourceIndex] into destination[destinationIndex]. Each bound is
     * checked with a subtraction so that the index plus count is never formed and cannot overflow.
     */
    public static void copyStringChars(String value, int sourceIndex, char[] destination, int destinationIndex, int count) {
        if (value == null)
            throw new NullReferenceException2();
        if (destination == null)
            throw new ArgumentNullException2("destination");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Cannot be negative");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Cannot be negative.");
        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Cannot be negative.");

        // For example, a 5-char value with sourceIndex 3 and count 3 fails, because 3 > 5 - 3.
        if (sourceIndex > (value.length() - count))
            throw new ArgumentOutOfRangeException2("sourceIndex", "sourceIndex + count > Length");
        if (destinationIndex > (destination.length - count))
            throw new ArgumentOutOfRangeException2("destinationIndex", "destinationIndex + count > destination.Length");

        value.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }

    /**
     * Inserts str before position startIndex, where startIndex may equal the length to append. For
     * example, ("abc", 1, "XY") gives "aXYbc".
     */
    public static String insertString(String value, int startIndex, String str) {
        if (value == null)
            throw new NullReferenceException2();
        // The exception names the parameter "value" even though it reports a null str.
        if (str == null)
            throw new ArgumentNullException2("value");
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative and must be less than or equal to length of string.");

        // When either side is empty the other string is returned as the same instance without
        // building a new one.
        if (str.length() == 0)
            return value;

        if (value.length() == 0)
            return str;

        return new StringBuilder(value).insert(startIndex, str).toString();
    }

    /**
     * Searches the whole string. An empty string returns -1 before the range checks of
     * indexOfAnyFrom are reached.
     */
    public static int indexOfAny(String s, char[] anyOf) {
        if (s == null)
            throw new NullReferenceException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (s.length() == 0)
            return -1;
        return indexOfAnyFrom(s, anyOf, 0);
    }

    /**
     * Searches from startIndex to the end. startIndex may equal the length, in which case there is
     * nothing to scan.
     */
    public static int indexOfAnyFrom(String s, char[] anyOf, int startIndex) {
        if (s == null)
            throw new NullReferenceException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (startIndex < 0 || startIndex > s.length())
            throw new ArgumentOutOfRangeException2();

        // An empty set of characters can never match, so it gives -1 without scanning.
        if (isNullOrEmpty(s) || anyOf == null || anyOf.length == 0 || startIndex > s.length())
            return -1;

        return indexOfAnyRange(s, anyOf, startIndex, s.length() - startIndex);
    }

    /**
     * Finds the first position in [startIndex, startIndex + count) whose char appears in anyOf. A
     * high-surrogate entry in anyOf must also match the char that follows it.
     */
    public static int indexOfAnyRange(String s, char[] anyOf, int startIndex, int count) {
        if (s == null)
            throw new NullReferenceException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (startIndex < 0 || startIndex > s.length())
            throw new ArgumentOutOfRangeException2();
        if (count < 0 || startIndex > s.length() - count)
            throw new ArgumentOutOfRangeException2("count",
                    "Count cannot be negative, and startIndex + count must be less than length of the string.");

        // endPosition is exclusive; endIndex is the last index that may be examined.
        int endPosition = startIndex + count;
        int endIndex = endPosition - 1;

        int anyCount = anyOf.length;
        int maxAnyIndex = anyCount - 1;

        // The outer loop walks the string, so the earliest position wins, not the earliest entry
        // in anyOf.
        for (int i = startIndex; i < endPosition; i++) {
            char ch1 = s.charAt(i);
            for (int j = 0; j < anyCount; j++) {
                if (anyOf[j] == ch1) {
                    // At the last position, or at the last entry of anyOf, there is no following
                    // char to pair with, so the match is accepted as is.
                    if (i >= endIndex || j >= maxAnyIndex)
                        return i;

                    // A high surrogate only matches together with the following low surrogate
                    if (Character.isHighSurrogate(ch1)) {
                        // The entry after the matched high surrogate in anyOf must equal the next
                        // char of the string. For example, anyOf {H, L} finds index 1 in "xHL". If
                        // the two differ, the inner loop keeps trying the remaining entries.
                        char ch2 = anyOf[j + 1];
                        char ch3 = s.charAt(i + 1);
                        if (ch2 == ch3)
                            return i;
                    } else {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Scans backward from the last char and returns the first position whose char appears in
     * anyOf. It compares single chars only, with no surrogate pairing.
     */
    public static int lastIndexOfAny(String s, char[] anyOf) {
        if (s == null)
            throw new NullReferenceException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (s.length() == 0)
            return -1;

        for (int i = s.length() - 1; i >= 0; i--) {
            for (int j = 0; j < anyOf.length; j++) {
                if (s.charAt(i) == anyOf[j])
                    return i;
            }
        }

        return -1;
    }

    /**
     * The default set used by trimWhitespace, trimStart and splitCharsCore when no separators are
     * given. The array is shared, so writing to its elements would change trimming and default
     * splitting everywhere.
     */
    static final char[] whitespaceChars = {(char) 0x0009, (char) 0x000A, (char) 0x000B, (char) 0x000C, (char) 0x000D, (char) 0x0020, (char) 0x0085,
            (char) 0x00A0, (char) 0x1680, (char) 0x2000, (char) 0x2001, (char) 0x2002, (char) 0x2003, (char) 0x2004, (char) 0x2005,
            (char) 0x2006, (char) 0x2007, (char) 0x2008, (char) 0x2009, (char) 0x200A, (char) 0x200B, (char) 0x2028, (char) 0x2029,
            (char) 0x3000, (char) 0xFEFF};

    /**
     * Linear scan, so each lookup costs O(chars.length).
     */
    private static boolean containsChar(char[] chars, char ch) {
        for (int i = 0; i < chars.length; i++)
            if (chars[i] == ch)
                return true;
        return false;
    }

    /**
     * Trims both ends against the shared whitespace table.
     */
    public static String trimWhitespace(String str) {
        if (str == null)
            throw new NullReferenceException2();

        return trimChars(str, whitespaceChars);
    }

    public static String trimChars(String str, char... trimChars) {
        if (str == null)
            throw new NullReferenceException2();

        // A null or empty set falls back to trimWhitespace. That method passes back the non-empty
        // table, so the two calls cannot loop.
        if (trimChars == null || trimChars.length == 0)
            return trimWhitespace(str);

        if (str.length() == 0) {
            return empty;
        }

        int end = str.length();

        int startIndex = 0;
        // Advances past leading trim chars. If every char is trimmed, startIndex reaches end and
        // the backward loop below does not run, so the result is the empty string.
        for (; startIndex < end; startIndex++) {
            char ch = str.charAt(startIndex);
            if (!containsChar(trimChars, ch))
                break;
        }

        // end is exclusive and moves left while the char before it is a trim char. The startIndex
        // < end bound keeps the two scans from crossing. For example, "--a-" with '-' gives
        // startIndex 2 and end 3, and the result is "a".
        for (; startIndex < end; end--) {
            char ch = str.charAt(end - 1);
            if (!containsChar(trimChars, ch))
                break;
        }

        // Nothing was trimmed, so the original instance is returned.
        if (startIndex <= 0 && end >= str.length())
            return str;

        return str.substring(startIndex, end);
    }

    public static String trimStart(String str) {
        if (str == null)
            throw new NullReferenceException2();

        return trimStartChars(str, whitespaceChars);
    }

    /**
     * Unlike trimChars, a null or empty set here uses findNonWhitespace instead of the whitespace
     * table.
     */
    public static String trimStartChars(String str, char... trimChars) {
        if (str == null)
            throw new NullReferenceException2();

        if (str.length() == 0) {
            return empty;
        }

        int end = str.length();

        int startIndex = 0;
        if (trimChars != null && trimChars.length != 0) {
            for (; startIndex < end; startIndex++) {
                char ch = str.charAt(startIndex);
                if (!containsChar(trimChars, ch))
                    break;
            }
        } else {
            // With end set to the length and a step of +1, an all-whitespace string yields the
            // length, and substring(length) becomes the empty string.
            startIndex = findNonWhitespace(str, 0, str.length(), +1);
        }

        if (startIndex > 0)
            return str.substring(startIndex);

        return str;
    }

    /**
     * startIndex stays 0. It only serves as the lower bound of the backward scan and as the
     * substring start.
     */
    public static String trimEndChars(String str, char... trimChars) {
        if (str == null)
            throw new NullReferenceException2();

        if (str.length() == 0) {
            return empty;
        }

        int end = str.length();

        int startIndex = 0;
        if (trimChars != null && trimChars.length != 0) {
            for (; startIndex < end; end--) {
                char ch = str.charAt(end - 1);
                if (!containsChar(trimChars, ch))
                    break;
            }
        } else {
            // Scans from the last index down to the sentinel -1; adding 1 turns the found index
            // into an exclusive end. "ab  " gives index 1 and end 2, while an all-whitespace
            // string gives -1 + 1 = 0, which is the empty result.
            end = findNonWhitespace(str, str.length() - 1, -1, -1) + 1;
        }

        if (end < str.length())
            return str.substring(startIndex, end);

        return str;
    }

    // Walks from start towards end by inc and returns the index of the first non-whitespace char (or end)
    private static int findNonWhitespace(String str, int start, int end, int inc) {
        int index = start;
        for (; index != end; index += inc) {
            char ch = str.charAt(index);
            // The test is split into a low range, decided by two comparisons, and a high range,
            // decided by an explicit exclusion list plus one contiguous span. Any char that passes
            // neither test stops the walk.
            if (ch < (char) 0x0085) {
                if (ch != (char) 0x0020 && (ch < (char) 0x0009 || ch > (char) 0x000D)) {
                    break;
                }
            } else if (ch != (char) 0x00A0 && ch != (char) 0xFEFF && ch != (char) 0x3000 && ch != (char) 0x0085 &&
                    ch != (char) 0x1680 && ch != (char) 0x2028 && ch != (char) 0x2029 &&
                    (ch < (char) 0x2000 || ch > (char) 0x200B)) {
                break;
            }
        }
        return index;
    }

    /**
     * Null elements add nothing but still get separators around them, so {"a", null, "b"} joined
     * with "," gives "a,,b". A null separator acts as the empty string.
     */
    public static String joinWithSeparator(String separator, String[] parts) {
        if (parts == null)
            throw new ArgumentNullException2("value");

        if (separator == null)
            separator = "";
        StringBuilder result = new StringBuilder();

        // The flag places the separator only between elements, never before the first one.
        boolean first = true;
        for (String s : parts) {
            if (first)
                first = false;
            else
                result.append(separator);

            if (s != null)
                result.append(s);
        }

        return result.toString();
    }

    /**
     * Joins values[startIndex .. startIndex + count - 1]. Null elements become empty strings, and
     * the separator is still placed between them.
     */
    public static String joinRange(String separator, String[] values, int startIndex, int count) {
        if (values == null)
            throw new ArgumentNullException2("value");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException2("startIndex", "< 0");
        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "< 0");
        // Uses the subtraction form to avoid overflow. Because of it, startIndex can equal the
        // length only when count is 0.
        if (startIndex > (values.length - count))
            throw new ArgumentOutOfRangeException2("startIndex", "startIndex + count > value.length");

        // Covers the only case in which startIndex can equal the length, where count is 0. A zero
        // count with a smaller startIndex skips the loop and also returns empty.
        if (startIndex == values.length)
            return empty;

        if (separator == null)
            separator = empty;

        String result = empty;
        boolean first = true;
        for (int i = startIndex; i < (startIndex + count); i++) {
            String val = values[i];
            if (val == null)
                val = empty;

            if (first) {
                first = false;
                // The first element is copied with cloneString, so the result is never the same
                // instance as an element of the array.
                result = cloneString(val);
            } else {
                // Each later element is appended together with a separator by building a new
                // string from the result so far.
                result = concatAll(result, separator, val);
            }
        }

        return result;

    }

    /**
     * Splits on one char and keeps empty pieces. "a,,b" gives ["a", "", "b"], "a," gives ["a",
     * ""], and "" gives [""].
     */
    public static String[] splitChar(String s, char separator) {
        if (s == null)
            throw new NullReferenceException2();

        int len = s.length();
        // A string cannot contain more separators than characters, so an array of length len
        // always has room for every position.
        int[] indexes = new int[len];
        int indexCount = 0;
        for (int i = 0; i < len; i++)
            if (s.charAt(i) == separator)
                indexes[indexCount++] = i;


        // n separators always produce n + 1 pieces.
        String[] result = new String[indexCount + 1];
        if (indexCount == 0) {
            result[0] = s;
            return result;
        }

        int resIndex = 0;
        int start = 0;
        int end;
        for (int i = 0; i < indexCount; i++) {
            end = indexes[i];
            String item = s.substring(start, end);
            result[resIndex++] = item;
            start = end + 1;
        }

        // The piece after the last separator, which is empty when the string ends with a
        // separator.
        result[resIndex] = s.substring(start, len);
        return result;
    }

    /**
     * Splits on strings with no limit on the number of pieces.
     */
    public static String[] splitWithCount(String s, String[] separators, int option) {
        if (s == null)
            throw new NullReferenceException2();

        return splitWithOptions(s, separators, Integer.MAX_VALUE, option);
    }

    /**
     * Splits on the earliest match among several separator strings. count limits the number of
     * pieces, and option 1 drops empty pieces.
     */
    public static String[] splitWithOptions(String s, String[] separators, int count, int option) {
        if (s == null)
            throw new NullReferenceException2();

        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Count cannot be less than zero.");

        // Only 0 and 1 are accepted. Any other value throws, with the value included in the
        // message.
        if (option != 0 && option != 1)
            throw new ArgumentException2(concatObjects(new Object[]{"Illegal enum value: ", Integer.valueOf(option), "."}));

        // A limit of 0 gives no pieces, and a limit of 1 gives the whole string unsplit, before
        // any scanning.
        if (count <= 1)
            return count == 0 ? new String[0] : new String[]{s};

        // Bit 1 of the option removes empty entries
        boolean removeEmpty = (option & 1) != 0;

        // With no separator strings, the input is split on the whitespace table through
        // splitCharsCore.
        if (separators == null || separators.length == 0)
            return splitCharsCore(s, null, count, removeEmpty);

        if (s.length() == 0 && removeEmpty)
            return new String[0];

        ItemList<String> list = new ItemList<String>();

        int pos = 0;
        int splitCount = 0;
        // Each round finds the earliest occurrence of any separator at or after pos. The strict <
        // means that when two separators start at the same index, the one listed first wins.
        while (pos < s.length()) {
            int st = -1;
            int minIndex = Integer.MAX_VALUE;
            for (int i = 0; i < separators.length; i++) {
                String sep = separators[i];
                // Null and empty separators are ignored; an empty one would otherwise match at
                // every position.
                if (sep == null || sep.length() == 0)
                    continue;

                // Searches the rest of the string using comparison type 4.
                int index = indexOfComparisonRange(s, sep, pos, (s.length() - pos), (short) 4);
                if (index >= 0 && index < minIndex) {
                    st = i;
                    minIndex = index;
                }
            }

            if (st == -1)
                break;

            // A separator found right at pos means an empty piece, which is skipped when empty
            // entries are removed.
            if ((minIndex != pos) || !removeEmpty) {
                // Once count - 1 pieces are stored, the loop stops and the text from pos becomes
                // the final piece. For example, "a,b,c" with {","} and count 2 gives ["a", "b,c"].
                if (list.size() == count - 1)
                    break;
                list.addItem(substringRange(s, pos, minIndex - pos));
            }

            // Advances past the matched separator, using the length of that particular separator.
            pos = minIndex + separators[st].length();
            splitCount++;
        }

        // No separator occurred at all, so the whole input is the single piece.
        if (splitCount == 0)
            return new String[]{s};

        // Every part was empty and removed, and the scan consumed the whole string, so no pieces
        // remain.
        if (removeEmpty &&
                (splitCount != 0) && (pos == s.length()) && list.size() == 0)
            return new String[0];

        // The trailing text is added unless empty entries are removed and nothing is left after
        // the last separator. For example, "a--b" with {"-"} and option 0 gives ["a", "", "b"].
        if (!removeEmpty || pos != s.length())
            list.addItem(substringFrom(s, pos));

        return list.toArray(new String[0]);
    }

    /**
     * Splits on the given chars with no limit, keeping empty pieces. No chars means splitting on
     * the whitespace table.
     */
    public static String[] splitChars(String s, char... separators) {
        if (s == null)
            throw new NullReferenceException2();

        return splitCharsOptions(s, separators, Integer.MAX_VALUE, 0);
    }

    /**
     * Validates the arguments before handing off to splitCharsCore.
     */
    public static String[] splitCharsOptions(String s, char[] separators, int count, int option) {
        if (s == null)
            throw new NullReferenceException2();

        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Count cannot be less than zero.");

        if (option != 0 && option != 1)
            throw new ArgumentException2(concatObjects(new Object[]{"Illegal enum value: ", Integer.valueOf(option), "."}));

        boolean removeEmpty = (option & 1) != 0;
        // This check comes before the count check, so an empty input with option 1 gives an empty
        // array even when count is 0 or 1.
        if ((s.length() == 0) && removeEmpty)
            return new String[0];

        if (count <= 1)
            return count == 0 ? new String[0] : new String[]{s};

        // option has been limited to 0 or 1, so option != 0 has the same meaning as removeEmpty.
        return splitCharsCore(s, separators, count, option != 0);
    }

    /**
     * Records every separator position first, then cuts the pieces. It then applies the count
     * limit or removes empty entries, re-splitting the last piece when that is needed.
     */
    private static String[] splitCharsCore(String str, char[] chars, int count, boolean removeEmpty) {
        char[] anyOf = chars;
        // A null or empty set means the shared whitespace table is used.
        if (anyOf == null || anyOf.length == 0)
            anyOf = whitespaceChars;

        int len = str.length();
        // Each char matches at most once thanks to the break, so the array of length len never
        // overflows.
        int[] splitPos = new int[len];
        int splitCount = 0;
        for (int i = 0; i < len; i++) {
            for (int j = 0; j < anyOf.length; j++) {
                if (str.charAt(i) == anyOf[j]) {
                    splitPos[splitCount++] = i;
                    break;
                }
            }
        }

        // Every char is a separator, including the empty-string case where 0 == 0, so nothing
        // survives the removal of empty entries.
        if (splitCount == len && removeEmpty)
            return new String[0];

        int divs = splitCount;
        // With a finite count smaller than the number of separators, fewer cuts are made.
        if (count != Integer.MAX_VALUE && count < splitCount) {
            divs = count;
        }

        // Slots left unfilled because empty pieces were skipped stay null and are removed later.
        String[] result = new String[divs + 1];
        if (splitCount == 0) {
            result[0] = str;
            return result;
        }

        int resIndex = 0;
        int start = 0;
        int end = 0;
        // In limited mode the loop makes at most count - 1 cuts, so everything after them stays in
        // the last piece. For example, "a,b,c" split on ',' with count 2 stores "a" and then the
        // remainder "b,c".
        for (int i = 0; i < divs && (count == Integer.MAX_VALUE || i < (count - 1)); i++, start = end + 1) {
            end = splitPos[i];
            String s = str.substring(start, end);
            // Skipped empty pieces make resIndex fall behind i, which leaves null slots at the end
            // of result.
            if (s.equals(empty) && removeEmpty)
                continue;

            result[resIndex++] = s;
        }

        // The text after the last cut, which may still contain separators when the count limit
        // stopped the loop.
        String lastStr = str.substring(start, len);
        if (lastStr.equals(empty) && removeEmpty) {
        } else {
            if (removeEmpty && lastStr.length() > 0) {
                // With removeEmpty, leading separator chars are stripped from the remainder before it is stored.
                lastStr = stripLeadingSeparators(lastStr, anyOf);
            }
            // A remainder that is empty while empty entries are removed is not stored at all.
            result[resIndex] = lastStr;
        }

        // Trims the unused trailing slots. In the "a,b,c" example with count 2, the 3-slot [a,
        // "b,c", null] is cut down to ["a", "b,c"].
        if (result.length > count && !removeEmpty) {
            String[] newResult = new String[count];
            System.arraycopy(result, 0, newResult, 0, count);
            return newResult;
        } else if (removeEmpty) {
            int newlen = 0;
            int[] indexes = new int[result.length];
            int index = 0;
            for (String s : result) {
                // Keeps the positions of non-null, non-empty slots so the compacted array
                // preserves their order.
                if (s != null && s.equals(empty) == false) {
                    indexes[newlen++] = index;
                }
                index++;
            }

            if (newlen > 0) {
                String[] newResult = new String[newlen];
                for (int i = 0; i < newlen; i++) {
                    newResult[i] = result[indexes[i]];
                }

                // The last entry may still hold separators when empty entries were dropped; split it further
                if (newResult.length < count) {
                    String toCheck = newResult[newResult.length - 1];
                    // If the last kept piece still contains a separator, it is split again.
                    int ind = indexOfAny(toCheck, anyOf);
                    if (ind != -1) {
                        if (newResult.length == 1) {
                            // With only one piece, re-splitting it with the original count
                            // replaces the whole result.
                            return splitCharsCore(toCheck, anyOf, count, removeEmpty);
                        } else {
                            // The remaining budget count - newResult.length is passed on. The
                            // merged array keeps all earlier pieces and replaces the last one with
                            // its sub-pieces.
                            String[] recursiveResult = splitCharsCore(toCheck, anyOf, count - newResult.length, removeEmpty);
                            String[] merged = new String[(newResult.length - 1) + recursiveResult.length];
                            System.arraycopy(newResult, 0, merged, 0, newResult.length - 1);
                            for (int k = 0; k < recursiveResult.length; k++) {
                                merged[(newResult.length - 1) + k] = recursiveResult[k];
                            }
                            return merged;
                        }
                    }
                }

                return newResult;
            } else {
                // Every slot was null or empty, so the result is an empty array.
                return new String[0];
            }
        }

        return result;
    }

    /**
     * Drops one leading char at a time while it belongs to the set, so "--ab" with '-' gives "ab".
     * An all-separator input shrinks to "", where indexOfAny returns -1 and the loop ends.
     */
    private static String stripLeadingSeparators(String input, char[] trimChars) {
        String lastStr = input;
        while (indexOfAny(lastStr, trimChars) == 0)
            lastStr = substringFrom(lastStr, 1);

        return lastStr;
    }

    /**
     * Splits with a piece limit, keeping empty pieces.
     */
    public static String[] splitCharsLimit(String str, char[] anyOf, int count) {
        if (str == null)
            throw new NullReferenceException2();

        return splitCharsOptions(str, anyOf, count, 0);
    }

    /**
     * Splits with no piece limit. The short option is widened to int, and splitCharsOptions
     * rejects any value other than 0 or 1.
     */
    public static String[] splitCharsWithOption(String str, char[] anyOf, short option) {
        if (str == null)
            throw new NullReferenceException2();

        return splitCharsOptions(str, anyOf, Integer.MAX_VALUE, option);
    }

    /**
     * Either null side counts as empty, so concat(null, null) gives "".
     */
    public static String concat(String x, String y) {
        if (x == null)
            x = "";
        if (y == null)
            y = "";
        return x + y;
    }

    /**
     * Only a null s is replaced by "". Java's + operator then appends the value, which turns a
     * null object into the text "null".
     */
    public static String appendChar(String s, char ch) {
        if (s == null)
            s = "";
        return s + ch;
    }

    public static String appendInt(String s, int i) {
        if (s == null)
            s = "";
        return s + i;
    }

    public static String appendObject(String s, Object o) {
        if (s == null)
            s = "";
        return s + o;
    }

    /**
     * Lowercases with the locale mapped from the invariant culture.
     */
    public static String toLowerInvariant(String s) {
        if (s == null)
            throw new NullReferenceException2();
        return toLowerWithCulture(s, CultureInfo.getInvariantCulture());
    }

    /**
     * Culture-aware prefix test in the current culture with option 0.
     */
    public static boolean startsWithCurrent(String string, String value) {
        if (string == null)
            throw new NullReferenceException2();
        if (value == null)
            throw new ArgumentNullException2("value");

        return CultureInfo.getCurrentCulture().getCompareInfo().startsWith(string, value, 0L);
    }

    /**
     * Maps comparison types to a culture and an option value: types 0 and 1 use the current
     * culture with option 0 or 1, types 2 and 3 use the invariant culture with option 0 or 1, and
     * types 4 and 5 use the current culture with the two larger option values.
     */
    public static boolean startsWithComparison(String string, String value, short comparisonType) {
        if (string == null)
            throw new NullReferenceException2();
        if (value == null)
            throw new ArgumentNullException2("value");

        boolean flag;
        switch (comparisonType) {
            case 0: {
                flag = CultureInfo.getCurrentCulture().getCompareInfo().startsWith(string, value, 0L);
                break;
            }

            case 1: {
                flag = CultureInfo.getCurrentCulture().getCompareInfo().startsWith(string, value, 1L);
                break;
            }

            case 2: {
                flag = CultureInfo.getInvariantCulture().getCompareInfo().startsWith(string, value, 0L);
                break;
            }

            case 3: {
                flag = CultureInfo.getInvariantCulture().getCompareInfo().startsWith(string, value, 1L);
                break;
            }

            case 4: {
                flag = CultureInfo.getCurrentCulture().getCompareInfo().startsWith(string, value, 1073741824L);
                break;
            }

            case 5: {
                flag = CultureInfo.getCurrentCulture().getCompareInfo().startsWith(string, value, 268435456L);
                break;
            }

            default: {
                // The short is boxed and goes through appendFormat's numeric path, so type 7 gives
                // "Invalid value '7' for StringComparison".
                String message = StringHelper.formatWithArgs("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException2(message, "comparisonType");
            }
        }

        return flag;
    }

    /**
     * Uses the same mapping from comparison type to culture and option as startsWithComparison.
     * Values outside 0 to 5 fall out of the switch and reach the throw below.
     */
    public static boolean endsWithComparison(String string, String value, short comparisonType) {
        if (string == null)
            throw new NullReferenceException2();
        if (value == null)
            throw new ArgumentNullException2("value");

        switch (comparisonType) {
            case 0: {
                return CultureInfo.getCurrentCulture().getCompareInfo().endsWith(string, value, 0L);
            }

            case 1: {
                return CultureInfo.getCurrentCulture().getCompareInfo().endsWith(string, value, 1L);
            }

            case 2: {
                return CultureInfo.getInvariantCulture().getCompareInfo().endsWith(string, value, 0L);
            }
            case 3: {
                return CultureInfo.getInvariantCulture().getCompareInfo().endsWith(string, value, 1L);
            }
            case 4: {
                return CultureInfo.getCurrentCulture().getCompareInfo().endsWith(string, value, 1073741824L);
            }
            case 5: {
                return CultureInfo.getCurrentCulture().getCompareInfo().endsWith(string, value, 268435456L);
            }
        }

        throw new ArgumentException2(
                StringHelper.formatWithArgs("Invalid value '{0}' for StringComparison", comparisonType),
                "comparisonType");
    }

    public static boolean equalsCultured(String string, String value, boolean ignoreCase, CultureInfo culture) {
        if (string == null)
            throw new NullReferenceException2();
        if (value == null)
            throw new ArgumentNullException2("value");
        // A null culture means the current culture is used.
        if (culture == null)
            culture = CultureInfo.getCurrentCulture();

        return culture.getCompareInfo().endsWith(string, value, ignoreCase ? 1L : 0L);
    }

    public static boolean equalsIgnoreCase(String string, String value) {
        if (string == null)
            throw new NullReferenceException2();
        if (value == null)
            throw new ArgumentNullException2("value");

        return CultureInfo.getCurrentCulture().getCompareInfo().endsWith(string, value, 0L);
    }

    public static String toLowerCurrent(String s) {
        if (s == null)
            throw new NullReferenceException2();
        return toLowerWithCulture(s, CultureInfo.getCurrentCulture());
    }

    /**
     * Converts the CultureInfo to a java.util.Locale for String.toLowerCase. A null culture is
     * rejected rather than defaulted.
     */
    public static String toLowerWithCulture(String s, CultureInfo culture) {
        if (s == null)
            throw new NullReferenceException2();
        if (culture == null)
            throw new ArgumentNullException2("culture");

        return s.toLowerCase(CultureInfo.toLocale(culture));
    }

    /**
     * Always yields a new String instance equal to str. Unlike concat, it rejects null.
     */
    public static String cloneString(String str) {
        if (str == null)
            throw new ArgumentNullException2("str");

        int len = str.length();
        return new String(str.toCharArray(), 0, len);
    }

    /**
     * Searches backward over the whole string, with the start at the last index and the count
     * equal to the length. A null s2 is reported by lastIndexOfRange.
     */
    public static int lastIndexOfString(String s, String s2) {
        if (s == null)
            throw new NullReferenceException2();

        return lastIndexOfRange(s, s2, s.length() - 1, s.length());
    }

    /**
     * For an empty input only an empty value is found, at index 0. Otherwise the whole string is
     * searched backward with the given comparison type.
     */
    public static int lastIndexOfComparison(String string, String value, short comparisonType) {
        if (string == null)
            throw new NullReferenceException2();

        if (string.length() == 0)
            return value.length() == 0 ? 0 : -1;

        return lastIndexOfStringComparison(string, value, string.length() - 1, string.length(), comparisonType);
    }

    /**
     * Searches backward in the window startIndex - count + 1 .. startIndex. startIndex may be -1
     * or equal to the length.
     */
    public static int lastIndexOfRange(String string, String value, int startIndex, int count) {
        if (string == null)
            throw new NullReferenceException2();
        if (value == null)
            throw new ArgumentNullException2("value");

        if (string.length() == 0)
            return value.length() == 0 ? 0 : -1;
        if ((startIndex < -1) || (startIndex > string.length()))
            throw new ArgumentOutOfRangeException2("startIndex", "< 0 || > this.Length");
        if ((count < 0) || (count > string.length()))
            throw new ArgumentOutOfRangeException2("count", "< 0 || > this.Length");
        // Rejects windows that start before index 0. For example, startIndex 3 with count 5 gives
        // -1 and throws.
        if (((startIndex - count) + 1) < 0)
            throw new ArgumentOutOfRangeException2("startIndex - count + 1 < 0");
        // An empty value matches at the start position, clamped to the last index, so "abc" with
        // startIndex 3 gives 2.
        if (value.length() == 0)
            return Math.min((int) (string.length() - 1), (int) startIndex);

        if (startIndex == 0 && string.length() == 0)
            return -1;
        if (string.length() == 0 && value.length() > 0)
            return -1;
        if (count == 0)
            return -1;

        // A startIndex equal to the length is moved to the last valid index before the compare
        // info is called.
        if (startIndex == string.length())
            startIndex--;

        return CultureInfo.getCurrentCulture().getCompareInfo().lastIndexOf(string, value, startIndex, count);
    }

    public static int lastIndexOfChar(String s, char c) {
        if (s == null)
            throw new NullReferenceException2();

        if (s.length() == 0)
            return -1;

        // Searches the whole string, from the last index back to index 0.
        return lastIndexOfCharRange(s, c, s.length() - 1, s.length());
    }

    public static int lastIndexOfCharAt(String s, char c, int startIndex) {
        if (s == null)
            throw new NullReferenceException2();

        // A count of startIndex + 1 makes the window reach back to index 0.
        return lastIndexOfCharRange(s, c, startIndex, startIndex + 1);
    }

    /**
     * Unlike lastIndexOfRange, a startIndex equal to the length is rejected here.
     */
    public static int lastIndexOfCharRange(String s, char c, int startIndex, int count) {
        if (s == null)
            throw new NullReferenceException2();

        if (s.length() == 0)
            return -1;
        if ((startIndex < 0) || (startIndex >= s.length()))
            throw new ArgumentOutOfRangeException2("startIndex", "< 0 || >= this.Length");
        if ((count < 0) || (count > s.length()))
            throw new ArgumentOutOfRangeException2("count", "< 0 || > this.Length");
        // i is the lowest index in the window. A negative value means the window would extend
        // before the string.
        int i = (startIndex - count) + 1;
        if (i < 0)
            throw new ArgumentOutOfRangeException2("startIndex - count + 1 < 0");
        // Searches only inside the window. The result is relative to the window, so i is added
        // back. For example, "abcab", 'a', start 4, count 3 gives i = 2 and window "cab", where p
        // = 1, so the result is 3.
        String str = s.substring(i, startIndex + 1);
        int p = str.lastIndexOf(c, count - 1);
        if (p < 0)
            return p;

        return p + i;
    }

    /**
     * The comparison type is validated before startIndex and count. An empty value returns its
     * clamped start position before the range checks run.
     */
    public static int lastIndexOfStringComparison(String string, String value, int startIndex, int count, short comparisonType) {
        if (string == null)
            throw new NullReferenceException2();
        if (value == null)
            throw new ArgumentNullException2("value");

        if (string.length() == 0)
            return value.length() == 0 ? 0 : -1;
        if (comparisonType < 0 || comparisonType > 5)
            throw new ArgumentException2("comparisonType");
        if (value.length() == 0)
            return Math.min((int) (string.length() - 1), (int) startIndex);
        if (startIndex < 0 || startIndex > string.length())
            throw new ArgumentOutOfRangeException2("startIndex");
        // A startIndex smaller than count - 1 would make the backward window run past index 0.
        if (count < 0 || startIndex < (count - 1))
            throw new ArgumentOutOfRangeException2("count");

        // Unlike startsWithComparison and endsWithComparison, comparison types 4 and 5 use the
        // invariant culture here.
        switch (comparisonType) {
            case 0: {
                return CultureInfo.getCurrentCulture().getCompareInfo().lastIndexOf(string, value, startIndex, count, 0L);
            }
            case 1: {
                return CultureInfo.getCurrentCulture().getCompareInfo().lastIndexOf(string, value, startIndex, count, 1L);
            }
            case 2: {
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(string, value, startIndex, count, 0L);
            }
            case 3: {
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(string, value, startIndex, count, 1L);
            }
            case 4: {
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(string, value, startIndex, count, 1073741824L);
            }
            case 5: {
                return CultureInfo.getInvariantCulture().getCompareInfo().lastIndexOf(string, value, startIndex, count, 268435456L);
            }
        }

        throw new ArgumentException2(
                StringHelper.formatWithArgs("Invalid value '{0}' for StringComparison", comparisonType),
                "comparisonType");
    }

    /**
     * True when both refer to the same object, including two nulls, or when the contents are
     * equal.
     */
    public static boolean equalsSafe(String string, String value) {
        return string == value || (string != null && string.equals(value));
    }

    /**
     * A non-String obj is never equal, because String.equals checks the type.
     */
    public static boolean equalsObject(String string, Object obj) {
        return string == obj || (string != null && string.equals(obj));
    }

    /**
     * Two nulls are equal through ==. If only one side is null the result is false, without
     * calling the comparer.
     */
    public static boolean equalsComparison(String string, String value, short comparisonType) {
        return string == value || (string != null && value != null &&
                compareComparison(string, value, comparisonType) == 0);
    }

    /**
     * Compares in the current culture, with option 1 when ignoreCase is set and 0 otherwise.
     */
    public static int compareWithCase(String strA, String strB, boolean ignoreCase) {
        return CultureInfo.getCurrentCulture().getCompareInfo().compare(strA, strB, ignoreCase ? 1L : 0L);
    }

    public static int compareWithCulture(String strA, String strB, boolean ignoreCase, CultureInfo culture) {
        if (culture == null)
            throw new ArgumentNullException2("culture");

        return culture.getCompareInfo().compare(strA, strB, ignoreCase ? 1L : 0L);
    }

    /**
     * Case-sensitive comparison in the current culture.
     */
    public static int compareSubstring(String strA, int indexA, String strB, int indexB, int length) {
        return compareSubstringCulture(strA, indexA, strB, indexB, length, false, CultureInfo.getCurrentCulture());
    }

    /**
     * Compares up to length chars from each string, clamping each side to what remains. Nulls sort
     * before any string.
     */
    public static int compareSubstringCulture(String strA, int indexA, String strB, int indexB, int length,
                                              boolean ignoreCase, CultureInfo culture) {
        if (culture == null)
            throw new ArgumentNullException2("culture");

        // A zero length compares equal before the null checks, so even (null, 0, "x", 0, 0)
        // returns 0.
        if (length == 0)
            return 0;

        if (strA == null) {
            if (strB == null)
                return 0;
            return -1;
        }

        if (strB == null)
            return 1;

        // An index equal to the length is allowed; that side then compares as empty.
        if (!((indexA <= strA.length()) && (indexB <= strB.length()) && (indexA >= 0) && (indexB >= 0) && (length >= 0)))
            throw new ArgumentException2();

        long opts = ignoreCase ? 1L : 0;

        int len1 = length;
        int len2 = length;
        // Each side is clamped on its own. For example, "abc" at 1 and "xy" at 0 with length 5
        // compare 2 chars against 2 chars.
        if (length > (strA.length() - indexA))
            len1 = strA.length() - indexA;
        if (length > (strB.length() - indexB))
            len2 = strB.length() - indexB;
        return culture.getCompareInfo().compare(strA, indexA, len1, strB, indexB, len2, opts);
    }

    /**
     * Maps comparison types to a culture and an option value. Types 0 and 1 use the current
     * culture; types 2 to 5 use the invariant culture.
     */
    public static int compareComparison(String strA, String strB, short comparisonType) {
        switch (comparisonType) {
            case 0: {
                return CultureInfo.getCurrentCulture().getCompareInfo().compare(strA, strB, 0L);
            }
            case 1: {
                return CultureInfo.getCurrentCulture().getCompareInfo().compare(strA, strB, 1L);
            }
            case 2: {
                return CultureInfo.getInvariantCulture().getCompareInfo().compare(strA, strB, 0L);
            }
            case 3: {
                return CultureInfo.getInvariantCulture().getCompareInfo().compare(strA, strB, 1L);
            }
            case 4: {
                return CultureInfo.getInvariantCulture().getCompareInfo().compare(strA, strB, 1073741824L);
            }
            case 5: {
                return CultureInfo.getInvariantCulture().getCompareInfo().compare(strA, strB, 1073741825L);
            }
        }

        String message = StringHelper.formatWithArgs("Invalid value '{0}' for StringComparison", comparisonType);
        // The parameter name is appended to the message text, with a line break, instead of being
        // passed as a separate argument.
        message = message + "\r\nParameter name: " + "comparisonType";
        throw new ArgumentException2(message);
    }

    /**
     * Equivalent to compareComparison with comparison type 4.
     */
    public static int compareOrdinal(String strA, String strB) {
        return compareComparison(strA, strB, (short) 4);
    }

    /**
     * Compares the clamped substrings with String.compareTo. The result is therefore the
     * difference of the first differing chars, or of the lengths when one substring is a prefix of
     * the other.
     */
    public static int compareOrdinalSubstring(String strA, int indexA, String strB, int indexB, int length) {
        if (!((indexA <= strA.length()) && (indexB <= strB.length()) && (indexA >= 0) && (indexB >= 0) && (length >= 0)))
            throw new ArgumentException2();

        String test = strA.substring(indexA, Math.min((indexA + length), strA.length()));
        return test.compareTo(strB.substring(indexB, Math.min((indexB + length), strB.length())));
    }

    /**
     * An empty value is found at 0, even in an empty string. Otherwise the whole string is
     * searched in the current culture with the larger option value.
     */
    public static int indexOfOrdinal(String string, String value) {
        if (string == null)
            throw new NullReferenceException2();

        if (value == null)
            throw new ArgumentNullException2("value");

        if (value.length() == 0)
            return 0;

        if (string.length() == 0)
            return -1;

        return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(string, value, 0, string.length(), 1073741824L);
    }

    /**
     * True when indexOfOrdinal finds the value anywhere. A null value raises the same exception as
     * in indexOfOrdinal.
     */
    public static boolean containsString(String string, String value) {
        if (string == null)
            throw new NullReferenceException2();

        return indexOfOrdinal(string, value) != -1;
    }

    /**
     * Searches from startIndex to the end. A startIndex greater than the length gives a negative
     * count, which indexOfStringRange rejects.
     */
    public static int indexOfFrom(String s, String s2, int startIndex) {
        if (s == null)
            throw new NullReferenceException2();

        return indexOfStringRange(s, s2, startIndex, s.length() - startIndex);
    }

    public static int indexOfComparison(String s, String s2, short comparisonType) {
        if (s == null)
            throw new NullReferenceException2();

        return indexOfComparisonRange(s, s2, 0, s.length(), comparisonType);
    }

    public static int indexOfComparisonFrom(String s, String s2, int startIndex, short comparisonType) {
        if (s == null)
            throw new NullReferenceException2();

        return indexOfComparisonRange(s, s2, startIndex, s.length() - startIndex, comparisonType);
    }

    /**
     * Searches the window [startIndex, startIndex + count) in the current culture with no option
     * argument.
     */
    public static int indexOfStringRange(String s, String s2, int startIndex, int count) {
        if (s == null)
            throw new NullReferenceException2();
        if (s2 == null)
            throw new ArgumentNullException2("value");
        if (startIndex < 0 || startIndex > s.length())
            throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative, and should not exceed length of string.");
        if (count < 0 || startIndex > (s.length() - count))
            throw new ArgumentOutOfRangeException2("count", "Cannot be negative, and should point to location in string.");

        // An empty value matches at startIndex, even when count is 0.
        if (s2.length() == 0)
            return startIndex;

        if (startIndex == 0 && s.length() == 0)
            return -1;
        if (count == 0)
            return -1;


        return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(s, s2, startIndex, count);
    }

    /**
     * Uses the same mapping from comparison type to culture and option as compareComparison,
     * except that type 5 passes a different option value. Range checking is left to the compare
     * info.
     */
    public static int indexOfComparisonRange(String s, String s2, int startIndex, int count, short comparisonType) {
        if (s == null)
            throw new NullReferenceException2();

        switch (comparisonType) {
            case 0: {
                return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(s, s2, startIndex, count, 0L);
            }
            case 1: {
                return CultureInfo.getCurrentCulture().getCompareInfo().indexOf(s, s2, startIndex, count, 1L);
            }
            case 2: {
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(s, s2, startIndex, count, 0L);
            }
            case 3: {
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(s, s2, startIndex, count, 1L);
            }
            case 4: {
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(s, s2, startIndex, count, 1073741824L);
            }
            case 5: {
                return CultureInfo.getInvariantCulture().getCompareInfo().indexOf(s, s2, startIndex, count, 268435456L);
            }
        }

        String reason = StringHelper.formatWithArgs("Invalid value '{0}' for StringComparison", comparisonType);
        throw new ArgumentException2(reason, "comparisonType");
    }

    public static int indexOfChar(String s, char c) {
        if (s == null)
            throw new NullReferenceException2();

        return indexOfCharFrom(s, c, 0);
    }

    /**
     * A startIndex equal to the length is allowed, and it yields -1 without searching.
     */
    public static int indexOfCharFrom(String s, char c, int startIndex) {
        if (s == null)
            throw new NullReferenceException2();
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException2("startIndex", "< 0");
        if (startIndex > s.length())
            throw new ArgumentOutOfRangeException2("startIndex", "startIndex > this.length");

        if ((startIndex == 0 && s.length() == 0) || (startIndex == s.length()))
            return -1;

        return s.indexOf(c, startIndex);
    }

    /**
     * Finds c within [startIndex, startIndex + count), rejecting matches beyond the window.
     */
    public static int indexOfCharRange(String s, char c, int startIndex, int count) {
        if (s == null)
            throw new NullReferenceException2();
        if (startIndex < 0 || startIndex > s.length())
            throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative and must be< 0");
        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "< 0");
        if (startIndex > (s.length() - count))
            throw new ArgumentOutOfRangeException2("count", "startIndex + count > this.length");

        if ((startIndex == 0 && s.length() == 0) || (startIndex == s.length()) || count == 0)
            return -1;

        // String.indexOf scans to the end of the string, so a match at or after startIndex + count
        // is rejected. For example, "abca" with 'a', start 1 and count 2 finds 3, which is
        // outside, so it returns -1.
        int p = s.indexOf(c, startIndex);
        if (p >= (startIndex + count))
            return -1;

        return p;
    }

    /**
     * Null elements become the empty string; everything else goes through toString.
     */
    private static String[] toStringArray(Object[] values) {
        String[] result = new String[values.length];
        int len = values.length;
        for (int i = 0; i < len; i++)
            result[i] = values[i] == null ? empty : values[i].toString();
        return result;
    }

    /**
     * Sizes the builder from the total length first, so appending never has to grow it.
     */
    private static StringBuilder concatToBuilder(String[] values) {
        int maxLength = 0;
        for (String s : values)
            if (s != null)
                maxLength += s.length();

        StringBuilder sb = new StringBuilder(maxLength);
        for (String s : values)
            if (s != null)
                sb.append(s);

        return sb;
    }

    /**
     * A null array gives null, while null elements inside the array are skipped. An empty array
     * gives "".
     */
    public static String concatAll(String... values) {
        if (values == null)
            return null;

        if (values.length == 0)
            return "";


        return concatToBuilder(values).toString();
    }

    /**
     * Like concatAll, but it turns each element into text first, so null elements contribute
     * nothing.
     */
    public static String concatObjects(Object... values) {
        if (values == null)
            return null;

        if (values.length == 0)
            return "";

        return concatToBuilder(toStringArray(values)).toString();
    }

    /**
     * A startIndex of 0 returns the same instance before the range check.
     */
    public static String substringFrom(String string, int startIndex) {
        if (string == null)
            throw new NullReferenceException2();

        if (startIndex == 0)
            return string;

        if (startIndex < 0 || startIndex > string.length())
            throw new ArgumentOutOfRangeException2("startIndex");

        return string.substring(startIndex);
    }

    /**
     * Checked in the order length, startIndex, upper bound, then end bound. The end bound uses the
     * subtraction form so startIndex + length cannot overflow.
     */
    public static String substringRange(String string, int startIndex, int length) {
        if (string == null)
            throw new NullReferenceException2();
        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Cannot be negative.");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException2("startIndex", "Cannot be negative.");
        if (startIndex > string.length())
            throw new ArgumentOutOfRangeException2("startIndex", "Cannot exceed length of string.");
        if (startIndex > (string.length() - length))
            throw new ArgumentOutOfRangeException2("length", "startIndex + length cannot exceed length of string.");

        // The full range returns the same instance instead of a copy.
        if (startIndex == 0 && length == string.length())
            return string;

        return string.substring(startIndex, startIndex + length);
    }

    public static char[] toCharArray(String string) {
        if (string == null)
            throw new NullReferenceException2();
        return toCharArrayRange(string, 0, string.length());
    }

    /**
     * Copies the whole string to an array, then copies the requested slice into a new array of
     * exactly length chars.
     */
    public static char[] toCharArrayRange(String string, int startIndex, int length) {
        if (string == null)
            throw new NullReferenceException2();
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException2("startIndex", "< 0");
        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "< 0");
        // Uses the subtraction form to avoid overflow. For example, "abc" with start 2 and length
        // 2 fails, because 2 > 1.
        if (startIndex > (string.length() - length))
            throw new ArgumentOutOfRangeException2("startIndex", "Must be greater than the length of the string.");

        char[] result = new char[length];
        System.arraycopy(string.toCharArray(), startIndex, result, 0, length);
        return result;
    }

    public static String toUpperCurrent(String s) {
        if (s == null)
            throw new NullReferenceException2();
        return toUpperWithCulture(s, CultureInfo.getCurrentCulture());
    }

    /**
     * Like toLowerWithCulture: the culture is converted to a Locale for String.toUpperCase, and a
     * null culture is rejected.
     */
    public static String toUpperWithCulture(String s, CultureInfo culture) {
        if (s == null)
            throw new NullReferenceException2();

        if (culture == null)
            throw new ArgumentNullException2("culture");

        return s.toUpperCase(CultureInfo.toLocale(culture));
    }

    public static String toUpperInvariant(String s) {
        if (s == null)
            throw new NullReferenceException2();
        return toUpperWithCulture(s, CultureInfo.getInvariantCulture());
    }

    /**
     * These boxed types and Decimal are what appendFormat sends to ObjectFormatter. Any other
     * argument goes to the IFormattable or toString path.
     */
    private static boolean isNumericType(Object arg) {
        boolean result = false;
        if (arg instanceof Byte ||
                arg instanceof Short ||
                arg instanceof Integer ||
                arg instanceof Long ||
                arg instanceof Double ||
                arg instanceof Float ||
                arg instanceof Decimal) {
            result = true;
        }
        return result;
    }
}
